package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttribute;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.LogOrigin;
import com.assaabloy.xml.dsr._2.LogOriginType;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeFactory;

import org.hibernate.criterion.Restrictions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import z9.db.DbChange;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.dev.state.ActivityState;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.evt.Evt;
import z9.om.evt.EvtCode;

/** The driver against the router stand-in: door sync, access point update, router log entries. */
class DriverDoorsTest {

    /**
     * Each test builds its own fixture because the database name and the number of seeded access
     * points differ per test.
     */
    private DsrTestFixture f;
    private Controller controller;

    @AfterEach
    void tearDown() throws Exception {
        f.close();
    }

    /** A controller for the router, the driver started, and waits until every access point is a confirmed door with its command. */
    private List<Door> startWithDoors(String dbName, int numAccessPoints, boolean withPublisher) throws Exception {
        f = new DsrTestFixture(dbName, numAccessPoints);
        // Needed for the wait below, which requires every access point to be confirmed before it
        // returns.
        f.driverConfig.setAutoConfirm(true);
        controller = f.controller("dsr", true);
        if (withPublisher) {
            f.startPublisher();
        }
        f.globals.driverContainers.addDriver(f.startDriver());
        // Waiting for the doors alone is not enough. Every access point must also be confirmed and
        // hold a device-specific command, so each test starts after the sync has finished.
        await(() -> f.doors(controller).size() == numAccessPoints
                && f.router.getAccessPoints().stream().allMatch(ap -> ap.isConfirmed() && f.router.getLastDeviceSpecificCommand(ap.getId()) != null), 15000);
        return f.doors(controller);
    }

    private ActivityState state(Door door, DevAspect aspect) {
        DevStateRecord record = f.stateRecord(door.getUnid());
        // Null while the door has no state record yet, so awaits that poll this keep polling
        // instead of failing.
        return record == null ? null : record.getActivityStates().get(aspect);
    }

    @SuppressWarnings("unchecked")
    private List<Evt> events(Door door, EvtCode code) {
        // Filters on both device and event code, so the counts below see only this door's events
        // of one kind.
        return f.tx(s -> s.createCriteria(Evt.class).add(Restrictions.eq("dev.unid", door.getUnid())).add(Restrictions.eq("evtCode", code)).list());
    }

    private static void setAttribute(AccessPoint ap, AccessPointAttribute name, String value) {
        for (AccessPointAttributeValue v : ap.getAccessPointAttributes().getAttribute()) {
            // Only attributes already present are changed, and every one of that name is changed.
            // A missing attribute is never added, which is why the RSSI attribute is appended
            // separately.
            if (v.getName() == name) {
                v.setValue(value);
            }
        }
    }

    /**
     * The seeded access points become enabled doors, are confirmed and enabled at the router
     * and get a SETCONFIGPARAM command; a door whose access point is gone is deleted.
     */
    @Test
    void doorSyncAdoptsAccessPointsAndDeletesGoneDoor() throws Exception {
        f = new DsrTestFixture("doorSync", 2);
        f.driverConfig.setAutoConfirm(true);
        controller = f.controller("dsr", true);
        // The door is made from this access point under a fresh random id. No access point at the
        // router carries that external id, so the sync must delete the door.
        AccessPoint gone = f.router.getAccessPoints().get(0);
        gone.setId(UUID.randomUUID().toString());
        Door goneDoor = f.door(controller, gone);

        f.startDriver();

        Set<String> apIds = f.router.getAccessPoints().stream().map(AccessPoint::getId).collect(Collectors.toSet());
        // Sets of external ids are compared, not counts. A count of 2 could also hold while the
        // gone door still exists and one access point is not yet adopted.
        await(() -> f.doors(controller).stream().map(Door::getExternalId).collect(Collectors.toSet()).equals(apIds)
                && f.router.getAccessPoints().stream().allMatch(ap -> ap.isConfirmed() && f.router.getLastDeviceSpecificCommand(ap.getId()) != null), 15000);
        for (AccessPoint ap : f.router.getAccessPoints()) {
            assertEquals(AccessPointSynchronizationStatus.ENABLED, ap.getSyncStatus());
            assertEquals("SETCONFIGPARAM", f.router.getLastDeviceSpecificCommand(ap.getId()).getCommandName());
        }
        assertTrue(f.doors(controller).stream().allMatch(Door::getEnabled));
        assertEquals(null, f.get(Door.class, goneDoor.getUnid()));
    }

