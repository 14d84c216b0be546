/*
 * Builds the executors used by tasks: a ThreadPoolExecutor sized from the processor count, and an
 * Executor that posts work to the main thread through a Handler on the main Looper.
 */
package app.wearable.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, the core size is 5 and the maximum size is 9.
     */
    public static int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public final Executor mainExecutor = new MainThreadExecutor();

    public static ExecutorService newThreadPool() {
        // Because the LinkedBlockingQueue is unbounded, ThreadPoolExecutor adds threads only up to
        // the core size, and further tasks wait in the queue.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after 1 second idle, so an unused pool holds no threads.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    public static class MainThreadExecutor implements Executor {

        /**
         * Binding to the main Looper lets this Handler be created from any thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Posts the given command to the main thread.
         *
         * @param command the runnable task
         */
        @Override
        final public void execute(Runnable command) {
            // post queues the command to run later on the main thread, even when execute is called
            // from the main thread.
            handler.post(command);
        }
    }
}
