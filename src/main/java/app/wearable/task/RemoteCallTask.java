/*
 * Base class for a remote operation: subclasses implement call(), and run() rethrows any exception
 * from it wrapped in a RuntimeException so TaskRunnable can record it on the task.
 */
package app.wearable.task;

import android.os.RemoteException;

public abstract class RemoteCallTask<TResult> implements Runnable {
    public TaskCompletionSource<TResult> completion;
    public abstract void call() throws RemoteException;

    @Override
    public void run() {
        try {
            call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
