/*
 * CompleteListener that forwards a failed task's exception to an OnFailureListener through the
 * given executor and ignores successful tasks.
 */
package app.wearable.task;

import com.xiaomi.xms.wearable.tasks.OnFailureListener;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.concurrent.Executor;

public class FailureNotifier<TResult> implements CompleteListener<TResult> {

    public final Object lock = new Object();
    public OnFailureListener failureListener;
    public Executor executor;

    public FailureNotifier(Executor executor, OnFailureListener listener) {
        this.failureListener= listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // The success check runs on the completing thread, and only the listener call moves to the
        // executor, which is the main thread when addOnFailureListener is given no executor.
        if (!task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The per-notifier lock keeps two deliveries from running the listener at the
                    // same time.
                    synchronized (lock) {
                        if (failureListener != null) {
                            failureListener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }

}
