/*
 * Drives DSR door controllers. At start it builds one ControllerState per enabled controller of
 * this driver's DevMod and schedules two repeating sweeps on one scheduled executor: a connect
 * sweep and an idle sync sweep. ConnectTask connects the SOAP clients, leaves our callback URL as
 * the only registered endpoint and records comm state. It then queues a cache load, an optional
 * full download, door reconciliation and sync-state processing. Database changes reach
 * onDbChanges, which starts, stops or restarts ControllerStates and marks SyncObjTypes dirty in
 * downloadChanges. SyncStateTask turns the dirty objects into a DsrMultiDbChange that is compared
 * with the per-controller cache and pushed to the DSR, while DSR callbacks queue log-fetching and
 * door-state tasks on the same executor.
 */
package z9.drivers.assa.dsr;
import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.CallbackEndpoint;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogEntryResponse;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.soap.SOAPFaultException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import net.jcip.annotations.GuardedBy;
import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import z9.config.AssaDsrCallbackWebServicePublisherConfig;
import z9.config.AssaDsrDriverConfig;
import z9.config.WebServerConfig;
import z9.daemon.Z9DaemonGlobals;
import z9.db.DbChange;
import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.SessionHolder;
import z9.db.UniqueNameHelper;
import z9.db.commondata.CommonDoorModes;
import z9.db.devstatedelta.ActivityStateDelta;
import z9.db.devstatedelta.BatteryStateDelta;
import z9.db.devstatedelta.CommActivityStateDelta;
import z9.db.devstatedelta.CommEncryptionStateDelta;
import z9.db.devstatedelta.CommStateDelta;
import z9.db.devstatedelta.CookedValueDelta;
import z9.db.devstatedelta.DataDelta;
import z9.db.devstatedelta.DevAspectStateDelta;
import z9.db.devstatedelta.RawValueDelta;
import z9.drivers.ControllerOfflineException;
import z9.drivers.DriverBase;
import z9.drivers.LocalAddressFinder;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.TrackingThreadFactory;
import z9.drivers.UnconvertableDomainObjectException;
import z9.drivers.access.AccessDeniedReason;
import z9.drivers.access.DerivedDoorAccessRestrictions;
import z9.drivers.access.DoorAccessTransaction;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.assa.dsr.om.AssaDsrDoorDevModConfig;
import z9.drivers.sync.SyncActionType;
import z9.drivers.sync.SyncStateTracker;
import z9.drivers.sync.SyncUpdateSpec;
import z9.license.LicenseFacade;
import z9.meta.ObjectModel;
import z9.meta.intermediate.ObjContent;
import z9.meta.intermediate.delta.Delta;
import z9.meta.intermediate.delta.ObjContentDelta;
import z9.obfuscation.Obfuscate;
import z9.om.IntUnique;
import z9.om.ObjPropertyAuto;
import z9.om.cred.Cred;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.priv.CredPrivBinding;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.Priv;
import z9.om.cred.priv.PrivBinding;
import z9.om.cred.priv.PrivType;
import z9.om.credholder.CredHolder;
import z9.om.credholder.CredHolderPrivBinding;
import z9.om.dev.Dev;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.actions.DoorModeDevActionParams;
import z9.om.dev.actions.DoorMomentaryUnlockDevActionParams;
import z9.om.dev.state.ActivityState;
import z9.om.dev.state.BatteryState;
import z9.om.dev.state.CommActivityState;
import z9.om.dev.state.CommEncryptionState;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.ControllerConfig;
import z9.om.dev.types.Door;
import z9.om.dev.types.DoorMode;
import z9.om.dev.types.DoorModeStaticState;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.Evt;
import z9.om.evt.EvtAccountRef;
import z9.om.evt.EvtCode;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedElement;
import z9.om.sync.SyncObjType;
import z9.om.sync.SyncStateElement;
import z9.platform.DevPlatformMgr;
import z9.presentation.StringFormatter;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.Threads;
import z9.util.UnobfuscatedLoggerFactory;
import z9.validation.HeadlessValidationMgr;
import z9.xml.ControllerRef;
import z9.xml.CredRef;
import z9.xml.DevRef;
import z9.xml.DoorAccessPrivRef;
import z9.xml.DoorRef;
import z9.xml.PrivRef;
import z9.xml.SchedRef;

/**
 * Driver for Assa Abloy DSR controllers. Keeps one ControllerState per serviced
 * controller and periodically connects the controllers and resynchronises their state.
 *
 * The ASSA ABLOY DSR driver.
 *
 * AccessPoints ↔ Doors
 */
