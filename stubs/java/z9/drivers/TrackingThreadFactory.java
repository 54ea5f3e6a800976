// Stand-in for the platform's thread factory that keeps track of the threads it makes (the platform is not part of this project).
package z9.drivers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class TrackingThreadFactory implements ThreadFactory {
    private final ThreadGroup threadGroup;
    private final String name;
    private final List<Thread> threads = new ArrayList<>();

    public TrackingThreadFactory(ThreadGroup threadGroup, String name) {
        this.threadGroup = threadGroup;
        this.name = name;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        Thread thread = new Thread(threadGroup, r, name + "-" + (threads.size() + 1));
        threads.add(thread);
        return thread;
    }

    /** Every thread made so far, live or not. */
    public synchronized List<Thread> getThreads() {
        return new ArrayList<>(threads);
    }
}
