package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.soap.SOAPFaultException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.UniqueNameHelper;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.meta.ObjectModel;
import z9.obfuscation.Obfuscate;
import z9.om.dev.Dev;
import z9.om.dev.DevType;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.evt.EvtCode;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.validation.HeadlessValidationMgr;
import z9.xml.DoorRef;

@Obfuscate

public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener
{
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");

    private volatile boolean stopping = false;
  
/**
 * Resyncs every door of one controller: it updates the database from the DSR's access point list,
 * then sends the collected actions back to the DSR.
 */
class SyncDoorsTask implements Runnable
    {
        @NonNull
        private final ControllerState controllerState;
        private final boolean saveEvt;
        private final boolean force;
        @CheckForNull
        private final AccessPoints prefetchedAccessPoints;

        /**
         * Without prefetched data, the task fetches the access point list from the DSR itself.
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
            // Checked before any work is done; a task queued before shutdown or before the
            // connection exists does nothing.
            if (controllerState.stopping)
            {
                return;
            }
            // Checked before any work is done; a task queued before shutdown or before the
            // connection exists does nothing.
            if (controllerState.api == null)
            {
                return;
            }

            // Initialize sets/maps that syncDoors needs
            Set<String> externalIdsToRemove = new java.util.HashSet<>();
            Set<String> externalIdsToConfirm = new java.util.HashSet<>();
            Set<String> externalIdsToDisable = new java.util.HashSet<>();
            Set<String> externalIdsToEnable = new java.util.HashSet<>();
            Set<String> externalIdsToReloadProvisioningData = new java.util.HashSet<>();
            Map<String, DeviceSpecificCommandType> deviceSpecificCommands = new java.util.HashMap<>();

            Session session = null;
            try
            {
                // One session and transaction covers all database changes and the optional event,
                // so they commit together or roll back together.
                session = dbFacade.openSession();                
                DbFacade.beginTransactionIfNotActive(session);
                Controller controller = session.get(Controller.class, controllerState.controllerUnid);
                if (controller == null)
                {
                    // Controller is no longer in the database.
                    logger.warn(controllerState.logPrefix + "Controller not in database");
                    return;
                }
                syncDoors(controllerState, controller, session, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force, prefetchedAccessPoints);
                // The event is saved in the same transaction as the door changes, so it is only
                // recorded when they commit.
                if (saveEvt)
                {
                    // Save an event record to indicate that this controller was resynced...
                    dbFacade.saveEvt(controllerState.logPrefix, session, new EvtBuilder(EvtCode.CONTROLLER_RESYNC).dev(controller));
                }
                DbFacade.flushAndCommit(session);
            } catch(Exception e)
            {
                logger.error(controllerState.logPrefix + "SyncDoorsTask: " + e, e);
            } finally
            {
                dbFacade.closeSession(session);
            }
            // Runs even when the database step failed or the controller check returned early. The
            // try/finally only returns from the try block, so on an early return this line is
            // skipped. After an exception it still runs, with whatever sets syncDoors had filled
            // before the failure, so DSR calls can go out for a sync that was rolled back.
            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);
        }
    }

/**
 * Resyncs a single door by looking up its access point on the DSR. If the access point is missing,
 * the door is deleted locally.
 */
class SyncDoorTask implements Runnable
    {
        @NonNull
        private final ControllerState controllerState;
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

            // Marks validation on this thread as headless before any door entities are changed.
            HeadlessValidationMgr.setHeadless(true);
            ManagementInterface mi = controllerState.api.getManagementInterface();
            AccessPoint ap = null;

            // List all access points and pick the one matching this door.
            AccessPoints accessPoints = mi.listAllAccessPoints();
            for (AccessPoint candidate : accessPoints.getAccessPoints())
            {
                // NullSafe.equals lets an access point with a null id or a door ref with a null
                // external id be compared without throwing.
                if (NullSafe.equals(candidate.getId(), doorRef.getExternalId()))
                {
                    ap = candidate;
                    break;
                }
            }
            // If no access point matches, the local door is deleted below instead of being synced.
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

                // Loaded without the cache so that a door deleted by another session shows up as
                // null here.
                Door door = DbFacade.getNoCache(session, Door.class, doorRef.getUnid());
                if (door == null)
                    logger.info(controllerState.logPrefix + "SyncDoorTask: " + doorRef + " is deleted");
                else
                    logger.info(controllerState.logPrefix + "SyncDoorTask: " + doorRef + " loaded as " + new DoorRef(door));

                // toUpdate, toInsert, and toDelete describes changes being done within the database.
                List<Door> toInsert = new ArrayList<>();
                List<Door> toUpdate = new ArrayList<>();
                List<Door> toDelete = new ArrayList<>();
                if (ap != null)
                {
                    syncDoor(controllerState, controller, ap, door, toInsert, toUpdate, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);
                } else
                {
                    // A door that is already gone locally, with no access point either, needs no
                    // change.
                    if (door != null)
                        toDelete.add(door);
                }
                logger.info(controllerState.logPrefix + doorRef + ": SyncDoorTask: Doors toUpdate=" + toUpdate.size() + " toInsert=" + toInsert.size() + " toDelete=" + toDelete.size());
                // Unlike syncDoors, inserts here are saved without setting the account and without
                // making the name unique.
                for (Door d : toUpdate)
                    session.update(d);
                for (Door d : toInsert)
                    session.save(d);
                for (Door d : toDelete)
                {
                    dbFacade.deleteDevStateRecordsWithDescendants(session, d);
                    DbFacade.clearSyncStateWithDescendants(session, d);
                    session.delete(d);
                }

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
            // Runs after the session is closed, so the slow DSR calls never hold a database
            // transaction open. After an exception it still sends whatever syncDoor collected
            // before the failure. After the early return for a missing controller it does not run.
            applyChangesToDsr(controllerState, externalIdsToRemove, externalIdsToConfirm, externalIdsToDisable, externalIdsToEnable, externalIdsToReloadProvisioningData, deviceSpecificCommands, force);

        }
    }

    /**
     * Apply changes to the ASSA DSR.
     */
    void applyChangesToDsr(ControllerState controllerState, Set<String> externalIdsToRemove, Set<String> externalIdsToConfirm, Set<String> externalIdsToDisable, Set<String> externalIdsToEnable, Set<String> externalIdsToReloadProvisioningData, Map<String, DeviceSpecificCommandType> deviceSpecificCommands, boolean forceDeviceSpecificCommands)
    {
        logger.info(controllerState.logPrefix + "applyChangesToDsr: externalIdsToRemove=" + externalIdsToRemove.size() + " externalIdsToConfirm=" + externalIdsToConfirm.size() + " externalIdsToDisable=" + externalIdsToDisable.size() + " externalIdsToEnable=" + externalIdsToEnable.size() + " externalIdsToReloadProvisioningData=" + externalIdsToReloadProvisioningData.size() + " deviceSpecificCommands=" + deviceSpecificCommands.size() + " forceDeviceSpecificCommands=" + forceDeviceSpecificCommands);
        // The steps run in a fixed order: remove, confirm, disable, enable, reload provisioning,
        // device-specific commands. An id in both the disable and enable sets ends up enabled,
        // because enable runs last.
        if (!externalIdsToRemove.isEmpty())
        {
            ManagementInterface mi = controllerState.api.getManagementInterface();
            for (String externalId : externalIdsToRemove)
            {
                try
                {
                    logger.info(controllerState.logPrefix + "Removing AccessPoint with id=" + externalId);
                    // Each id is tried on its own. One failure is logged, and the loop goes on
                    // with the remaining ids instead of aborting the batch.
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
                    // The second argument is always passed as null here.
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
                    ai.deviceSpecificCommand(entry.getKey(), entry.getValue());
                    // The cache is updated only after the call returns without error. A failed
                    // command is therefore never matched as a duplicate, and the next sync will
                    // try it again.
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
        // Marks validation on this thread as headless before any door entities are changed.
        HeadlessValidationMgr.setHeadless(true);

        // Load all doors for the controller.
        Map<String, Door> existingDoorsByExternalId = new java.util.HashMap<>();
        for (Dev child : controller.getPhysicalChildren())
        {
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            // If two doors share an external id, only the last one is kept in this map and matched
            // to an access point.
            existingDoorsByExternalId.put(child.getExternalId(), ObjectModel.proxySafeCast(child, Door.class));
        }

        // toInsert, toUpdate, and toDelete tells us what doors are being updated, inserted,
        // or deleted in the database.
        List<Door> toInsert = new ArrayList<>();
        List<Door> toUpdate = new ArrayList<>();
        List<Door> toDelete = new ArrayList<>();

        ManagementInterface mi = controllerState.api.getManagementInterface();
        // A non-null prefetched list avoids a second DSR round trip. It should describe the same
        // controller, because any door it does not list will be deleted below.
        AccessPoints accessPoints = (prefetchedAccessPoints != null) ? prefetchedAccessPoints : mi.listAllAccessPoints();
        logger.info(controllerState.logPrefix + "syncDoors: accessPoints: " + accessPoints.getAccessPoints().size());
        for (AccessPoint ap : accessPoints.getAccessPoints())
        {
            logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(ap));
        }

        // Create a map of external IDs -> AccessPoint for later use
        Set<String> currentExternalIds = new java.util.HashSet<>();
        Map<String, AccessPoint> accessPointsByExternalId = new java.util.HashMap<>();
        for (AccessPoint ap : accessPoints.getAccessPoints())
        {
            String externalId = ap.getId();
            currentExternalIds.add(externalId);
            // If two access points share an id, the later one wins in this map, while the id is
            // still recorded only once in the set.
            accessPointsByExternalId.put(externalId, ap);
        }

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
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            // The doors kept here are exactly those whose external id the DSR still reports. A
            // door with a null external id or a non-door type is never deleted by this loop.
            if (currentExternalIds.contains(child.getExternalId()))
            {
                continue;
            }
            logger.info(controllerState.logPrefix + "syncDoors: Deleted Door: name=" + child.getName() + " uid=" + child.getExternalId() + " type=" + child.getExternalDevModId());
            // A door counts as deleted locally whenever the DSR no longer lists its access point.
            // An empty list from the DSR therefore marks every door of the controller for
            // deletion.
            toDelete.add(ObjectModel.proxySafeCast(child, Door.class));
        }

        logger.info(controllerState.logPrefix + "syncDoors: Doors toUpdate=" + toUpdate.size() + " toInsert=" + toInsert.size() + " toDelete=" + toDelete.size());
        for (Door door : toUpdate)
            session.update(door);
        for (Door door : toInsert)
        {
            // New doors get the controller's account and a unique name before save, so a DSR name
            // that repeats an existing device name does not collide.
            door.setAccount(controller.getAccount());
            UniqueNameHelper.ensureNameUnique_Dev(door, session);
            session.save(door);
        }
        for (Door door : toDelete)
        {
            // State records and sync state of the door and its descendants are cleared before the
            // door itself is deleted, so no dependent rows are left pointing at it.
            dbFacade.deleteDevStateRecordsWithDescendants(session, door);
            DbFacade.clearSyncStateWithDescendants(session, door);
            session.delete(door);
        }

        // Report device state for all doors.
        for (Dev child : controller.getPhysicalChildren())
        {
            if (child.getExternalId() == null)
                continue;
            if (child.getDevType() != DevType.DOOR)
                continue;
            Door door = ObjectModel.proxySafeCast(child, Door.class);
            AccessPoint ap = accessPointsByExternalId.get(door.getExternalId());
            reportDevState(controllerState, ap, door, session);
        }
    }

}
