/*
 * Task implementation whose result, exception, completed flag and pending listener list are
 * guarded by lock and set through TaskCompletionSource. Success and failure listeners are wrapped
 * as CompleteListeners. Those added before completion are queued and later run by
 * notifyCompleteListeners, while those added afterwards run at once on the adding thread.
 * Listeners given no executor deliver on the main thread. Cancellation is not modeled.
 */
package app.wearable.task;

import com.xiaomi.xms.wearable.tasks.OnFailureListener;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public List<CompleteListener<TResult>> listeners = new ArrayList<CompleteListener<TResult>>();

    public TResult result;
    public Exception exception;
    public boolean completed;

    public TaskImpl() {
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A completed task with a null result still counts as successful.
            return completed && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                // A failure is rethrown wrapped, and a task that has not completed yet returns the
                // default null result.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> tClass) throws X {
        synchronized (lock) {
            // getResult(IOException.class) rethrows a stored IOException unchanged, while any
            // other stored exception is wrapped in a RuntimeException.
            if (tClass.isInstance(exception)) {
                throw tClass.cast(exception);
            }

            if (exception != null) {
                throw new RuntimeException(exception);
            }

            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> onSuccessListener) {
        Executor executor = TaskDispatchers.INSTANCE.mainExecutor;
        return addCompleteListener(new SuccessNotifier<TResult>(executor, onSuccessListener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> onSuccessListener) {
        return addCompleteListener(new SuccessNotifier<TResult>(executor, onSuccessListener));
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        Executor executor = TaskDispatchers.INSTANCE.mainExecutor;
        return addCompleteListener(new FailureNotifier<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addCompleteListener(new FailureNotifier<TResult>(executor, listener));
    }

    public final Task<TResult> addCompleteListener(CompleteListener<TResult> listener) {
        boolean completed = false;
        // Checking completion and adding the listener under the same lock the completion source
        // holds means no listener can be added after notification and then never called.
        synchronized (lock) {
            completed = this.isComplete();
            if (!completed) {
                this.listeners.add(listener);
            }
        }

        //如果任务已经完成，直接回调listener
        if (completed) {
            // A late listener runs outside the lock on the caller's thread, and the notifiers only
            // check state and hand the work to their executor.
            listener.onComplete(this);
        }
        return this;
    }

    public final void notifyCompleteListeners() {
        synchronized (lock) {
            // This runs with lock held on the thread that completed the task, and a listener's
            // exception propagates to the caller of setResult or setException.
            for (CompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // The list is released after notification, and addCompleteListener never touches it
            // again because completed is already true.
            listeners = null;
        }
    }
}