    /**
     * An access point the router already confirmed and enabled is adopted as a door that
     * gets its state in the same sync (no callback follows, as nothing is confirmed or enabled).
     */
    @Test
    void doorAdoptedFromConfirmedAccessPointGetsState() throws Exception {
        // Auto-confirm stays off here. The access point is confirmed and enabled by hand through a
        // separate client before the driver starts.
        f = new DsrTestFixture("doorSyncConfirmed", 1);
        controller = f.controller("dsr", true);
        String apId = f.router.getAccessPoints().get(0).getId();
        AssaDsrApiClient router = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        router.connect();
        router.getManagementInterface().confirmAccessPoint(apId, true);
        router.getManagementInterface().enableAccessPoint(apId);

        f.startDriver();

        await(() -> f.doors(controller).size() == 1, 15000);
        Door door = f.doors(controller).get(0);
        // ONLINE can only come from the adoption sync itself, since no confirm or enable callback
        // follows.
        await(() -> f.commState(door) == CommState.ONLINE, 10000);
    }

    /** A door deleted here while its access point stays is adopted again, under a name no other device holds. */
    @Test
    void deletedDoorIsAdoptedAgainUnderUniqueName() throws Exception {
        Door door = startWithDoors("readopt", 1, false).get(0);
        // A controller with the door's name takes that name, so the re-adopted door must get a
        // different one.
        f.controller(door.getName(), false);
        f.tx(s -> {
            // State records and events refer to the door by dev.unid and are deleted before the
            // door row.
            for (String entity : List.of("DevStateRecord", "Evt")) {
                s.createQuery("from " + entity + " where dev.unid = :u").setParameter("u", door.getUnid()).list().forEach(s::delete);
            }
            s.delete(s.get(Door.class, door.getUnid()));
            return null;
        });
        // The driver learns of the deletion only through this change notice.
        f.driver.onDbChanges(List.of(new DbChange(Door.class, door.getUnid())));

        // A new unid shows the door was created anew, not that the old row survived.
        await(() -> f.doors(controller).size() == 1 && !f.doors(controller).get(0).getUnid().equals(door.getUnid()), 10000);
        // Expected name: the door's name plus " (2)", because the controller created above already
        // holds the plain name.
        assertEquals(door.getName() + " (2)", f.doors(controller).get(0).getName());
    }

    /** An access point update (passage, door open, RSSI -75) shows as the door unlocked and open, at half signal quality. */
    @Test
    void accessPointUpdateChangesDoorState() throws Exception {
        Door door = startWithDoors("apUpdate", 1, false).get(0);

        AccessPoint ap = f.router.getAccessPoints().get(0);
        setAttribute(ap, AccessPointAttribute.LOCK_STATE, "PASSAGE");
        setAttribute(ap, AccessPointAttribute.DOOR_STATE, "OPEN");
        // RSSI is appended because setAttribute only changes attributes already present.
        AccessPointAttributeValue rssi = new AccessPointAttributeValue();
        rssi.setName(AccessPointAttribute.NETWORK_RSSI);
        rssi.setValue("-75");
        ap.getAccessPointAttributes().getAttribute().add(rssi);
        // The update handler is called directly, not through the router.
        f.driver.onAccessPointUpdated(ap);

        await(() -> state(door, DevAspect.DOOR_UNLOCKED) == ActivityState.ACTIVE
                && state(door, DevAspect.DOOR_OPEN) == ActivityState.ACTIVE, 10000);
        // RSSI -75 must give a SIGNAL_QUALITY cooked value of exactly 0.5.
        assertEquals(0.5, f.stateRecord(door.getUnid()).getCookedValues().get(DevAspect.SIGNAL_QUALITY));
    }

    /**
     * A router log entry, delivered by the newEvent callback and returned again by
     * getNewLogs, is saved as one event row.
     */
    @Test
    void routerLogEntryBecomesOneEvent() throws Exception {
        Door door = startWithDoors("newLog", 1, true).get(0);
        AssaDsrApiClient router = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        router.connect();

        // At the router this produces a log entry that reaches the driver through the newEvent
        // callback.
        router.getAccessControlInterface().pulseOpen(door.getExternalId(), 10000L);
        await(() -> events(door, EvtCode.DOOR_ACCESS_GRANTED).size() == 1, 10000);

        // tasks run one at a time in order: once this later entry is saved, the getNewLogs queued
        // by the callback has run
        LogEntry later = new LogEntry();
        LogOrigin origin = new LogOrigin();
        origin.setLogOriginType(LogOriginType.DOOR);
        origin.setOriginId(door.getExternalId());
        later.setOrigin(origin);
        later.setFamily(LogFamily.GENERAL);
        later.setCode(LogCode.DOOR_OPEN);
        later.setTimeStamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        f.driver.onNewEvent(later);
        await(() -> events(door, EvtCode.DOOR_OPENED).size() == 1, 10000);

        // Still exactly one row: the copy of the entry returned by getNewLogs did not add a second
        // event.
        assertEquals(1, events(door, EvtCode.DOOR_ACCESS_GRANTED).size());
        // The driver's getNewLogs already took the entry, so nothing is left for this door.
        assertTrue(router.getAccessControlInterface().getNewLogs(door.getExternalId()).getLogEntryList().isEmpty());
    }
}
