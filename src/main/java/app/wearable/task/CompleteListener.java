/*
 * Hook that a TaskImpl invokes once its task has completed, whether successfully or not.
 */
package app.wearable.task;

import com.xiaomi.xms.wearable.tasks.Task;

public interface CompleteListener<TResult> {

    public void onComplete(Task<TResult> task);
}
