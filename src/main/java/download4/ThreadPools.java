/*
 * Builds ThreadPoolExecutors whose threads come from a factory that names them from a prefix and
 * forces non-daemon, normal-priority threads. Fixed pools queue surplus work, while the cached
 * pool starts a thread for each task that finds no idle one.
 */
package download4;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static ThreadPoolExecutor createExecutor(final int parallelCount, final LinkedBlockingQueue<Runnable> linkedBlockingQueue,
                                                    final String namePrefix) {
        // Core and maximum are both parallelCount, so with an unbounded queue extra tasks wait
        // rather than adding threads. parallelCount must be positive, or the constructor throws
        // IllegalArgumentException.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(parallelCount, parallelCount, 15, TimeUnit.SECONDS, linkedBlockingQueue, new NamedThreadFactory(namePrefix));
        // Lets even core threads exit after 15 idle seconds, so an idle pool shrinks to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor createPool(int parallelCount, String namePrefix) {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
        return createExecutor(parallelCount, linkedBlockingQueue, namePrefix);
    }

    public static ThreadPoolExecutor createCachedPool(String namePrefix) {
        // A SynchronousQueue holds no tasks, so each submission is handed to an idle thread or
        // starts a new one, up to Integer.MAX_VALUE threads.
        return new ThreadPoolExecutor(0, 2147483647, 15, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(namePrefix));
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        /**
         * Captured from the thread that creates the factory, not the one calling newThread.
         */
        private final ThreadGroup group = Thread.currentThread().getThreadGroup();
        private final String namePrefix;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        NamedThreadFactory(String name) {
            this.namePrefix = FileDownloadUtils.getThreadPoolName(name);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbers count from 1 per factory, so a prefix p yields p1, then p2. A stack size of
            // 0 leaves the choice to the VM.
            Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from their creator. These checks
            // force non-daemon threads at normal priority.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