@Obfuscate
// IMPL AssaDsrCallbackListener
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {

    /**
     * Runs every RECONNECT_INTERVAL and fans out one ConnectTask per live controller. ConnectTask
     * both probes an existing connection and reconnects a missing one, so this sweep is the
     * heartbeat and the retry loop for every controller.
     */
    class ConnectAllTask implements Runnable {
        public ConnectAllTask() {
        }

        @Override
        public void run() {
            // Works on a copy, so the list lock is not held while submitting, and a concurrent
            // stopControllerStates cannot break the iteration.
            List<ControllerState> controllerStatesCopy = getControllerStatesCopy();
            for (ControllerState controllerState : controllerStatesCopy) {
                // A stopping state has been, or is about to be, removed from controllerStates by
                // stopControllerStates, so it is not reconnected.
                if (controllerState.stopping) {
                    continue;
                }
                // The ControllerState object itself is handed over, so a state that is replaced
                // later still finishes this task; ConnectTask re-checks stopping before doing
                // anything.
                executor.submit(new ConnectTask(controllerState));
            }
        }
    }

    /**
     * Runs every IDLE_SYNC_STATE_INTERVAL and marks every monitored SyncObjType dirty for each
     * live controller. Pending sync state rows are therefore pushed even when no database change
     * notification arrives, and types dropped after a failed processSyncState are picked up again.
     */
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
                // A fresh set per controller, so no two ControllerStates ever share the same
                // downloadChanges instance through this path.
                Set<SyncObjType> syncObjTypesSet = new HashSet<>(Arrays.asList(syncObjTypes));
                // An empty set is the state in which onDbChanges_SingleController_CorrectThread
                // starts a new SyncStateTask chain. A non-empty set means a pass is queued or a
                // recall is pending.
                boolean downloadChangesWasEmpty = controllerState.downloadChanges.isEmpty();
                // Nothing is submitted when every type is already marked, so repeated idle sweeps
                // do not pile up tasks behind a slow pass.
                if (!controllerState.downloadChanges.containsAll(syncObjTypesSet)) {
                    controllerState.downloadChanges.addAll(syncObjTypesSet);
                    // Example: the set was empty, so noRecall is false and the new task may
                    // reschedule itself when a batch hits MAX_SYNC_STATE_ELEMENTS_PER_BATCH. When
                    // the set already held, say, {SCHED}, noRecall is true and this task makes one
                    // pass without rescheduling.
                    boolean noRecall = !downloadChangesWasEmpty; // re-call iff empty when we added anything to that set
                    // Only the unid is passed; SyncStateTask looks the state up again when it
                    // runs, so a controller removed in the meantime is skipped.
                    executor.submit(new SyncStateTask(controllerState.controllerUnid, noRecall));
                }
            }
        }
    }
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class,
            "z9.drivers.assa.dsr", "AssaDsrDriver");
    /**
     * Passed to DbFacade at start-up alongside the main logger.
     */
    private static final Logger evtLogger = LogManager.getLogger("z9.drivers.assa.dsr.AssaDsrDriver.Evts");

    public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;
    public static final String NAME = "Assa Abloy DSR Driver";

    static final boolean READ_ONLY = false;
    /**
     * Milliseconds of fixed delay between ConnectAllTask runs, so a lost controller is retried
     * about 25 s after the previous sweep ends.
     */
    private static final int RECONNECT_INTERVAL = 25000;
    /**
     * Milliseconds of fixed delay between IdleSyncStateTask runs.
     */
    private static final int IDLE_SYNC_STATE_INTERVAL = 30000; // sync state every 30 seconds, even when idle

    public static final int DEFAULT_OUTBOUND_PORT_HTTP = 8080;
    public static final int DEFAULT_OUTBOUND_PORT_HTTPS = 8443;
    /**
     * Used when the controller config leaves disableEncryption null, so the default connection
     * uses the HTTPS port.
     */
    public static final boolean DEFAULT_USE_HTTPS = true;

    private static final boolean AUTO_DELETE_OLD_USER_ON_DUPLICATE_CREDENTIAL_VALUE = true;

    private ThreadGroup threadGroup;
    private AssaDsrDriverConfig driverConfig;
    private AssaDsrCallbackWebServicePublisherConfig webServicePublisherDriverConfig;
    /**
     * Kept so healthCheck can inspect the executor's threads.
     */
    private TrackingThreadFactory executorThreadFactory;

    /**
     * Example: true gives 8443 and false gives 8080. The result is used only when the controller
     * has no explicit port.
     */
    static int DEFAULT_OUTBOUND_PORT(boolean useHttps) {
        return useHttps ? DEFAULT_OUTBOUND_PORT_HTTPS : DEFAULT_OUTBOUND_PORT_HTTP;
    }

    /** db changes are only monitored for these sync obj types */
    private static final SyncObjType[] syncObjTypes = {
        SyncObjType.HOL, SyncObjType.SCHED, SyncObjType.PRIV, SyncObjType.DEV, SyncObjType.CRED };

    /**
     * Builds the log prefix with the same port rule as ControllerState, so the logged address
     * matches the one actually connected to.
     */
    public static String logPrefix(@NonNull Controller controller) {
        String address = controller.getAddress();
        ControllerConfig cfg = controller.getControllerConfig();
        Boolean disableEncryption = (cfg == null ?
                null :
                cfg.getDisableEncryption());
        // Example: a null ControllerConfig or a null flag yields HTTPS; disableEncryption=true
        // yields plain HTTP.
        boolean useHttps = (disableEncryption == null ? DEFAULT_USE_HTTPS : !disableEncryption);

        // Example: no port and HTTPS gives ":8443"; an explicit port of 9000 is shown as given,
        // whatever the scheme.
        int port = (controller.getPort() == null ?
                DEFAULT_OUTBOUND_PORT(useHttps) :
                controller.getPort());

        // Prepends the account-level prefix from the overload taking the account, then the
        // controller name, address and port in brackets.
        return logPrefix(controller.getAccount()) +
                "[" + controller.getName() +
                " " + address +
                ":" + port +
                "] ";
    }

    /**
     * Per-controller state shared by every task of one controller. Connection settings are
     * captured once at construction and never change; a relevant controller edit replaces the
     * whole object instead (see onDbChanges_Global_CorrectThread). The api, apiPool,
     * syncStateTracker, cache and downloadChanges fields change while the controller is serviced.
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
        /**
         * The online flag used throughout: null means offline. ConnectTask sets it once callbacks
         * and the tracker are ready; setOffline clears it. Almost every task returns early or
         * throws ControllerOfflineException when it is null.
         */
        public AssaDsrApiClient api;
        /**
         * Extra connected clients for parallel SOAP calls, sized parallelSoapThreads minus one.
         * Null or empty means the main api is the only client.
         */
        List<AssaDsrApiClient> apiPool;
        /**
         * Compared by toString with the next failure, so a repeated identical connect error is
         * logged at debug instead of info.
         */
        public Throwable lastConnectionException;
        /**
         * Volatile because stopControllerStates sets it while executor tasks, callback threads and
         * pool threads read it; every long loop checks it through checkNotStopping.
         */
        public volatile boolean stopping;
        /**
         * Intermediate snapshot of the controller taken at construction;
         * onDbChanges_Global_CorrectThread diffs the current row against it to decide whether a
         * change matters.
         */
        final ObjContent intermediate;
        final InetAddress callbackAddress;
        final String callbackUrl;
        /**
         * Local mirror of the objects believed to exist on the DSR; the execute_* methods add,
         * modify or skip by comparing against it, and update it after each successful call.
         */
        final AssaDsrCache cache;
        final EvtAccountRef evtAccountRef;
        /**
         * Both this and evtAccountRef are null when the controller has no persisted account. The
         * queries scoped by evtAccountRef then run with a null reference.
         */
        final Integer accountUnid;
        final String timeZone;
        /**
         * Created on each successful connect and set to null by setOffline; it records which
         * domain objects have been pushed to this controller.
         */
        SyncStateTracker syncStateTracker;
        /**
         * The dirty SyncObjTypes waiting for processSyncState. It is replaced wholesale by
         * processSyncState and onDbChanges_SingleController_CorrectThread rather than only
         * mutated.
         */
        public Set<SyncObjType> downloadChanges = new HashSet<>();

        /**
         * Throws RuntimeException when no callback address or callback URL can be determined;
         * runLicensed catches it per controller, while onDbChanges_Global_CorrectThread lets it
         * end the whole change batch.
         */
        public ControllerState(@NonNull Controller controller, @NonNull ObjectModel om) {
            controllerUnid = controller.getUnid();
            controllerRef = new ControllerRef(controller);
            address = controller.getAddress();
            controllerConfig = controller.getControllerConfig();
            Boolean disableEncryption = (controllerConfig == null ?
                    null :
                    controllerConfig.getDisableEncryption());
            // The same rule as logPrefix: HTTPS unless disableEncryption is explicitly true.
            this.useHttps = (disableEncryption == null ? DEFAULT_USE_HTTPS : !disableEncryption);
            this.port = (controller.getPort() == null ?
                    DEFAULT_OUTBOUND_PORT(useHttps) :
                    controller.getPort());
            // Credentials stay null without a ControllerConfig; ConnectTask then logs the
            // connection as made without username/password.
            this.username = controllerConfig == null ? null : controllerConfig.getUsername();
            this.password = controllerConfig == null ? null : controllerConfig.getPassword();
            this.contextPath = "/dsr";
            this.useWsdlResource = false;
            this.logPrefix = logPrefix(controller);

            // Must be taken from the same ObjectModel that later compares intermediates, or every
            // compare would report a delta.
            intermediate = (ObjContent) om.toIntermediate(controller);

            try {
                // callbackAddress is for where the Controller can reach *us*
                callbackAddress = LocalAddressFinder.getBestLocalAddress(address, webServicePublisherDriverConfig.getCallbackAddress());
            } catch (Exception e) {
                throw new RuntimeException(e); // give up
            }

            // callbackUrl is built from the first enabled web server config
            String callbackUrl = null;
            WEBSERVERCONFIGS_LOOP:
            for (WebServerConfig webServerConfig : webServicePublisherDriverConfig.getWebServerConfigs()) {
                if (webServerConfig.getEnabled()) {
                    boolean https = webServerConfig.isUseHttps();
                    int port = webServerConfig.getListenPort();
                    // The local port shadows the field; the field keeps the controller's outbound
                    // port, and this one is our listening port.
                    callbackUrl = (https ? "https://" : "http://") + callbackAddress.getHostAddress() + ":" + port + AssaDsrCallbackWebServicePublisher.CALLBACK_URI;
                    break WEBSERVERCONFIGS_LOOP;
                }
            }
            // With no enabled web server the DSR would have nowhere to call back, so construction
            // fails instead of servicing the controller.
            if (callbackUrl == null) {
                throw new RuntimeException("unable to determine callbackUrl");
            }
            if (controller.getEnabled()) {
                logger.info(logPrefix + "callbackUrl=" + callbackUrl);
            }
            this.callbackUrl = callbackUrl;

            this.cache = new AssaDsrCache(logPrefix);

            if (controller.getAccount() != null && controller.getAccount().getUnid() != null) {
                this.evtAccountRef = new EvtAccountRef(controller.getAccount());
                this.accountUnid = controller.getAccount().getUnid();
            } else {
                this.evtAccountRef = null;
                this.accountUnid = null;
            }
            // A blank controller zone falls back to the JVM's default Joda zone id; the zone is
            // passed to Domain2AssaDsr.toUser when credentials are converted.
            if (NullSafe.isNullOrBlank(controller.getTimeZone())) {
                timeZone = DateTimeZone.getDefault().getID();
            } else {
                timeZone = controller.getTimeZone();
            }
        }
    }

    /**
     * Every structural read or write takes the list's own monitor; readers work on copies from
     * getControllerStatesCopy.
     */
    @GuardedBy("controllerStates")
    private final List<ControllerState> controllerStates = new ArrayList<>();

    private List<ControllerState> getControllerStatesCopy() {
        synchronized (controllerStates) {
            return new ArrayList<>(controllerStates);
        }
    }

    /**
     * Snapshot of unids taken under the lock, used by onDbChanges to fan out per-controller
     * runnables.
     */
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
        // proxySafeCast lets a Hibernate proxy of Dev be used as a Door.
        return ObjectModel.proxySafeCast(dev, Door.class);
    }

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

    /**
     * Verifies the licence for this platform first; if that throws, runLicensed never runs and no
     * controller is serviced.
     */
    @Override
    public void run(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception {
        LicenseFacade.verifyDevPlatformForDriver(PLATFORM);
        runLicensed(daemonGlobals, threadGroup);
    }

    /** The rest of run, behind the licence check. */
    void runLicensed(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception {
        // Start-up must be followed by stop(); stop assumes executor and dbFacade were set here.
        DevPlatformMgr.verifyDevPlatformsContains(PLATFORM);

        final long start = System.currentTimeMillis();
        logger.info(String.format("Starting %s", NAME));
        this.driverConfig = daemonGlobals.daemonConfig.getAssaDsrDriverConfig();
        this.dbFacade = new DbFacade(logger, evtLogger, daemonGlobals);
        this.daemonGlobals = daemonGlobals;
        // The thread factory takes the daemon's thread group, so executor threads are tracked and
        // named after the driver.
        executorThreadFactory = new TrackingThreadFactory(threadGroup, "<" + NAME + ">");
        executor = Threads.newScheduledExecutorService(executorThreadFactory, 1);
        // Must be assigned before any ControllerState is built, because the ControllerState
        // constructor reads the callback configuration from this field.
        webServicePublisherDriverConfig = daemonGlobals.daemonConfig.getAssaDsrCallbackWebServicePublisherConfig();
        // Without the publisher config no callback URL can be built, so start-up aborts.
        if (webServicePublisherDriverConfig == null) {
            throw new NullPointerException("No AssaDsrCallbackWebServicePublisherConfig");
        }
        logger.info("autoConfirm=" + driverConfig.getAutoConfirm() + " autoRemove=" + driverConfig.getAutoRemove() + " numDataLayoutsToApplyWhenUnspecified: " + driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe());

        // All start-up database work shares one session and is committed once after every
        // controller has been looked at.
        Session session = dbFacade.openSession();
        try {
            DbFacade.beginTransactionIfNotActive(session);
            Criteria criteria = session.createCriteria(Controller.class);
            // Restricts the query to controllers with the DSR DevMod;
            // controllerServicedByThisDriver below repeats the check per row.
            DbFacade.devModCriteria(criteria, DevMod.IO_CONTROLLER_ASSA_DSR);
            @SuppressWarnings({"unchecked", "rawtypes"})
            List<Controller> list = criteria.list();
            for (Controller controller : list) {
                try {
                    if (!controller.getEnabled()) {
                        logger.info(logPrefix(controller) + "Not enabled, skipping");
                        continue;
                    }
                    if (!controllerServicedByThisDriver(controller)) {
                        continue;
                    }

                    // Construction can throw, for example when no callback URL is found; the catch
                    // below skips only this controller.
                    ControllerState controllerState = new ControllerState(controller, dbFacade.getDbMgr().getObjectModel());

                    // ensure Controller has a devStateRecord
                    {
                        // A state record without a unid is new and must be saved; an existing one
                        // is already persistent.
                        DevStateRecord devStateRecord = dbFacade.getOrCreateDevStateRecord(session, controller);
                        if (devStateRecord != null && devStateRecord.getUnid() == null) {
                            session.save(devStateRecord);
                        }
                    }

                    // ensure all Controller child-Dev have devStateRecords
                    for (Dev d : controller.getPhysicalChildren()) {
                        // Child devices such as doors need state records too, because
                        // reportDevState writes their aspects.
                        DevStateRecord devStateRecord = dbFacade.getOrCreateDevStateRecord(session, d);
                        if (devStateRecord != null && devStateRecord.getUnid() == null) {
                            session.save(devStateRecord);
                        }
                    }

                    // The state is published only after its state records are prepared, so tasks
                    // never see a controller without records.
                    synchronized (controllerStates) {
                        controllerStates.add(controllerState);
                    }
                } catch (Exception e) {
                    // One bad controller is logged and skipped, and the rest still start.
                    logger.warn(logPrefix(controller) + "failed to initialize ControllerState, skipping this controller", e);
                }
            }
            DbFacade.flushAndCommit(session);
        } finally {
            dbFacade.closeSession(session);
        }

        // Initial delay 0, so connecting starts at once; fixed delay means the next sweep begins
        // 25 s after the previous one finishes, not on a fixed clock.
        executor.scheduleWithFixedDelay(new ConnectAllTask(), 0, RECONNECT_INTERVAL, TimeUnit.MILLISECONDS);
        // Also starts at once, so the first idle sweep marks all types dirty before any controller
        // is online; SyncStateTask returns early until api and cache are ready.
        executor.scheduleWithFixedDelay(new IdleSyncStateTask(), 0, IDLE_SYNC_STATE_INTERVAL, TimeUnit.MILLISECONDS);
        logger.info("Servicing " + controllerStates.size() + " Controller(s)");
        logger.info(String.format("Started %s in %s", NAME, Logging.formatElapsedTime(start)));
    }

    /**
     * Driver-wide stop flag, separate from each ControllerState's flag; onDbChanges and
     * SyncStateTask read it.
     */
    private volatile boolean stopping = false;

    /**
     * A getNewLogs response with at least this many entries is taken to mean more logs may be
     * waiting, and another fetch is queued for the same door.
     */
    static final int GET_LOG_ENTRY_LIST_FULL_BATCH_SIZE = 100;
    static final boolean ACCEPT_DOOR_NAME_CHANGES_FROM_DSR = false;
    /**
     * Upper bound per action type passed to the sync state tracker. Reaching it in any of insert,
     * update or delete schedules another pass.
     */
    static final int MAX_SYNC_STATE_ELEMENTS_PER_BATCH = 100;
    /**
     * Compared in milliseconds: processSyncState warns when a pass takes longer than 5000 ms.
     */
    static final int WARN_LONG_SYNC_STATE_PROCESSING_THRESHOLD_SECS = 5;

    /**
     * Idempotent. Order: the executor is shut down with interruption so no new tasks run, then
     * device state records are cleared in one transaction, then callbacks are unregistered through
     * the still-set api clients. Each step's failure is logged and the next step still runs.
     */
    @Override
    public void stop() {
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
                // shutdownNow interrupts running tasks and drops queued ones, so pending syncs are
                // not completed.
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
                    for (ControllerState controllerState : controllerStatesCopy) {
                        Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                        // Clears state for the controller and its descendants, so no stale online
                        // state is left while the driver is down.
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
        for (ControllerState controllerState : controllerStatesCopy) {
            try {
                // Needs controllerState.api; controllers that are offline at stop keep their DSR
                // registration, as unregisterAllCallbacks only logs and returns for them.
                unregisterAllCallbacks(controllerState);
            } catch (Exception e) {
                logger.warn(e, e);
            }
        }
        logger.info(String.format("Stopped %s in %s.", NAME, Logging.formatElapsedTime(start)));
    }

    /**
     * Precondition: stop() was called first, otherwise IllegalStateException. A value of 0 means
     * wait 5000 ms; the awaitTermination result is ignored, so join can return with threads still
     * running.
     */
    @Override
    public void join(int millis) throws InterruptedException {
        if (!stopping) {
            throw new IllegalStateException("Not stopping");
        }
        if (executor != null) {
            executor.awaitTermination(millis == 0 ? 5000 : millis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Unregisters every endpoint the DSR lists, not only ours. URLs are collected into a set
     * first, so a URL listed twice is unregistered once, and a failure for one URL does not stop
     * the others.
     */
    static void unregisterAllCallbacks(@NonNull ControllerState controllerState) {
        Set<String> callbackUrlsToUnRegister = new HashSet<>();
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

            for (String url : callbackUrlsToUnRegister) {
                logger.info(controllerState.logPrefix + "unregisterAllCallbacks: unRegisterCallback: " + url);
                try {
                    mi.unRegisterCallback(url);
                } catch (Exception e) {
                    logger.info(controllerState.logPrefix + "unregisterAllCallbacks: unRegisterCallback: " + url + ": " + e);
                }
            }
        } catch (WebServiceException e) {
            // A transport failure is logged with its whole cause chain, one line per cause and
            // without a stack trace.
            logger.warn(controllerState.logPrefix + "unregisterAllCallbacks: " + e);
            Throwable t = e;
            while (t.getCause() != null && t.getCause() != t) { // stop on a self-referencing cause so the loop cannot hang
                logger.warn(controllerState.logPrefix + " Caused by: " + t.getCause());
                t = t.getCause();
            }
        } catch (Exception e) {
            logger.info(controllerState.logPrefix + "unregisterAllCallbacks: " + e);
        }
    }

    /**
     * True only for DevMod IO_CONTROLLER_ASSA_DSR; a null DevMod counts as not serviced.
     */
    static boolean controllerServicedByThisDriver(Dev dev) {
        DevMod devMod = dev.getDevMod();
        if (devMod == null) {
            return false;
        }
        return devMod == DevMod.IO_CONTROLLER_ASSA_DSR;
    }

    /**
     * Door DevMods are recognised by Domain2AssaDsr.isAssaDsrDoorDevMod, since several door models
     * map to this driver.
     */
    static boolean doorServicedByThisDriver(Dev dev) {
        DevMod devMod = dev.getDevMod();
        if (devMod == null) {
            return false;
        }
        return Domain2AssaDsr.isAssaDsrDoorDevMod(devMod);
    }

    /**
     * The stopping flag is set before removal, so tasks already holding these objects bail out at
     * their next check, while lookups by unid stop finding them once they are removed.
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


  /**
   * Executes work tasks that make calls on the client API.
   */
  private ScheduledExecutorService executor;


  /**
   * Two roles in one task: with an api it probes liveness through getStatus; without one it builds
   * and connects a client, reconciles callback endpoints, opens the sync state tracker, builds the
   * client pool, writes comm state and queues the follow-up tasks.
   */
  class ConnectTask
    implements Runnable
  {

    private final ControllerState controllerState;

    public ConnectTask(
      ControllerState controllerState)
    { this.controllerState = controllerState;
    }

    @Override
    public void run()
    { Session session = null;
      // A state marked stopping is neither probed nor reconnected.
      if (controllerState.stopping)
      { return;
      }
      // Online path: any exception from getStatus counts as lost connectivity.
      if (controllerState.api != null)
      {
        boolean stillOnline = false;
        try
        { controllerState.api.getManagementInterface().getStatus();
          stillOnline = true;
        } catch (Exception e)
        { logger.info(controllerState.logPrefix + "getStatus failed: " + e);
        }
        // setOffline clears api, so the next ConnectAllTask sweep takes the reconnect branch.
        if (!stillOnline)
        { setOffline(controllerState);
        }
      } else
      { try
        { String softwareVersion = null;
          // Set before the client exists, so failure messages still show where the connection was
          // attempted.
          String connectivityString = controllerState.address + ":" + controllerState.port;
          try
          { final AssaDsrApiClient api = new AssaDsrApiClient(
              controllerState.address,
              controllerState.port,
              controllerState.useHttps,
              controllerState.username,
              controllerState.password,
              controllerState.contextPath,
              controllerState.useWsdlResource);
            // If connect throws, api is still null and the failure lands in one of the catches
            // below.
            api.connect();
            connectivityString = api.getAddress();
            if ((api.getUsername() == null) && (api.getPassword() == null))
            {
              connectivityString = connectivityString + " without username/password";
            } else
            {
              // The password is masked; only whether one is set is logged.
              connectivityString = connectivityString + " with username=" + api.getUsername() + " password=" + (api.getPassword() == null ? "null" : "********");
            }

            final ManagementInterface mi = api.getManagementInterface();
            // Also written to the controller's SOFTWARE_VERSION aspect below; it stays null when
            // connecting fails before this point.
            softwareVersion = mi.getVersionInfo().getServerVersion();
            logger.info(controllerState.logPrefix + "versionInfo: serverVersion: " + softwareVersion);

            {
              // Leaves our callbackUrl as the only registered endpoint. Example: endpoints [ours,
              // B] unregister B and register nothing; [B] unregisters B and registers ours; an
              // empty list registers ours.
              boolean foundCallbackUrl = false;
              final Set<String> callbackUrlsToUnRegister = new HashSet<>();
              final CallbackEndpoints callbackEndpoints = mi.listCallbackEndpoints();
              logger.info(controllerState.logPrefix + "callbackEndpoints: " + callbackEndpoints.getCallbackEndpoints().size());
              for (CallbackEndpoint endpoint : callbackEndpoints.getCallbackEndpoints())
              {
                final boolean match = NullSafe.equals(endpoint.getUrl(), controllerState.callbackUrl);
                logger.info(controllerState.logPrefix + " " + (match ? "match:  " : "!match: ") + endpoint.getUrl());
                if (match)
                {
                  foundCallbackUrl = true;
                } else
                {
                  callbackUrlsToUnRegister.add(endpoint.getUrl());
                }
              }
              for (String url : callbackUrlsToUnRegister)
              {
                logger.info(controllerState.logPrefix + "unRegisterCallback: " + url);
                // A failure here propagates to the catches, so api is never published while
                // callbacks are in an unknown state.
                mi.unRegisterCallback(url);
              }

              if (!foundCallbackUrl)
              {
                logger.info(controllerState.logPrefix + "registerCallback: " + controllerState.callbackUrl);
                mi.registerCallback(controllerState.callbackUrl);
              }
            }

            // A fresh tracker for each connection; setOffline discards it, so stale tracker state
            // does not survive a disconnect.
            controllerState.syncStateTracker = new SyncStateTracker(
              controllerState.controllerRef,
              controllerState.accountUnid,
              PLATFORM);
            controllerState.syncStateTracker.open(dbFacade);

            // api is published only after callbacks are registered and the tracker is opened; the
            // pool below is built after publication.
            controllerState.api = api;
                        controllerState.lastConnectionException = null;
                        logger.info(controllerState.logPrefix + "Connected to " + connectivityString);

                        // Create additional API pool for parallel SOAP calls
                        final Integer threads = (driverConfig != null) ? driverConfig.getParallelSoapThreads() : null;
                        // Example: parallelSoapThreads=4 gives 3 pool clients plus the main api,
                        // so 4 threads; null, 0 or 1 gives no pool and serial calls.
                        final int poolSize = (threads != null && threads > 1) ? (threads - 1) : 0;
                        controllerState.apiPool = new ArrayList<>();
                        for (int i = 0; i < poolSize; i++)
                        {
                          final AssaDsrApiClient poolClient = new AssaDsrApiClient(
                              controllerState.address,
                              controllerState.port,
                              controllerState.useHttps,
                              controllerState.username,
                              controllerState.password,
                              controllerState.contextPath,
                              controllerState.useWsdlResource);
                          poolClient.connect();
                          controllerState.apiPool.add(poolClient);
                        }
                        if (poolSize > 0)
                        {
                          logger.info(controllerState.logPrefix + "Created " + poolSize + " additional API clients for parallel SOAP calls (total " + (poolSize + 1) + " threads)");
                        }
          } catch (SOAPFaultException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;

          } catch (WebServiceException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else if ((e.getCause() != null) && (e.getCause() instanceof ServiceConstructionException))
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + " (can't get WSDL?): " + e, e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;
          } catch (IOException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;
          } catch (Exception e)
          { logger.warn(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e, e);
                        controllerState.lastConnectionException = e;
                      } catch (Throwable e)
          { logger.error(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e, e);
                        controllerState.lastConnectionException = e;
          }

          // Derived from api rather than from the catches, so any failure before publication
          // reports OFFLINE.
          final boolean controllerOnline = (controllerState.api != null);

          // Update controller comm state.

          session = dbFacade.openSession();
          // The comm-state update runs whether or not the connection succeeded.
          DbFacade.beginTransactionIfNotActive(session);

          // A controller deleted from the database ends the task before any follow-up work is
          // queued.
          final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
          if (controller == null)
          {
            logger.warn(controllerState.logPrefix + "Controller not in database");
            return;
          }
          final CommState commState = (controllerOnline) ? CommState.ONLINE : CommState.OFFLINE;
          final CommEncryptionState commEncryptionState = (controllerState.useHttps) ? CommEncryptionState.ENCRYPTED : CommEncryptionState.UNENCRYPTED;

          // Writes comm state with its controller event, the software version and the encryption
          // state in one call and one transaction.
          dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session,
            controller,
            new DevAspectStateDelta[]
            {
              new CommStateDelta(
              commState,
              new EvtBuilder(DbFacade.commStateToControllerEvtCode(commState))),
              new DataDelta(DevAspect.SOFTWARE_VERSION, softwareVersion),
              new CommEncryptionStateDelta(commEncryptionState)
            });

          DbFacade.flushAndCommit(session);


          // Follow-up work runs only after a successful connect; a failed connect just waits for
          // the next sweep.
          if (controllerState.api != null)
          {
            // Fetch access point list to check if a full resync is needed
            AccessPoints aps = null;
            // A failing listAllAccessPoints is treated like a failed connect, so the controller
            // goes offline again right after being marked online.
            try
            { aps = controllerState.api.getManagementInterface().listAllAccessPoints();
            } catch (Exception apEx)
            {
              logger.warn(controllerState.logPrefix + "ConnectTask: listAllAccessPoints failed, treating as connect failure: " + apEx);
              setOffline(controllerState);
              return;
            }

            // Determine whether a full bulk resync is needed.
            final List<String> resyncReasons = new ArrayList<>();
            // Any one reason triggers a bulk download. Example: the tracker has prior state but
            // the DSR reports zero access points, so a resync still runs.
            if (driverConfig.getForceResyncOnReconnect_NullSafe())
            {
              resyncReasons.add("forceResyncOnReconnect=true in driver config");
            }
            // Checked with the same session after its commit; an empty tracker means nothing was
            // ever synchronised to this controller.
            if (controllerState.syncStateTracker.isEmpty(session))
            {
              resyncReasons.add("SyncStateTracker has no prior state for this controller (first-time sync)");
            }
            if (aps.getAccessPoints().isEmpty())
            {
              resyncReasons.add("DSR reports zero access points");
            }

            // Always reload the cache
            executor.submit(new LoadCacheTask(controllerState, false));

            // The cache load queued just above uses forceReload=false, so it loads only when the
            // cache is empty. SyncStateTask does nothing until a cache is loaded, which keeps
            // cache comparisons meaningful. DownloadAllTask runs with saveEvt=false and
            // clearSyncState=false.
            if (!resyncReasons.isEmpty())
            {
              logger.info(controllerState.logPrefix + "ConnectTask: submitting bulk resync (DownloadAllTask). Reasons: " + resyncReasons);
              executor.submit(new DownloadAllTask(controllerState, false, false));
            } else
            {
              logger.info(controllerState.logPrefix + "ConnectTask: skipping bulk resync; SyncStateTracker has prior state and DSR has access points. Pending changes will be pushed by SyncStateTask.");
            }

            // Sync doors using the prefetched access point list
            executor.submit(new SyncDoorsTask(controllerState, false, false, aps));

            // Mark all types dirty and schedule a state sync
            controllerState.downloadChanges.addAll(new HashSet<>(Arrays.asList(syncObjTypes)));
            // SyncDoorsTask reuses the prefetched access point list, saving a second
            // listAllAccessPoints call. Every type is then marked dirty with recall allowed, so
            // changes made while offline are pushed by processSyncState.
            executor.submit(new SyncStateTask(controllerState.controllerUnid, false));
          }
        } catch (Exception e)
        { logger.error(controllerState.logPrefix + e, e);
        } finally
        { dbFacade.closeSession(session);
        }

      }
    }

  }   // class ConnectTask

  /**
   * Called when API requests fail: clears the controller's API clients and
   * sync state tracker and sets the {@link Controller}'s comm state to offline.
   */
  void setOffline(@NonNull ControllerState controllerState)
  {
    // In-memory state is cleared before the database write, so other tasks see the controller as
    // offline even if that write fails.
    controllerState.api = null;
    if (controllerState.apiPool != null)
    { controllerState.apiPool.clear();
      controllerState.apiPool = null;
    }
    // Nulling the tracker makes the next ConnectTask create a fresh one.
    controllerState.syncStateTracker = null;

    // Update Controller comm state.

    Session session = null;
    try
    {
      session = dbFacade.openSession();
      DbFacade.beginTransactionIfNotActive(session);

      // A deleted controller has no state to update; the session is still closed by the finally.
      final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
      if (controller == null)
      {
        logger.warn(controllerState.logPrefix + "Controller not in database");
        return;
      }
      final CommState commState = CommState.OFFLINE;

      // Only comm state changes here; the software version and encryption aspects keep their last
      // values.
      dbFacade.changeDevAspectState(
        controllerState.logPrefix,
        session,
        controller,
        new DevAspectStateDelta[]
        {
          new CommStateDelta(
          commState,
          new EvtBuilder(DbFacade.commStateToControllerEvtCode(commState)))
        });

      DbFacade.flushAndCommit(session);
    } finally
    {
      dbFacade.closeSession(session);
    }
  }


  /**
   * Asynchronously calls getNewLogs for one door, or for all enabled doors of the
   * controller when no door is given, and saves the resulting logs as {@link Evt}s.
   * Submits another task for a door to {@link #executor} if its response holds
   * 100 or more logs.
   */
  class GetNewLogsTask
    implements Runnable
  {

    /**
     * Shared state of the controller, read from the executor thread.
     */
    private final ControllerState controllerState;
    /**
     * Null means every enabled door child of the controller; otherwise only this access point id
     * is fetched.
     */
    private final String onlyForDoorExternalId;


    public GetNewLogsTask(
      ControllerState controllerState,
      String onlyForDoorExternalId)
    { this.controllerState = controllerState;
      this.onlyForDoorExternalId = onlyForDoorExternalId;
    }

    @Override
    public void run()
    { Session session = null;
      // The task does nothing for a controller marked stopping.
      if (controllerState.stopping)
      { return;
      }
      final Set<String> doorExternalIds = new HashSet<>();
      if (onlyForDoorExternalId == null)
      { 
        // A read-only session that only lists door ids; it is closed before any SOAP call.
        try
        { session = dbFacade.openSession();
          final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
          if (controller == null)
          { logger.warn(controllerState.logPrefix + "Controller not in database");
            return;
          }
          // Children without externalId, non-doors and disabled doors are skipped, because the DSR
          // only knows doors by externalId.
          for (Dev child : controller.getPhysicalChildren())
          { if ((child.getExternalId() == null) || (child.getDevType() != DevType.DOOR) || (!child.getEnabled()))
            { continue;
            }
            doorExternalIds.add(child.getExternalId());
          }
        } finally
        { dbFacade.closeSession(session);
        }
          
      } else
      { doorExternalIds.add(onlyForDoorExternalId);
      }

      // Each door is fetched and saved separately, so one door's failure or empty result does not
      // block the others.
      for (String doorExternalId : doorExternalIds)
      {
        final LogEntryResponse logEntryResponse;
        try
        { logEntryResponse = controllerState.api.getAccessControlInterface().getNewLogs(doorExternalId);
        } catch (DoorServiceRouterException e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e);
          continue;
        } catch (WebServiceException e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e);
          // Logs the whole cause chain of a transport error, stopping on a self-referencing cause.
          for (Throwable t = e; ((t.getCause() != null) && (t.getCause() != t)); t = t.getCause())
          { logger.warn(controllerState.logPrefix + " Caused by: " + t.getCause());
          }
          continue;
        } catch (Exception e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e, e);
          continue;
        }
        // An empty list means nothing new for this door.
        if (logEntryResponse.getLogEntryList().isEmpty())
        { logger.info(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + " returned empty list");
          continue;
        }
        // Example: exactly 100 entries queue another GetNewLogsTask for this door, which runs
        // after this one; 99 entries queue nothing.
        if (logEntryResponse.getLogEntryList().size() >= GET_LOG_ENTRY_LIST_FULL_BATCH_SIZE)
        { executor.submit(new GetNewLogsTask(controllerState, doorExternalId));
        }
        try
        {
          // One session and one transaction per door batch; the session variable is reused, and
          // the finally closes the one currently open.
          session = dbFacade.openSession();
          DbFacade.beginTransactionIfNotActive(session);

          for (final LogEntry logEntry : logEntryResponse.getLogEntryList())
          { final EvtBuilder b = Domain2AssaDsr.fromLogEntry(session, logEntry);
            if (b == null)
            { if (logger.isTraceEnabled())
              { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned null for: " + AssaDsrLogging.toString(logEntry));
              }
              continue;
            }
            if (logger.isTraceEnabled())
            { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned: " + Logging.evtToString(b.getEvt()));
            }

            // Check for duplicates

            boolean isDuplicate = false;
            // The same entry can arrive both through a NewLog callback and through getNewLogs, so
            // entries already stored as Evts are skipped.
            final Evt duplicateOfEvt = DbFacade.findDuplicateEvt(session, b.getEvt());
            if (duplicateOfEvt != null)
            { isDuplicate = true;
              logger.info(controllerState.logPrefix + "GetNewLogsTask: Duplicate Evt (skipping):  " + Logging.evtToString(b.getEvt()));
              logger.info(controllerState.logPrefix + "GetNewLogsTask: Duplicate of existing Evt: " + Logging.evtToString(duplicateOfEvt));
            } else if (logger.isTraceEnabled())
            { logger.trace(controllerState.logPrefix + "GetNewLogsTask: no duplicate found for Evt: " + Logging.evtToString(b.getEvt()));
            }
            if (isDuplicate)
            { continue;
            }

            dbFacade.saveEvt(controllerState.logPrefix, session, b);
          }
          // Committed per door, so logs saved for earlier doors stay saved if a later door fails.
          DbFacade.flushAndCommit(session);
        } catch (RuntimeException e)
        { logger.error(e, e);
          // The rethrow ends the door loop, so doors after the failing one are not fetched in this
          // run; the executor's Future holds the exception.
          throw e;
        } finally
        { dbFacade.closeSession(session);
        }
      }
    }

  }


  /**
   * Decides whether to record an Evt upon receiving a NewLog callback from the DSR.
   * Entries of the alarm family are not recorded.
   */
  static boolean SAVE_EVT_FROM_NEW_LOG_CALLBACK(@NonNull LogEntry logEntry)
  { return (!NullSafe.equals(logEntry.getFamily(), LogFamily.ALARM));
  }


  /**
   * Handles a NewLog callback: submits a {@link GetNewLogsTask} for the entry's origin
   * and saves an {@link Evt} from the entry unless it is filtered out or a duplicate.
   */
  class NewLogTask
    implements Runnable
  {

    /**
     * Shared state of the controller the callback's origin door belongs to.
     */
    private final ControllerState controllerState;
    /**
     * The single entry delivered by the NewLog callback.
     */
    private final LogEntry logEntry;


    public NewLogTask(
      ControllerState controllerState,
      LogEntry logEntry)
    { this.controllerState = controllerState;
      this.logEntry = logEntry;
    }

    @Override
    public void run()
    { Session session = null;
      // The entry is dropped when the controller is stopping or offline; no follow-up fetch is
      // queued either.
      if (controllerState.stopping)
      { return;
      }
      if (controllerState.api == null)
      { return;
      }

      // Without an origin the id "Unknown" is passed on, and GetNewLogsTask then asks the DSR for
      // that id.
      final String originId = (logEntry.getOrigin() == null) ? "Unknown" : logEntry.getOrigin().getOriginId();
      // The fetch is queued before saving, so entries the callback did not carry are pulled too;
      // the duplicate check in both tasks handles the overlap.
      executor.submit(new GetNewLogsTask(controllerState, originId));
      // Entries rejected by SAVE_EVT_FROM_NEW_LOG_CALLBACK are only logged; the fetch queued above
      // can still bring them in.
      if (!SAVE_EVT_FROM_NEW_LOG_CALLBACK(logEntry))
      { logger.info(controllerState.logPrefix + "NewLogTask: not saving Evt from: " + AssaDsrLogging.toString(logEntry));
        return;
      }
      try
      { session = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session);

        // Opened in a transaction because saveEvt writes; a null builder leaves the transaction
        // uncommitted and the finally closes the session.
        final EvtBuilder b = Domain2AssaDsr.fromLogEntry(session, logEntry);
        if (b == null)
        { if (logger.isTraceEnabled())
          { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned null for: " + AssaDsrLogging.toString(logEntry));
          }
          return;
        }
        if (logger.isTraceEnabled())
        { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned: " + Logging.evtToString(b.getEvt()));
        }

        // Check for duplicates

        boolean isDuplicate = false;
        // Stops the same DSR log from being stored twice when it also comes through getNewLogs.
        final Evt duplicateOfEvt = DbFacade.findDuplicateEvt(session, b.getEvt());
        if (duplicateOfEvt != null)
        { isDuplicate = true;
          logger.info(controllerState.logPrefix + "NewLogTask: Duplicate Evt (skipping):  " + Logging.evtToString(b.getEvt()));
          logger.info(controllerState.logPrefix + "NewLogTask: Duplicate of existing Evt: " + Logging.evtToString(duplicateOfEvt));
        } else if (logger.isTraceEnabled())
        { logger.trace(controllerState.logPrefix + "NewLogTask: no duplicate found for Evt: " + Logging.evtToString(b.getEvt()));
        }
        if (isDuplicate)
        { return;
        }

        dbFacade.saveEvt(controllerState.logPrefix, session, b);
        DbFacade.flushAndCommit(session);
      } catch (RuntimeException e)
      { logger.error(e, e);
        // Rethrown after logging, so the executor's Future records the failure.
        throw e;
      } finally
      { dbFacade.closeSession(session);
      }
    }

  }
  
/**
 * Reconciles every door of a controller with the DSR access point list in one database
 * transaction, then sends the collected DSR-side changes after the session is closed. saveEvt
 * records a CONTROLLER_RESYNC event; force is handed to syncDoor and applyChangesToDsr.
 */
class SyncDoorsTask implements Runnable
    {
        @NonNull
        private final ControllerState controllerState;
        /**
         * When true a CONTROLLER_RESYNC event is saved in the same transaction.
         */
        private final boolean saveEvt;
        /**
         * Makes syncDoor cycle enabled doors through disable, reload and enable, and makes
         * applyChangesToDsr resend device commands that match the cache.
         */
        private final boolean force;
        @CheckForNull
        private final AccessPoints prefetchedAccessPoints;

        /**
         * Used where no access point list has been fetched yet.
         */
        public SyncDoorsTask(@NonNull ControllerState controllerState, boolean saveEvt, boolean force)
        {
            this(controllerState, saveEvt, force, null);
        }

        public SyncDoorsTask(@NonNull ControllerState controllerState, boolean saveEvt, boolean force,
                             @CheckForNull AccessPoints prefetchedAccessPoints)
        {
            this.controllerState = controllerState;
            this.saveEvt = saveEvt;
            this.force = force;
            this.prefetchedAccessPoints = prefetchedAccessPoints;
        }

        @Override
        public void run()
        {
            // Offline or stopping controllers are skipped without touching the database.
            if (controllerState.stopping)
            {
                return;
            }
            if (controllerState.api == null)
            {
                return;
            }

            // Initialize sets/maps that syncDoors needs
            Set<String> externalIdsToRemove = new java.util.HashSet<>();
            // syncDoors fills these collections and applyChangesToDsr drains them once the session
            // is closed.
            Set<String> externalIdsToConfirm = new java.util.HashSet<>();
            Set<String> externalIdsToDisable = new java.util.HashSet<>();
            Set<String> externalIdsToEnable = new java.util.HashSet<>();
            Set<String> externalIdsToReloadProvisioningData = new java.util.HashSet<>();
            Map<String, DeviceSpecificCommandType> deviceSpecificCommands = new java.util.HashMap<>();

            Session session = null;
            try
            {
                session = dbFacade.openSession();                
                DbFacade.beginTransactionIfNotActive(session);
                Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                if (controller == null)
                {
                    // Controller is no longer in the database.
                    logger.warn(controllerState.logPrefix + "Controller not in database");
                    return;
                }
                // Database inserts, updates and deletes happen inside syncDoors; only the DSR-side
                // work is deferred.
                syncDoors(controllerState, controller, session, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force, prefetchedAccessPoints);
                if (saveEvt)
                {
                    // Save an event record to indicate that this controller was resynced...
                    dbFacade.saveEvt(controllerState.logPrefix, session, new EvtBuilder(EvtCode.CONTROLLER_RESYNC).dev(controller));
                }
                DbFacade.flushAndCommit(session);
            } catch(Exception e)
            {
                // A failure rolls nothing forward in the database, but applyChangesToDsr still
                // runs below with whatever the collections held when the failure happened.
                logger.error(controllerState.logPrefix + "SyncDoorsTask: " + e, e);
            } finally
            {
                dbFacade.closeSession(session);
            }
            // Called after the session is closed, so no database session stays open during the
            // SOAP calls.
            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);
        }
    }

