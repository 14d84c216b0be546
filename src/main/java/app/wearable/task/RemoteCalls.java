/*
 * Starts a RemoteCallTask on the shared background pool and returns its Task at once, before the
 * call has run.
 */
package app.wearable.task;

import com.xiaomi.xms.wearable.tasks.Task;

import java.util.concurrent.Executor;

public class RemoteCalls {
    public static final SyncDispatcher DISPATCHER = new SyncDispatcher();

    public static <TResult> Task<TResult> runRemoteCall(RemoteCallTask<TResult> call) {
        SyncDispatcher dispatcher = DISPATCHER;
        Executor executor = TaskDispatchers.INSTANCE.backgroundExecutor;

        TaskCompletionSource<TResult> completion = new TaskCompletionSource<>();
        // The completion source is attached before scheduling so the call can reach it while it
        // runs.
        call.completion = completion;

        try {
            executor.execute(new TaskRunnable(dispatcher, call, completion));
        } catch (Exception e) {
            // If the executor refuses the runnable, the task fails at once with that exception
            // rather than never completing.
            completion.setException(e);
        }

        return completion.task;
    }
}
