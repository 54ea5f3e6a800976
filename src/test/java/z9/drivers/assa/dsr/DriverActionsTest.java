/*
 * Runs AssaDsrDriver through DsrTestFixture against the fixture's router. Tests read the router
 * directly (access points, callback URLs, last device-specific command, entities) and also call it
 * over its port with a separate AssaDsrApiClient. startWithDoor seeds a controller and door,
 * starts the driver and waits until the access point is confirmed, the door's settings command has
 * arrived and the door is ONLINE. It then opens the SessionHolder whose session the tests pass to
 * the driver. Results are checked through router logs, the LOCK_STATE attribute, stored events and
 * WARN messages from the driver's logger.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import com.assaabloy.xml.dsr._2.AccessPointAttribute;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.hibernate.criterion.Restrictions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import z9.db.DbFacade;
import z9.db.SessionHolder;
import z9.db.commondata.CommonDoorModes;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.dev.DevMod;
import z9.om.dev.actions.DoorModeDevActionParams;
import z9.om.dev.state.CommState;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.Evt;
import z9.om.evt.EvtCode;

/** The driver against the router stand-in: door actions, resyncs, stop, health check; and the refused door actions. */
class DriverActionsTest {

    private DsrTestFixture f;
    private Controller controller;
    private SessionHolder holder;
    private AssaDsrApiClient router;

    @AfterEach
    void tearDown() throws Exception {
        // holder is set only by tests that need a session, and its session is closed before the
        // fixture. f.close() has no null check, so every test must assign f.
        if (holder != null) {
            holder.getOrOpenSession().close();
        }
        f.close();
    }

    /**
     * A controller for the router with one access point and its door (as after an earlier run), the
     * driver started and the door synced; the door is loaded as the platform hands it over.
     */
    private Door startWithDoor(String dbName) throws Exception {
        f = new DsrTestFixture(dbName, 1);
        // Auto-confirm is turned on before the driver starts, and the wait below checks that the
        // access point became confirmed.
        f.driverConfig.setAutoConfirm(true);
        controller = f.controller("dsr", true);
        Door seeded = f.door(controller, f.router.getAccessPoints().get(0));
        f.startDriver();
        String apId = seeded.getExternalId();
        // All three conditions must hold at once, so the door's settings command and ONLINE state
        // are both in place before any test acts.
        await(() -> f.router.getAccessPoints().get(0).isConfirmed() && f.router.getLastDeviceSpecificCommand(apId) != null
                && f.stateRecord(seeded.getUnid()).getCommState() == CommState.ONLINE, 15000);
        // This client calls the router as a separate party, with no user name or password, to read
        // its logs and change its data without going through the driver.
        router = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        router.connect();
        holder = new SessionHolder(new DbFacade(LogManager.getLogger(DriverActionsTest.class), f.globals));
        // The door is loaded again by its external id in the holder's session rather than reusing
        // the seeded object.
        return DbFacade.findByExternalId(holder.getOrOpenSession(), Door.class, apId);
    }

    /** The router's new log entries of the door, fetched until there are count of them. */
    private List<LogCode> routerLogs(Door door, int count) {
        List<LogCode> codes = new ArrayList<>();
        // Codes accumulate across polls, since each getNewLogs call returns only entries not
        // returned before. count is a minimum, so any extra entry stays in the list and fails the
        // exact-list assertions.
        await(() -> {
            try {
                for (LogEntry e : router.getAccessControlInterface().getNewLogs(door.getExternalId()).getLogEntryList()) {
                    codes.add(e.getCode());
                }
            } catch (DoorServiceRouterException e) {
                // The router's checked exception is rethrown unchecked from inside the wait
                // condition.
                throw new IllegalStateException(e);
            }
            return codes.size() >= count;
        }, 10000);
        return codes;
    }