/**
 * Reconciles one door with the DSR: the access point is found by externalId in the full list, then
 * syncDoor updates or inserts it, or the door is deleted locally when the DSR no longer has it.
 */
class SyncDoorTask implements Runnable
    {
        @NonNull
        private final ControllerState controllerState;
        /**
         * Carries unid and externalId; processSyncState builds one for a door already gone from
         * the database.
         */
        private final DoorRef doorRef;
        private final boolean saveEvt;
        private final boolean force;

        public SyncDoorTask(@NonNull ControllerState controllerState, DoorRef doorRef, boolean saveEvt, boolean force)
        {
            this.controllerState = controllerState;
            this.doorRef = doorRef;
            this.saveEvt = saveEvt;
            this.force = force;
        }

        @Override
        public void run()
        {
            if (controllerState.stopping)
            {
                return;
            }
            if (controllerState.api == null)
            {
                return;
            }

            // Puts validation for this thread in headless mode before domain objects are changed.
            HeadlessValidationMgr.setHeadless(true);
            ManagementInterface mi = controllerState.api.getManagementInterface();
            AccessPoint ap = null;

            // List all access points and pick the one matching this door.
            AccessPoints accessPoints = mi.listAllAccessPoints();
            // Matches on the DSR id against the door's externalId; a listAllAccessPoints failure
            // propagates out of run, since it is not inside the try.
            for (AccessPoint candidate : accessPoints.getAccessPoints())
            {
                if (NullSafe.equals(candidate.getId(), doorRef.getExternalId()))
                {
                    ap = candidate;
                    break;
                }
            }
            // A null ap means the DSR no longer has the access point.
            if (ap != null)
            {
                logger.info(controllerState.logPrefix + doorRef + ": SyncDoorTask: " + AssaDsrLogging.toString(ap));
            } else
            {
                logger.info(controllerState.logPrefix + doorRef + ": SyncDoorTask: Corresponding DSR AccessPoint not found, will delete locally");
            }

            // Initialize sets/maps that syncDoor needs
            Set<String> externalIdsToRemove = new java.util.HashSet<>();
            Set<String> externalIdsToConfirm = new java.util.HashSet<>();
            Set<String> externalIdsToDisable = new java.util.HashSet<>();
            Set<String> externalIdsToEnable = new java.util.HashSet<>();
            Set<String> externalIdsToReloadProvisioningData = new java.util.HashSet<>();
            Map<String, DeviceSpecificCommandType> deviceSpecificCommands = new java.util.HashMap<>();

            Session session = null;
            try
            {
                session = dbFacade.openSession();
                DbFacade.beginTransactionIfNotActive(session);
                Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                if (controller == null)
                {
                    // Controller is no longer in the database.
                    logger.warn(controllerState.logPrefix + "Controller not in database");
                    return;
                }

                // getNoCache reads past the session cache, so a door deleted in another session
                // shows up as null here.
                Door door = DbFacade.getNoCache(session, Door.class, doorRef.getUnid());
                if (door == null)
                    logger.info(controllerState.logPrefix + "SyncDoorTask: " + doorRef + " is deleted");
                else
                    logger.info(controllerState.logPrefix + "SyncDoorTask: " + doorRef + " loaded as " + new DoorRef(door));

                // toUpdate, toInsert, and toDelete describes changes being done within the database.
                List<Door> toInsert = new ArrayList<>();
                // toDelete is filled only by this task, never by syncDoor.
                List<Door> toUpdate = new ArrayList<>();
                List<Door> toDelete = new ArrayList<>();
                // With an ap, syncDoor may add a new Door to toInsert when the database has none.
                if (ap != null)
                {
                    syncDoor(controllerState, controller, ap, door, toInsert, toUpdate, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);
                } else
                {
                    // Without an ap and with a local door, the door is deleted; when both are
                    // missing nothing changes.
                    if (door != null)
                        toDelete.add(door);
                }
                logger.info(controllerState.logPrefix + doorRef + ": SyncDoorTask: Doors toUpdate=" + toUpdate.size() + " toInsert=" + toInsert.size() + " toDelete=" + toDelete.size());
                // As in syncDoors, inserts get a unique name before save; syncDoor set the account.
                for (Door d : toUpdate)
                    session.update(d);
                // Names are made unique before save, as syncDoors does.
                for (Door d : toInsert)
                {
                    UniqueNameHelper.ensureNameUnique_Dev(d, session);
                    session.save(d);
                }
                for (Door d : toDelete)
                {
                    // State records and sync state go before the door itself, so no records keep
                    // pointing at a deleted Dev.
                    dbFacade.deleteDevStateRecordsWithDescendants(session, d);
                    DbFacade.clearSyncStateWithDescendants(session, d);
                    session.delete(d);
                }

                // When true a DOOR_RESYNC event is saved in the same transaction.
                if (saveEvt)
                {
                    // Save an event record to indicate that a door was resynced...
                    dbFacade.saveEvt(controllerState.logPrefix, session, new EvtBuilder(EvtCode.DOOR_RESYNC).dev(controller));
                }

                DbFacade.flushAndCommit(session);
            } catch(Exception e)
            {
                logger.error(controllerState.logPrefix  + doorRef + ": SyncDoorTask: " + e, e);
            } finally
            {
                dbFacade.closeSession(session);
            }
            // Runs after the session is closed, even when the database part failed.
            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);

        }
    }

    /**
     * Apply changes to the ASSA DSR.
     */
    void applyChangesToDsr(ControllerState controllerState, Set<String> externalIdsToRemove, Set<String> externalIdsToConfirm, Set<String> externalIdsToDisable, Set<String> externalIdsToEnable, Set<String> externalIdsToReloadProvisioningData, Map<String, DeviceSpecificCommandType> deviceSpecificCommands, boolean forceDeviceSpecificCommands)
    {
        // Order of DSR calls: remove, confirm, disable, enable, reload provisioning data,
        // device-specific commands. Each call is independent and its failure is only logged.
        // Example: a forced enabled door is in disable, enable and reload, so it is disabled,
        // enabled again, then reloaded.
        logger.info(controllerState.logPrefix + "applyChangesToDsr: externalIdsToRemove=" + externalIdsToRemove.size() + " externalIdsToConfirm=" + externalIdsToConfirm.size() + " externalIdsToDisable=" + externalIdsToDisable.size() + " externalIdsToEnable=" + externalIdsToEnable.size() + " externalIdsToReloadProvisioningData=" + externalIdsToReloadProvisioningData.size() + " deviceSpecificCommands=" + deviceSpecificCommands.size() + " forceDeviceSpecificCommands=" + forceDeviceSpecificCommands);
        if (!externalIdsToRemove.isEmpty())
        {
            // Reads controllerState.api at call time; callers check it before building the
            // collections.
            ManagementInterface mi = controllerState.api.getManagementInterface();
            for (String externalId : externalIdsToRemove)
            {
                try
                {
                    logger.info(controllerState.logPrefix + "Removing AccessPoint with id=" + externalId);
                    mi.removeAccessPoint(externalId);
                }catch(Exception e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to remove AccessPoint with id=" + externalId + ": " + e, e);
                }
            }
        }
        if (!externalIdsToConfirm.isEmpty())
        {
            ManagementInterface mi = controllerState.api.getManagementInterface();
            for (String externalId : externalIdsToConfirm)
            {
                try
                {
                    logger.info(controllerState.logPrefix + "Confirming AccessPoint with id=" + externalId);
                    // The second argument true is passed to confirmAccessPoint for every id in the
                    // set.
                    mi.confirmAccessPoint(externalId, true);
                }catch(Exception e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to confirm AccessPoint with id=" + externalId + ": " + e, e);
                }
            }
        }
        if (!externalIdsToDisable.isEmpty())
        {
            ManagementInterface mi = controllerState.api.getManagementInterface();
            for (String externalId : externalIdsToDisable)
            {
                try
                {
                    logger.info(controllerState.logPrefix + "Disabling AccessPoint with id=" + externalId);
                    mi.disableAccessPoint(externalId);
                }catch(Exception e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to disable AccessPoint with id=" + externalId + ": " + e, e);
                }
            }
        }
        if (!externalIdsToEnable.isEmpty())
        {
            ManagementInterface mi = controllerState.api.getManagementInterface();
            for (String externalId : externalIdsToEnable)
            {
                try
                {
                    // We could be enabling something that was just disabled.  We log a certain
                    // message in that case, otherwise we log a different message.
                    if (externalIdsToDisable.contains(externalId))
                        logger.info(controllerState.logPrefix + "(Re-)enabling AccessPoint with id=" + externalId);
                    else
                        logger.info(controllerState.logPrefix + "Enabling AccessPoint with id=" + externalId);
                    // An id in both sets is disabled first and re-enabled here.
                    mi.enableAccessPoint(externalId);
                }catch(Exception e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to enable AccessPoint with id=" + externalId + ": " + e, e);
                }
            }
        }
        if (!externalIdsToReloadProvisioningData.isEmpty())
        {
            AccessControlInterface ai = controllerState.api.getAccessControlInterface();
            for (String externalId : externalIdsToReloadProvisioningData)
            {
                try
                {
                    logger.info(controllerState.logPrefix + "Reloading access point provisioning data for AccessPoint with id=" + externalId);
                    // The second argument is passed as null for every reload.
                    ai.reloadAccessPointProvisioningData(externalId, null);
                }catch(Exception e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to reload access point provisioning data for  AccessPoint with id=" + externalId + ": " + e, e);
                }
            }
        }
        if (!deviceSpecificCommands.isEmpty())
        {
            AccessControlInterface ai = controllerState.api.getAccessControlInterface();
            // Each map entry holds one command per access point id, the last one put by syncDoor.
            for (Map.Entry<String, DeviceSpecificCommandType> entry : deviceSpecificCommands.entrySet())
            {
                // Skip a command identical to the most recent one sent to this access point, unless forced.
                if (controllerState.cache.findDeviceSpecificCommand_Exact(entry.getKey(), entry.getValue()) && !forceDeviceSpecificCommands)
                {
                    if (logger.isDebugEnabled())
                        logger.debug(controllerState.logPrefix + "Skipping invocation of DeviceSpecificCommand on AccessPoint with id=" + entry.getKey() + " because it matches the most recent DeviceSpecificCommand sent");
                    continue;
                }
                logger.info(controllerState.logPrefix + "Invoking DeviceSpecificCommand on AccessPoint with id=" + entry.getKey());
                logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(entry.getValue()));

                // The command is cached only after it was sent successfully.
                try
                {
                    // Cached only after the call returns, so a failed command is sent again next
                    // time instead of being skipped.
                    ai.deviceSpecificCommand(entry.getKey(), entry.getValue());
                    controllerState.cache.cache(entry.getKey(), entry.getValue());
                }catch(DoorServiceRouterException e)
                {
                    // Nothing we can really do here.  But we're more unobtrusive with tracebacks in this case.
                    logger.warn(controllerState.logPrefix + "Unable to invoke DeviceSpecificCommand for AccessPoint with id=" + entry.getKey() + ": " + e);
                }catch(SOAPFaultException e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to invoke DeviceSpecificCommand for AccessPoint with id=" + entry.getKey() + ": " + e, e);
                }catch(WebServiceException e)
                {
                    // Nothing we can really do here.
                    logger.warn(controllerState.logPrefix + "Unable to invoke DeviceSpecificCommand for AccessPoint with id=" + entry.getKey() + ": " + e, e);
                }catch(Exception e)
                {
                    logger.warn(controllerState.logPrefix + "Unable to invoke DeviceSpecificCommand for AccessPoint with id=" + entry.getKey() + ": " + e, e);
                }
            }
        }
    }

    /**
     * Synchronize all doors belonging to the controller.  For more information
     * about parameters, see syncDoor.
     *
     * @param controllerState
     *        The driver's state information for this controller.
     *
     * @param controller
     *        The database controller entity whose doors are being synchronized.
     *        Attached to the same session passed into this method.
     *
     * @param session
     *        The hibernate session.
     *
     * @param externalIdsToRemove
     *        This method will add external ids of doors that should be removed
     *        from the DSR to the passed in collection.
     *
     * @param externalIdsToConfirm
     *        This method will add external ids of doors that should be confirmed
     *        with the DSR to the passed in collection.
     *
     * @param externalIdsToDisable
     *        This method will add external ids of doors that should be disabled
     *        with the DSR to the passed in collection.
     *
     * @param externalIdsToEnable
     *        This method will add external ids of doors that should be enabled
     *        with the DSR to the passed in collection. 
     */
    void syncDoors(@NonNull ControllerState controllerState, @NonNull Controller controller, @NonNull Session session, @NonNull Set<String> externalIdsToRemove, @NonNull Set<String> externalIdsToConfirm, @NonNull Set<String> externalIdsToDisable, @NonNull Set<String> externalIdsToEnable, Set<String> externalIdsToReloadProvisioningData, Map<String, DeviceSpecificCommandType> deviceSpecificCommands, boolean force)
    {
        // Same as the full overload with no prefetched access point list.
        syncDoors(controllerState, controller, session, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, 
                externalIdsToReloadProvisioningData, deviceSpecificCommands, force, null);
    }

    /**
     * Synchronize all doors belonging to the controller.  For more information
     * about parameters, see syncDoor.
     *
     * @param controllerState
     *        The driver's state information for this controller.
     *
     * @param controller
     *        The database controller entity whose doors are being synchronized.
     *        Attached to the same session passed into this method.
     *
     * @param session
     *        The hibernate session.
     *
     * @param externalIdsToRemove
     *        This method will add external ids of doors that should be removed
     *        from the DSR to the passed in collection.
     *
     * @param externalIdsToConfirm
     *        This method will add external ids of doors that should be confirmed
     *        with the DSR to the passed in collection.
     *
     * @param externalIdsToDisable
     *        This method will add external ids of doors that should be disabled
     *        with the DSR to the passed in collection.
     *
     * @param externalIdsToEnable
     *        This method will add external ids of doors that should be enabled
     *        with the DSR to the passed in collection. 
     *
     * @param prefetchedAccessPoints
     *        If non-null, the collection of {@link AccessPoint}
     *        objects already retrieved from the door service router for the controller
     *        (typically via {@link ManagementInterface#listAllAccessPoints()}).
     *        <p>
     *        If non-null, this collection will be used and the DSR will not be called.
     *        If null (default), the DSR will be called to retrieve the data.
     */
    void syncDoors(@NonNull ControllerState controllerState, @NonNull Controller controller, @NonNull Session session, @NonNull Set<String> externalIdsToRemove, @NonNull Set<String> externalIdsToConfirm, @NonNull Set<String> externalIdsToDisable, @NonNull Set<String> externalIdsToEnable, Set<String> externalIdsToReloadProvisioningData, Map<String, DeviceSpecificCommandType> deviceSpecificCommands, boolean force, @CheckForNull AccessPoints prefetchedAccessPoints)
    {
        // Puts validation for this thread in headless mode before domain objects are changed.
        HeadlessValidationMgr.setHeadless(true);

        // Load all doors for the controller.
        Map<String, Door> existingDoorsByExternalId = new java.util.HashMap<>();
        // Children without externalId or that are not doors are left out; they can be neither
        // matched nor deleted here.
        for (Dev child : controller.getPhysicalChildren())
        {
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            existingDoorsByExternalId.put(child.getExternalId(), ObjectModel.proxySafeCast(child, Door.class));
        }

        // toInsert, toUpdate, and toDelete tells us what doors are being updated, inserted,
        // or deleted in the database.
        List<Door> toInsert = new ArrayList<>();
        // These lists hold the pending database work; nothing is written until all access points
        // are processed.
        List<Door> toUpdate = new ArrayList<>();
        List<Door> toDelete = new ArrayList<>();

        ManagementInterface mi = controllerState.api.getManagementInterface();
        // A prefetched list, when given, saves a second listAllAccessPoints call.
        AccessPoints accessPoints = (prefetchedAccessPoints != null) ? prefetchedAccessPoints : mi.listAllAccessPoints();
        logger.info(controllerState.logPrefix + "syncDoors: accessPoints: " + accessPoints.getAccessPoints().size());
        for (AccessPoint ap : accessPoints.getAccessPoints())
        {
            logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(ap));
        }

        // Create a map of external IDs -> AccessPoint for later use
        Set<String> currentExternalIds = new java.util.HashSet<>();
        // Keyed by DSR id; reportDevState below reuses these entries.
        Map<String, AccessPoint> accessPointsByExternalId = new java.util.HashMap<>();
        for (AccessPoint ap : accessPoints.getAccessPoints())
        {
            String externalId = ap.getId();
            currentExternalIds.add(externalId);
            accessPointsByExternalId.put(externalId, ap);
        }

        // An access point without a matching local door is passed as null, so syncDoor treats it
        // as new or queues it for removal.
        for (AccessPoint ap : accessPoints.getAccessPoints())
        {
            String externalId = ap.getId();
            Door door = existingDoorsByExternalId.get(externalId);
            // toInsert and toUpdate are filled with the pending database changes.
            syncDoor(controllerState, controller, ap, door, toInsert, toUpdate, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);
        }

        // Delete any doors that are in the database, but no longer on the remote system.
        for (Dev child : controller.getPhysicalChildren())
        {
            // Doors whose externalId is missing from the DSR's list are deleted locally; DSR-only
            // access points were handled above.
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            if (currentExternalIds.contains(child.getExternalId()))
            {
                continue;
            }
            logger.info(controllerState.logPrefix + "syncDoors: Deleted Door: name=" + child.getName() + " uid=" + child.getExternalId() + " type=" + child.getExternalDevModId());
            toDelete.add(ObjectModel.proxySafeCast(child, Door.class));
        }

        logger.info(controllerState.logPrefix + "syncDoors: Doors toUpdate=" + toUpdate.size() + " toInsert=" + toInsert.size() + " toDelete=" + toDelete.size());
        for (Door door : toUpdate)
            session.update(door);
        // The account is set again just before save, as in AccessPointUpdatedTask.
        for (Door door : toInsert)
        {
            door.setAccount(controller.getAccount());
            UniqueNameHelper.ensureNameUnique_Dev(door, session);
            session.save(door);
        }
        for (Door door : toDelete)
        {
            // State records and sync state go before the door itself, so no records keep pointing
            // at a deleted Dev.
            dbFacade.deleteDevStateRecordsWithDescendants(session, door);
            DbFacade.clearSyncStateWithDescendants(session, door);
            session.delete(door);
        }

        // Report device state for all doors.
        for (Dev child : controller.getPhysicalChildren())
        {
            // Reports the current DSR state for every door child that still has an access point.
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            Door door = ObjectModel.proxySafeCast(child, Door.class);
            AccessPoint ap = accessPointsByExternalId.get(door.getExternalId());
            if (ap == null)
                continue; // deleted above, with its state record
            reportDevState(controllerState, ap, door, session);
        }
    }

    /**
     * Reconciles one DSR access point with a local door, filling the caller's collections. An
     * existing door only gets serial number, DevMod and the emergency-lock override enforced; a
     * missing door is built from the access point, unless autoRemove removes a confirmed access
     * point instead. The method then queues confirmation, enable or disable, and the config
     * command.
     */
    void syncDoor(
        @NonNull ControllerState controllerState,
        @NonNull Controller controller,
        @NonNull AccessPoint ap,
        @CheckForNull Door door,
        @NonNull List<Door> toInsert,
        @NonNull List<Door> toUpdate,
        @NonNull Set<String> externalIdsToRemove,
        @NonNull Set<String> externalIdsToConfirm,
        @NonNull Set<String> externalIdsToDisable,
        @NonNull Set<String> externalIdsToEnable,
        @NonNull Set<String> externalIdsToReloadProvisioningData,
        @NonNull Map<String, DeviceSpecificCommandType> deviceSpecificCommands,
        boolean force
    ) {
        String externalId = ap.getId();
        // The serial number is the default name; a DESCRIPTION attribute overrides it below.
        String name = ap.getSerialNumber();
        // Assumes the access point has a type; a null type makes this line throw
        // NullPointerException.
        String externalDevModId = ap.getAccessPointType().getId();
        String externalDevModText = ap.getAccessPointType().getDisplayName();
        String serialNumber = ap.getSerialNumber();
        DevMod devMod = Domain2AssaDsr.devModFromAccessPoint(ap);

        // When several DESCRIPTION attributes are present, the last one wins.
        if (ap.getAccessPointAttributes() != null && ap.getAccessPointAttributes().getAttribute() != null) {
            for (AccessPointAttributeValue attribute: ap.getAccessPointAttributes().getAttribute()) {
                if (attribute.getName() == null) {
                    continue;
                }
                switch (attribute.getName()) {
                    case DESCRIPTION:
                        name = attribute.getValue();
                        break;

                    default:
                        break;
                }
            }
        }

        //
        // Whether an existing Door needs to be added to toUpdate.
        //
        boolean changed;

        // For an existing door, name and enabled are never overwritten from the DSR.
        if (door != null) {
            //
            // Exists locally, check for changes.
            // Never changes: name.
            //
            changed = false;
            // Both fields are written when either differs, and the door is queued for update.
            if (!NullSafe.equals(door.getSerialNum(), serialNumber) || !NullSafe.equals(door.getDevMod(), devMod)) {
                door.setSerialNum(serialNumber);
                door.setDevMod(devMod);
                changed = true;
            }
            if (door.getDoorConfig() != null) {
                // The flag is forced to TRUE on every sync, so a local edit to it is undone here.
                if (!NullSafe.equals(door.getDoorConfig().getIgnoreParentEmergencyStaticStateLocked(), Boolean.TRUE)) {
                    door.getDoorConfig().setIgnoreParentEmergencyStaticStateLocked(Boolean.TRUE);
                    changed = true;
                }
            }
            if (changed) {
                logger.info(controllerState.logPrefix + "syncDoor: updated: " + new DoorRef(door));
                toUpdate.add(door);
            } else {
                logger.info(controllerState.logPrefix + "syncDoor: existing unchanged: " + new DoorRef(door));
            }
        } else {
            //
            // new door config
            //

            logger.info(controllerState.logPrefix + "syncDoor: AccessPoint " + externalId + " does not exist locally, confirmed=" + ap.isConfirmed());
            // Only confirmed access points can be auto-removed; an unconfirmed one without a local
            // door is always added locally.
            if (ap.isConfirmed()) {
                if (driverConfig.getAutoRemove()) {
                    logger.info(controllerState.logPrefix + "syncDoor: confirmed AccessPoint " + externalId + " does not exist locally, autoRemove=true, will remove from DSR");
                    externalIdsToRemove.add(externalId);
                    // Returns before anything is inserted, confirmed or enabled for this access
                    // point.
                    return;
                } else {
                    logger.info(controllerState.logPrefix + "syncDoor: confirmed AccessPoint " + externalId + " does not exist locally, autoRemove=false, will leave in DSR, and add locally");
                }
            }

            // New doors start enabled and get externalId and uuid set to the DSR id, plus the
            // controller's node, partition and account.
            door = new Door();
            Date now = new Date();
            door.setCreated(now);
            door.setLastModified(now);
            Domain2AssaDsr.setDoorConfigDefaults(door.getDoorConfig(), devMod);
            AssaDsrDoorDevModConfig assaDsrDoorDevModConfig = new AssaDsrDoorDevModConfig(door);
            Domain2AssaDsr.setDoorDevModConfigDefaults(assaDsrDoorDevModConfig, devMod);
            door.setDevModConfig(assaDsrDoorDevModConfig);
            door.setEnabled(true);
            door.setName(name);
            door.setSerialNum(serialNumber);
            door.setAddress("");
            door.setExternalId(externalId);
            door.setUuid(externalId);
            door.setDevMod(devMod);
            door.setExternalDevModId(externalDevModId);
            door.setExternalDevModText(externalDevModText);
            door.setPhysicalParent(controller);
            door.setNode(controller.getNode());
            door.setPartition(controller.getPartition());
            door.setAccount(controller.getAccount());
            door.setDevPlatform(PLATFORM);

            // Runs after DevMod and platform are set, so the derived platform fields match this
            // door.
            DbFacade.setDevPlatformAuto(door);

            logger.info(controllerState.logPrefix + "syncDoor: new: " + new DoorRef(door));
            toInsert.add(door);
        }

        // Confirmation is queued for existing and new doors alike, when autoConfirm is on and the
        // access point is unconfirmed.
        if (driverConfig.getAutoConfirm()) {
            if (!ap.isConfirmed()) {
                logger.info(controllerState.logPrefix + "syncDoor: not confirmed, will confirm: " + externalId);
                externalIdsToConfirm.add(externalId);
            }
        }

        //
        // Enable/disable, if necessary
        //
        boolean apDisabled = ap.getSyncStatus() == AccessPointSynchronizationStatus.DISABLED;
        // Enabled door and active access point: nothing, unless forced. Enabled door and DISABLED
        // access point: enable. Disabled door and active access point: disable. Disabled door and
        // DISABLED access point: nothing. Force on an enabled door: disable, reload and enable.
        if (!apDisabled != door.getEnabled() || (force && door.getEnabled())) {
            if (door.getEnabled()) {
                if (force) {
                    logger.info(controllerState.logPrefix + "syncDoor: AccessPoint with id=" + externalId + ": syncStatus=" + ap.getSyncStatus() + " " + new DoorRef(door) + " enabled=" + door.getEnabled() + ", force=true, adding to externalIdsToDisable, externalIdsToReloadProvisioningData");
                    externalIdsToDisable.add(externalId);
                    externalIdsToReloadProvisioningData.add(externalId);
                }
                logger.info(controllerState.logPrefix + "syncDoor: AccessPoint with id=" + externalId + ": syncStatus=" + ap.getSyncStatus() + " " + new DoorRef(door) + " enabled=" + door.getEnabled() + ", adding to externalIdsToEnable");
                externalIdsToEnable.add(externalId);
            } else {
                logger.info(controllerState.logPrefix + "syncDoor: AccessPoint with id=" + externalId + ": syncStatus=" + ap.getSyncStatus() + " " + new DoorRef(door) + " enabled=" + door.getEnabled() + ", adding to externalIdsToDisable");
                externalIdsToDisable.add(externalId);
            }
        }

        //
        // If Door is enabled, try to sync its config to the ASSA DSR Api
        //
        if (door.getEnabled()) {
            // Config is sent only for enabled doors; a later put for the same externalId replaces
            // the earlier command.
            List<ConfigTuple> configTuples = Domain2AssaDsr.toConfigTuples(door);
            if (!configTuples.isEmpty()) {
                //
                // SET CONFIG
                //
                try {
                    DeviceSpecificCommandType deviceSpecificCommand = DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(configTuples);
                    deviceSpecificCommands.put(externalId, deviceSpecificCommand);
                } catch (Exception ex) {
                    // A build failure only skips the config command; the other queued work for
                    // this access point stays.
                    logger.warn(controllerState.logPrefix + "syncDoor: DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM failed for " + new DoorRef(door) + ": " + ex, ex);
                }
            }
        }
    }

    /**
     * Turns the access point's status and attributes into one batch of door aspect deltas. A null
     * ap reports OFFLINE with null or empty values. States that no attribute sets stay null in the
     * deltas.
     */
    void reportDevState(@NonNull ControllerState controllerState, AccessPoint ap, @NonNull Door door, @NonNull Session session) {
        String firmwareVersion = "";
        Double batteryLevel = null;
        BatteryState batteryState = null;
        Double rssi = null;
        Double signalQuality = null;

        // Stays null unless the device calls in periodically and the DSR reported a last-seen
        // time.
        DateTime lastSeen = null;

        CommState commState;
        ActivityState doorUnlockedState = null;
        ActivityState doorOpenState = null;
        ActivityState doorForcedState = null;
        ActivityState doorHeldState = null;
        ActivityState deadboltState = null;
        ActivityState rexHeldState = null;
        String syncStatusText = null;

        //
        // CommState must always be set
        //
        if (ap == null) {
            commState = CommState.OFFLINE;
        } else {
            // Devices that call in periodically have no live online flag, so the last-seen time
            // decides.
            if (Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
                //
                // Devices that call in periodically: online if seen within the threshold
                //
                if (ap.getLastSeen() == null) {
                    commState = CommState.OFFLINE;
                } else {
                    lastSeen = new DateTime(ap.getLastSeen().toGregorianCalendar().getTime());
                    DateTime now = new DateTime();
                    Duration durationSinceLastSeen = new Duration(lastSeen, now);
                    long millisSinceLastSeen = durationSinceLastSeen.getMillis();

                    long minutesThresholdForOffline = 25 * 60;
                    // Example: 25*60 = 1500 minutes, times 60000 = 90,000,000 ms. Last seen 24 h
                    // ago (86,400,000 ms) is ONLINE; 26 h ago is OFFLINE.
                    long millisThresholdForOffline = minutesThresholdForOffline * 1000 * 60; // 25 hours

                    if (millisSinceLastSeen > millisThresholdForOffline) {
                        logger.info(controllerState.logPrefix + new DoorRef(door) + ": lastSeen=" + lastSeen + ", which is older than than " + minutesThresholdForOffline + " minutes ago, considering CommState to be OFFLINE");
                        commState = CommState.OFFLINE;

                    } else {
                        logger.info(controllerState.logPrefix + new DoorRef(door) + ": lastSeen=" + lastSeen + ", which is more recent than " + minutesThresholdForOffline + " minutes ago, considering CommState to be ONLINE");
                        commState = CommState.ONLINE;
                    }
                }
            } else {
                //
                // Other devices: use the AccessPoint's online flag
                //
                commState = ap != null && ap.isOnline() ? CommState.ONLINE : CommState.OFFLINE;
            }
        }

        // Without attributes, every attribute-derived state stays null.
        if (ap == null || ap.getAccessPointAttributes() == null || ap.getAccessPointAttributes().getAttribute() == null) {
            // no attributes, these states remain null
        } else {
            for (AccessPointAttributeValue attribute: ap.getAccessPointAttributes().getAttribute()) {
                if (attribute.getName() == null) {
                    continue;
                }
                switch (attribute.getName()) {
                    case FIRMWARE_VERSION:
                        firmwareVersion = attribute.getValue();
                        break;

                    case BATTERY_LEVEL:
                        // Battery-powered models report BATTERY_LEVEL and wired ones DC_VOLTAGE;
                        // both end up in batteryLevel, so one aspect covers either model.
                        if (!Domain2AssaDsr.hasWiredPower(door.getDevMod())) {
                            try {
                                // A value that fails to parse leaves batteryLevel as it was before
                                // this attribute.
                                batteryLevel = attribute.getValue() == null ? null : Double.parseDouble(attribute.getValue());
                            } catch (NumberFormatException ex) {
                                logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unable to parse battery level: " + attribute.getValue());
                            }
                        }
                        break;

                    case DC_VOLTAGE:
                        if (Domain2AssaDsr.hasWiredPower(door.getDevMod())) {
                            try {
                                batteryLevel = attribute.getValue() == null ? null : Double.parseDouble(attribute.getValue());
                            } catch (NumberFormatException ex) {
                                logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unable to parse battery level: " + attribute.getValue());
                            }
                        }
                        break;

                    case BATTERY_STATUS:
                        // Only HIGH and LOW map to a state; any other value sets batteryState to
                        // null.
                        if (NullSafe.equals(attribute.getValue(), "HIGH")) {
                            batteryState = BatteryState.BATTERY_OK;
                        } else if (NullSafe.equals(attribute.getValue(), "LOW")) {
                            batteryState = BatteryState.BATTERY_LOW;
                        } else {
                            batteryState = null;
                        }
                        break;

                    case NETWORK_RSSI:
                        try {
                            rssi = attribute.getValue() == null ? null : Double.parseDouble(attribute.getValue());
                        } catch (NumberFormatException ex) {
                            logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unable to parse signal quality: " + attribute.getValue());
                        }
                        // Example: rssi -40 gives 1.0, -75 gives (-75+100)/50 = 0.5, and -120
                        // gives 0.0.
                        if (rssi != null) {
                            // Signal quality is clamped to 1.0 at or above -50 and to 0.0 at or
                            // below -100, and linear between.
                            if (rssi >= -50) {
                                signalQuality = 1.0;
                            } else if(rssi <= -100) {
                                signalQuality = 0.0;
                            } else {
                                signalQuality = (rssi + 100) / 50.0;
                            }
                        }
                        break;

                    case LOCK_STATE:
                        // Lock state is ignored for devices that call in periodically, since their
                        // attribute may be stale.
                        if (!Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
                            if (NullSafe.equals(attribute.getValue(), "NORMAL")) {
                                doorUnlockedState = ActivityState.INACTIVE;
                                deadboltState = ActivityState.INACTIVE;
                                // NORMAL clears unlocked, deadbolt and REX-held together, while
                                // PASSAGE and RXHELD leave the deadbolt state null.
                                rexHeldState = ActivityState.INACTIVE;
                            } else if (NullSafe.equals(attribute.getValue(), "PASSAGE")) {
                                doorUnlockedState = ActivityState.ACTIVE;
                                rexHeldState = ActivityState.INACTIVE;
                            } else if (NullSafe.equals(attribute.getValue(), "BOLT_THROWN")) {
                                doorUnlockedState = ActivityState.INACTIVE;
                                deadboltState = ActivityState.ACTIVE;
                                rexHeldState = ActivityState.INACTIVE;
                            } else if (NullSafe.equals(attribute.getValue(), "RXHELD")) {
                                rexHeldState = ActivityState.ACTIVE;
                            } else if (NullSafe.equals(attribute.getValue(), "LOCKDOWN")) {
                                logger.warn(controllerState.logPrefix + new DoorRef(door) + ": not implemented: " + attribute.getName() + "=" + attribute.getValue());
                            } else {
                                logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unknown attribute value: " + attribute.getName() + "=" + attribute.getValue());
                            }
                        }
                        break;

                    case DOOR_STATE:
                        if (!Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
                            // NONE leaves all three door states null.
                            if (!NullSafe.equals(attribute.getValue(), "NONE")) {
                                if (NullSafe.equals(attribute.getValue(), "OPEN")) {
                                    doorOpenState = ActivityState.ACTIVE;
                                    doorForcedState = ActivityState.INACTIVE;
                                    doorHeldState = ActivityState.INACTIVE;
                                } else if (NullSafe.equals(attribute.getValue(), "CLOSED")) {
                                    doorOpenState = ActivityState.INACTIVE;
                                    doorForcedState = ActivityState.INACTIVE;
                                    doorHeldState = ActivityState.INACTIVE;
                                } else if (NullSafe.equals(attribute.getValue(), "FORCED_OPEN")) {
                                    doorOpenState = ActivityState.ACTIVE;
                                    doorForcedState = ActivityState.ACTIVE;
                                    doorHeldState = ActivityState.INACTIVE;
                                } else if (NullSafe.equals(attribute.getValue(), "DOOR_HELD")) {
                                    doorOpenState = ActivityState.ACTIVE;
                                    doorForcedState = ActivityState.INACTIVE;
                                    doorHeldState = ActivityState.ACTIVE;
                                } else {
                                    logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unknown attribute value: " + attribute.getName() + "=" + attribute.getValue());
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(controllerState.logPrefix + new DoorRef(door) + ":   attribute: name=" + attribute.getName() + " value=" + attribute.getValue());
                }
            }
        }

        // Turns the sync status into display text stored in EXTERNAL_1; an unlisted status is
        // shown wrapped in exclamation marks.
        if (ap != null && ap.getSyncStatus() != null) {
            switch (ap.getSyncStatus()) {
                case SYNCHRONIZED:
                    syncStatusText = "Synchronized";
                    break;
                case PENDING:
                    syncStatusText = "Pending";
                    break;
                case OUT_OF_SYNC:
                    syncStatusText = "Out of Sync";
                    break;
                case OUT_OF_SYNC_INTERNAL:
                    syncStatusText = "Out of Sync (Internal)";
                    break;
                case OUT_OF_SYNC_COMM:
                    syncStatusText = "Out of Sync (Communications)";
                    break;
                case ENABLED:
                    syncStatusText = "Enabled";
                    break;
                case DISABLED:
                    syncStatusText = "Disabled";
                    break;
                case CLEARED:
                    syncStatusText = "Cleared";
                    break;
                case UNKNOWN:
                    syncStatusText = "Unknown";
                    break;
                default:
                    syncStatusText = "!" + ap.getSyncStatus() + "!";
                    break;
            }
        }

        String rexHeldText = null;
        if (rexHeldState != null) {
            // The REX-held state is also stored as text in EXTERNAL_0, next to the activity state
            // of the same aspect.
            rexHeldText = StringFormatter.INSTANCE.activityStateToStr(rexHeldState);
        }

        // All aspects change in one call so they share the session; commState always has a value
        // here.
        dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session,
            door,
            new DevAspectStateDelta[] {
                new CommStateDelta(commState, new EvtBuilder(DbFacade.commStateToDoorEvtCode(commState))),
                new DataDelta(DevAspect.SERIAL_NUMBER, ap != null ? ap.getSerialNumber() : null),
                new DataDelta(DevAspect.SOFTWARE_VERSION, firmwareVersion),
                new CookedValueDelta(DevAspect.BATTERY_LEVEL, batteryLevel),
                new BatteryStateDelta(batteryState),
                new RawValueDelta(DevAspect.SIGNAL_QUALITY, rssi),
                new CookedValueDelta(DevAspect.SIGNAL_QUALITY, signalQuality),
                new ActivityStateDelta(DevAspect.DOOR_UNLOCKED, doorUnlockedState),
                new ActivityStateDelta(DevAspect.DOOR_OPEN, doorOpenState),
                new ActivityStateDelta(DevAspect.DOOR_FORCED, doorForcedState),
                new ActivityStateDelta(DevAspect.DOOR_HELD, doorHeldState),
                new ActivityStateDelta(DevAspect.DEADBOLT, deadboltState),
                new ActivityStateDelta(DevAspect.EXTERNAL_0, rexHeldState),
                new DataDelta(DevAspect.EXTERNAL_0, rexHeldText),
                new DataDelta(DevAspect.EXTERNAL_1, syncStatusText)
            });

        // LAST_COMM is written through the overload that also takes lastSeen and the current time;
        // an unknown lastSeen is stored as an empty string.
        if (Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
            //
            // LAST_COMM holds when the DSR API last heard from this device
            //
            DateTime now = new DateTime();
            dbFacade.changeDevAspectState(
                controllerState.logPrefix,
                session,
                door,
                lastSeen,
                now,
                false,
                new DevAspectStateDelta[] {
                    new DataDelta(DevAspect.LAST_COMM, lastSeen == null ? "" : lastSeen.toString(ObjectModel.ISO_DATE_FORMAT))
                });
        }
    }

    /**
     * Loads the controller's cache from the DSR. A loaded cache is left alone unless forceReload
     * is set; a load failure marks the controller offline.
     */
    class LoadCacheTask implements Runnable {
        private final ControllerState controllerState;
        private final boolean forceReload;

        public LoadCacheTask(ControllerState controllerState, boolean forceReload) {
            this.controllerState = controllerState;
            this.forceReload = forceReload;
        }

        @Override
        public void run() {
            if (controllerState.stopping) {
                return;
            }
            if (controllerState.api == null) {
                return;
            }
            try {
                // forceReload=false is what ConnectTask uses, so a reconnect keeps the cache it
                // already has.
                if (controllerState.cache.isLoaded()) {
                    if (forceReload) {
                        logger.info(controllerState.logPrefix + "LoadCacheTask: loaded=true, forceReload=true: reloading cache");
                    } else {
                        logger.info(controllerState.logPrefix + "LoadCacheTask: loaded=true, forceReload=false: leaving cache as-is");
                        return;
                    }
                } else {
                    logger.info(controllerState.logPrefix + "LoadCacheTask: loaded=false: reloading cache");
                }
                controllerState.cache.load(controllerState.api);
            } catch (Exception ex) {
                logger.warn(controllerState.logPrefix + "LoadCacheTask: " + ex);
                // A failed load puts the controller offline, so the next ConnectAllTask sweep
                // reconnects and loads again.
                setOffline(controllerState);
            }
        }
    }

  /**
   * A subclass of ControllerOfflineException, so code handling offline controllers also handles
   * stopping ones; checkNotStopping throws it to abort long loops.
   */
  static class ControllerStateStoppingException
      extends ControllerOfflineException {

    public ControllerStateStoppingException() {
      super();
    }

    public ControllerStateStoppingException(String message) {
      super(message);
    }
  }

  /**
   * Runs a full download in three phases, each with its own session: set CommActivityState
   * DOWNLOAD and optionally clear sync-state object versions, run downloadAll, then set IDLE and
   * optionally save a CONTROLLER_RESYNC event. A download failure is logged and IDLE is still
   * written.
   */
  class DownloadAllTask
      implements Runnable {

    private final ControllerState controllerState;
    private final boolean saveEvt;
    /**
     * Only controllerResync_singleDev passes true; ConnectTask passes false.
     */
    private final boolean clearSyncState;

    public DownloadAllTask(
        ControllerState controllerState,
        boolean saveEvt,
        boolean clearSyncState) {

      this.controllerState = controllerState;
      this.saveEvt = saveEvt;
      this.clearSyncState = clearSyncState;
    }

    @Override
    public void run() {
      if (controllerState.stopping) {
        return;
      }

      if (controllerState.api == null) {
        return;
      }

      // set status DOWNLOAD
      Session session = null;
      try {

        session = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session);

        Controller controller =
            session.get(
                Controller.class,
                controllerState.controllerUnid);
        if (controller == null) {
          logger.warn(controllerState.logPrefix + "Controller not in database");
          // A missing controller returns from run, so no download is attempted.
          return;
        }

        dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session,
            controller,
            new DevAspectStateDelta[]{new CommActivityStateDelta(CommActivityState.DOWNLOAD)});

        if (clearSyncState) {
          DbFacade.clearSyncState_ObjVersionsOnly(
              session,
              controller);
        }

        DbFacade.flushAndCommit(session);

      } catch (Exception e) {
        // A first-phase failure is logged and the download still runs.
        logger.error(controllerState.logPrefix + e, e);

      } finally {
        dbFacade.closeSession(session);
      }

      // download
      try {
        downloadAll(controllerState);
      } catch (Exception e) {
        // Logged without a stack trace; the status below still goes back to IDLE.
        logger.warn(controllerState.logPrefix + "DownloadAllTask: " + e);
      }

      // set status IDLE
      Session session2 = null;
      try {
        session2 = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session2);

        Controller controller =
            session2.get(
                Controller.class,
                controllerState.controllerUnid);
        if (controller == null) {

          logger.warn(controllerState.logPrefix + "Controller not in database");
          // Returns without saving the resync event.
          return;
        }

        dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session2,
            controller,
            new DevAspectStateDelta[]{new CommActivityStateDelta(
                CommActivityState.IDLE)});

        if (saveEvt) {

          dbFacade.saveEvt(
              controllerState.logPrefix,
              session2,
              new EvtBuilder(EvtCode.CONTROLLER_RESYNC)
                  .dev(controller));
        }

        DbFacade.flushAndCommit(session2);

      } catch (Exception e) {
        logger.error(controllerState.logPrefix + e, e);
        return;

      } finally {
        dbFacade.closeSession(session2);
      }
    }
  }

  /**
   * Collects the DSR objects of one batch of changes. Each kind has an id set beside its list, so
   * duplicates are found without scanning the list, and the lists keep their insertion order for
   * pushing. The delete sets hold ids only.
   *
   * Gathers the ids and objects of one change set; the id sets define the wanted state for
   * selective delete and for pruning authorizations no longer tied to a modified user.
   */
  static class DsrMultiDbChange {

    /**
     * Tags queued work so execute_User and execute_Authorization pick add or modify after running
     * the calls in parallel.
     */
    private enum SoapAction {
      ADD,
      MODIFY
    }

    public final Set<String> dsrDayExceptionIds = new HashSet<>();
    public final List<DayException> dsrDayExceptions = new ArrayList<>();

    public final Set<String> dsrDayExceptionGroupIds = new HashSet<>();
    public final List<DayExceptionGroup> dsrDayExceptionGroups = new ArrayList<>();

    public final Set<String> dsrDayPeriodIds = new HashSet<>();
    public final List<DayPeriod> dsrDayPeriods = new ArrayList<>();

    public final Set<String> dsrScheduleIds = new HashSet<>();
    public final List<Schedule> dsrSchedules = new ArrayList<>();

    public final Set<String> dsrAccessPointModeIds = new HashSet<>();
    public final List<AccessPointMode> dsrAccessPointModes = new ArrayList<>();

    public final Set<String> dsrUserIds = new HashSet<>();
    public final List<User> dsrUsers = new ArrayList<>();

    public final Set<String> dsrAuthorizationIds = new HashSet<>();
    public final List<Authorization> dsrAuthorizations = new ArrayList<>();

    /**
     * Filled by buildDeleteToDsr_Hol; execute_DayException deletes only the ids found in the
     * cache.
     */
    public final Set<String> deleteDsrDayExceptionIds = new HashSet<>();
    /**
     * Filled by buildDeleteToDsr_Sched.
     */
    public final Set<String> deleteDsrScheduleIds = new HashSet<>();
    /**
     * Filled by failed credential conversions and buildDeleteToDsr_Cred.
     */
    public final Set<String> deleteDsrUserIds = new HashSet<>();
    /**
     * Filled by buildInsertUpdateToDsr_Priv and buildDeleteToDsr_Priv.
     */
    public final Set<String> deleteDsrAuthorizationIds = new HashSet<>();

    /**
     * A replacement moves the mode to the end of the list. Example: [A, B, C] replacing B gives
     * [A, C, B']. Removing inside the for-each is followed by break at once, so the iterator is
     * never advanced after the change.
     */
    public void addOrReplace(AccessPointMode dsrAccessPointMode) {

      if (dsrAccessPointModeIds.contains(dsrAccessPointMode.getId())) {

        for (AccessPointMode a : dsrAccessPointModes) {
          if (NullSafe.equals(
              a.getId(),
              dsrAccessPointMode.getId())) {

            // REMOVE ///////////////////////////////////////////////////////////////////
            dsrAccessPointModes.remove(a);
            ////////////////////////////////////////////////////////////////////////////

            // INSERT ///////////////////////////////////////////////////////////////////
            dsrAccessPointModes.add(dsrAccessPointMode);
            ////////////////////////////////////////////////////////////////////////////
            break;
          }
        }

      } else {
        dsrAccessPointModeIds.add(dsrAccessPointMode.getId());
        dsrAccessPointModes.add(dsrAccessPointMode);
      }
    }

    /**
     * The same replace rule for Authorizations, so the last version queued for an id wins.
     */
    public void addOrReplace(Authorization dsrAuthorization) {

      if (dsrAuthorizationIds.contains(dsrAuthorization.getId())) {

        for (Authorization a : dsrAuthorizations) {
          if (NullSafe.equals(
              a.getId(),
              dsrAuthorization.getId())) {

            // REMOVE ///////////////////////////////////////////////////////////////////
            dsrAuthorizations.remove(a);
            ////////////////////////////////////////////////////////////////////////////

            // INSERT ///////////////////////////////////////////////////////////////////
            dsrAuthorizations.add(dsrAuthorization);
            ////////////////////////////////////////////////////////////////////////////
            break;
          }
        }

      } else {
        dsrAuthorizationIds.add(dsrAuthorization.getId());
        dsrAuthorizations.add(dsrAuthorization);
      }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Execute
    //
    ////////////////////////////////////////////////////////////////////////////

    public void execute_DayException(
        ControllerState controllerState,
        boolean addModify,
        boolean delete)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Each queued DayException is added when absent from the cache, skipped when equivalent, and
      // modified otherwise; the cache is updated after each successful call. A DSR failure
      // propagates and stops the rest of the list.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      if (addModify) {

        for (DayException dsrDayException : dsrDayExceptions) {
          // A stop is checked per item, so a large list can be interrupted partway.
          checkNotStopping(controllerState);

          DayException cached =
              controllerState.cache.findDayException(
                  dsrDayException.getId());

          if (cached == null) {
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: addDayException: "
                + AssaDsrLogging.toString(dsrDayException));

            ai.addDayException(dsrDayException, null);

          } else if (AssaDsrObjectEquivalence.equivalent(
            cached,
            dsrDayException)) {

            // An equivalent object is neither sent nor re-cached.
            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_DayException: no change relative to cache: "
                  + AssaDsrLogging.toString(dsrDayException));
            }
            continue;

          } else {
            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_DayException: change relative to cache: "
                  + AssaDsrLogging.toString(cached));
            }
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: modifyDayException: "
                + AssaDsrLogging.toString(dsrDayException));
            ai.modifyDayException(dsrDayException, null);
          }

          // save to cache
          controllerState.cache.cache(dsrDayException);
        }
      }

      if (delete) {

        // The groups are updated first, so no DayExceptionGroup still lists a DayException when it
        // is removed.
        if (!deleteDsrDayExceptionIds.isEmpty()) {

          for (DayExceptionGroup dsrDayExceptionGroup :
            controllerState.cache.getDayExceptionGroups()) {
            checkNotStopping(controllerState);

            // This edits the cached group object in place, so the cache already matches the new
            // content before modifyDayExceptionGroup is called; if that call fails, the group gets
            // its ids back. The logged count is the size of the whole delete set, not the number of
            // ids this group lost.
            List<String> cachedDayExceptionIds = new ArrayList<>(dsrDayExceptionGroup.getDayExceptionIds());
            // removeAll returns true only when this group held at least one id being deleted.
            boolean updated =
                dsrDayExceptionGroup.getDayExceptionIds().removeAll(
                    deleteDsrDayExceptionIds);

            if (updated) {

              logger.info(
                  controllerState.logPrefix
                  + "execute_DayException: cascading delete of "
                  + deleteDsrDayExceptionIds.size()
                  + " DayExceptions to update DayExceptionGroup "
                  + dsrDayExceptionGroup.getId());

              try {
                ai.modifyDayExceptionGroup(dsrDayExceptionGroup, null);
              } catch (DoorServiceRouterException | RuntimeException e) {
                dsrDayExceptionGroup.getDayExceptionIds().clear();
                dsrDayExceptionGroup.getDayExceptionIds().addAll(cachedDayExceptionIds);
                throw e;
              }
              // Recorded only after the DSR accepted the change.
              controllerState.cache.cache(dsrDayExceptionGroup);
            }
          }
        }

        for (String deleteDsrDayExceptionId : deleteDsrDayExceptionIds) {
          checkNotStopping(controllerState);

          DayException deleteDsrDayException =
              controllerState.cache.findDayException(deleteDsrDayExceptionId);

          // Ids queued for delete but never cached, such as repetition years that were not
          // generated, cost no DSR call.
          if (deleteDsrDayException == null) {
            // not in cache, nothing to remove
            continue;

          } else {
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: removeDayException: "
                + deleteDsrDayExceptionId);

            ai.removeDayException(deleteDsrDayExceptionId, null);

            // cache
            controllerState.cache.removeDayException(
                deleteDsrDayExceptionId);
          }
        }
      }
    }

    public void execute_DayExceptionGroup(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Groups are added, modified or skipped against the cache; they are removed only by
      // executeSelectiveDelete.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      for (DayExceptionGroup dsrDayExceptionGroup : dsrDayExceptionGroups) {
        checkNotStopping(controllerState);

        DayExceptionGroup cached =
            controllerState.cache.findDayExceptionGroup(
                dsrDayExceptionGroup.getId());

        if (cached == null) {
          logger.info(
              controllerState.logPrefix
              + "execute_DayExceptionGroup: addDayExceptionGroup: "
              + AssaDsrLogging.toString(dsrDayExceptionGroup));

          ai.addDayExceptionGroup(dsrDayExceptionGroup, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrDayExceptionGroup)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayExceptionGroup: no change relative to cache: "
                + AssaDsrLogging.toString(dsrDayExceptionGroup));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayExceptionGroup: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_DayExceptionGroup: modifyDayExceptionGroup: "
              + AssaDsrLogging.toString(dsrDayExceptionGroup));
          ai.modifyDayExceptionGroup(dsrDayExceptionGroup, null);
        }

        // caching
        controllerState.cache.cache(dsrDayExceptionGroup);
      }
    }

    public void execute_DayPeriod(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Day periods are never deleted here; executeSelectiveDelete removes them during a full
      // download.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      for (DayPeriod dsrDayPeriod : dsrDayPeriods) {
        checkNotStopping(controllerState);

        DayPeriod cached =
            controllerState.cache.findDayPeriod(
                dsrDayPeriod.getId());

        if (cached == null) {

          logger.info(
              controllerState.logPrefix
              + "execute_DayPeriod: addDayPeriod: "
              + AssaDsrLogging.toString(dsrDayPeriod));

          ai.addDayPeriod(dsrDayPeriod, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrDayPeriod)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayPeriod: no change relative to cache: "
                + AssaDsrLogging.toString(dsrDayPeriod));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayPeriod: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_DayPeriod: modifyDayPeriod: "
              + AssaDsrLogging.toString(dsrDayPeriod));
          ai.modifyDayPeriod(dsrDayPeriod, null);
        }

        // caching
        controllerState.cache.cache(dsrDayPeriod);
      }
    }

    public void execute_Schedule(
        ControllerState controllerState,
        boolean addModify,
        boolean delete)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Schedules are added, modified or skipped against the cache. On delete, cached
      // Authorizations that point at a doomed Schedule are removed first, then the Schedules
      // themselves.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      if (addModify) {

        for (Schedule dsrSchedule : dsrSchedules) {
          checkNotStopping(controllerState);

          Schedule cached =
              controllerState.cache.findSchedule(
                  dsrSchedule.getId());

          if (cached == null) {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: addSchedule: "
                + AssaDsrLogging.toString(dsrSchedule));

            ai.addSchedule(dsrSchedule, null);

          } else if (AssaDsrObjectEquivalence.equivalent(
            cached,
            dsrSchedule)) {

            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_Schedule: no change relative to cache: "
                  + AssaDsrLogging.toString(dsrSchedule));
            }
            continue;

          } else {
            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_Schedule: change relative to cache: "
                  + AssaDsrLogging.toString(cached));
            }
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: modifySchedule: "
                + AssaDsrLogging.toString(dsrSchedule));
            ai.modifySchedule(dsrSchedule, null);
          }

          // save to cache
          controllerState.cache.cache(dsrSchedule);
        }
      }

      if (delete) {

        // first remove the cached Authorizations that reference a Schedule about to be removed

        for (Authorization dsrAuthorization :
          controllerState.cache.getAuthorizations()) {

          checkNotStopping(controllerState);

          // Matches by schedule id only, whichever user or access point the Authorization covers.
          if (deleteDsrScheduleIds.contains(dsrAuthorization.getScheduleId())) {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: removing Authorization "
                + dsrAuthorization.getId()
                + " because it references Schedule "
                + dsrAuthorization.getScheduleId()
                + " about to be removed");

            ai.removeAuthorization(dsrAuthorization.getId(), null);

            // cache
            controllerState.cache.removeAuthorization(
                dsrAuthorization.getId());
          }
        }

        // now delete the identified Schedules

        for (String deleteDsrScheduleId : deleteDsrScheduleIds) {
          checkNotStopping(controllerState);

          Schedule deleteDsrSchedule =
              controllerState.cache.findSchedule(deleteDsrScheduleId);

          // A schedule missing from the cache is not sent to the DSR.
          if (deleteDsrSchedule == null) {
            // not in cache, nothing to remove
            continue;

          } else {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: removeSchedule: "
                + deleteDsrScheduleId);

            ai.removeSchedule(deleteDsrScheduleId, null);

            // cache
            controllerState.cache.removeSchedule(deleteDsrScheduleId);
          }
        }
      }
    }

    public void execute_AccessPointMode(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Access point modes are added, modified or skipped against the cache;
      // executeSelectiveDelete removes them.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      for (AccessPointMode dsrAccessPointMode : dsrAccessPointModes) {
        checkNotStopping(controllerState);

        AccessPointMode cached =
            controllerState.cache.findAccessPointMode(dsrAccessPointMode.getId());

        if (cached == null) {
          logger.info(
              controllerState.logPrefix
              + "execute_AccessPointMode: addAccessPointMode: "
              + AssaDsrLogging.toString(dsrAccessPointMode));

          ai.addAccessPointMode(dsrAccessPointMode, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrAccessPointMode)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_AccessPointMode: no change relative to cache: "
                + AssaDsrLogging.toString(dsrAccessPointMode));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_AccessPointMode: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_AccessPointMode: modifyAccessPointMode: "
              + AssaDsrLogging.toString(dsrAccessPointMode));
          ai.modifyAccessPointMode(dsrAccessPointMode, null);
        }

        // caching
        controllerState.cache.cache(dsrAccessPointMode);
      }
    }

		public void execute_User(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			// Three steps: classify each queued User as add or modify using the cache, run the
			// calls serially or across the client pool, then, for modified users, drop cached
			// Authorizations no longer tied to them. Every user is recorded in the cache at the
			// end.
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			if (addModify) {
				if (logger.isTraceEnabled()) {
					logger.trace(controllerState.logPrefix + "execute_User: addModify=true, dsrUsers=" + dsrUsers.size());
					for (User dsrUser : dsrUsers) {
						logger.trace(" " + AssaDsrLogging.toString(dsrUser));
					}
				}

				List<Map.Entry<SoapAction, User>> workItems = new ArrayList<>();
				for (User dsrUser : dsrUsers) {
					checkNotStopping(controllerState);
					// A user missing from the cache is an add, whatever the DSR holds.
					if (!controllerState.cache.containsUserId(dsrUser.getId())) {
						// Finds another cached user with the same credential value string; the DSR
						// would reject the duplicate.
						String existingUserIdWithSameCredentialValue = controllerState.cache.findUserIdForCredentialValueString(dsrUser);
						if (existingUserIdWithSameCredentialValue != null) {
							logger.info(controllerState.logPrefix + "execute_User: cache shows that another User (" + existingUserIdWithSameCredentialValue + ") has the same credential value string as the User we are about to add: " + AssaDsrLogging.toString(dsrUser));
							logger.info(controllerState.logPrefix + "execute_User: deleting User " + existingUserIdWithSameCredentialValue + " before adding User " + dsrUser.getId() + " to avoid duplicate credential value string");
							// The conflicting user and its authorizations are removed before the
							// new one is added, outside the parallel batch.
							performDeleteUser(controllerState, existingUserIdWithSameCredentialValue);
						}
						workItems.add(Map.entry(SoapAction.ADD, dsrUser));
					} else {
						workItems.add(Map.entry(SoapAction.MODIFY, dsrUser));
					}
				}
				if (!workItems.isEmpty()) {
					// The main api is always first, followed by any pool clients.
					List<AssaDsrApiClient> allClients = new ArrayList<>();
					allClients.add(controllerState.api);
					if (controllerState.apiPool != null) {
						allClients.addAll(controllerState.apiPool);
					}
					// With no pool the calls run in order on this thread through the main client.
					if (allClients.size() <= 1) {
						for (Map.Entry<SoapAction, User> item : workItems) {
							User user = item.getValue();
							if (item.getKey() == SoapAction.ADD) {
								logger.info(controllerState.logPrefix + "execute_User: addUser: " + AssaDsrLogging.toString(user));
								ai.addUser(user, null);
							} else {
								logger.info(controllerState.logPrefix + "execute_User: modifyUser: " + AssaDsrLogging.toString(user));
								ai.modifyUser(user, null);
							}
						}
					} else {
						// A new pool sized to the client count, created for this batch and shut
						// down in the finally; the local name hides the driver's executor field.
						ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
						try {
							AtomicInteger clientIndex = new AtomicInteger(0);
							List<Future<?>> futures = new ArrayList<>();
							for (Map.Entry<SoapAction, User> item : workItems) {
								// Round-robin assignment. Example: 3 clients and 5 users give
								// clients 0, 1, 2, 0, 1.
								AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
								futures.add(executor.submit(() -> {
									// Any pool thread may take any item, so the client is held for the call.
									synchronized (client) {
										try {
											User user = item.getValue();
											if (item.getKey() == SoapAction.ADD) {
												logger.info(controllerState.logPrefix + "execute_User: addUser: " + AssaDsrLogging.toString(user));
												client.getAccessControlInterface().addUser(user, null);
											} else {
												logger.info(controllerState.logPrefix + "execute_User: modifyUser: " + AssaDsrLogging.toString(user));
												client.getAccessControlInterface().modifyUser(user, null);
											}
										} catch (DoorServiceRouterException ex) {
											// Wrapped so the checked exception can leave the
											// lambda; unwrapped again below.
											throw new RuntimeException(ex);
										}
									}
								}));
							}
							// Futures are awaited in submit order and the first failure is
							// rethrown. The caching loop below is then never reached, so users
							// already sent in this batch are not recorded in the cache.
							for (Future<?> f : futures) {
								try {
									f.get();
								} catch (ExecutionException ex) {
									// The unwrapping restores the DSR exception's original type
									// for the caller.
									Throwable cause = ex.getCause();
									// The task wraps the checked exception in a RuntimeException.
									if (cause instanceof RuntimeException && cause.getCause() instanceof DoorServiceRouterException) {
										cause = cause.getCause();
									}
									if (cause instanceof DoorServiceRouterException) {
										throw (DoorServiceRouterException) cause;
									}
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									if (cause instanceof Error) {
										throw (Error) cause;
									}
									throw new RuntimeException(cause);
								} catch (InterruptedException ex) {
									// The interrupt flag is restored before failing.
									Thread.currentThread().interrupt();
									throw new RuntimeException(ex);
								}
							}
						} finally {
							executor.shutdown();
						}
					}
				}

				// Runs only after every call succeeded.
				for (Map.Entry<SoapAction, User> item : workItems) {
					User dsrUser = item.getValue();
					if (item.getKey() == SoapAction.MODIFY) {
						for (Authorization dsrAuthorizationCached : controllerState.cache.findAuthorizationsByUserID(dsrUser.getId())) {
							// Credential-owned Authorizations are removed whole when this batch no
							// longer produces them.
							if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_PRIV_BINDING) != null) {
								if (!dsrAuthorizationIds.contains(dsrAuthorizationCached.getId())) {
									logger.info(controllerState.logPrefix + "execute_User: removeAuthorization (found in loaded cache, but is not associated with the latest version of the DSR User): " + AssaDsrLogging.toString(dsrAuthorizationCached));
									ai.removeAuthorization(dsrAuthorizationCached.getId(), null);
									controllerState.cache.removeAuthorization(dsrAuthorizationCached.getId());
								}
							} else if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_HOLDER_PRIV_BINDING) != null ||
								Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.ROLE_PRIV_BINDING) != null) {
								// Holder- and role-based Authorizations are shared, so only this
								// user's id is taken out and the Authorization is modified.
								if (!dsrAuthorizationIds.contains(dsrAuthorizationCached.getId())) {
									logger.info(controllerState.logPrefix + "execute_User: modifyAuthorization (found in loaded cache, but is not associated with the latest version of the DSR User): " + AssaDsrLogging.toString(dsrAuthorizationCached));
									// This mutates the cached Authorization object in place before
									// the DSR call; if modifyAuthorization throws, the cache copy
									// gets this user id back.
									dsrAuthorizationCached.getUserId().remove(dsrUser.getId());
									try {
										ai.modifyAuthorization(dsrAuthorizationCached, null);
									} catch (DoorServiceRouterException | RuntimeException e) {
										dsrAuthorizationCached.getUserId().add(dsrUser.getId());
										throw e;
									}
									controllerState.cache.cache(dsrAuthorizationCached);
								}
							}
						}
					}
					// Both adds and modifies are recorded, so the next pass classifies these users
					// as existing.
					controllerState.cache.cacheUserId(dsrUser);
				}
			}

			if (delete) {
				for (String deleteDsrUserId : deleteDsrUserIds) {
					// Deletes go through performDeleteUser, which cleans up dependent
					// Authorizations first.
					performDeleteUser(controllerState, deleteDsrUserId);
				}
			}
		}

		/**
		 * No-op unless the user is cached. Authorizations owned by the user's credential binding
		 * are removed; shared ones lose the user id and are modified. The user itself is removed
		 * last, so the DSR never has an Authorization pointing at a missing user.
		 */
		void performDeleteUser(ControllerState controllerState, String deleteDsrUserId) throws DoorServiceRouterException {
			if (controllerState.cache.containsUserId(deleteDsrUserId)) {
				AccessControlInterface ai = controllerState.api.getAccessControlInterface();

				List<Authorization> cascadeToAuthorizations = controllerState.cache.findAuthorizationsByUserID(deleteDsrUserId);
				if (!cascadeToAuthorizations.isEmpty()) {
					logger.info(controllerState.logPrefix + "performDeleteUser: userID " + deleteDsrUserId + " is referenced by " + cascadeToAuthorizations.size() + " Authorizations, updating them to not reference it, or removing them");
					for (Authorization authorization : cascadeToAuthorizations) {
						if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(authorization.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_PRIV_BINDING) != null) {
							logger.info(controllerState.logPrefix + " Removing Authorization " + authorization.getId() + " owned by userID " + deleteDsrUserId);
							ai.removeAuthorization(authorization.getId(), null);
							controllerState.cache.removeAuthorization(authorization.getId());
						} else {
							logger.info(controllerState.logPrefix + " Updating Authorization " + authorization.getId() + " to remove " + deleteDsrUserId);
							authorization.getUserId().remove(deleteDsrUserId);
							try {
								ai.modifyAuthorization(authorization, null);
							} catch (DoorServiceRouterException | RuntimeException e) {
								authorization.getUserId().add(deleteDsrUserId);
								throw e;
							}
							controllerState.cache.cache(authorization);
						}
					}
				}
				logger.info(controllerState.logPrefix + "performDeleteUser: removing from DSR and cache: " + deleteDsrUserId);
				// The cache entry goes only after the DSR call succeeded.
				ai.removeUser(deleteDsrUserId, null);
				controllerState.cache.removeUserId(deleteDsrUserId);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(controllerState.logPrefix + "performDeleteUser: not in cache, nothing to do: " + deleteDsrUserId);
				}
			}
		}

		public void execute_Authorization(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			// Classifies each queued Authorization as add, modify or unchanged against the cache,
			// runs the calls serially or across the pool, and caches them once all succeed.
			// Deletes remove only cached ids.
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			if (addModify) {
				List<Map.Entry<SoapAction, Authorization>> workItems = new ArrayList<>();
				for (Authorization dsrAuthorization : dsrAuthorizations) {
					checkNotStopping(controllerState);
					// Lets the cache adjust the queued Authorization before comparing; the rules
					// for what it removes live in the cache class.
					controllerState.cache.removeInvalidReferences(dsrAuthorization);
					Authorization cached = controllerState.cache.findAuthorization(dsrAuthorization.getId());
					if (cached == null) {
						workItems.add(Map.entry(SoapAction.ADD, dsrAuthorization));
					} else if (!AssaDsrObjectEquivalence.equivalent(cached, dsrAuthorization)) {
						if (logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "execute_Authorization: change relative to cache: " + AssaDsrLogging.toString(cached));
						}
						workItems.add(Map.entry(SoapAction.MODIFY, dsrAuthorization));
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "execute_Authorization: no change relative to cache: " + AssaDsrLogging.toString(dsrAuthorization));
						}
					}
				}
				if (!workItems.isEmpty()) {
					List<AssaDsrApiClient> allClients = new ArrayList<>();
					allClients.add(controllerState.api);
					if (controllerState.apiPool != null) {
						allClients.addAll(controllerState.apiPool);
					}
					if (allClients.size() <= 1) {
						for (Map.Entry<SoapAction, Authorization> item : workItems) {
							Authorization auth = item.getValue();
							if (item.getKey() == SoapAction.ADD) {
								logger.info(controllerState.logPrefix + "execute_Authorization: addAuthorization: " + AssaDsrLogging.toString(auth));
								ai.addAuthorization(auth, null);
							} else {
								logger.info(controllerState.logPrefix + "execute_Authorization: modifyAuthorization: " + AssaDsrLogging.toString(auth));
								ai.modifyAuthorization(auth, null);
							}
						}
					} else {
						ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
						try {
							AtomicInteger clientIndex = new AtomicInteger(0);
							List<Future<?>> futures = new ArrayList<>();
							for (Map.Entry<SoapAction, Authorization> item : workItems) {
								// Round-robin over the clients, as in execute_User.
								AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
								futures.add(executor.submit(() -> {
									// Any pool thread may take any item, so the client is held for the call.
									synchronized (client) {
										try {
											Authorization auth = item.getValue();
											if (item.getKey() == SoapAction.ADD) {
												logger.info(controllerState.logPrefix + "execute_Authorization: addAuthorization: " + AssaDsrLogging.toString(auth));
												client.getAccessControlInterface().addAuthorization(auth, null);
											} else {
												logger.info(controllerState.logPrefix + "execute_Authorization: modifyAuthorization: " + AssaDsrLogging.toString(auth));
												client.getAccessControlInterface().modifyAuthorization(auth, null);
											}
										} catch (DoorServiceRouterException ex) {
											throw new RuntimeException(ex);
										}
									}
								}));
							}
							// The first failure in submit order is rethrown and nothing from this
							// batch is cached.
							for (Future<?> f : futures) {
								try {
									f.get();
								} catch (ExecutionException ex) {
									Throwable cause = ex.getCause();
									// The task wraps the checked exception in a RuntimeException.
									if (cause instanceof RuntimeException && cause.getCause() instanceof DoorServiceRouterException) {
										cause = cause.getCause();
									}
									if (cause instanceof DoorServiceRouterException) {
										throw (DoorServiceRouterException) cause;
									}
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									if (cause instanceof Error) {
										throw (Error) cause;
									}
									throw new RuntimeException(cause);
								} catch (InterruptedException ex) {
									Thread.currentThread().interrupt();
									throw new RuntimeException(ex);
								}
							}
						} finally {
							executor.shutdown();
						}
					}
				}
				for (Map.Entry<SoapAction, Authorization> item : workItems) {
					// Unchanged Authorizations never became work items, so they are not cached
					// again.
					controllerState.cache.cache(item.getValue());
				}
			}

			if (delete) {
				for (String deleteDsrAuthorizationId : deleteDsrAuthorizationIds) {
					checkNotStopping(controllerState);
					Authorization deleteDsrAuthorization = controllerState.cache.findAuthorization(deleteDsrAuthorizationId);
					// A delete for an id the cache does not hold is skipped.
					if (deleteDsrAuthorization != null) {
						logger.info(controllerState.logPrefix + "execute_Authorization: removeAuthorization: " + deleteDsrAuthorizationId);
						ai.removeAuthorization(deleteDsrAuthorizationId, null);
						controllerState.cache.removeAuthorization(deleteDsrAuthorizationId);
					}
				}
			}
		}

		/**
		 * Adds and modifies run in dependency order: day exceptions, groups, periods, schedules,
		 * modes, users, authorizations. Deletes run in reverse: authorizations, users, schedules,
		 * day exceptions. Groups, periods and modes are not deleted here.
		 */
		public void executeAllInsertUpdate(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			if (addModify) {
				execute_DayException(controllerState, true, false);
				execute_DayExceptionGroup(controllerState);
				execute_DayPeriod(controllerState);
				execute_Schedule(controllerState, true, false);
				execute_AccessPointMode(controllerState);
				execute_User(controllerState, true, false);
				execute_Authorization(controllerState, true, false);
			}
			if (delete) {
				execute_Authorization(controllerState, false, true);
				execute_User(controllerState, false, true);
				execute_Schedule(controllerState, false, true);
				execute_DayException(controllerState, false, true);
			}
		}

		/**
		 * Removes every cached object whose id is not in this change's id sets. This is valid only
		 * when the sets describe the complete wanted state, which is the case for downloadAll.
		 * Removal order: authorizations, users, modes, schedules, day periods, day exceptions;
		 * groups are not pruned.
		 */
		public void executeSelectiveDelete(ControllerState controllerState) throws DoorServiceRouterException {
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
				// Runs before users are removed, so no remaining Authorization references a
				// removed user.
				if (!dsrAuthorizationIds.contains(dsrAuthorization.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeAuthorization (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrAuthorization));
					ai.removeAuthorization(dsrAuthorization.getId(), null);
					controllerState.cache.removeAuthorization(dsrAuthorization.getId());
				}
			}
			for (String dsrUserId : controllerState.cache.getUserIds()) {
				if (!dsrUserIds.contains(dsrUserId)) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeUser (found in loaded cache, but not locally): " + dsrUserId);
					ai.removeUser(dsrUserId, null);
					controllerState.cache.removeUserId(dsrUserId);
				}
			}
			for (AccessPointMode dsrAccessPointMode : controllerState.cache.getAccessPointModes()) {
				if (!dsrAccessPointModeIds.contains(dsrAccessPointMode.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeAccessPointMode (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrAccessPointMode));
					ai.removeAccessPointMode(dsrAccessPointMode.getId(), null);
					controllerState.cache.removeAccessPointMode(dsrAccessPointMode.getId());
				}
			}
			// The built-in always-schedule id is exempt, so it survives even though no Sched
			// produces it.
			for (Schedule dsrSchedule : controllerState.cache.getSchedules()) {
				// The all-ones schedule id is never removed from the DSR database
				if (!dsrSchedule.getId().equals(Domain2AssaDsr.DSR_BUILT_IN_ALWAYS_SCHED_ID) && !dsrScheduleIds.contains(dsrSchedule.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeSchedule (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrSchedule));
					ai.removeSchedule(dsrSchedule.getId(), null);
					controllerState.cache.removeSchedule(dsrSchedule.getId());
				}
			}
			for (DayPeriod dsrDayPeriod : controllerState.cache.getDayPeriods()) {
				if (!dsrDayPeriodIds.contains(dsrDayPeriod.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeDayPeriod (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrDayPeriod));
					ai.removeDayPeriod(dsrDayPeriod.getId(), null);
					controllerState.cache.removeDayPeriod(dsrDayPeriod.getId());
				}
			}
			for (DayException dsrDayException : controllerState.cache.getDayExceptions()) {
				if (!dsrDayExceptionIds.contains(dsrDayException.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeDayException (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrDayException));
					ai.removeDayException(dsrDayException.getId(), null);
					controllerState.cache.removeDayException(dsrDayException.getId());
				}
			}
		}
  }

	/**
	 * Runs an action once per access point id, serially or round-robin across the client pool.
	 * Every failure is logged per id and never rethrown, so callers cannot tell which ids failed.
	 */
	private void parallelForEachAccessPoint(ControllerState controllerState, Collection<String> accessPointIds, BiConsumer<AssaDsrApiClient, String> action, String actionDescription) {
		List<AssaDsrApiClient> allClients = new ArrayList<>();
		allClients.add(controllerState.api);
		if (controllerState.apiPool != null) {
			allClients.addAll(controllerState.apiPool);
		}
		// Without a pool the main client handles every id in order.
		if (allClients.size() <= 1) {
			for (String apId : accessPointIds) {
				try {
					action.accept(controllerState.api, apId);
				} catch (Exception e) {
					logger.warn(controllerState.logPrefix + "downloadAll: Unable to " + actionDescription + " AccessPoint with id=" + apId + ": " + e, e);
				}
			}
		} else {
			// A new pool per call, shut down in the finally after all futures are awaited.
			ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
			try {
				List<Future<?>> futures = new ArrayList<>();
				AtomicInteger clientIndex = new AtomicInteger(0);
				for (String apId : accessPointIds) {
					AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
					futures.add(executor.submit(() -> {
						try {
							action.accept(client, apId);
						} catch (Exception e2) {
							logger.warn(controllerState.logPrefix + "downloadAll: Unable to " + actionDescription + " AccessPoint with id=" + apId + ": " + e2, e2);
						}
					}));
				}
				for (Future<?> f : futures) {
					try {
						// Waits for each action; errors were already logged inside the task.
						f.get();
					} catch (InterruptedException ex) {
						// The flag is restored and the remaining futures are still awaited.
						Thread.currentThread().interrupt();
					} catch (Exception ex) {
					}
				}
			} finally {
				executor.shutdown();
			}
		}
	}

  /**
   * Builds the complete wanted state from the database, disables every access point, pushes all
   * adds and modifies, prunes what the DSR has beyond that state, records sync state, and
   * re-enables every access point in the finally, even after a failure.
   */
  void downloadAll(final @NonNull ControllerState controllerState) throws Exception {
    final long start = System.currentTimeMillis();
    logger.info(controllerState.logPrefix + "downloadAll");

    final DsrMultiDbChange dsrMultiDbChange = new DsrMultiDbChange();
    final List<SyncUpdateSpec> syncUpdateSpecs = new ArrayList<>();
    Session session = null;
    // Building the change reads the database in its own session, which is closed before any
    // controller call. A failure, or a stop, is logged and rethrown, so a partial change is never
    // downloaded and its selective delete never run.
    try {
      // The read-only build shares this session; its commit only closes out the transaction.
      session = dbFacade.openSession();
      DbFacade.beginTransactionIfNotActive(session);

      buildDownloadAllDsrMultiDbChange(controllerState, dsrMultiDbChange, syncUpdateSpecs, session);

      DbFacade.flushAndCommit(session);
    } catch (final Exception e) {
      logger.error(controllerState.logPrefix + e, e);
      throw e;
    } finally {
      dbFacade.closeSession(session);
    }
    logger.info(controllerState.logPrefix + "downloadAll: processed buildDownloadAllDsrMultiDbChange, elapsed: " + Logging.formatElapsedTime(start));

    // Access points are disabled while the download runs and enabled again afterwards
    final Set<String> externalIdsToDisable = new HashSet<>();
    final Set<String> externalIdsToEnable = new HashSet<>();
    // Both sets get every access point, so each one disabled here is re-enabled in the finally.
    final ManagementInterface mi = controllerState.api.getManagementInterface();
    final AccessPoints accessPoints = mi.listAllAccessPoints();
    for (final AccessPoint dsrAccessPoint : accessPoints.getAccessPoints()) {
      final String apId = dsrAccessPoint.getId();
      externalIdsToDisable.add(apId);
      externalIdsToEnable.add(apId);
    }
    // Disabling cannot throw out of here, because parallelForEachAccessPoint logs per-id failures.
    parallelForEachAccessPoint(controllerState, externalIdsToDisable, (client, apId) -> {
      logger.info(controllerState.logPrefix + "downloadAll: Disabling AccessPoint with id=" + apId);
      client.getManagementInterface().disableAccessPoint(apId);
    }, "disable");

    try {
      // The same order as executeAllInsertUpdate's add/modify phase, so dependencies exist before
      // anything refers to them.
      dsrMultiDbChange.execute_DayException(controllerState, true, false);
      dsrMultiDbChange.execute_DayExceptionGroup(controllerState);
      dsrMultiDbChange.execute_DayPeriod(controllerState);
      dsrMultiDbChange.execute_Schedule(controllerState, true, false);
      dsrMultiDbChange.execute_AccessPointMode(controllerState);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_DayException...execute_AccessPointMode, elapsed: " + Logging.formatElapsedTime(start));

      dsrMultiDbChange.execute_User(controllerState, true, false);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_User, elapsed: " + Logging.formatElapsedTime(start));

      dsrMultiDbChange.execute_Authorization(controllerState, true, false);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_Authorization, elapsed: " + Logging.formatElapsedTime(start));

      // The prune runs only after every push succeeded, so an aborted download never deletes.
      dsrMultiDbChange.executeSelectiveDelete(controllerState);
      logger.info(controllerState.logPrefix + "downloadAll: processed executeSelectiveDelete, elapsed: " + Logging.formatElapsedTime(start));

      logger.info(controllerState.logPrefix + "downloadAll: syncUpdateSpecs: " + syncUpdateSpecs.size());
      // Recorded only after all DSR calls succeeded; a failure is only logged, so the objects may
      // be processed again by processSyncState.
      if (!syncUpdateSpecs.isEmpty()) {
        session = dbFacade.openSession();
        try {
          DbFacade.beginTransactionIfNotActive(session);
          controllerState.syncStateTracker.execute(session, syncUpdateSpecs);
          DbFacade.flushAndCommit(session);
        } catch (final Exception e) {
          logger.warn(controllerState.logPrefix + e, e);
        } finally {
          dbFacade.closeSession(session);
        }
      }
      logger.info(controllerState.logPrefix + "downloadAll: updated sync state, elapsed: " + Logging.formatElapsedTime(start));

    } finally {

      // Runs on success and on failure alike, so a failed download does not leave doors disabled.
      if (!externalIdsToEnable.isEmpty()) {
        parallelForEachAccessPoint(controllerState, externalIdsToEnable, (client, apId) -> {
          if (externalIdsToDisable.contains(apId)) {
            logger.info(controllerState.logPrefix + "downloadAll: (Re-)enabling AccessPoint with id=" + apId);
          } else {
            logger.info(controllerState.logPrefix + "downloadAll: Enabling AccessPoint with id=" + apId);
          }
          client.getManagementInterface().enableAccessPoint(apId);
        }, "enable");
      }

    }

    logger.info(controllerState.logPrefix + "downloadAll: complete, elapsed: " + Logging.formatElapsedTime(start));
  }

  /**
   * Fills the change with every account-scoped holiday calendar, schedule, enabled door of this
   * controller, credential and door privilege, plus one sync update spec per object. A stop
   * request aborts through ControllerStateStoppingException.
   */
  void buildDownloadAllDsrMultiDbChange(final @NonNull ControllerState controllerState, final @NonNull DsrMultiDbChange dsrMultiDbChange, final @NonNull List<SyncUpdateSpec> syncUpdateSpecs, final @NonNull Session session) throws ControllerStateStoppingException {
    final long start = System.currentTimeMillis();

    final Controller dsrController = session.get(Controller.class, controllerState.controllerUnid);
    // A deleted controller leaves the change and the specs empty.
    if (dsrController == null) {
      logger.warn(controllerState.logPrefix + "Controller not in database");
      return;
    }

    final HolCal holCal = DbFacade.getSingletonHolCal(session, controllerState.evtAccountRef);
    final List<HolType> holTypes = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(HolType.class)).list();
    // The whole calendar converts in one call; each Hol then gets its own spec.
    buildInsertUpdateToDsr_Hol(holTypes, controllerState, dsrMultiDbChange, holCal);
    if (holCal != null) {
      for (final Hol hol : holCal.getElements()) {
        syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), hol));
      }
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Hol for all, elapsed: " + Logging.formatElapsedTime(start));

    final List<Sched> scheds = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(Sched.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: Sched: " + scheds.size());
    for (final Sched sched : scheds) {
      checkNotStopping(controllerState);

      // A conversion problem is logged and the spec is still added, so the tracker counts the
      // Sched as handled.
      try {
        buildInsertUpdateToDsr_Sched(holTypes, dsrController, controllerState, dsrMultiDbChange, sched);
      } catch (final SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new SchedRef(sched) + ": " + e);
      } catch (final UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + new SchedRef(sched) + ": " + e);
      }

      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), sched));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Sched for all, elapsed: " + Logging.formatElapsedTime(start));

    // Disabled doors and doors without externalId are left out; their modes are not part of the
    // wanted state.
    for (final Dev child : dsrController.getPhysicalChildren()) {
      checkNotStopping(controllerState);
      if (child.getExternalId() == null) {
        continue;
      }
      if (child.getDevType() != DevType.DOOR) {
        continue;
      }
      if (!child.getEnabled()) {
        continue;
      }

      final Door door = ObjectModel.proxySafeCast(child, Door.class);
      try {
        buildInsertUpdateToDsr_Dev(controllerState, dsrMultiDbChange, door);
      } catch (final SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new DoorRef(door) + ": toAccessPointModes: " + e);
      } catch (final UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + new DoorRef(door) + ": toAccessPointModes: " + e);
      }

      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), door));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Dev for all, elapsed: " + Logging.formatElapsedTime(start));

    // Enabled layouts sorted by priority; credentials use indexes 0 to
    // numDataLayoutsToApplyWhenUnspecified minus one.
    final List<DataLayout> allDataLayouts = DbFacade.enabledDataLayouts(DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DataLayout.class)).list());
    DbFacade.sortDataLayoutsByPriority(allDataLayouts);
    final int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();

    final List<Cred> creds = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(Cred.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: Cred: " + creds.size());
    int processed = 0;
    for (final Cred cred : creds) {
      logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: " + new CredRef(cred));
      checkNotStopping(controllerState);

      // One User per layout index. Example: a value of 2 converts each credential twice, with
      // dataLayoutIndex 0 and 1.
      for (int dataLayoutIndex=0;dataLayoutIndex<numDataLayoutsToApplyWhenUnspecified;++dataLayoutIndex) {
        // cascadeToPriv is false because every DoorAccessPriv is converted below anyway.
        buildInsertUpdateToDsr_Cred(allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState, dsrController, dsrMultiDbChange, cred, false);
      }

      final Set<SyncObjType> linkedSyncObjTypes = new HashSet<>();
      // The CRED_HOLDER link makes the spec carry a child spec for the credential's holder.
      linkedSyncObjTypes.add(SyncObjType.CRED_HOLDER);
      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(linkedSyncObjTypes, cred));

      // Progress is logged every 100 credentials, for example after 100, 200 and 300.
      if (++processed > 0 && processed % 100 == 0) {
        logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Cred " + processed + " of " + creds.size() + " Cred, elapsed: " + Logging.formatElapsedTime(start));
      }
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Cred for all, elapsed: " + Logging.formatElapsedTime(start));

    final List<DoorAccessPriv> doorAccessPrivs = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DoorAccessPriv.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: DoorAccessPriv: " + doorAccessPrivs.size());
    processed = 0;
    for (final DoorAccessPriv doorAccessPriv : doorAccessPrivs) {
      checkNotStopping(controllerState);
      logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: " + new DoorAccessPrivRef(doorAccessPriv) + " elements: " + doorAccessPriv.getElements().size());
      // Privileges are converted after all credentials, so addOrReplace lets the privilege-built
      // Authorizations replace credential-built ones with the same id.
      buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, doorAccessPriv);

      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), doorAccessPriv));

      if (++processed > 0 && processed % 100 == 0) logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Priv " + processed + " of " + doorAccessPrivs.size() + " DoorAccessPriv, elapsed: " + Logging.formatElapsedTime(start));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Priv for all, elapsed: " + Logging.formatElapsedTime(start));

    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: complete, elapsed: " + Logging.formatElapsedTime(start));
  }

  /**
   * Thrown to abort a long loop when the controller's state is being stopped; callers let it
   * propagate.
   */
  static void checkNotStopping(final @NonNull ControllerState controllerState) throws ControllerStateStoppingException {
    if (controllerState.stopping) throw new ControllerStateStoppingException();
  }

  /**
   * A controller without a state counts as offline.
   */
  void checkOnline(final @NonNull Controller controller) throws ControllerOfflineException {
    final ControllerState controllerState = getControllerState(controller);
    if (controllerState == null) throw new ControllerOfflineException("No ControllerState for controller: " + new ControllerRef(controller));
    checkOnline(controllerState);
  }

  /**
   * A stopping state throws the stopping subclass; a null api throws plain
   * ControllerOfflineException.
   */
  void checkOnline(final @NonNull ControllerState controllerState) throws ControllerOfflineException {
    if (controllerState.stopping) throw new ControllerStateStoppingException("Controller stopping: " + controllerState.controllerRef);
    if (controllerState.api == null) throw new ControllerOfflineException("Controller offline: " + controllerState.controllerRef);
  }

  /**
   * One global runnable handles controller lifecycle, and one runnable per controller serviced now
   * marks dirty types. A controller started by the global runnable is not in this unid snapshot,
   * but its ConnectTask marks every type dirty anyway.
   */
  public void onDbChanges(final List<DbChange> changes) {
    if (stopping) return;
    if (logger.isDebugEnabled()) logger.debug("onDbChanges: " + Logging.dbChangesToString(changes));

    executor.submit(new DbChangesRunnable_Global(changes));

    for (final int controllerUnid : getControllerUnids()) {
      executor.submit(new DbChangesRunnable_SingleController(changes, controllerUnid));
    }
  }

  /**
   * Runs the global handler on the executor and logs any failure instead of letting the Future
   * hold it.
   */
  private final class DbChangesRunnable_Global implements Runnable {
    final List<DbChange> changes;

    public DbChangesRunnable_Global(final List<DbChange> changes) {
      this.changes = changes;
    }

    @Override
    public void run() {
      try {
        onDbChanges_Global_CorrectThread(changes);
      } catch (final Exception e) {
        logger.error("onDbChanges_Global_CorrectThread: " + e, e);
      }
    }
  }

  /**
   * For each Controller change: deleted with a state, stop; deleted without one, ignore; no state
   * but enabled and serviced, start; a state and a relevant enabled edit, restart; a state and
   * disabled, stop; anything else, ignore. Starts happen within the session, stops after it is
   * closed.
   */
  private void onDbChanges_Global_CorrectThread(final List<DbChange> changes) {
    if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: " + Logging.dbChangesToString(changes));

    final Session session = dbFacade.openSession();
    final Set<ControllerState> stopControllerStates = new HashSet<>();
    final Set<ControllerState> startControllerStates = new HashSet<>();
    try {
      final Set<Controller> startControllers = new HashSet<>();

      for (final DbChange change : changes) {
        if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: " + change);

        if (change.clazz == Controller.class) {
          final Controller current = session.get(Controller.class, change.unid);
          final ControllerState controllerState = getControllerState(change.unid.intValue());

          // A null row means the controller was deleted.
          if (current == null) {
            if (controllerState == null) {
              logger.info("onDbChanges_Global_CorrectThread: controller deleted, no controller state, ignoring: " + change);
              continue;
            }
            logger.info("onDbChanges_Global_CorrectThread: controller deleted: " + change);
            stopControllerStates.add(controllerState);
            continue;
          }

          if (controllerState == null) {
            // Rows of other DevMods or disabled rows never get a state.
            if (!controllerServicedByThisDriver(current)) {
              logger.info("onDbChanges_Global_CorrectThread: controller inserted/updated, not serviced by this driver, no controller state, ignoring: " + change);
              continue;
            }
            if (!current.getEnabled()) {
              logger.info("onDbChanges_Global_CorrectThread: controller inserted/updated, not enabled, no controller state, ignoring: " + change);
              continue;
            }
            logger.info("onDbChanges_Global_CorrectThread: controller inserted: " + change);
            startControllers.add(current);
            continue;
          }

          if (!controllerServicedByThisDriver(current)) {
            logger.warn("onDbChanges_Global_CorrectThread: controller updated, not serviced by this driver, but has controller state: " + change);
          }

          final ObjectModel om = dbFacade.getDbMgr().getObjectModel();
          // compareIntermediates returns null when the snapshot and the current row are the same.
          final ObjContentDelta delta = (ObjContentDelta) om.compareIntermediates(controllerState.intermediate, om.toIntermediate(current));

          if (delta == null) {
            if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: controller updated, but no change: " + change);
            continue;
          }

          if (logger.isTraceEnabled()) logger.trace("onDbChanges_Global_CorrectThread: controller delta: " + om.xml().deltaToXmlString(delta, true, false, ObjectModel.NO_NAMESPACE_URI));

          boolean changeRelevant = false;
          for (final Map.Entry<String, Delta> e : delta.properties.entrySet()) {
            final String key = e.getKey();
            // Only these properties trigger a restart. A name edit, for instance, is ignored, so
            // logPrefix keeps the old name until some other restart.
            if (key.equals(ObjPropertyAuto.Controller.enabled.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.address.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.port.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.speed.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.devMod.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.logicalChildren.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.physicalChildren.propertyName)) {
              changeRelevant = true;
              if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: changeRelevant: " + key);
            }
          }
          if (!changeRelevant) {
            logger.info("onDbChanges_Global_CorrectThread: controller updated, but no relevant change: " + change);
            continue;
          }

          if (!current.getEnabled()) {
            logger.info("onDbChanges_Global_CorrectThread: controller disabled: " + change);
            stopControllerStates.add(controllerState);
            continue;
          }

          logger.info("onDbChanges_Global_CorrectThread: controller updated: " + change);

          // A restart swaps in a new ControllerState, because the connection settings of a state
          // never change.
          stopControllerStates.add(controllerState);
          startControllers.add(current);
        }
      }

      for (final Controller controller : startControllers) {
        // Built before validation, so a controller without a callback URL fails the whole change
        // batch here.
        final ControllerState controllerState = new ControllerState(controller, dbFacade.getDbMgr().getObjectModel());
        validateAndLogWithPhysicalChildren(controller, session);
        DbFacade.beginTransactionIfNotActive(session);
        // Ensures the controller tree has state records and clears them, so old aspect values are
        // not shown while reconnecting.
        dbFacade.ensureDevStateRecordsExistAndClear_Recursive(session, controller);
        startControllerStates.add(controllerState);
        synchronized (controllerStates) {
          controllerStates.add(controllerState);
        }
      }

      // A transaction is open only when something was started.
      if (DbFacade.transactionActive(session)) DbFacade.flushAndCommit(session);

    } finally {
      dbFacade.closeSession(session);
    }

    if (!stopControllerStates.isEmpty()) {
      logger.info("onDbChanges_Global_CorrectThread: stopping " + stopControllerStates.size() + " controller states");
      // Stopping happens after the new states are added, so a restarted controller is served by
      // its new state once the old one is removed.
      stopControllerStates(new ArrayList<>(stopControllerStates));
    }

    if (!startControllerStates.isEmpty()) {
      for (final ControllerState controllerState : startControllerStates) {
        // Connects right away instead of waiting up to RECONNECT_INTERVAL for the next sweep.
        executor.submit(new ConnectTask(controllerState));
      }
      logger.info("onDbChanges_Global_CorrectThread: Servicing " + startControllerStates.size() + " additional Controller(s)");
    } else {
      if (logger.isTraceEnabled()) logger.trace("onDbChanges_Global_CorrectThread: Servicing " + startControllerStates.size() + " additional Controller(s)");
    }
  }

  /**
   * Runs the per-controller handler on the executor and logs any failure instead of letting the
   * Future hold it.
   */
  private final class DbChangesRunnable_SingleController implements Runnable {
    final int controllerUnid;
    final List<DbChange> changes;

    public DbChangesRunnable_SingleController(final List<DbChange> changes, final int controllerUnid) {
      this.changes = changes;
      this.controllerUnid = controllerUnid;
    }

    @Override
    public void run() {
      try {
        onDbChanges_SingleController_CorrectThread(changes, controllerUnid);
      } catch (final Exception e) {
        logger.error("onDbChanges_SingleController_CorrectThread: " + e, e);
      }
    }
  }

    /**
     * Maps the changed classes to monitored SyncObjTypes and merges them into downloadChanges. A
     * SyncStateTask is submitted only when the set was empty; otherwise the task already queued or
     * recalling picks up the added types.
     */
    private void onDbChanges_SingleController_CorrectThread(List<DbChange> changes, int controllerUnid) {
        if (logger.isDebugEnabled()) logger.debug("onDbChanges_SingleController_CorrectThread: "+Logging.dbChangesToString(changes));

        final Set<SyncObjType> matched = new HashSet<>();

        for (DbChange change : changes) {
            for (SyncObjType syncObjType : syncObjTypes) {
                // Subclasses count, so a change to a DoorAccessPriv matches PRIV through its
                // domain class.
                if (syncObjType.domainClass.isAssignableFrom(change.clazz)) {
                    matched.add(syncObjType);
                }
            }
            // A holder change marks CRED, because credential specs carry the holder as a linked
            // child.
            if (CredHolder.class.isAssignableFrom(change.clazz)) {
                matched.add(SyncObjType.CRED);
            }
        }

        if (!matched.isEmpty()) {
            if (logger.isDebugEnabled()) logger.debug("onDbChanges_SingleController_CorrectThread: "+changes.size()+" changes, matched="+matched);

            final ControllerState controllerState = getControllerState(controllerUnid);

            if (controllerState == null) {
                logger.info("onDbChanges_SingleController_CorrectThread: no ControllerState for controllerUnid="+controllerUnid);
                return;//nothing to do!
            }

            if (controllerState.downloadChanges.isEmpty()) {
                logger.info(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to matched="+matched);
                if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to matched="+matched);
                // Example: the set is empty and a Sched changes, so it becomes {SCHED} and a task
                // is submitted. A Cred change before that task runs makes it {SCHED, CRED} with no
                // second task.
                controllerState.downloadChanges = matched;
                executor.submit(new SyncStateTask(controllerUnid, false));//false=enable recall
            } else {
                if (controllerState.downloadChanges.addAll(matched)) {
                    logger.info(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to include matched="+matched);
                    if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to include matched="+matched);
                } else {
                    if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: downloadChanges already contains matched, controllerState.downloadChanges="+controllerState.downloadChanges+", matched="+matched);
                }
            }
        }
    }

    /*****************************************************************************
     ******************************** CONTROLLER ************************************
     *****************************************************************************/

    protected void controllerResync_singleDev(@NonNull SessionHolder sessionHolder, Controller controller) throws Exception {
        // Queues a forced cache reload, a full download that clears sync-state object versions,
        // and a forced door sync with a resync event. checkOnline makes an offline controller fail
        // at once instead of queuing.
        logger.info("controllerResync_singleDev: "+new ControllerRef(controller));
        final ControllerState controllerState = getControllerState(controller);
        if (controllerState == null) throw new IllegalArgumentException("No ControllerState for "+(new ControllerRef(controller)));
        checkOnline(controllerState);

        executor.submit(new LoadCacheTask(controllerState, true));
        executor.submit(new DownloadAllTask(controllerState, false, true));
        executor.submit(new SyncDoorsTask(controllerState, true, true));
    }

    /*****************************************************************************
     ************************************* DEV ***************************************
     *****************************************************************************/

    protected void doorResync_singleDev(@NonNull SessionHolder sessionHolder, Door door) throws Exception {
        // Queues a forced single-door sync with a DOOR_RESYNC event; an offline or stopping
        // controller fails at once.
        logger.info("doorResync_singleDev: "+new DoorRef(door));
        final ControllerState controllerState = getControllerState(door);
        if (controllerState == null) throw new IllegalArgumentException("No ControllerState for "+(new DoorRef(door)));
        checkOnline(controllerState);
        executor.submit(new SyncDoorTask(controllerState, new DoorRef(door), true, true));
    }

    /**
     * Called on a callback thread. MISSED_CALLBACKS queues a full log fetch for every live
     * controller; any other code is resolved to its door's controller, and the rest of the work
     * runs as a NewLogTask on the executor.
     */
    @Override
    public void onNewEvent(LogEntry logEntry) {
        if (logEntry.getCode() == LogCode.MISSED_CALLBACKS_FROM_DSR) {
            final List<ControllerState> controllerStatesCopy = getControllerStatesCopy();
            if (controllerStatesCopy.isEmpty()) {
                logger.warn("onNewEvent: "+logEntry.getCode()+": no DSR ControllerStates defined");
            } else {
                logger.info("onNewEvent: "+logEntry.getCode());
                for (ControllerState controllerState : controllerStatesCopy) {
                    if (controllerState.stopping) continue;
                    executor.submit(new GetNewLogsTask(controllerState, null));
                }
            }
        } else {
            String logPrefix = "";
            ControllerState controllerState = null;
            Session session = null;
            try {
                session = dbFacade.openSession();

                final String originId = (logEntry.getOrigin()==null) ? "Unknown" : logEntry.getOrigin().getOriginId();
                logger.info("onNewEvent: originId="+originId+" logEntry.code.name="+logEntry.getCode().name()+" family="+logEntry.getFamily());
                // Covers an origin that is present but has no id.
                if (originId == null) return;

                controllerState = getControllerStateByDoorExternalId(session, originId);
                if (controllerState == null) {
                    logger.warn("onNewEvent: Unable to find ControllerState for Door externalId: " + originId);
                    return;
                }

                logPrefix = controllerState.logPrefix;

            }  catch (Exception e) {
                // A lookup failure is logged without a stack trace and nothing is queued.
                logger.error(logPrefix+"onNewEvent: "+e);
            } finally{
                dbFacade.closeSession(session);
            }
            if (controllerState != null) {
                executor.submit(new NewLogTask(controllerState, logEntry));
            }
        }
    }

    /**
     * Called on a callback thread; only the lookup happens here, and the door update runs as an
     * AccessPointUpdatedTask on the executor.
     */
    @Override
    public void onAccessPointUpdated(AccessPoint ap) {
        if (logger.isDebugEnabled()) {
            logger.debug("onAccessPointUpdated: "+AssaDsrLogging.toString(ap));
            debugAccessPoint(ap);
        }
        ControllerState controllerState = null;
        Session session = null;
        try {
            session = dbFacade.openSession();

            final String doorExternalId = ap.getId();
            // Without an id the access point cannot be matched to a door.
            if (NullSafe.isNullOrBlank(doorExternalId)) {
                logger.warn("onAccessPointUpdated: No id for accessPoint");
                return;
            }
            controllerState = getControllerStateByDoorExternalId(session, doorExternalId);
            if (controllerState == null) {
                logger.warn("onAccessPointUpdated: Unable to find ControllerState for Door externalId: " + doorExternalId);
                return;
            }

        }  catch (Exception e) {
            logger.error("onAccessPointUpdated: "+e);
        } finally{
            dbFacade.closeSession(session);
        }
        if (controllerState != null) {
            executor.submit(new AccessPointUpdatedTask(controllerState, ap));
        }
    }

    /**
     * Applies one access point update: syncDoor without force, save inserts and updates, report
     * device state, commit, then send the DSR-side changes. Doors are never deleted here.
     */
    class AccessPointUpdatedTask implements Runnable {
        private final ControllerState controllerState;
        private final AccessPoint ap;

        public AccessPointUpdatedTask(ControllerState controllerState, AccessPoint ap) {
            this.controllerState = controllerState;
            this.ap = ap;
        }

        @Override
        public void run() {
            Session session = null;
            // Unlike most tasks there is no api check here, so applyChangesToDsr below relies on
            // the api being set.
            if (controllerState.stopping) return;
            logger.info(controllerState.logPrefix + "AccessPointUpdatedTask: "+(AssaDsrLogging.toString(ap)));

            final Set<String> externalIdsToRemove = new HashSet<>();
            final Set<String> externalIdsToConfirm = new HashSet<>();
            final Set<String> externalIdsToDisable = new HashSet<>();
            final Set<String> externalIdsToEnable = new HashSet<>();
            final Set<String> externalIdsToReloadProvisioningData = new HashSet<>();
            final Map<String, DeviceSpecificCommandType> deviceSpecificCommands = new HashMap<>(); //commands we must send to the device

            try {
                session = dbFacade.openSession();
                DbFacade.beginTransactionIfNotActive(session);

                final String doorExternalId = ap.getId();
                final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                if (controller == null) {
                    logger.warn(controllerState.logPrefix + "Controller not in database");
                    return;
                }

                // Null both when no Dev has the id and when that Dev is not a door; syncDoor then
                // treats the access point as new.
                Door door = getDoorByExternalId(session, doorExternalId);

                final List<Door> toInsert = new ArrayList<>();
                final List<Door> toUpdate = new ArrayList<>();

                syncDoor(controllerState, controller, ap, door, toInsert, toUpdate,
                    externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands,
                    false);

                // a door not yet in the database is taken from the ones to insert
                if (door == null && !toInsert.isEmpty()) {
                    // A newly built door is used for state reporting in the same transaction.
                    door = toInsert.iterator().next();
                }


                logger.info(controllerState.logPrefix + "AccessPointUpdatedTask: Doors toUpdate="+toUpdate.size()+" toInsert="+toInsert.size());

                for (Door doorToSave : toUpdate) {
                    session.update(doorToSave);
                }
                for (Door doorToSave : toInsert) {
                    UniqueNameHelper.ensureNameUnique_Dev(doorToSave, session);
                    session.save(doorToSave);
                }

                if (door != null) {
                    // State is written after insert and update, so a new door's aspects attach to
                    // the saved entity.
                    reportDevState(controllerState, ap, door, session);
                } else {
                    logger.warn("AccessPointUpdatedTask: Unable to find Door for Door externalId: " + doorExternalId);
                }

                DbFacade.flushAndCommit(session);

            } finally {
                dbFacade.closeSession(session);
            }

            // The DSR calls run after the session is closed, and without force.
            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm,
                externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData,
                deviceSpecificCommands,
                false
                );
        }
    }


    /**
     * Debug-only dump of the access point's status fields and attributes; callers invoke it only
     * when debug logging is on.
     */
    private void debugAccessPoint(AccessPoint ap) {
        final String apString = "Id: [" + ap.getId() + "]"
            + " Serial: [" + ap.getSerialNumber() + "]"
            + " Online: [" + ap.isOnline() + "]"
            + " SyncState: [" + ap.getSyncStatus() + "]"
            + " LastSeen: [" + ap.getLastSeen() + "]"
            + " LastSeen: [" + String.valueOf(ap.getLastSeen()) + "]"
            ;
        logger.debug("Status change: " + apString);
        if (logger.isDebugEnabled()) {
            for (AccessPointAttributeValue accessPointAttributeValue : ap
                .getAccessPointAttributes().getAttribute()) {
                logger.debug("        " + accessPointAttributeValue.getName() + " = " + accessPointAttributeValue.getValue() );
            }
        }
    }

    /**
     * Validates the door and controller on the caller's thread, so bad input or an offline
     * controller throws at once. The pulse runs later on the executor, and its failures are only
     * logged.
     */
    protected void doorMomentaryUnlock_singleDev(@NonNull SessionHolder sessionHolder, Door door, @CheckForNull DoorMomentaryUnlockDevActionParams doorMomentaryUnlockDevActionParams) throws Exception {
        if (!doorServicedByThisDriver(door)) throw new IllegalArgumentException("Door not serviced by this driver: "+(new DoorRef(door)));
        if (NullSafe.isNullOrBlank(door.getExternalId())) {
            throw new Exception("No externalId: " + (new DoorRef(door)));
        }
        final ControllerState controllerState = getControllerStateByDoorExternalId(sessionHolder.getOrOpenSession(), door.getExternalId());
        if (controllerState == null) {
            throw new Exception("No ControllerState for: " + (new DoorRef(door)));
        }
        checkOnline(controllerState);
        executor.submit(new DoorMomentaryUnlockTask(controllerState, new DoorRef(door)));
    }

    /**
     * Static nested class: it needs no driver instance, only the ControllerState and the static
     * logger.
     */
    static class DoorMomentaryUnlockTask implements Runnable {
        private final ControllerState controllerState;
        private final DoorRef doorRef;

        public DoorMomentaryUnlockTask(ControllerState controllerState, DoorRef doorRef) {
            this.controllerState = controllerState;
            this.doorRef = doorRef;
        }

        @Override
        public void run() {
            if (controllerState.stopping) return;

            // The pulse length passed to pulseOpen, fixed at 10000 ms whatever the action
            // parameters say.
            long millis = 10000L;

            logger.info(controllerState.logPrefix+"DoorMomentaryUnlockTask: "+doorRef+": invoking pulseOpen, millis="+millis);
            try {
                // A null api at this point is caught by the generic catch and logged.
                controllerState.api.getAccessControlInterface().pulseOpen(doorRef.getExternalId(), millis);
            } catch (DoorServiceRouterException e) {
                logger.warn(controllerState.logPrefix+doorRef+": "+e);
            } catch (SOAPFaultException e) {
                logger.warn(controllerState.logPrefix+doorRef+": "+e, e);
            } catch (WebServiceException e) {
                logger.warn(controllerState.logPrefix+doorRef+": "+e, e);
            } catch (Exception e) {
                logger.warn(controllerState.logPrefix+doorRef+": "+e, e);
            }
        }
    }//DoorMomentaryUnlockTask

    /**
     * Expands a door, device group, IO controller or node device to its doors and applies the mode
     * to each enabled one. The first door that throws stops the loop, so later doors keep their
     * mode.
     */
    protected void doorModeChange(@NonNull SessionHolder sessionHolder, @NonNull Dev dev, @NonNull DoorModeDevActionParams params) throws Exception {
        if (
            dev.getDevType() == DevType.DOOR ||
            dev.getDevType() == DevType.DEV_GROUP ||
            dev.getDevType() == DevType.IO_CONTROLLER ||
            dev.getDevType() == DevType.NODE_DEV
            ) {
            final List<Door> doors = DbFacade.getDevOrMembers(dev, DevType.DOOR);
            for (Door door : doors) {
                if (!door.getEnabled()) continue;
                doorModeChange_singleDev(sessionHolder, door, params);
            }
        } else {
            // Any other device type is rejected with its type as the message.
            throw new IllegalArgumentException("" + dev.getDevType());
        }
    }

    /**
     * The same validation as momentary unlock; the lock or unlock call is queued.
     */
    protected void doorModeChange_singleDev(@NonNull SessionHolder sessionHolder, Door door, @CheckForNull DoorModeDevActionParams params) throws Exception {
        if (!doorServicedByThisDriver(door)) throw new IllegalArgumentException("Door not serviced by this driver: "+(new DoorRef(door)));
        if (NullSafe.isNullOrBlank(door.getExternalId())) {
            throw new Exception("No externalId: "+(new DoorRef(door)));
        }
        final ControllerState controllerState = getControllerStateByDoorExternalId(sessionHolder.getOrOpenSession(), door.getExternalId());
        if (controllerState == null) {
            throw new Exception("No ControllerState for: " + (new DoorRef(door)));
        }
        checkOnline(controllerState);
        executor.submit(new DoorModeChangeTask(controllerState, new DoorRef(door), params));
    }

    /**
     * Resets go to the CARD_ONLY mode. A static state of UNLOCKED calls unlock and
     * ACCESS_CONTROLLED calls lock; any other mode is logged as unsupported.
     */
    static class DoorModeChangeTask implements Runnable {
        private final ControllerState controllerState;
        private final DoorRef doorRef;
        private final DoorModeDevActionParams params;

        public DoorModeChangeTask(ControllerState controllerState, DoorRef doorRef, DoorModeDevActionParams params) {
            this.controllerState = controllerState;
            this.doorRef = doorRef;
            this.params = params;
        }

        @Override
        public void run() {
            if (controllerState.stopping) return;

            final DoorMode doorMode;
            if (params != null && params.isResetToDefault()) {
                logger.warn(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": RESET");
                doorMode = CommonDoorModes.CARD_ONLY();
            } else {
                doorMode = params == null ? null : params.getDoorMode();
            }

            // params may be null, and params.getDoorMode() may return null. The task then does
            // nothing beyond this warning.
            if (doorMode == null) {
                logger.warn(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": no DoorMode specified");
                return;//nothing to do
            }
            // The type is computed for logging and for the unsupported-mode message.
            final DoorModeType doorModeType = CommonDoorModes.doorModeToDoorModeType(doorMode);
            logger.info(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": doorModeType="+doorModeType);
            if (doorMode.getStaticState() == DoorModeStaticState.UNLOCKED) {
                logger.info(controllerState.logPrefix + "DoorModeChangeTask: " + doorRef + ": invoking unlock");
                try {
                    controllerState.api.getAccessControlInterface().unlock(doorRef.getExternalId());
                } catch (DoorServiceRouterException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e);
                } catch (SOAPFaultException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                } catch (WebServiceException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                } catch (Exception e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                }
            } else if (doorMode.getStaticState() == DoorModeStaticState.ACCESS_CONTROLLED) {
                logger.info(controllerState.logPrefix + "DoorModeChangeTask: " + doorRef + ": invoking lock");
                try {
                    controllerState.api.getAccessControlInterface().lock(doorRef.getExternalId());
                } catch (DoorServiceRouterException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e);
                } catch (SOAPFaultException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                } catch (WebServiceException e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                } catch (Exception e) {
                    logger.warn(controllerState.logPrefix + doorRef + ": " + e, e);
                }
            } else {
                logger.warn(controllerState.logPrefix + "DoorModeChangeTask: " + doorRef + ": doorModeType=" + doorModeType +": not supported");
            }
        }
    }//DoorModeChangeTask



    /**
     * Skips when the driver or controller is stopping, offline, or its cache is not loaded. Those
     * early returns leave downloadChanges as it is, so the types stay marked for a later task. A
     * pass that hits a batch limit resubmits itself unless noRecall is set.
     */
    class SyncStateTask implements Runnable {
        private final int controllerUnid;
        private final boolean noRecall;

        public SyncStateTask(int controllerUnid, boolean noRecall) {
            this.controllerUnid = controllerUnid;
            this.noRecall = noRecall;
        }

        @Override
        public void run() {
            if (stopping) return;

            final ControllerState controllerState = getControllerState(controllerUnid);
            if (controllerState == null) return;
            if (controllerState.stopping) return;

            if (controllerState.api == null) {
                //not online
                return;
            }

            // Without a loaded cache every object would look new, so nothing is pushed yet.
            if (!controllerState.cache.isLoaded()) {
                //cache not loaded yet
                return;
            }

            boolean recall = false;
            try {
                // Any exception leaves recall false, so a failing pass does not loop;
                // processSyncState has already cleared downloadChanges in its own catches.
                recall = processSyncState(controllerState) && !noRecall;
            } catch (SOAPFaultException e) {
                logger.warn(controllerState.logPrefix + e);
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    logger.warn(controllerState.logPrefix + " Caused by: " + cause.getCause());
                    cause = cause.getCause();
                }
            } catch (WebServiceException e) {
                logger.warn(controllerState.logPrefix + e);
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    logger.warn(controllerState.logPrefix + " Caused by: " + cause.getCause());
                    cause = cause.getCause();
                }
            } catch (Exception e) {
                logger.warn(controllerState.logPrefix + e, e);
            } finally {
                // Resubmission is checked against the driver-wide stop flag too, so no new work is
                // queued during shutdown.
                if (recall && !stopping) {
                    executor.submit(new SyncStateTask(controllerUnid, false));
                }
            }
        }
    }//SyncStateTask

	/**
	 * Submits downloadChanges to DSR (Domain->DSR).
	 * 
	 * @return true if additional processing is required (limits exceeded)
	 */
	@SuppressWarnings("unchecked")
	boolean processSyncState(ControllerState controllerState) {
		// Per dirty type, reads up to MAX_SYNC_STATE_ELEMENTS_PER_BATCH elements per action from
		// the tracker. Existing objects that pass the tracker filter are built as adds or
		// modifies; the rest are built as deletes. The change is pushed without selective delete,
		// sync state is recorded, and downloadChanges becomes the set of types that hit the limit.
		long start = System.currentTimeMillis();

		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: downloadChanges=" + controllerState.downloadChanges);
		
		Set<SyncObjType> recallFor = new HashSet<>();

		DsrMultiDbChange dsrMultiDbChange = new DsrMultiDbChange();
		List<SyncUpdateSpec> syncUpdateSpecs = new ArrayList<SyncUpdateSpec>();
		
		Session session = dbFacade.openSession();
		try {
			Controller dsrController = session.get(Controller.class, controllerState.controllerUnid);
			if(dsrController == null) {
				logger.warn(controllerState.logPrefix + "Controller not in database");
				return false;
			}
			
			// The calendar and hol types are loaded once per pass because any Hol or Sched element
			// needs them.
			HolCal holCal = DbFacade.getSingletonHolCal(session, controllerState.evtAccountRef);
			
			List<HolType> holTypes = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(HolType.class)).list();

			List<DataLayout> allDataLayouts = DbFacade.enabledDataLayouts(DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DataLayout.class)).list());
			DbFacade.sortDataLayoutsByPriority(allDataLayouts);
			
			// Iterates the live set, which stays the object being processed until it is replaced
			// near the end.
			for(SyncObjType syncObjType : controllerState.downloadChanges) {
				Class pojoClass = syncObjType.domainClass;
	
				Map<SyncActionType, List<SyncStateElement>> map;
				
				int max = MAX_SYNC_STATE_ELEMENTS_PER_BATCH;
				
				Set<SyncObjType> linkedSyncObjTypes = new HashSet<>();
				// Credentials are read with their holders linked, so holder changes surface as
				// credential work.
				if(syncObjType == SyncObjType.CRED) {
					linkedSyncObjTypes.add(SyncObjType.CRED_HOLDER);
				}
				if((linkedSyncObjTypes != null) && (!linkedSyncObjTypes.isEmpty())) {
					map = controllerState.syncStateTracker.getSyncStateElements_ToProcess_WithLinked(session, syncObjType, linkedSyncObjTypes, max);
				}
				else {
					map = controllerState.syncStateTracker.getSyncStateElements_ToProcess(session, syncObjType, max);
				}
				
				List<SyncStateElement> insert = map.get(SyncActionType.INSERT);
				List<SyncStateElement> update = map.get(SyncActionType.UPDATE);
				List<SyncStateElement> delete = map.get(SyncActionType.DELETE);
				
				List<SyncStateElement> all = new ArrayList<>();
				all.addAll(insert);
				all.addAll(update);
				all.addAll(delete);
				
				// Example: 100 updates for CRED put CRED in recallFor and another pass runs; 99
				// updates do not.
				if((insert.size() >= max) || (update.size() >= max) || (delete.size() >= max)) {
					recallFor.add(syncObjType);
				}
				
				if(!all.isEmpty()){
					logger.info(controllerState.logPrefix + String.format("processSyncState: SyncStateElement syncObjType=%s count: insert=%d update=%d delete=%d total=%d", syncObjType, insert.size(), update.size(), delete.size(), all.size()));
				}
				else if(logger.isTraceEnabled()) {
					logger.trace(controllerState.logPrefix + String.format("processSyncState: SyncStateElement syncObjType=%s count: insert=%d update=%d delete=%d total=%d", syncObjType, insert.size(), update.size(), delete.size(), all.size()));
				}
				
				for(SyncStateElement element : all) {
					// getNoCache reads past the session cache, so an object deleted elsewhere
					// shows up as null.
					Object o = DbFacade.getNoCache(session, pojoClass, element.getObjUnid());

					boolean ok = (o != null);
					// Objects filtered out by the tracker are handled like deleted ones, so their
					// DSR copies are removed.
					ok = ok && controllerState.syncStateTracker.passesFilters((IntUnique)o);
					
					if(ok) {
						if(logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " exists in db as " + Logging.toRefString((IntUnique)o) + ", processing as insert/update");
						} 
						
						try {
							buildInsertUpdateToDsr(holCal, holTypes, allDataLayouts, dsrController, controllerState, dsrMultiDbChange, o);
						}
						catch(SkipDomainObjectException e) {
							if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + element + ": " + e);
						} 
						catch(UnconvertableDomainObjectException e) {
							logger.warn(controllerState.logPrefix + element + ": " + e);
						} 

						// The spec is recorded even after a Skip or Unconvertable exception, so
						// the element is not retried forever.
						syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(linkedSyncObjTypes, (IntUnique)o));
					}
					else {
						if(logger.isDebugEnabled()) {
							if(o == null) {
								logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " does not exist in db, processing as delete");
							} 
							else {
								logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " does not pass sync state tracker filter, processing as delete");
							}
						}

						buildDeleteToDsr(controllerState, dsrMultiDbChange, syncObjType, element.getObjUnid());
						
						// The delete spec makes the tracker forget the object once the push
						// succeeds.
						syncUpdateSpecs.add(SyncUpdateSpec.buildDelete(pojoClass, element.getObjUnid()));
						
						// Door deletions are done by SyncDoorTask with force. The stored
						// remoteTag, the door's externalId, is the only link left to its access
						// point.
						if(syncObjType == SyncObjType.DEV) {
							String remoteTag = element.getRemoteTag();
							if(NullSafe.isNullOrBlank(remoteTag)) {
								logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " cannot determine uuid/externalId, not submitting SyncDoorTask");
							}
							else {
								if(o == null) {
									logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " does not exist in db, processing as delete via SyncDoorTask");
								} 
								else {
									logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " does not pass sync state tracker filter, processing as delete via SyncDoorTask");
								}
								
								DoorRef doorRef = new DoorRef();
								doorRef.setUnid(element.getObjUnid());
								doorRef.setExternalId(remoteTag);
								doorRef.setUuid(remoteTag);
								logger.info(controllerState.logPrefix + "submitting SyncDoorTask for " + doorRef);
								// The task reloads the door by unid; null there makes it delete
								// locally, while the access point is matched by remoteTag.
								executor.submit(new SyncDoorTask(controllerState, doorRef, false, true));
							}
						}
					}
				}

			}
		} 
		catch(Exception e) {
			logger.warn(controllerState.logPrefix + e, e);
			// Any failure while building drops all dirty marks; IdleSyncStateTask marks the types
			// again within IDLE_SYNC_STATE_INTERVAL.
			controllerState.downloadChanges.clear();
			return false;
		}
		finally {
			dbFacade.closeSession(session);
		}

		try {
			// Both phases run, but not executeSelectiveDelete, because a batch describes only part
			// of the wanted state.
			dsrMultiDbChange.executeAllInsertUpdate(controllerState, true, true);
		} 
		catch(DoorServiceRouterException e) {
			logger.warn(controllerState.logPrefix + e);
			controllerState.downloadChanges.clear();
			return false;
		} 
		catch(SOAPFaultException e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		}
		catch(WebServiceException e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		} 
		catch(Exception e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		}

		// Sync state is written only after the DSR accepted everything, so failed work stays
		// pending in the tracker.
		if(!syncUpdateSpecs.isEmpty()) {
			session = dbFacade.openSession();
			try {
				DbFacade.beginTransactionIfNotActive(session);
				controllerState.syncStateTracker.execute(session, syncUpdateSpecs);
				DbFacade.flushAndCommit(session);
			}
			catch(Exception e) {
				logger.warn(controllerState.logPrefix + e, e);
				controllerState.downloadChanges.clear();
				return false;
			}
			finally {
				dbFacade.closeSession(session);
			}
		}
		
		long stop = System.currentTimeMillis();
		// Example: a pass of 6000 ms exceeds 5 * 1000 and is logged as a warning.
		if((stop - start) > WARN_LONG_SYNC_STATE_PROCESSING_THRESHOLD_SECS * 1000) {
			logger.warn(controllerState.logPrefix + "processSyncState: " + controllerState.downloadChanges + " took " + Logging.formatElapsedTime(start));
		}
		else {
			if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: " + controllerState.downloadChanges + " took " + Logging.formatElapsedTime(start));
		}
		
		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: recallFor=" + recallFor);
		
		// Replaced, not cleared; an empty set returns false and lets
		// onDbChanges_SingleController_CorrectThread start a new chain.
		controllerState.downloadChanges = recallFor;

		boolean result = !controllerState.downloadChanges.isEmpty();
		return result;
	}

    /**
     * Builds an update spec; a credential linked with CRED_HOLDER gets a child spec for its
     * holder, and doors of this platform get their externalId as remoteTag, used later to delete
     * them by id.
     */
    @NonNull
	SyncUpdateSpec buildSyncUpdateSpecUpdate(
			Set<SyncObjType> linkedSyncObjTypes, 
			@NonNull IntUnique o) 
	{
        SyncUpdateSpec spec = SyncUpdateSpec.buildUpdate(o, null, null);
        
        if(spec.objType == SyncObjType.CRED) {
        	// A credential without a holder gets no child spec.
        	if(linkedSyncObjTypes != null && linkedSyncObjTypes.contains(SyncObjType.CRED_HOLDER)) {
                Cred cred = (Cred)o;
                if(cred.getCredHolder() != null) {
                	spec.children = new ArrayList<>();
                	spec.children.add(SyncUpdateSpec.buildUpdate(cred.getCredHolder(), null, null));
                }
        	}
        }
        else if(spec.objType == SyncObjType.DEV) {
        	Dev dev = (Dev)o;
        	if((dev.getDevPlatform() == PLATFORM) && (dev.getDevType() == DevType.DOOR)) {
        		// Recorded so processSyncState can still find the access point after the door row
        		// is gone.
        		spec.remoteTag = dev.getExternalId();
				if(logger.isTraceEnabled()) logger.trace("buildSyncUpdateSpecUpdate: setting remoteTag=" + spec.remoteTag + " for " + new DoorRef(ObjectModel.proxySafeCast(dev, Door.class)));
        	}
        }
        
        return spec;
	}
	
	/**
	 * Dispatches by domain type; unmatched types add nothing. A Hol change rebuilds the whole
	 * calendar rather than the single Hol.
	 */
	void buildInsertUpdateToDsr(
			HolCal holCal, 
			List<HolType> holTypes, 
			List<DataLayout> allDataLayouts, 
			Controller dsrController, 
			ControllerState controllerState, 
			DsrMultiDbChange dsrMultiDbChange, 
			Object o) 
		throws UnconvertableDomainObjectException 
	{
		if(o instanceof Cred) {
			// One User per layout index, each with cascadeToPriv=true so the credential's door
			// privileges are rebuilt too.
			int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();
			for(int dataLayoutIndex=0;dataLayoutIndex< numDataLayoutsToApplyWhenUnspecified;dataLayoutIndex++) {
				buildInsertUpdateToDsr_Cred(allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState, dsrController, dsrMultiDbChange, (Cred)o, true);
			}
		}
		else if(o instanceof Priv) {
			buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, (Priv)o);
		}
		else if(o instanceof Hol) {
			buildInsertUpdateToDsr_Hol(holTypes, controllerState, dsrMultiDbChange, holCal);
		}
		else if(o instanceof Sched) {
			buildInsertUpdateToDsr_Sched(holTypes, dsrController, controllerState, dsrMultiDbChange, (Sched)o);
		}
		else if(o instanceof Dev) {
			buildInsertUpdateToDsr_Dev(controllerState, dsrMultiDbChange, (Dev)o);
		}
	}

	/**
	 * Converts one credential for one layout index into a User and one Authorization per privilege
	 * binding. With cascadeToPriv, the user is also removed from cached element-based
	 * Authorizations no longer backed by its bound door privileges, and those privileges are
	 * rebuilt.
	 */
	void buildInsertUpdateToDsr_Cred(
			List<DataLayout> allDataLayouts, 
			int dataLayoutIndex, 
			int numDataLayoutsToApplyWhenUnspecified, 
			ControllerState controllerState, 
			Controller dsrController, 
			DsrMultiDbChange dsrMultiDbChange, 
			Cred cred, 
			boolean cascadeToPriv) 
	{
		User dsrUser;
		try {
			dsrUser = Domain2AssaDsr.toUser(cred, allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState.timeZone);
		}
		catch(UnconvertableDomainObjectException e) {
			if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new CredRef(cred) + ": " + e);

			/* The User could have been added previously, so we need to delete it */
			dsrMultiDbChange.deleteDsrUserIds.add(Domain2AssaDsr.toId_Cred(cred, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified));
			// The id from toId_Cred is queued for delete because an earlier version of this
			// credential may already exist on the DSR.
			return;
		}
		
		// The id set makes the user part of the wanted state, so executeSelectiveDelete keeps it.
		dsrMultiDbChange.dsrUserIds.add(dsrUser.getId());
		dsrMultiDbChange.dsrUsers.add(dsrUser);
		logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Cred: " + new CredRef(cred) + ", dataLayoutIndex=" + dataLayoutIndex + ": " + AssaDsrLogging.toString(dsrUser));

		Set<PrivBinding> privBindings = DbFacade.getPrivBindings(cred);
		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "  privBindings: " + privBindings.size());
		
		Set<Priv> boundPrivs = new HashSet<>();
		
		for(PrivBinding pb : privBindings) {
			// Only door privileges are cascaded; other privilege types still get Authorizations
			// below.
			if(cascadeToPriv && pb.getPriv() != null && pb.getPriv().getPrivType() == PrivType.DOOR) {
				boundPrivs.add(pb.getPriv());
			}
			
			try {
				// A Skip or Unconvertable binding affects only that Authorization; the user is
				// still queued.
				Authorization dsrAuthorization = Domain2AssaDsr.toAuthorization(dsrController, cred, numDataLayoutsToApplyWhenUnspecified, pb);
				dsrMultiDbChange.dsrAuthorizationIds.add(dsrAuthorization.getId());
				dsrMultiDbChange.dsrAuthorizations.add(dsrAuthorization);
				logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrAuthorization));
			} 
			catch(SkipDomainObjectException e) {
				if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new CredRef(cred) + ": " + e);
			} 
			catch(UnconvertableDomainObjectException e) {
				logger.warn(controllerState.logPrefix + new CredRef(cred) + ": " + e);
			}
		}
		
		/* Cascade to Priv. */
		if(cascadeToPriv) {
			/* the equivalent-of locator (id) for an DSR Authorization is the unid of the DoorAccessPrivElement
			 * from which it was created.  So we need to build a set of current DoorAccessPrivElements unid
			 * for the given credential */
			Set<Integer> currentDoorAccessPrivElementUnids = new HashSet<>();
			// Collects the element unids of every bound door privilege.
			for(Priv priv : boundPrivs) {
				if(priv.getPrivType() == PrivType.DOOR) {
					DoorAccessPriv doorAccessPriv = ObjectModel.proxySafeCast(priv, DoorAccessPriv.class);
					for(DoorAccessPrivElement e : doorAccessPriv.getElements()) {
						currentDoorAccessPrivElementUnids.add(e.getUnid());
					}
				}
			}
			
			/* for each DSR Authorization for the given User, make certain that the unid of the 
			 * associated DoorAccessPrivElement is in currentDoorAccessPrivElementUnids, otherwise
			 * remove User from the Authorization */
			for(Authorization dsrAuthorization : controllerState.cache.findAuthorizationsByUserID(dsrUser.getId())) {
				// Only Authorizations whose id decodes as a DoorAccessPrivElement id are checked;
				// other ids are skipped.
				Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorization.getId(), Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
				if(doorAccessPrivElementUnid == null) {
					continue;
				}
				else if(!currentDoorAccessPrivElementUnids.contains(doorAccessPrivElementUnid)) {
					logger.info(controllerState.logPrefix + new CredRef(cred) + ": DoorAccessPrivElements no longer contain the equivalent of Authorization " + dsrAuthorization.getId() + ", removing userID " + dsrUser.getId() + " from Authorization");
					
					// The user is removed from a copy of the cached Authorization, and the whole
					// Authorization is then queued by addOrReplace, so its other users are kept,
					// it differs from the cached one and is sent, and it replaces any copy already
					// queued for this batch.
					Authorization changedAuthorization = new Authorization();
					// The copy carries every field of the cached Authorization.
					changedAuthorization.setId(dsrAuthorization.getId());
					changedAuthorization.getAuthorizationType().addAll(dsrAuthorization.getAuthorizationType());
					changedAuthorization.setUseCount(dsrAuthorization.getUseCount());
					changedAuthorization.setScheduleId(dsrAuthorization.getScheduleId());
					changedAuthorization.getUserId().addAll(dsrAuthorization.getUserId());
					changedAuthorization.getAccessPointId().addAll(dsrAuthorization.getAccessPointId());
					changedAuthorization.getUserId().remove(dsrUser.getId());
					dsrMultiDbChange.addOrReplace(changedAuthorization);
				}
			}
			
			// Rebuilding the privileges queues their current Authorizations, which can replace the
			// copies queued above with the same id.
			for(Priv priv : boundPrivs) {
				buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, priv);
			}
		}
		
	}

  /**
   * Converts one door privilege into Authorizations for every element on this controller, limited
   * to credentials that currently have access. Cached Authorizations of this privilege for
   * elements that are no longer current, and stale overrides, are queued for delete.
   */
  void buildInsertUpdateToDsr_Priv(@NonNull ControllerState controllerState, Controller dsrController, @NonNull DsrMultiDbChange dsrMultiDbChange, @NonNull Priv priv) {
    if (priv.getPrivType() != PrivType.DOOR) {
      // Non-door privileges have no DSR form.
      return; // IE only door privileges are handled
    }
    DoorAccessPriv doorAccessPriv = ObjectModel.proxySafeCast(priv, DoorAccessPriv.class);

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " elements=" + doorAccessPriv.getElements().size());

    Set<Cred> creds = new HashSet<>();
    // The set keeps a credential bound both directly and through its holder from being counted
    // twice.
    for (CredPrivBinding pb : priv.getCredPrivBindings()) {
      if (pb.getCred() != null) {
        creds.add(pb.getCred());
      }
    }
    for (CredHolderPrivBinding pb : priv.getCredHolderPrivBindings()) {
      if (pb.getCredHolder() == null) {
        continue;
      }
      for (Cred cred : pb.getCredHolder().getCreds()) {
        creds.add(cred);
      }
    }

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " creds=" + creds.size());

    // Track the current DoorAccessPrivElements and Authorizations so that stale ones
    // in the DSR configuration can be removed afterwards.

    Set<Integer> currentDoorAccessPrivElementUnids = new HashSet<>();
    // Ids produced in this run; an override Authorization outside it is stale.
    Set<String> currentAuthorizationIds = new HashSet<>();

    int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();
    for (DoorAccessPrivElement e : doorAccessPriv.getElements()) {
      try {
        Door door = e.getDoor();
        if (door == null) {
          logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " no Door, skipping");
          continue;
        }
        // Elements for doors on other controllers are not this controller's concern.
        if (!Domain2AssaDsr.isPhysicalParentMatchingDsr(door, dsrController)) {
          if (logger.isDebugEnabled()) {
            logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " physicalParent is not this DSR, skipping");
          }
          continue;
        }
        // The unid is recorded once the element's door is on this controller. An element with no
        // Door or another controller's door is not current, so its existing Authorizations are
        // revoked below; a failed conversion still counts as current.
        currentDoorAccessPrivElementUnids.add(e.getUnid());

        List<Cred> credsWithAccess = new ArrayList<>();
        for (Cred cred : creds) {
          boolean access = false;

          DerivedDoorAccessRestrictions derivedDoorAccessRestrictions = new DerivedDoorAccessRestrictions();
          List<AccessDeniedReason> accessDeniedReasons = new ArrayList<>();

          // Access is evaluated now, applying expiry only; a credential denied for any reason gets
          // no Authorization for this element.
          if (!DoorAccessTransaction.computeDerivedDoorAccessRestrictions(
              cred,
              door,
              derivedDoorAccessRestrictions,
              new DateTime(),
              DerivedDoorAccessRestrictions.EffectiveExpiresApplication.EXPIRES_ONLY,
              accessDeniedReasons)) {
            if (logger.isDebugEnabled()) {
              logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " cred: " + new CredRef(cred) + " accessDeniedReason: " + accessDeniedReasons.get(0));
            }
            continue;
          }

          if (logger.isDebugEnabled()) {
            logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " cred: " + new CredRef(cred) + " has access");
          }

          access = true;

          if (access) {
            credsWithAccess.add(cred);
          }
        }

        // Converted per element; a Skip or Unconvertable exception skips this element's
        // Authorizations but leaves its unid counted as current.
        List<Authorization> dsrAuthorizations = Domain2AssaDsr.toAuthorizations(dsrController, doorAccessPriv, e, credsWithAccess, numDataLayoutsToApplyWhenUnspecified);

        for (Authorization dsrAuthorization : dsrAuthorizations) {
          currentAuthorizationIds.add(dsrAuthorization.getId());
          // addOrReplace keeps the last version for an id, so the same Authorization from a
          // credential cascade is replaced.
          dsrMultiDbChange.addOrReplace(dsrAuthorization);

          logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrAuthorization));
        }
      } catch (SkipDomainObjectException ex) {
        if (logger.isDebugEnabled()) {
          logger.debug(controllerState.logPrefix + new DoorAccessPrivRef(doorAccessPriv) + ": " + ex);
        }
      } catch (UnconvertableDomainObjectException ex) {
        logger.warn(controllerState.logPrefix + new DoorAccessPrivRef(doorAccessPriv) + ": " + ex);
      }
    }

    // Remove any DSR Authorizations for:
    //
    // * DoorAccessPrivElements that have been removed from the DoorAccessPriv (i.e. revocation)
    // * privacy-exempt override Authorizations that no longer apply.

    for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
      // Only cached Authorizations whose id decodes as an element id are checked against the
      // current elements.
      Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
      if (doorAccessPrivElementUnid != null) {
        Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
            dsrAuthorization.getId(),
            Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
        if (doorAccessPrivUnid == null) {
          logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT + ": " + dsrAuthorization.getId());
          continue;
        }
        // Authorizations of other privileges are not touched.
        if (!NullSafe.equals(doorAccessPrivUnid, priv.getUnid())) {
          continue;
        }

        if (currentDoorAccessPrivElementUnids.contains(doorAccessPrivElementUnid)) {
          continue; // IE still defined
        }

        // Revoked DoorAccessPrivElement
        logger.info(controllerState.logPrefix + new PrivRef(priv) + ": DoorAccessPrivElement with unid=" + doorAccessPrivElementUnid + " removed from DoorAccessPriv, will remove corresponding Authorization " + dsrAuthorization.getId() + " from DSR");
        dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());

        continue;
      }

      // Override ids are decoded with their own discriminator and judged by the ids produced in
      // this run.
      Integer overrideDoorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE);

      if (overrideDoorAccessPrivElementUnid != null) {
        Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
            dsrAuthorization.getId(),
            Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE);
        if (doorAccessPrivUnid == null) {
          logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE + ": " + dsrAuthorization.getId());
          continue;
        }
        if (!NullSafe.equals(doorAccessPrivUnid, priv.getUnid())) {
          continue;
        }

        // Remove an override Authorization of this Priv that was not produced by the current configuration.

        if (!currentAuthorizationIds.contains(dsrAuthorization.getId())) {
          // An override not produced now is queued for delete.
          logger.info(controllerState.logPrefix + new PrivRef(priv) + ": privacy-exempt override Authorization " + dsrAuthorization.getId() + " no longer applies, will remove from DSR");
          dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());
        }
        continue;
      }

    }
  }

  /**
   * Converts the whole holiday calendar into DayExceptions and one DayExceptionGroup per HolType.
   * A null calendar yields an empty Hol list for the groups.
   */
  void buildInsertUpdateToDsr_Hol(List<HolType> holTypes, ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, HolCal holCal) {
    List<Hol> hols = holCal == null ? new ArrayList<>() : new ArrayList<>(holCal.getElements());

    // Called once per Hol element in a processSyncState batch, so the list can hold repeated
    // copies; after the first copy is sent and cached, the others compare as equivalent and are
    // skipped.
    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Hol: Hol: " + hols.size());

    dsrMultiDbChange.dsrDayExceptions.addAll(
        Domain2AssaDsr.toDayExceptions(holCal));

    for (DayException dsrDayException : dsrMultiDbChange.dsrDayExceptions) {
      logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrDayException));

      dsrMultiDbChange.dsrDayExceptionIds.add(dsrDayException.getId());
    }

    for (HolType holType : holTypes) {
      try {
        // A Skip or Unconvertable exception drops only that HolType's group.
        DayExceptionGroup dsrDayExceptionGroup = Domain2AssaDsr.toDayExceptionGroup(holType, hols);

        logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrDayExceptionGroup));

        dsrMultiDbChange.dsrDayExceptionGroupIds.add(dsrDayExceptionGroup.getId());
        dsrMultiDbChange.dsrDayExceptionGroups.add(dsrDayExceptionGroup);
      } catch (SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) {
          logger.debug(controllerState.logPrefix + holType + ": " + e);
        }
      } catch (UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + holType + ": " + e);
      }
    }
  }

  /**
   * Converts one Sched into a Schedule, one DayPeriod per sorted element, and multi-level access
   * point modes. An Unconvertable Schedule propagates before anything is queued.
   */
  void buildInsertUpdateToDsr_Sched(List<HolType> holTypes, Controller dsrController, ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, Sched sched) throws UnconvertableDomainObjectException {
    Schedule dsrSchedule = Domain2AssaDsr.toSchedule(sched, holTypes);

    logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrSchedule));

    dsrMultiDbChange.dsrScheduleIds.add(dsrSchedule.getId());
    dsrMultiDbChange.dsrSchedules.add(dsrSchedule);

    for (SchedElement e : DbFacade.getSortedElements(sched)) {
      // A DayPeriod conversion failure propagates after the Schedule was already queued.
      DayPeriod dsrDayPeriod = Domain2AssaDsr.toDayPeriod(sched, e);

      logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrDayPeriod));

      dsrMultiDbChange.dsrDayPeriods.add(dsrDayPeriod);
      dsrMultiDbChange.dsrDayPeriodIds.add(dsrDayPeriod.getId());
    }
    // Modes go through addOrReplace, so a mode shared with a door conversion keeps the last
    // version.
    List<AccessPointMode> accessPointModes = Domain2AssaDsr.toAccessPointModes_MultiLevel(dsrController, sched);
    for (AccessPointMode accessPointMode : accessPointModes) {
      dsrMultiDbChange.addOrReplace(accessPointMode);
    }
  }

  /**
   * Only doors of this platform whose physical parent is this controller are converted; others
   * return without queuing anything.
   */
  void buildInsertUpdateToDsr_Dev(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, Dev dev) throws UnconvertableDomainObjectException {
    if (dev.getDevType() != DevType.DOOR) {
      return;
    }
    if (dev.getDevPlatform() != PLATFORM) {
      logger.warn(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DevRef(dev) + ": devPlatform=" + dev.getDevPlatform() + " not supported, skipping");
      return;
    }
    // The Integer unid is unboxed for the comparison with the int controllerUnid.
    if (dev.getPhysicalParent() == null || dev.getPhysicalParent().getUnid() == null || dev.getPhysicalParent().getUnid() != controllerState.controllerUnid) {
      return;
    }

    Door door = ObjectModel.proxySafeCast(dev, Door.class);

    String dsrAccessPointId = Domain2AssaDsr.toId_Door(door);

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DoorRef(door) + ", dsrAccessPointId=" + dsrAccessPointId);

    Set<String> currentAccessPointModeIds = new HashSet<>();

    // Modes are queued through addOrReplace, and those that list this door's access point are
    // remembered as current.
    List<AccessPointMode> accessPointModes = Domain2AssaDsr.toAccessPointModes(door);
    for (AccessPointMode dsrAccessPointMode : accessPointModes) {

      dsrMultiDbChange.addOrReplace(dsrAccessPointMode);

      if (dsrAccessPointMode.getAccessPointIds().contains(dsrAccessPointId)) {
        currentAccessPointModeIds.add(dsrAccessPointMode.getId());
      }
    }

    // Remove this Door's AccessPoint from cached AccessPointModes that no longer derive it.

    for (AccessPointMode dsrAccessPointMode : controllerState.cache.getAccessPointModes()) {
      // Example: the cache shows this door in modes M1 and M2, but only M1 is derived now, so a
      // copy of M2 without the door is queued.
      if (dsrAccessPointMode.getAccessPointIds().contains(dsrAccessPointId) && !currentAccessPointModeIds.contains(dsrAccessPointMode.getId())) {
        logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DoorRef(door) + ", dsrAccessPointId=" + dsrAccessPointId + ": currentAccessPointModeIds does not contain " + dsrAccessPointMode.getId() + ", removing from AccessPointMode");
        // A changed copy is queued, so the cached AccessPointMode still differs from it and the
        // change is sent; the cache takes the copy once it is applied.
        AccessPointMode changedAccessPointMode = new AccessPointMode();
        changedAccessPointMode.setId(dsrAccessPointMode.getId());
        changedAccessPointMode.setAccessPointModeType(dsrAccessPointMode.getAccessPointModeType());
        changedAccessPointMode.setScheduleId(dsrAccessPointMode.getScheduleId());
        changedAccessPointMode.getAccessPointIds().addAll(dsrAccessPointMode.getAccessPointIds());
        changedAccessPointMode.getAccessPointIds().remove(dsrAccessPointId);
        dsrMultiDbChange.addOrReplace(changedAccessPointMode);
      }
    }
  }

  /**
   * Chooses the delete builder for the element's SyncObjType; types without a case queue nothing.
   */
  void buildDeleteToDsr(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, SyncObjType syncObjType, int unid) {
    switch (syncObjType) {
      case CRED:
        buildDeleteToDsr_Cred(controllerState, dsrMultiDbChange, unid);
        return;
      case PRIV:
        buildDeleteToDsr_Priv(controllerState, dsrMultiDbChange, unid);
        return;
      case HOL:
        buildDeleteToDsr_Hol(controllerState, dsrMultiDbChange, unid);
        return;
      case SCHED:
        buildDeleteToDsr_Sched(controllerState, dsrMultiDbChange, unid);
        return;
      case DEV:
        buildDeleteToDsr_Dev(controllerState, dsrMultiDbChange, unid);
        return;
    }
  }

  /**
   * Queues the User id built with discriminator CRED, owner 0 and the credential's unid.
   */
  void buildDeleteToDsr_Cred(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove the DSR User that corresponds to this Cred.

    dsrMultiDbChange.deleteDsrUserIds.add(Domain2AssaDsr.toSyntheticUuid(0, unid, Domain2AssaDsr.DsrIdDiscriminator.CRED));
  }

  void buildDeleteToDsr_Priv(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove Authorizations with DoorAccessPrivElements that refer to this Priv.

    for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
      // An id is tried first as a plain element id, then as an override id.
      Domain2AssaDsr.DsrIdDiscriminator discriminator = Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT;
      Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          discriminator);
      // Override Authorizations of the deleted Priv carry the _OVERRIDE discriminator.
      if (doorAccessPrivElementUnid == null) {
        discriminator = Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE;
        doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorization.getId(), discriminator);
      }

      // Ids that decode with neither element discriminator are skipped here.
      if (doorAccessPrivElementUnid == null) {
        continue;
      }

      Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
          dsrAuthorization.getId(),
          discriminator);
      // An element id without an owner cannot be matched to a privilege and is skipped.
      if (doorAccessPrivUnid == null) {
        logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + discriminator + ": " + dsrAuthorization.getId());
        continue;
      }
      // Only Authorizations owned by the deleted privilege are queued.
      if (doorAccessPrivUnid == unid) {
        dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());
      }
    }
  }

  void buildDeleteToDsr_Hol(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove DayExceptions that refer to this Hol, one per year repetition.

    for (int yearRepetition = 0; yearRepetition < 10; yearRepetition++) {
      // Assumes HOL_YEAR_0 and the nine discriminators after it are consecutive in enum order.
      // Example: yearRepetition 3 uses the constant three places after HOL_YEAR_0, and ten ids are
      // queued in total.
      Domain2AssaDsr.DsrIdDiscriminator dsrIdDiscriminator = Domain2AssaDsr.DsrIdDiscriminator.values()[Domain2AssaDsr.DsrIdDiscriminator.HOL_YEAR_0.ordinal() + yearRepetition];
      String dsrDayExceptionId = Domain2AssaDsr.toSyntheticUuid(0, unid, dsrIdDiscriminator);
      dsrMultiDbChange.deleteDsrDayExceptionIds.add(dsrDayExceptionId);
    }
  }

  void buildDeleteToDsr_Sched(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove Schedules that refer to this referenced Sched.

    for (Schedule dsrSchedule : controllerState.cache.getSchedules()) {
      // Only cached Schedules whose id decodes to this Sched's unid are queued.
      Integer schedUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrSchedule.getId(), Domain2AssaDsr.DsrIdDiscriminator.SCHED);
      // Integer is unboxed for the comparison; a null result is skipped first.
      if (schedUnid == null || schedUnid != unid) {
        continue;
      }
      dsrMultiDbChange.deleteDsrScheduleIds.add(dsrSchedule.getId());
    }
  }

  /**
   * Door deletions are handled by the SyncDoorTask that processSyncState submits, so nothing is
   * queued here.
   */
  void buildDeleteToDsr_Dev(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
  }

  /**
   * Adds the executor's thread health to the base driver check.
   */
  @Override
  public void healthCheck() throws Exception {
    super.healthCheck();

    healthCheck(executor, executorThreadFactory);
  }
}
