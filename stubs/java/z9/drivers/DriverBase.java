// Stand-in for the platform's base class of a driver plug-in (the platform is not part of this project).
package z9.drivers;

import java.util.concurrent.ExecutorService;

import org.apache.logging.log4j.Logger;
import org.hibernate.Session;

import z9.daemon.Z9DaemonGlobals;
import z9.db.DbFacade;
import z9.om.Account;
import z9.om.dev.Dev;
import z9.om.dev.types.Controller;
import z9.xml.DevRef;

/**
 * A plug-in the daemon starts with {@link #run}, and later ends with {@link #stop} and {@link #join}.
 */
public abstract class DriverBase {
    protected final Logger logger;
    protected DbFacade dbFacade;
    protected Z9DaemonGlobals daemonGlobals;

    protected DriverBase(Logger logger) {
        this.logger = logger;
    }

    public abstract void run(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception;

    public abstract void stop();

    public abstract void join(int millis) throws InterruptedException;

    /** Throws when the driver has not been started. */
    public void healthCheck() throws Exception {
        if (daemonGlobals == null || dbFacade == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " not running");
        }
    }

    /** Throws when the executor is missing or shut down, or when none of its threads is alive. */
    protected void healthCheck(ExecutorService executor, TrackingThreadFactory threadFactory) throws Exception {
        if (executor == null || executor.isShutdown()) {
            throw new IllegalStateException(getClass().getSimpleName() + ": executor is shut down");
        }
        if (threadFactory != null) {
            int created = 0;
            int alive = 0;
            for (Thread thread : threadFactory.getThreads()) {
                created++;
                if (thread.isAlive()) {
                    alive++;
                }
            }
            if (created > 0 && alive == 0) {
                throw new IllegalStateException(getClass().getSimpleName() + ": all " + created + " executor threads have died");
            }
        }
    }

    public static String logPrefix(Account account) {
        return account == null ? "" : "[account " + account.getUnid() + "] ";
    }

    /**
     * Logs the controller and each physical child, warning about a child whose physical parent is
     * not the controller.
     */
    protected void validateAndLogWithPhysicalChildren(Controller controller, Session session) {
        logger.info("validate: " + new DevRef(controller) + " enabled=" + controller.getEnabled());
        for (Dev child : controller.getPhysicalChildren()) {
            Dev parent = child.getPhysicalParent();
            if (parent == null || !controller.getUnid().equals(parent.getUnid())) {
                logger.warn("validate: " + new DevRef(child) + " is listed under " + new DevRef(controller) + " but its physical parent is " + (parent == null ? null : new DevRef(parent)));
            } else {
                logger.info("validate:   " + new DevRef(child) + " enabled=" + child.getEnabled());
            }
        }
    }
}
