package z9.drivers.assa.dsr;
import com.assaabloy.xml.dsr._2.CallbackEndpoint;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.joda.time.DateTimeZone;

import z9.config.AssaDsrCallbackWebServicePublisherConfig;
import z9.config.AssaDsrDriverConfig;
import z9.config.WebServerConfig;
import z9.daemon.Z9DaemonGlobals;
import z9.db.DbFacade;
import z9.drivers.ControllerOfflineException;
import z9.drivers.DriverBase;
import z9.drivers.LocalAddressFinder;
import z9.drivers.TrackingThreadFactory;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.sync.SyncStateTracker;
import z9.license.LicenseFacade;
import z9.meta.ObjectModel;
import z9.meta.intermediate.ObjContent;
import z9.obfuscation.Obfuscate;
import z9.om.dev.Dev;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.ControllerConfig;
import z9.om.dev.types.Door;
import z9.om.evt.EvtAccountRef;
import z9.om.sync.SyncObjType;
import z9.platform.DevPlatformMgr;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.Threads;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.ControllerRef;
import z9.xml.DevRef;
import z9.xml.DoorRef;

/**
 * Driver for Assa Abloy DSR controllers. Keeps one ControllerState per serviced
 * controller and periodically connects the controllers and resynchronises their state.
 */
