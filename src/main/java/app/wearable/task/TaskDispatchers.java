/*
 * Singleton holding one background thread pool and one main-thread executor, shared by remote
 * calls and by listeners registered without an executor.
 */
package app.wearable.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class TaskDispatchers {
    public static final TaskDispatchers INSTANCE = new TaskDispatchers();
    public final ExecutorService backgroundExecutor = TaskExecutors.newThreadPool();
    public final Executor mainExecutor = TaskExecutors.getMainExecutor();
}
