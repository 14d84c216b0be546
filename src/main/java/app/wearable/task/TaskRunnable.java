/*
 * Runnable submitted to the background pool that runs a RemoteCallTask and, if it throws, fails
 * the completion with that exception. Because RemoteCallTask.run wraps failures, the recorded
 * exception is a RuntimeException whose cause is the original.
 */
package app.wearable.task;

public class TaskRunnable implements Runnable {
    public final RemoteCallTask task;
    public final TaskCompletionSource completion;

    public TaskRunnable(final SyncDispatcher dispatcher, RemoteCallTask task, TaskCompletionSource completion) {
        this.task = task;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