@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {

    class ConnectAllTask implements Runnable {
        public ConnectAllTask() {
        }

        @Override
        public void run() {
            List<ControllerState> controllerStatesCopy = getControllerStatesCopy();
            for (ControllerState controllerState : controllerStatesCopy) {
                if (controllerState.stopping) {
                    continue;
                }
                executor.submit(new ConnectTask(controllerState));
            }
        }
    }

    class IdleSyncStateTask implements Runnable {
        public IdleSyncStateTask() {
        }

        @Override
        public void run() {
            List<ControllerState> controllerStatesCopy = getControllerStatesCopy();

            for (ControllerState controllerState : controllerStatesCopy) {
                if (controllerState.stopping) {
                    continue;
                }
                // The full set of synced object types is re-added for every controller on each
                // idle tick, so a controller with nothing pending still gets a periodic resync of
                // holidays, schedules, privileges, devices and credentials.
                Set<SyncObjType> synObjTypesSet = new HashSet<>(Arrays.asList(syncObjTypes));
                boolean downloadChangesWasEmpty = controllerState.downloadChanges.isEmpty();
                // A task is submitted only when some type is missing from the pending set, so
                // repeated idle ticks while a sync is outstanding do not pile up duplicate
                // SyncStateTasks.
                if (!controllerState.downloadChanges.containsAll(synObjTypesSet)) {
                    controllerState.downloadChanges.addAll(synObjTypesSet);
                    // When the set was already non-empty a sync was already pending, so the new
                    // task is told not to re-call; only a transition from empty to non-empty
                    // starts a sync that may schedule further passes.
                    boolean noRecall = !downloadChangesWasEmpty; // re-call iff empty when we added anything to that set
                    executor.submit(new SyncStateTask(controllerState.controllerUnid, noRecall));
                }
            }
        }
    }
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class,
            "z9.drivers.assa.dsr", "AssaDsrDriver");
    private static final Logger evtLogger = LogManager.getLogger("z9.drivers.assa.dsr.AssaDsrDriver.Evts");

    public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;
    public static final String NAME = "Assa Abloy DSR Driver";

    static final boolean READ_ONLY = false;
    private static final int RECONNECT_INTERVAL = 25000;
    private static final int IDLE_SYNC_STATE_INTERVAL = 30000; // sync state every 30 seconds, even when idle

    public static final int DEFAULT_OUTBOUND_PORT_HTTP = 8080;
    public static final int DEFAULT_OUTBOUND_PORT_HTTPS = 8443;
    public static final boolean DEFAULT_USE_HTTPS = true;

    private static final boolean AUTO_DELETE_OLD_USER_ON_DUPLICATE_CREDENTIAL_VALUE = true;

    private ThreadGroup threadGroup;
    private AssaDsrDriverConfig driverConfig;
    private AssaDsrCallbackWebServicePublisherConfig webServicePublisherDriverConfig;
    private TrackingThreadFactory executorThreadFactory;
    private ScheduledExecutorService executor;

    static int DEFAULT_OUTBOUND_PORT(boolean useHttps) {
        return useHttps ? DEFAULT_OUTBOUND_PORT_HTTPS : DEFAULT_OUTBOUND_PORT_HTTP;
    }

    private static final SyncObjType[] syncObjTypes = {
            SyncObjType.HOL,
            SyncObjType.SCHED,
            SyncObjType.PRIV,
            SyncObjType.DEV,
            SyncObjType.CRED
    };

    public static String logPrefix(@NonNull Controller controller) {
        String address = controller.getAddress();
        ControllerConfig cfg = controller.getControllerConfig();
        Boolean disableEncryption = (cfg == null ?
                null :
                cfg.getDisableEncryption());
        // Same HTTPS and port defaulting as ControllerState, so log prefixes show the address and
        // port actually used.
        boolean useHttps = (disableEncryption == null ? DEFAULT_USE_HTTPS : !disableEncryption);

        int port = (controller.getPort() == null ?
                DEFAULT_OUTBOUND_PORT(useHttps) :
                controller.getPort());

        return logPrefix(controller.getAccount()) +
                "[" + controller.getName() +
                " " + address +
                ":" + port +
                "] ";
    }

    static class ControllerStateStoppingException extends ControllerOfflineException {
        public ControllerStateStoppingException() {
        }

        public ControllerStateStoppingException(String message) {
            super(message);
        }
    }

    /**
     * Per-controller connection and sync state; the fields fixed at construction reflect the
     * Controller as loaded when the driver started, so later config changes need a new
     * ControllerState.
     */
    @Obfuscate
    private final class ControllerState {
        final int controllerUnid;
        final ControllerRef controllerRef;
        final String address;
        final int port;
        final boolean useHttps;
        final String username;
        final String password;
        final String contextPath;
        final boolean useWsdlResource;
        final ControllerConfig controllerConfig;
        final String logPrefix;
        public AssaDsrApiClient api;
        List<AssaDsrApiClient> apiPool;
        public Throwable lastConnectionException;
        /**
         * Volatile because it is set by stopControllerStates and read from executor tasks without
         * holding a lock.
         */
        public volatile boolean stopping;
        final ObjContent intermediate;
        final InetAddress callbackAddress;
        final String callbackUrl;
        final AssaDsrCache cache;
        final EvtAccountRef evtAccountRef;
        final Integer accountUnid;
        final String timeZone;
        SyncStateTracker syncStateTracker;
        public Set<SyncObjType> downloadChanges = new HashSet<>();

        public ControllerState(@NonNull Controller controller, @NonNull ObjectModel om) {
            controllerUnid = controller.getUnid();
            controllerRef = new ControllerRef(controller);
            address = controller.getAddress();
            controllerConfig = controller.getControllerConfig();
            Boolean disableEncryption = (controllerConfig == null ?
                    null :
                    controllerConfig.getDisableEncryption());
            // Encryption defaults to on: a missing config or an unset disableEncryption flag both
            // mean HTTPS, and only an explicit true selects HTTP.
            this.useHttps = (disableEncryption == null ? DEFAULT_USE_HTTPS : !disableEncryption);
            // With no explicit port the default follows the chosen scheme, 8443 for HTTPS and 8080
            // for HTTP.
            this.port = (controller.getPort() == null ?
                    DEFAULT_OUTBOUND_PORT(useHttps) :
                    controller.getPort());
            this.username = controllerConfig == null ? null : controllerConfig.getUsername();
            this.password = controllerConfig == null ? null : controllerConfig.getPassword();
            this.contextPath = "/dsr";
            this.useWsdlResource = false;
            this.logPrefix = logPrefix(controller);

            intermediate = (ObjContent) om.toIntermediate(controller);

            try {
                // callbackAddress is for where the Controller can reach *us*
                callbackAddress = LocalAddressFinder.getBestLocalAddress(address, webServicePublisherDriverConfig.getCallbackAddress());
            } catch (Exception e) {
                // Any lookup failure aborts construction of this ControllerState; run() catches it
                // and continues with the other controllers.
                throw new RuntimeException(e); // give up
            }

            // callbackUrl is built from the first enabled web server config
            String callbackUrl = null;
            WEBSERVERCONFIGS_LOOP:
            for (WebServerConfig webServerConfig : webServicePublisherDriverConfig.getWebServerConfigs()) {
                if (webServerConfig.getEnabled()) {
                    boolean https = webServerConfig.isUseHttps();
                    int port = webServerConfig.getListenPort();
                    callbackUrl = (https ? "https://" : "http://") + callbackAddress.getHostAddress() + ":" + port + "/DsrCallback";
                    break WEBSERVERCONFIGS_LOOP;
                }
            }
            // With no enabled web server config the controller could not reach us, so construction
            // fails and run() skips this controller after logging.
            if (callbackUrl == null) {
                throw new RuntimeException("unable to determine callbackUrl");
            }
            if (controller.getEnabled()) {
                logger.info(logPrefix + "callbackUrl=" + callbackUrl);
            }
            this.callbackUrl = callbackUrl;

            this.cache = new AssaDsrCache(logPrefix);

            // An account without a unid yields no event account reference, so events for this
            // controller carry no account.
            if (controller.getAccount() != null && controller.getAccount().getUnid() != null) {
                this.evtAccountRef = new EvtAccountRef(controller.getAccount());
                this.accountUnid = controller.getAccount().getUnid();
            } else {
                this.evtAccountRef = null;
                this.accountUnid = null;
            }
            // A blank or missing controller time zone falls back to the JVM default zone id.
            if (NullSafe.isNullOrBlank(controller.getTimeZone())) {
                timeZone = DateTimeZone.getDefault().getID();
            } else {
                timeZone = controller.getTimeZone();
            }
        }
    }

    /**
     * All reads and writes of this list must hold its monitor; iterating code uses a copy so tasks
     * never hold the lock while talking to a controller.
     */
    @GuardedBy("controllerStates")
    private final List<ControllerState> controllerStates = new ArrayList<>();

    private List<ControllerState> getControllerStatesCopy() {
        synchronized (controllerStates) {
            return new ArrayList<>(controllerStates);
        }
    }

    private List<Integer> getControllerUnids() {
        List<Integer> result = new ArrayList<>();
        synchronized (controllerStates) {
            for (ControllerState controllerState : controllerStates) {
                result.add(controllerState.controllerUnid);
            }
        }
        return result;
    }

    @CheckForNull
    ControllerState getControllerState(@NonNull Controller controller) {
        return getControllerState(controller.getUnid());
    }

    @CheckForNull
    ControllerState getControllerState(int controllerUnid) {
        // Linear scan over a snapshot copy; returns null when no state exists for the unid, for
        // example after the controller was stopped or was disabled at startup.
        for (ControllerState s : getControllerStatesCopy()) {
            if (s.controllerUnid == controllerUnid) {
                return s;
            }
        }
        return null;
    }

    @CheckForNull
    ControllerState getControllerState(@NonNull Door door) {
        if (door.getPhysicalParent() == null) {
            return null;
        }
        return getControllerState(door.getPhysicalParent().getUnid());
    }

    @CheckForNull
    Door getDoorByExternalId(Session session, String doorExternalId) {
        Dev dev = DbFacade.findByExternalId(session, Dev.class, doorExternalId);
        if (dev == null) {
            logger.warn("getDoorByExternalId: Unable to find Dev by externalId: " + doorExternalId);
            return null;
        }
        if (!NullSafe.equals(dev.getDevType(), DevType.DOOR)) {
            logger.warn("getDoorByExternalId: not DOOR: " + new DevRef(dev));
            return null;
        }
        return ObjectModel.proxySafeCast(dev, Door.class);
    }

    /**
     * Returns null with a warning at each failed step: unknown external id, not a door, door not
     * serviced here, no parent, parent of the wrong type or model, or no running state for the
     * parent.
     */
    @CheckForNull
    ControllerState getControllerStateByDoorExternalId(Session session, String doorExternalId) {

        Door door = getDoorByExternalId(session, doorExternalId);
        if (door == null) {
            logger.warn("getControllerStateByDoorExternalId: Unable to find Dev by externalId: " + doorExternalId);
            return null;
        }
        if (!doorServicedByThisDriver(door)) {
            logger.warn("getControllerStateByDoorExternalId: not serviced by this driver " + new DoorRef(door));
            return null;
        }

        Dev physicalParent = door.getPhysicalParent();
        if (physicalParent == null) {
            logger.warn("getControllerStateByDoorExternalId: No physicalParent for " + new DoorRef(door));
            return null;
        }
        if (!NullSafe.equals(physicalParent.getDevType(), DevType.IO_CONTROLLER)) {
            logger.warn("getControllerStateByDoorExternalId: physicalParent of " + new DoorRef(door) + " not DevType IO_CONTROLLER: " + new DevRef(physicalParent));
            return null;
        }
        if (!NullSafe.equals(physicalParent.getDevMod(), DevMod.IO_CONTROLLER_ASSA_DSR)) {
            logger.warn("getControllerStateByDoorExternalId: physicalParent of " + new DoorRef(door) + " not DevMod IO_CONTROLLER_ASSA_DSR: " + new DevRef(physicalParent));
            return null;
        }

        ControllerState result = getControllerState(physicalParent.getUnid());
        if (result == null) {
            logger.warn("getControllerStateByDoorExternalId: no ControllerState for physicalParent of " + new DoorRef(door) + ": " + new DevRef(physicalParent));
            return null;
        }
        return result;
    }

    public AssaDsrDriver() {
        super(logger);
    }

    @Override
    public void run(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception {
        LicenseFacade.verifyDevPlatformForDriver(PLATFORM);
        DevPlatformMgr.verifyDevPlatformsContains(PLATFORM);

        final long start = System.currentTimeMillis();
        logger.info(String.format("Starting %s", NAME));
        this.driverConfig = daemonGlobals.daemonConfig.getAssaDsrDriverConfig();
        this.dbFacade = new DbFacade(logger, evtLogger, daemonGlobals);
        this.daemonGlobals = daemonGlobals;
        executorThreadFactory = new TrackingThreadFactory(threadGroup, "<" + NAME + ">");
        // A single executor thread runs the periodic tasks and the connect and sync tasks they
        // submit, so these tasks run one at a time in submission order.
        executor = Threads.newScheduledExecutorService(executorThreadFactory, 1);
        webServicePublisherDriverConfig = daemonGlobals.daemonConfig.getAssaDsrCallbackWebServicePublisherConfig();
        if (webServicePublisherDriverConfig == null) {
            throw new NullPointerException("No AssaDsrCallbackWebServicePublisherConfig");
        }
        logger.info("autoConfirm=" + driverConfig.getAutoConfirm() + " autoRemove=" + driverConfig.getAutoRemove() + " numDataLayoutsToApplyWhenUnspecified: " + driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe());

        Session session = dbFacade.openSession();
        try {
            DbFacade.beginTransactionIfNotActive(session);
            Criteria criteria = session.createCriteria(Controller.class);
            DbFacade.devModCriteria(criteria, DevMod.IO_CONTROLLER_ASSA_DSR);
            @SuppressWarnings({"unchecked", "rawtypes"})
            List<Controller> list = criteria.list();
            for (Controller controller : list) {
                try {
                    // Disabled controllers get no ControllerState, so enabling one later takes
                    // effect only on a restart of the driver.
                    if (!controller.getEnabled()) {
                        logger.info(logPrefix(controller) + "Not enabled, skipping");
                        continue;
                    }
                    if (!controllerServicedByThisDriver(controller)) {
                        continue;
                    }

                    ControllerState controllerState = new ControllerState(controller, dbFacade.getDbMgr().getObjectModel());

                    // ensure Controller has a devStateRecord
                    {
                        DevStateRecord devStateRecord = dbFacade.getOrCreateDevStateRecord(session, controller);
                        if (devStateRecord != null && devStateRecord.getUnid() == null) {
                            session.save(devStateRecord);
                        }
                    }

                    // ensure all Controller child-Dev have devStateRecords
                    for (Dev d : controller.getPhysicalChildren()) {
                        DevStateRecord devStateRecord = dbFacade.getOrCreateDevStateRecord(session, d);
                        if (devStateRecord != null && devStateRecord.getUnid() == null) {
                            session.save(devStateRecord);
                        }
                    }

                    synchronized (controllerStates) {
                        controllerStates.add(controllerState);
                    }
                } catch (Exception e) {
                    logger.warn(logPrefix(controller) + "failed to initialize ControllerState, skipping this controller", e);
                }
            }
            DbFacade.flushAndCommit(session);
        } finally {
            dbFacade.closeSession(session);
        }

        // Both periodic tasks start immediately and then repeat with a fixed delay after each run
        // ends, so a slow run delays the next rather than overlapping it.
        executor.scheduleWithFixedDelay(new ConnectAllTask(), 0, RECONNECT_INTERVAL, TimeUnit.MILLISECONDS);
        executor.scheduleWithFixedDelay(new IdleSyncStateTask(), 0, IDLE_SYNC_STATE_INTERVAL, TimeUnit.MILLISECONDS);
        // This size is read without the lock, which is only a log count taken after setup on this
        // thread.
        logger.info("Servicing " + controllerStates.size() + " Controller(s)");
        logger.info(String.format("Started %s in %s", NAME, Logging.formatElapsedTime(start)));
    }

    private volatile boolean stopping = false;

    static final int GET_LOG_ENTRY_LIST_FULL_BATCH_SIZE = 100;
    static final boolean ACCEPT_DOOR_NAME_CHANGES_FROM_DSR = false;
    static final int MAX_SYNC_STATE_ELEMENTS_PER_BATCH = 100;
    static final int WARN_LONG_SYNC_STATE_PROCESSING_THRESHOLD_SECS = 5;

    @Override
    public void stop() {
        // A second call returns at once, so stop() is idempotent; the flag is volatile because
        // join() may read it from another thread.
        if (stopping) {
            return;
        }
        stopping = true;
        long start = System.currentTimeMillis();
        logger.info(String.format("Stopping %s...", NAME));

        try {
            if (executor != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("shutting down scheduledExecutorService");
                }
                // Tasks are interrupted and no further periodic runs start before state records
                // are cleared and callbacks removed.
                executor.shutdownNow();
            }
        } catch (Exception e) {
            logger.warn(e, e);
        }
        List<ControllerState> controllerStatesCopy = getControllerStatesCopy();

        if (dbFacade != null) {
            try {
                Session session = dbFacade.openSession();
                try {
                    DbFacade.beginTransactionIfNotActive(session);
                    // Device state records of every serviced controller and its descendants are
                    // cleared so stale status does not persist while the driver is down.
                    for (ControllerState controllerState : controllerStatesCopy) {
                        Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                        dbFacade.clearDevStateRecordsWithDescendants(session, controller);
                    }
                    DbFacade.flushAndCommit(session);
                } finally {
                    dbFacade.closeSession(session);
                }
            } catch (Exception e) {
                logger.warn(e, e);
            }
        }
        // Callbacks are removed per controller with errors only logged, so one unreachable
        // controller does not block the rest of shutdown.
        for (ControllerState controllerState : controllerStatesCopy) {
            try {
                unregisterAllCallbacks(controllerState);
            } catch (Exception e) {
                logger.warn(e, e);
            }
        }
        logger.info(String.format("Stopped %s in %s.", NAME, Logging.formatElapsedTime(start)));
    }

    @Override
    public void join(int millis) throws InterruptedException {
        // join() is only valid after stop(); a timeout of zero is treated as five seconds rather
        // than an unbounded wait.
        if (!stopping) {
            throw new IllegalStateException("Not stopping");
        }
        if (executor != null) {
            executor.awaitTermination(millis == 0 ? 5000 : millis, TimeUnit.MILLISECONDS);
        }
    }

    static void unregisterAllCallbacks(@NonNull ControllerState controllerState) {
        Set<String> callbackUrlsToUnRegister = new HashSet<>();
        // Without a connected API there is nothing to call, so callbacks registered on the
        // controller stay in place until the next connection or manual cleanup.
        if (controllerState.api == null) {
            logger.info(controllerState.logPrefix + "unregisterAllCallbacks: API not connected, cannot unregister");
            return;
        }
        ManagementInterface mi = controllerState.api.getManagementInterface();

        try {
            CallbackEndpoints callbackEndpoints = mi.listCallbackEndpoints();
            logger.info(controllerState.logPrefix + "unregisterAllCallbacks: callbackEndpoints: " + callbackEndpoints.getCallbackEndpoints().size());
            for (CallbackEndpoint endpoint : callbackEndpoints.getCallbackEndpoints()) {
                callbackUrlsToUnRegister.add(endpoint.getUrl());
            }

            // URLs are collected into a set first so each distinct endpoint is unregistered once,
            // even if the controller lists it several times, and one failed unregister does not
            // stop the rest.
            for (String url : callbackUrlsToUnRegister) {
                logger.info(controllerState.logPrefix + "unregisterAllCallbacks: unRegisterCallback: " + url);
                try {
                    mi.unRegisterCallback(url);
                } catch (Exception e) {
                    logger.info(controllerState.logPrefix + "unregisterAllCallbacks: unRegisterCallback: " + url + ": " + e);
                }
            }
        } catch (WebServiceException e) {
            logger.warn(controllerState.logPrefix + "unregisterAllCallbacks: " + e);
            Throwable t = e;
            // The second test stops on a cause that points back to itself, which would otherwise
            // loop forever; deeper cycles are not detected.
            while (t.getCause() != null && t.getCause() != t) { // stop on a self-referencing cause so the loop cannot hang
                logger.warn(controllerState.logPrefix + " Caused by: " + t.getCause());
                t = t.getCause();
            }
        } catch (Exception e) {
            logger.info(controllerState.logPrefix + "unregisterAllCallbacks: " + e);
        }
    }

    static boolean controllerServicedByThisDriver(Dev dev) {
        DevMod devMod = dev.getDevMod();
        // A device with no model is never serviced by this driver.
        if (devMod == null) {
            return false;
        }
        return devMod == DevMod.IO_CONTROLLER_ASSA_DSR;
    }

    static boolean doorServicedByThisDriver(Dev dev) {
        DevMod devMod = dev.getDevMod();
        if (devMod == null) {
            return false;
        }
        return Domain2AssaDsr.isAssaDsrDoorDevMod(devMod);
    }

    /**
     * Each state is flagged as stopping before it is removed, so periodic tasks holding an older
     * copy of the list skip it instead of connecting or syncing it.
     */
    void stopControllerStates(@NonNull List<ControllerState> controllerStates) {
        for (ControllerState controllerState : controllerStates) {
            logger.info(controllerState.logPrefix + "stopping ControllerState");
            controllerState.stopping = true;
        }
        synchronized (this.controllerStates) {
            this.controllerStates.removeAll(controllerStates);
        }
    }
}
