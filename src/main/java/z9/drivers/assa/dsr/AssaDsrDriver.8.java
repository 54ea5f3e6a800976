package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.soap.SOAPFaultException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.db.DbChange;
import z9.db.DbFacade;
import z9.db.SessionHolder;
import z9.db.commondata.CommonDoorModes;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.obfuscation.Obfuscate;
import z9.om.credholder.CredHolder;
import z9.om.dev.Dev;
import z9.om.dev.DevType;
import z9.om.dev.actions.DoorModeDevActionParams;
import z9.om.dev.actions.DoorMomentaryUnlockDevActionParams;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.dev.types.DoorMode;
import z9.om.dev.types.DoorModeStaticState;
import z9.om.dev.types.DoorModeType;
import z9.om.sync.SyncObjType;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.ControllerRef;
import z9.xml.DoorRef;

@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {

    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");

    private ScheduledExecutorService executor;

    /** db changes are only monitored for these sync obj types */
    private static final SyncObjType[] syncObjTypes = {
        SyncObjType.HOL, SyncObjType.SCHED, SyncObjType.PRIV, SyncObjType.DEV, SyncObjType.CRED };

    /**
     * volatile because executor threads read this flag while another thread sets it.
     */
    private volatile boolean stopping = false;

    /**
     * Folds a batch of database changes for one controller into the sync object types it touches.
     * A change whose class is a CredHolder is counted as CRED even when no entry in syncObjTypes
     * matches it. If nothing matches, the batch is ignored and no task is queued.
     */
    private void onDbChanges_SingleController_CorrectThread(List<DbChange> changes, int controllerUnid) {
        if (logger.isDebugEnabled()) logger.debug("onDbChanges_SingleController_CorrectThread: "+Logging.dbChangesToString(changes));

        final Set<SyncObjType> matched = new HashSet<>();

        for (DbChange change : changes) {
            for (SyncObjType syncObjType : syncObjTypes) {
                if (syncObjType.domainClass.isAssignableFrom(change.clazz)) {
                    matched.add(syncObjType);
                }
            }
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

            // An empty downloadChanges set means no sync is pending for this controller, so the
            // matched set replaces it and one SyncStateTask is queued. A non-empty set is only
            // merged into, and no second task is submitted.
            if (controllerState.downloadChanges.isEmpty()) {
                logger.info(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to matched="+matched);
                if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix+"onDbChanges_SingleController_CorrectThread: setting downloadChanges set to matched="+matched);
                controllerState.downloadChanges = matched;
                // Passing noRecall=false lets the task queue itself again while processSyncState
                // reports more work.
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
        logger.info("controllerResync_singleDev: "+new ControllerRef(controller));
        final ControllerState controllerState = getControllerState(controller);
        if (controllerState == null) throw new IllegalArgumentException("No ControllerState for "+(new ControllerRef(controller)));
        checkOnline(controllerState);

        // Three tasks are submitted in this order: cache load, full download, then door sync.
        // checkOnline runs first, so an offline controller throws here and nothing is queued.
        executor.submit(new LoadCacheTask(controllerState, true));
        executor.submit(new DownloadAllTask(controllerState, false, true));
        executor.submit(new SyncDoorsTask(controllerState, true, true));
    }

    /*****************************************************************************
     ************************************* DEV ***************************************
     *****************************************************************************/

    protected void doorResync_singleDev(@NonNull SessionHolder sessionHolder, Door door) throws Exception {
        logger.info("doorResync_singleDev: "+new DoorRef(door));
        final ControllerState controllerState = getControllerState(door);
        if (controllerState == null) throw new IllegalArgumentException("No ControllerState for "+(new DoorRef(door)));
        checkOnline(controllerState);
        // Only the one door is synced. It is queued after checkOnline has passed.
        executor.submit(new SyncDoorTask(controllerState, new DoorRef(door), true, true));
    }

    @Override
    public void onNewEvent(LogEntry logEntry) {
        // When the DSR reports missed callbacks, individual events may have been lost. New logs
        // are therefore fetched for every controller that is not stopping. The null argument is
        // passed as given to GetNewLogsTask.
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

                // A missing origin is logged as "Unknown" and then looked up like any other id. A
                // present origin with a null id returns early. The session is still closed in
                // finally.
                final String originId = (logEntry.getOrigin()==null) ? "Unknown" : logEntry.getOrigin().getOriginId();
                logger.info("onNewEvent: originId="+originId+" logEntry.code.name="+logEntry.getCode().name()+" family="+logEntry.getFamily());
                if (originId == null) return;

                controllerState = getControllerStateByDoorExternalId(session, originId);
                if (controllerState == null) {
                    logger.warn("onNewEvent: Unable to find ControllerState for Door externalId: " + originId);
                    return;
                }

                logPrefix = controllerState.logPrefix;

            }  catch (Exception e) {
                logger.error(logPrefix+"onNewEvent: "+e);
            } finally{
                dbFacade.closeSession(session);
            }
            // The task is queued only after the lookup session is closed, so the session is not
            // held while the event is processed. Any exception during the lookup leaves
            // controllerState null, and the event is dropped after the error is logged.
            if (controllerState != null) {
                executor.submit(new NewLogTask(controllerState, logEntry));
            }
        }
    }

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
            // A blank access point id cannot be matched to a door, so the update is dropped.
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
        // As in onNewEvent, the work is queued only after the lookup session is closed.
        if (controllerState != null) {
            executor.submit(new AccessPointUpdatedTask(controllerState, ap));
        }
    }

    /**
     * Non-static because it uses the driver's dbFacade and the applyChangesToDsr, syncDoor and
     * reportDevState helpers.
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
            // Checked before any database work, so a stopping controller costs no session.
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
                // Returning here still closes the session in finally, and it skips
                // applyChangesToDsr.
                if (controller == null) {
                    logger.warn(controllerState.logPrefix + "Controller not in database");
                    return;
                }

                Door door = getDoorByExternalId(session, doorExternalId);

                final List<Door> toInsert = new ArrayList<>();
                final List<Door> toUpdate = new ArrayList<>();

                syncDoor(controllerState, controller, ap, door, toInsert, toUpdate,
                    externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands,
                    false);

                // a door not yet in the database is taken from the ones to insert
                if (door == null && !toInsert.isEmpty()) {
                    door = toInsert.iterator().next();
                }


                logger.info(controllerState.logPrefix + "AccessPointUpdatedTask: Doors toUpdate="+toUpdate.size()+" toInsert="+toInsert.size());

                // Existing doors are updated before new ones are saved. A door that syncDoor put
                // in toInsert was null at lookup, so it is not in toUpdate as well.
                for (Door door1 : toUpdate) {
                    session.update(door1);
                }
                for (Door door1 : toInsert) {
                    session.save(door1);
                }

                if (door != null) {
                    // State is reported inside the same session, before commit, so the door saved
                    // just above can be used.
                    reportDevState(controllerState, ap, door, session);
                } else {
                    logger.warn("AccessPointUpdatedTask: Unable to find Door for Door externalId: " + doorExternalId);
                }

                // The commit happens before the DSR calls below, so those calls run outside the
                // database transaction. If anything above throws, finally still closes the
                // session, but applyChangesToDsr is never reached.
                DbFacade.flushAndCommit(session);

            } finally {
                dbFacade.closeSession(session);
            }

            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm,
                externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData,
                deviceSpecificCommands,
                false
                );
        }
    }


    private void debugAccessPoint(AccessPoint ap) {
        final String apString = "Id: [" + ap.getId() + "]"
            + " Serial: [" + ap.getSerialNumber() + "]"
            + " Online: [" + ap.isOnline() + "]"
            + " SyncState: [" + ap.getSyncStatus() + "]"
            + " LastSeen: [" + ap.getLastSeen() + "]"
            + " LastSeen: [" + ap.getLastSeen().toString() + "]"
            ;
        logger.debug("Status change: " + apString);
        if (logger.isDebugEnabled()) {
            for (AccessPointAttributeValue accessPointAttributeValue : ap
                .getAccessPointAttributes().getAttribute()) {
                logger.debug("        " + accessPointAttributeValue.getName() + " = " + accessPointAttributeValue.getValue() );
            }
        }
    }

    protected void doorMomentaryUnlock_singleDev(@NonNull SessionHolder sessionHolder, Door door, @CheckForNull DoorMomentaryUnlockDevActionParams doorMomentaryUnlockDevActionParams) throws Exception {
        // Preconditions: the door must belong to this driver and must have a non-blank externalId.
        // The externalId is the key used to find the ControllerState and is the id sent to the
        // DSR.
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

            // The pulse length is fixed at 10000 ms, or 10 seconds. The params passed to
            // doorMomentaryUnlock_singleDev are not read here.
            long millis = 10000L;

            logger.info(controllerState.logPrefix+"DoorMomentaryUnlockTask: "+doorRef+": invoking pulseOpen, millis="+millis);
            try {
                // Failures are only logged. The unlock is not retried and is not reported back to
                // the caller, which returned once the task was submitted.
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

    protected void doorModeChange(@NonNull SessionHolder sessionHolder, @NonNull Dev dev, @NonNull DoorModeDevActionParams params) throws Exception {
        // Only these device types can carry doors. A door is handled directly, and the other types
        // are expanded to their member doors. Any other type is rejected with its type as the
        // message.
        if (
            dev.getDevType() == DevType.DOOR ||
            dev.getDevType() == DevType.DEV_GROUP ||
            dev.getDevType() == DevType.IO_CONTROLLER ||
            dev.getDevType() == DevType.NODE_DEV
            ) {
            final List<Door> doors = DbFacade.getDevOrMembers(dev, DevType.DOOR);
            for (Door door : doors) {
                // Disabled doors are skipped without logging. A failure on one door throws and
                // stops the loop, so the remaining doors are not changed.
                if (!door.getEnabled()) continue;
                doorModeChange_singleDev(sessionHolder, door, params);
            }
        } else {
            throw new IllegalArgumentException("" + dev.getDevType());
        }
    }

    protected void doorModeChange_singleDev(@NonNull SessionHolder sessionHolder, Door door, @CheckForNull DoorModeDevActionParams params) throws Exception {
        // The same preconditions as the momentary unlock: the door must be serviced by this driver
        // and must have a non-blank externalId.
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
            // A reset maps to the card-only door mode. Whether lock or unlock is sent depends only
            // on that mode's static state.
            if (params.isResetToDefault()) {
                logger.warn(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": RESET");
                doorMode = CommonDoorModes.CARD_ONLY();
            } else {
                doorMode = params.getDoorMode();
            }

            // params.getDoorMode() may return null. The task then does nothing beyond this
            // warning.
            if (doorMode == null) {
                logger.warn(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": no DoorMode specified");
                return;//nothing to do
            }
            final DoorModeType doorModeType = CommonDoorModes.doorModeToDoorModeType(doorMode);
            logger.info(controllerState.logPrefix+"DoorModeChangeTask: "+doorRef+": doorModeType="+doorModeType);
            // Only two static states map to DSR calls: UNLOCKED sends unlock and ACCESS_CONTROLLED
            // sends lock. Every other door mode type is logged as not supported and nothing is
            // sent.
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




    class IdleSyncStateTask implements Runnable {
        public IdleSyncStateTask() {
        }

        @Override
        public void run() {
            // Works on a copy of the controller states, so the list can change while this loop
            // runs.
            final List<ControllerState> controllerStatesCopy = getControllerStatesCopy();
            for (ControllerState controllerState : controllerStatesCopy) {
                if (controllerState.stopping) continue;
                // A new set is built for each controller because addAll below keeps it in that
                // controller's downloadChanges.
                final Set<SyncObjType> synObjTypesSet = new HashSet<>(Arrays.asList(syncObjTypes));
                final boolean downloadChangesWasEmpty = controllerState.downloadChanges.isEmpty();
                // A sync is queued only when some monitored type is still missing from
                // downloadChanges. All types are added first, so the queued sync covers
                // everything.
                if (!controllerState.downloadChanges.containsAll(synObjTypesSet)) {
                    controllerState.downloadChanges.addAll(synObjTypesSet);
                    // If downloadChanges already had entries, the sync queued earlier can still
                    // recall itself. This extra task is then made one-shot, so two recall chains
                    // are not started for the same controller.
                    final boolean noRecall = !downloadChangesWasEmpty;
                    executor.submit(new SyncStateTask(controllerState.controllerUnid, noRecall));
                }
            }//for
        }
    }//IdleSyncStateTask



    class SyncStateTask implements Runnable {
        private final int controllerUnid;
        private final boolean noRecall;

        public SyncStateTask(int controllerUnid, boolean noRecall) {
            this.controllerUnid = controllerUnid;
            this.noRecall = noRecall;
        }

        @Override
        public void run() {
            // The driver-wide stop flag is checked first. The per-controller flag is checked after
            // the controller lookup, because the controller may have been removed or may be
            // stopping on its own.
            if (stopping) return;

            final ControllerState controllerState = getControllerState(controllerUnid);
            if (controllerState == null) return;
            if (controllerState.stopping) return;

            // A null api means the controller is offline. The task is dropped, not retried, and a
            // later change or idle pass has to queue it again.
            if (controllerState.api == null) {
                //not online
                return;
            }

            // Syncing before the cache is loaded is skipped. The load runs in LoadCacheTask.
            if (!controllerState.cache.isLoaded()) {
                //cache not loaded yet
                return;
            }

            boolean recall = false;
            try {
                // A recall needs both a true result from processSyncState and recall enabled for
                // this task. If processSyncState throws, recall stays false and the chain ends
                // until new changes or the idle task queue another sync.
                recall = processSyncState(controllerState) && !noRecall;
            } catch (SOAPFaultException e) {
                logger.warn(controllerState.logPrefix + e);
                Throwable cause = e;
                // Walks the cause chain so each nested cause is logged on its own line. The check
                // against cause itself stops the loop on an exception that names itself as its
                // cause.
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
                // Checked in finally, after the work has finished. The driver-wide flag is read
                // again here so that no new task is queued once stopping has been set during the
                // run.
                if (recall && !stopping) {
                    executor.submit(new SyncStateTask(controllerUnid, false));
                }
            }
        }
    }//SyncStateTask

}//class
