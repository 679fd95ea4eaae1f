/*
 * Runs background tasks on one shared ThreadPoolExecutor created in the static initializer. The
 * pool keeps a core size derived from the CPU count, grows to at most 20 threads, lets idle
 * threads, core ones included, end after 30 seconds, and holds waiting tasks in a queue bounded at
 * 128 with DiscardOldestPolicy on rejection. execute logs and drops a task instead of submitting
 * it when the queue is at 128 or the pool is shut down.
 */
package ads.util;

import android.os.Handler;
import android.os.Looper;

import app.ByteStringDecoder;
import app.core.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    public static final int CORE_POOL_SIZE;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final ThreadPoolExecutor executor;
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(128);
    public static final String TAG = TaskExecutor.class.getName();

    public TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadPoolExecutor threadPoolExecutor = executor;
        // 128 matches the queue capacity, so here a new task is dropped when the queue is full
        // rather than evicting the oldest one as the rejection policy would.
        if (threadPoolExecutor.getQueue().size() == 128 || threadPoolExecutor.isShutdown()) {
            Logger.warn(TAG, ByteStringDecoder.decode(new byte[]{}, ""), true);
        } else {
            executor.execute(runnable);
        }
    }

    static {
        // CPU count minus one, clamped to between 2 and 4: e.g. 8 CPUs give min(7, 4) = 4, and 2
        // CPUs give min(1, 4) = 1, raised to 2.
        int max = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        CORE_POOL_SIZE = max;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(max, 20, 30L, TimeUnit.SECONDS, workQueue, new NamedThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        executor = threadPoolExecutor;
        new Handler(Looper.getMainLooper());
        // With core timeout on, an idle pool can shrink to zero threads, and the factory then
        // creates new ones for later tasks.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Names each thread as a prefix, a separator and a number taken from a counter.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        public static String THREAD_NAME_PREFIX = ByteStringDecoder.decode(new byte[]{}, "");

        public NamedThreadFactory() {
        }

        public Thread newThread(Runnable runnable) {
            AtomicInteger atomicInteger = new AtomicInteger(1);
            Logger.warn(ByteStringDecoder.decode(new byte[]{}, "") + atomicInteger.getAndIncrement(), true);
            StringBuilder sb = new StringBuilder();
            sb.append(THREAD_NAME_PREFIX);
            sb.append(ByteStringDecoder.decode(new byte[]{}, ""));
            sb.append(atomicInteger.getAndIncrement());
            return new Thread(runnable, sb.toString());
        }
    }
}
