/*
 * CompleteListener that hands a successful task's result to an OnSuccessListener through the given
 * executor and ignores failed tasks.
 */
package app.wearable.task;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.concurrent.Executor;

public class SuccessNotifier<TResult> implements CompleteListener<TResult> {

    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> successListener;
    public Executor executor;

    public SuccessNotifier(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.successListener = listener;
        this.executor = executor;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        // The check runs on the completing thread, and only the listener call is moved to the
        // executor, which is the main thread by default.
        if (task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (successListener != null) {
                            // getResult cannot throw here, because the task completed with a null
                            // exception.
                            successListener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