    private String lockState() {
        for (AccessPointAttributeValue v : f.router.getAccessPoints().get(0).getAccessPointAttributes().getAttribute()) {
            // Returns the first LOCK_STATE value of the first access point, or null when it has
            // none.
            if (v.getName() == AccessPointAttribute.LOCK_STATE) {
                return v.getValue();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Evt> events(EvtCode code) {
        // Runs a criteria query in a fixture transaction, and the raw list result is why the cast
        // is unchecked.
        return f.tx(s -> s.createCriteria(Evt.class).add(Restrictions.eq("evtCode", code)).list());
    }

    private static DoorModeDevActionParams mode(DoorModeType type) {
        // The flag is false here, unlike the reset-to-default params built with null and true.
        return new DoorModeDevActionParams(CommonDoorModes.forDoorModeType(type), false);
    }

    /** A momentary unlock reaches the router as pulseOpen. */
    @Test
    void momentaryUnlockReachesRouter() throws Exception {
        Door door = startWithDoor("unlock");

        f.driver.doorMomentaryUnlock_singleDev(holder, door, null);

        assertEquals(List.of(LogCode.ACCESS_GRANTED_REMOTEUNLOCK), routerLogs(door, 1));
    }

    /** Unlocked sends unlock, reset to default sends lock, static locked or no params send nothing and warn. */
    @Test
    void doorModeChangeSendsUnlockOrLock() throws Exception {
        Door door = startWithDoor("mode");
        // A CopyOnWriteArrayList lets append add warnings while the test streams over the list.
        List<String> warnings = new CopyOnWriteArrayList<>();
        AbstractAppender appender = new AbstractAppender("warnings", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                if (event.getLevel() == Level.WARN) {
                    warnings.add(event.getMessage().getFormattedMessage());
                }
            }
        };
        appender.start();
        // Attaching an appender needs log4j-core's Logger, and the name must be the driver's
        // logger name for its warnings to arrive.
        org.apache.logging.log4j.core.Logger driverLogger = (org.apache.logging.log4j.core.Logger) LogManager.getLogger("z9.drivers.assa.dsr.AssaDsrDriver");
        driverLogger.addAppender(appender);
        try {
            f.driver.doorModeChange(holder, door, mode(DoorModeType.STATIC_STATE_UNLOCKED));
            // Each routerLogs call returns only the entries since the previous call, so the
            // expected list holds just this change's code.
            assertEquals(List.of(LogCode.MODE_PASSAGE), routerLogs(door, 1));
            assertEquals("PASSAGE", lockState());

            f.driver.doorModeChange(holder, door, new DoorModeDevActionParams(null, true));
            assertEquals(List.of(LogCode.MODE_NORMAL), routerLogs(door, 1));
            assertEquals("NORMAL", lockState());

            // tasks run in order: the unlock after it shows the unsupported mode sent nothing
            f.driver.doorModeChange(holder, door, mode(DoorModeType.STATIC_STATE_LOCKED));
            f.driver.doorModeChange(holder, door, mode(DoorModeType.STATIC_STATE_UNLOCKED));
            assertEquals(List.of(LogCode.MODE_PASSAGE), routerLogs(door, 1));
            assertTrue(warnings.stream().anyMatch(w -> w.contains("STATIC_STATE_LOCKED: not supported")), warnings.toString());

            // a single door's mode change without params sends nothing and warns
            f.driver.doorModeChange_singleDev(holder, door, null);
            // This warning is awaited rather than asserted at once, because no router log follows
            // this change to wait on.
            await(() -> warnings.stream().anyMatch(w -> w.contains("no DoorMode specified")), 10000);
        } finally {
            // Removing the appender in finally keeps it off the shared logger even when an
            // assertion fails.
            driverLogger.removeAppender(appender);
        }
    }

    /**
     * A door resync sends the door's settings again although the driver sent them before,
     * and leaves the access point enabled; a controller resync downloads again what the router lost.
     * Each records its event.
     */
    @Test
    void controllerAndDoorResync() throws Exception {
        Door door = startWithDoor("resync");
        Controller c = holder.getOrOpenSession().get(Controller.class, controller.getUnid());
        String apId = door.getExternalId();
        String doorSettings = payload(f.router.getLastDeviceSpecificCommand(apId));
        // Setting unlock time 9 directly at the router makes its last command differ from the
        // saved settings, so only a resend can match them again.
        router.getAccessControlInterface().deviceSpecificCommand(apId, DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(
                List.of(DeviceSpecificCommandBuilder.buildTuple_CONFIGITEM_UNLOCK_TIME(9))));

        f.driver.doorResync_singleDev(holder, door);
        // the command is the resync's last router call, after the access point is enabled again
        await(() -> events(EvtCode.DOOR_RESYNC).size() == 1 && doorSettings.equals(payload(f.router.getLastDeviceSpecificCommand(apId))), 10000);
        assertEquals(AccessPointSynchronizationStatus.ENABLED, f.router.getAccessPoints().get(0).getSyncStatus());

        // Deleting the door's default mode at the router gives the controller resync something it
        // must download again.
        String modeId = Domain2AssaDsr.toId_Door_DefaultDoorMode(door);
        router.getAccessControlInterface().removeAccessPointMode(modeId, null);
        f.driver.controllerResync_singleDev(holder, c);
        await(() -> events(EvtCode.CONTROLLER_RESYNC).size() == 1
                && f.router.getEntities(AccessPointMode.class).stream().anyMatch(m -> m.getId().equals(modeId)), 10000);
        // There is still one door, so the resync created no second door for the same access point.
        assertEquals(1, f.doors(controller).size());
    }

    private static String payload(DeviceSpecificCommandType command) {
        return command == null ? null : ((Element) command.getCommandPayload().getAny()).getTextContent();
    }

    /** Stop unregisters the callbacks and clears the state records. */
    @Test
    void stopUnregistersCallbacksAndClearsState() throws Exception {
        Door door = startWithDoor("stop");
        // The controller's ONLINE state is awaited too, since startWithDoor waits only for the
        // door's.
        await(() -> f.stateRecord(controller.getUnid()).getCommState() == CommState.ONLINE, 10000);
        assertEquals(1, f.router.getCallbackUrls().size());

        f.driver.stop();
        // join waits up to 5 s for the driver to finish stopping before the router and the state
        // records are checked.
        f.driver.join(5000);

        assertTrue(f.router.getCallbackUrls().isEmpty());
        // The record itself remains, since getCommState is called on it, but its comm state is
        // cleared.
        assertNull(f.stateRecord(controller.getUnid()).getCommState());
        assertNull(f.stateRecord(door.getUnid()).getCommState());
    }

    /** Both plug-ins pass their health check while running and fail it once stopped. */
    @Test
    void healthCheckOfBothPlugIns() throws Exception {
        // No access points are needed, because only the running state of the two plug-ins is
        // checked.
        f = new DsrTestFixture("health", 0);
        AssaDsrCallbackWebServicePublisher publisher = f.startPublisher();
        AssaDsrDriver driver = f.startDriver();

        driver.healthCheck();
        publisher.healthCheck();

        f.stopDriver();
        f.stopPublisher();
        // Once stopped, healthCheck throws IllegalStateException instead of returning.
        assertThrows(IllegalStateException.class, driver::healthCheck);
        assertThrows(IllegalStateException.class, publisher::healthCheck);
    }

    /** Unlock or mode change of a door not serviced by this driver, or without an external id, is refused. */
    @Test
    void doorActionsRefusedForForeignDoorOrMissingExternalId() throws Exception {
        f = new DsrTestFixture("refused", 0);
        controller = f.controller("dsr", true);
        f.startDriver();
        holder = new SessionHolder(new DbFacade(LogManager.getLogger(DriverActionsTest.class), f.globals));
        // foreign has no DevMod set and is refused with IllegalArgumentException. noExternalId has
        // the DSR DevMod but lacks the external id.
        Door foreign = new Door();
        foreign.setEnabled(true);
        foreign.setExternalId("ap-1");
        Door noExternalId = new Door();
        noExternalId.setEnabled(true);
        noExternalId.setDevMod(DevMod.DOOR_ASSA_DSR);
        DoorModeDevActionParams unlocked = mode(DoorModeType.STATIC_STATE_UNLOCKED);

        assertThrows(IllegalArgumentException.class, () -> f.driver.doorMomentaryUnlock_singleDev(holder, foreign, null));
        assertThrows(IllegalArgumentException.class, () -> f.driver.doorModeChange(holder, foreign, unlocked));
        // For the missing external id only the message prefix is checked, not the exception type.
        Exception e = assertThrows(Exception.class, () -> f.driver.doorMomentaryUnlock_singleDev(holder, noExternalId, null));
        assertTrue(e.getMessage().startsWith("No externalId"));
        e = assertThrows(Exception.class, () -> f.driver.doorModeChange(holder, noExternalId, unlocked));
        assertTrue(e.getMessage().startsWith("No externalId"));
    }
}
