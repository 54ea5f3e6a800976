package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import z9.config.AssaDsrDriverConfig;
import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.devstatedelta.ActivityStateDelta;
import z9.db.devstatedelta.BatteryStateDelta;
import z9.db.devstatedelta.CommStateDelta;
import z9.db.devstatedelta.CookedValueDelta;
import z9.db.devstatedelta.DataDelta;
import z9.db.devstatedelta.DevAspectStateDelta;
import z9.db.devstatedelta.RawValueDelta;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.assa.dsr.om.AssaDsrDoorDevModConfig;
import z9.meta.ObjectModel;
import z9.obfuscation.Obfuscate;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.state.ActivityState;
import z9.om.dev.state.BatteryState;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.presentation.StringFormatter;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.DoorRef;

/**
 * The ASSA ABLOY DSR driver.
 *
 * AccessPoints ↔ Doors
 */
@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");

    public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;

    private AssaDsrDriverConfig driverConfig;

    /**
     * Volatile so that a stop request made on one thread is seen by tasks running on others.
     */
    private volatile boolean stopping = false;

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
        String name = ap.getSerialNumber();
        String externalDevModId = ap.getAccessPointType().getId();
        String externalDevModText = ap.getAccessPointType().getDisplayName();
        String serialNumber = ap.getSerialNumber();
        DevMod devMod = Domain2AssaDsr.devModFromAccessPoint(ap);

        if (ap.getAccessPointAttributes() != null && ap.getAccessPointAttributes().getAttribute() != null) {
            for (AccessPointAttributeValue attribute: ap.getAccessPointAttributes().getAttribute()) {
                if (attribute.getName() == null) {
                    continue;
                }
                // Later DESCRIPTION attributes overwrite earlier ones. Without any DESCRIPTION,
                // the name stays the serial number.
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

        if (door != null) {
            //
            // Exists locally, check for changes.
            // Never changes: name.
            //
            changed = false;
            // Serial number and DevMod are always written together, even if only one differs. The
            // name is deliberately not compared here, so a local rename survives a sync.
            if (!NullSafe.equals(door.getSerialNum(), serialNumber) || !NullSafe.equals(door.getDevMod(), devMod)) {
                door.setSerialNum(serialNumber);
                door.setDevMod(devMod);
                changed = true;
            }
            if (door.getDoorConfig() != null) {
                // Every existing door is forced to ignore the parent's emergency static locked
                // state. Any other value, including null, counts as a change and queues an update.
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
            if (ap.isConfirmed()) {
                // A confirmed AccessPoint with no local Door is either removed from DSR or adopted
                // locally. On removal the method returns at once, so nothing is queued for
                // confirm, enable/disable or config for that id.
                if (driverConfig.getAutoRemove()) {
                    logger.info(controllerState.logPrefix + "syncDoor: confirmed AccessPoint " + externalId + " does not exist locally, autoRemove=true, will remove from DSR");
                    externalIdsToRemove.add(externalId);
                    return;
                } else {
                    logger.info(controllerState.logPrefix + "syncDoor: confirmed AccessPoint " + externalId + " does not exist locally, autoRemove=false, will leave in DSR, and add locally");
                }
            }

            door = new Door();
            Date now = new Date();
            door.setCreated(now);
            door.setLastModified(now);
            // Door config defaults depend on the DevMod derived from the AccessPoint. They are
            // applied before the DSR-specific DevMod config is built and attached.
            Domain2AssaDsr.setDoorConfigDefaults(door.getDoorConfig(), devMod);
            AssaDsrDoorDevModConfig assaDsrDoorDevModConfig = new AssaDsrDoorDevModConfig(door);
            Domain2AssaDsr.setDoorDevModConfigDefaults(assaDsrDoorDevModConfig, devMod);
            door.setDevModConfig(assaDsrDoorDevModConfig);
            door.setEnabled(true);
            door.setName(name);
            door.setSerialNum(serialNumber);
            door.setAddress("");
            door.setExternalId(externalId);
            // The DSR id serves as both externalId and uuid. A later sync matches the door by this
            // id.
            door.setUuid(externalId);
            door.setDevMod(devMod);
            door.setExternalDevModId(externalDevModId);
            door.setExternalDevModText(externalDevModText);
            door.setPhysicalParent(controller);
            door.setNode(controller.getNode());
            door.setPartition(controller.getPartition());
            door.setAccount(controller.getAccount());
            door.setDevPlatform(PLATFORM);

            // Runs after setDevPlatform so it sees the fully populated door.
            DbFacade.setDevPlatformAuto(door);

            logger.info(controllerState.logPrefix + "syncDoor: new: " + new DoorRef(door));
            toInsert.add(door);
        }

        // Confirmation is queued for existing and newly adopted doors alike, but only if the
        // AccessPoint is not yet confirmed.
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
        // The door's enabled flag is the source of truth: work is queued only when the DSR sync
        // status disagrees with it, or when force is set on an enabled door. For example, an
        // enabled door whose AccessPoint reports DISABLED is queued for enable. A disabled door
        // whose AccessPoint is not DISABLED is queued for disable. With force on an enabled door,
        // it is queued for disable, provisioning reload and enable, all in the same pass.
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
            // Config is pushed only for enabled doors, and only when at least one tuple results. A
            // build failure is logged and that door simply gets no command in this pass, so the
            // rest of the sync continues. A second door with the same externalId would replace the
            // earlier command in the map.
            List<ConfigTuple> configTuples = Domain2AssaDsr.toConfigTuples(door);
            if (!configTuples.isEmpty()) {
                //
                // SET CONFIG
                //
                try {
                    DeviceSpecificCommandType deviceSpecificCommand = DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(configTuples);
                    deviceSpecificCommands.put(externalId, deviceSpecificCommand);
                } catch (Exception ex) {
                    logger.warn(controllerState.logPrefix + "syncDoor: DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM failed for " + new DoorRef(door) + ": " + ex, ex);
                }
            }
        }
    }

    /**
     * Writes one snapshot of the door's aspect states. ap may be null, meaning the AccessPoint is
     * absent from DSR. In that case CommState is OFFLINE and every other state is null, except
     * firmware, which is the empty string.
     */
    void reportDevState(@NonNull ControllerState controllerState, AccessPoint ap, @NonNull Door door, @NonNull Session session) {
        String firmwareVersion = "";
        Double batteryLevel = null;
        BatteryState batteryState = null;
        Double rssi = null;
        Double signalQuality = null;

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
            // Periodic call-in devices are judged only by lastSeen age. Their online flag, lock
            // state and door state are ignored.
            if (Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
                //
                // Devices that call in periodically: online if seen within the threshold
                //
                if (ap.getLastSeen() == null) {
                    commState = CommState.OFFLINE;
                } else {
                    // lastSeen is kept for the LAST_COMM write below. It stays null when the
                    // AccessPoint has no lastSeen.
                    lastSeen = new DateTime(ap.getLastSeen().toGregorianCalendar().getTime());
                    DateTime now = new DateTime();
                    Duration durationSinceLastSeen = new Duration(lastSeen, now);
                    long millisSinceLastSeen = durationSinceLastSeen.getMillis();

                    // 25 * 60 = 1500 minutes, which is 1500 * 60 * 1000 = 90,000,000 ms. A device
                    // last seen exactly at the threshold still counts as ONLINE.
                    long minutesThresholdForOffline = 25 * 60;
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

                    // Battery-powered models report BATTERY_LEVEL, while wired models report
                    // DC_VOLTAGE instead. Both feed the same batteryLevel aspect, and the unused
                    // one is ignored. An unparsable value is logged and leaves the previous value,
                    // usually null.
                    case BATTERY_LEVEL:
                        if (!Domain2AssaDsr.hasWiredPower(door.getDevMod())) {
                            try {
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

                    // Any value other than HIGH or LOW, including null, clears the battery state.
                    // A later BATTERY_STATUS attribute overrides an earlier one.
                    case BATTERY_STATUS:
                        if (NullSafe.equals(attribute.getValue(), "HIGH")) {
                            batteryState = BatteryState.BATTERY_OK;
                        } else if (NullSafe.equals(attribute.getValue(), "LOW")) {
                            batteryState = BatteryState.BATTERY_LOW;
                        } else {
                            batteryState = null;
                        }
                        break;

                    case NETWORK_RSSI:
                        // An unparsable RSSI leaves rssi null, so no signal quality is derived
                        // from it.
                        try {
                            rssi = attribute.getValue() == null ? null : Double.parseDouble(attribute.getValue());
                        } catch (NumberFormatException ex) {
                            logger.warn(controllerState.logPrefix + new DoorRef(door) + ": unable to parse signal quality: " + attribute.getValue());
                        }
                        if (rssi != null) {
                            // Signal quality is clamped to 1.0 at or above -50 and to 0.0 at or
                            // below -100.
                            if (rssi >= -50) {
                                signalQuality = 1.0;
                            } else if(rssi <= -100) {
                                signalQuality = 0.0;
                            } else {
                                signalQuality = (rssi + 100) * 2.0;
                            }
                        }
                        break;

                    case LOCK_STATE:
                        // Lock states are taken only from devices that do not call in
                        // periodically. Otherwise they stay null. RXHELD changes only the REX
                        // state and leaves the unlocked and deadbolt states null. PASSAGE leaves
                        // the deadbolt state null.
                        if (!Domain2AssaDsr.callsInPeriodically(door.getDevMod())) {
                            if (NullSafe.equals(attribute.getValue(), "NORMAL")) {
                                doorUnlockedState = ActivityState.INACTIVE;
                                deadboltState = ActivityState.INACTIVE;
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
                            // NONE means no door position is known, so open, forced and held all
                            // stay null.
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

        // Each known sync status gets a readable label for EXTERNAL_1. Any other value is shown
        // wrapped in '!'.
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

        // EXTERNAL_0 carries the REX-held state both as an activity state and as display text, and
        // both are null together.
        String rexHeldText = null;
        if (rexHeldState != null) {
            rexHeldText = StringFormatter.INSTANCE.activityStateToStr(rexHeldState);
        }

        // All aspects are written in one call. Null values here stand for states that this pass
        // did not learn.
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

        // LAST_COMM is written separately, timestamped with lastSeen rather than now. When
        // lastSeen is unknown it is set to the empty string.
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
     * Loads the controller's DSR cache. It does nothing while the controller is stopping or has no
     * API yet, and reloads an already loaded cache only when forceReload is set.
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
                setOffline(controllerState);
            }
        }
    }
}
