// Stand-in for the platform's utility class (the platform is not part of this project).
package z9.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class Threads {
    private Threads() {
    }

    public static ScheduledExecutorService newScheduledExecutorService(ThreadFactory threadFactory, int numThreads) {
        return Executors.newScheduledThreadPool(numThreads, threadFactory);
    }
}
