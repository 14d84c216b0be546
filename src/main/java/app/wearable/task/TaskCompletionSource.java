/*
 * Producer side of a TaskImpl: the first setResult or setException marks the task done and
 * notifies its listeners, and later calls return with no effect.
 */
package app.wearable.task;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(Exception e) {
        // Holding task.lock makes completion atomic with addCompleteListener, so each listener is
        // either queued and notified here or sees the task completed and runs itself.
        synchronized (task.lock) {
            if (task.isComplete()) {
                return;
            }

            task.completed = true;
            task.exception = e;
            task.notifyCompleteListeners();
        }
    }

    public void setResult(TResult result) {
        synchronized (task.lock) {
            if (task.isComplete()) {
                return;
            }

            task.completed = true;
            task.result = result;
            task.notifyCompleteListeners();
        }
    }
}
