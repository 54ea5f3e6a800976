/*
 * Runs AssaDsrDriver against the fixture's router and checks what reaches it: start-up state,
 * connect and disconnect, reload of the cache on restart, the first full download and later
 * changes reported through onDbChanges. Each test builds a DsrTestFixture, creates database rows,
 * starts the driver with f.startDriver and then polls the router's entities with await until they
 * match the data. The expected ids come from the same Domain2AssaDsr id functions the driver uses.
 * Private helpers at the end read ids, authorization users, mode access points and credential
 * values back from f.router.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialFormat;
import com.assaabloy.xml.dsr._2.CredentialValue;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.Entity;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;

import java.math.BigInteger;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import z9.db.DbChange;
import z9.db.commondata.CommonDoorModes;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.cred.Cred;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.dev.state.CommEncryptionState;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.dev.types.DoorModeType;
import z9.om.sched.Hol;
import z9.om.sched.Sched;

/** The driver against the router stand-in: start, connect, cache load, full download, incremental sync, database changes. */
class DriverStartSyncTest {

    /**
     * Each test assigns a new fixture; tearDown closes it.
     */
    private DsrTestFixture f;

    @AfterEach
    void tearDown() throws Exception {
        f.close();
    }

    /** The enabled controller gets its state, it and its door a device state record; a disabled one neither. */
    @Test
    void startGivesEnabledControllerStateAndRecord() throws Exception {
        f = new DsrTestFixture("start", 1);
        Controller enabled = f.controller("dsr", true);
        Door door = f.door(enabled, f.router.getAccessPoints().get(0));
        Controller disabled = f.controller("off", false);

        // The checks below run without await, so the states and records must exist once
        // startDriver returns.
        AssaDsrDriver driver = f.startDriver();

        assertNotNull(driver.getControllerState(enabled.getUnid()));
        assertEquals(null, driver.getControllerState(disabled.getUnid()));
        assertNotNull(f.stateRecord(enabled.getUnid()));
        assertNotNull(f.stateRecord(door.getUnid()));
        assertEquals(null, f.stateRecord(disabled.getUnid()));
    }

    /**
     * ONLINE with software version and encryption state, a foreign callback replaced by the
     * driver's own, OFFLINE when the router is gone (the next connect pass, run here at once rather
     * than after the 25 s reconnect period).
     */
    @Test
    void connectRecordsOnlineThenOfflineWhenRouterGone() throws Exception {
        f = new DsrTestFixture("connect", 1);
        Controller controller = f.controller("dsr", true);
        AssaDsrApiClient api = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        api.connect();
        // A callback URL the driver does not own, registered before start; the check below expects
        // only the driver's own URL afterwards.
        api.getManagementInterface().registerCallback("http://127.0.0.1:1/DsrCallback");
        AssaDsrDriver driver = f.startDriver();

        await(() -> f.commState(controller) == CommState.ONLINE, 10000);
        DevStateRecord record = f.stateRecord(controller.getUnid());
        assertNotNull(record.getData().get(DevAspect.SOFTWARE_VERSION));
        assertEquals(CommEncryptionState.UNENCRYPTED, record.getCommEncryptionState());
        // Exactly one URL, on the fixture's callback port, so the foreign registration was
        // replaced rather than kept beside it.
        assertEquals(List.of("http://127.0.0.1:" + f.callbackPort + "/DsrCallback"), f.router.getCallbackUrls());

        f.stopRouter();
        // driver.new is needed because ConnectAllTask is an inner class tied to this driver
        // instance.
        driver.new ConnectAllTask().run();
        await(() -> f.commState(controller) == CommState.OFFLINE, 10000);
    }

    /** After a restart the cache holds what the router kept, so a credential deleted meanwhile is removed from the router. */
    @Test
    void cacheLoadKnowsWhatTheRouterHolds() throws Exception {
        f = new DsrTestFixture("cache", 1);
        Controller controller = f.controller("dsr", true);
        Cred kept = f.cred(1001);
        Cred gone = f.cred(1002);
        f.startDriver();
        await(() -> userIds().size() == 2, 10000);
        // The driver is stopped, so the delete below produces no onDbChanges call.
        f.stopDriver();

        // A bulk HQL delete removes the credential while no driver runs.
        f.tx(s -> s.createQuery("delete from Cred where unid = :u").setParameter("u", gone.getUnid()).executeUpdate());
        f.startDriver();

        // After restart only the kept credential's user may remain, so the driver must learn of
        // the deleted one from the cache it loads and the data.
        await(() -> userIds().equals(Set.of(Domain2AssaDsr.toId_Cred(kept, 0, 1))), 10000);
        assertEquals(CommState.ONLINE, f.commState(controller));
    }

    /** The first sync downloads what the data implies and removes what the router held beyond it. */
    @Test
    void fullDownloadSendsDataAndRemovesTheRest() throws Exception {
        f = new DsrTestFixture("download", 1);
        Controller controller = f.controller("dsr", true);
        AccessPoint ap = f.router.getAccessPoints().get(0);
        Door door = f.door(controller, ap);
        Hol hol = f.holiday("new year", LocalDate.of(2027, 1, 1));
        Sched sched = f.sched("office");
        Cred c1 = f.cred(1001);
        Cred c2 = f.cred(1002);
        DoorAccessPriv priv = f.doorPriv("office door", door, sched, c1, c2);
        // Seeded before the driver first connects, so the full download meets entities it must
        // remove.
        seedForeignEntities();

        f.startDriver();

        // Both credentials become users, with ids derived as toId_Cred(cred, 0, 1).
        await(() -> userIds().equals(Set.of(Domain2AssaDsr.toId_Cred(c1, 0, 1), Domain2AssaDsr.toId_Cred(c2, 0, 1))), 10000);
        // Waits until no id of the six types starts with foreign and the access point is ENABLED,
        // which ends the download.
        await(() -> Stream.of(User.class, Authorization.class, Schedule.class, DayPeriod.class, DayException.class, AccessPointMode.class)
                .flatMap(type -> ids(type).stream()).noneMatch(id -> id.startsWith("foreign"))
                && f.router.getAccessPoints().get(0).getSyncStatus() == AccessPointSynchronizationStatus.ENABLED, 10000);
        String schedId = Domain2AssaDsr.toId_Sched(sched);
        assertEquals(Set.of(schedId), ids(Schedule.class));
        // One day period for the schedule's first element.
        assertEquals(Set.of(Domain2AssaDsr.toId_SchedElement(sched, sched.getElements().get(0))), ids(DayPeriod.class));
        assertEquals(Set.of(Domain2AssaDsr.toId_Hol(hol, 0)), ids(DayException.class));
        assertEquals(Set.of(Domain2AssaDsr.toId_DoorAccessPrivElement(priv, priv.getElements().get(0))), ids(Authorization.class));
        Authorization auth = f.router.getEntities(Authorization.class).get(0);
        assertEquals(schedId, auth.getScheduleId());
        assertEquals(List.of(ap.getId()), auth.getAccessPointId());
        // The one authorization names every user at the router, which is both credentials.
        assertEquals(userIds(), Set.copyOf(auth.getUserId()));
        assertEquals(Set.of(Domain2AssaDsr.toId_Door_DefaultDoorMode(door)), ids(AccessPointMode.class));
        // The door's default mode is bound to its access point id.
        assertEquals(List.of(ap.getId()), f.router.getEntities(AccessPointMode.class).get(0).getAccessPointIds());
    }

    /** A credential added, changed and deleted reaches the router through onDbChanges. */
    @Test
    void incrementalSyncOfAddedChangedDeletedCredential() throws Exception {
        f = new DsrTestFixture("incremental", 1);
        f.controller("dsr", true);
        Cred c1 = f.cred(1001);
        AssaDsrDriver driver = f.startDriver();
        String id1 = Domain2AssaDsr.toId_Cred(c1, 0, 1);
        await(() -> userIds().equals(Set.of(id1)), 10000);
        // Kept to compare after the credential number changes.
        String value1 = credentialValue(id1);

        Cred c2 = f.cred(1002);
        // A credential created after start reaches the driver only through this change notice.
        driver.onDbChanges(List.of(new DbChange(Cred.class, c2.getUnid())));
        String id2 = Domain2AssaDsr.toId_Cred(c2, 0, 1);
        await(() -> userIds().equals(Set.of(id1, id2)), 10000);

        f.tx(s -> {
            // Credential number moves from 1001 to 2001, which must change the stored credential
            // value.
            s.get(Cred.class, c1.getUnid()).getCardPin().setCredNum(BigInteger.valueOf(2001));
            return null;
        });
        driver.onDbChanges(List.of(new DbChange(Cred.class, c1.getUnid())));
        await(() -> !value1.equals(credentialValue(id1)), 10000);

        // Bulk delete, then the same class and unid are reported; the notice carries no kind of
        // change, so the driver must find the row gone.
        f.tx(s -> s.createQuery("delete from Cred where unid = :u").setParameter("u", c2.getUnid()).executeUpdate());
        driver.onDbChanges(List.of(new DbChange(Cred.class, c2.getUnid())));
        await(() -> userIds().equals(Set.of(id1)), 10000);
    }

    /**
     * A deleted privilege takes its override authorization with it, and an element whose door
     * is cleared loses its authorization.
     */
    @Test
    void incrementalSyncRevokesAuthorizationsOfDeletedPrivAndClearedDoor() throws Exception {
        f = new DsrTestFixture("revoke", 1);
        Controller controller = f.controller("dsr", true);
        Door door = f.door(controller, f.router.getAccessPoints().get(0));
        Sched sched = f.sched("office");
        Cred plain = f.cred(1001);
        Cred exempt = f.cred(1002);
        f.tx(s -> {
            // DoorAccessModifiers(null, true) marks this credential exempt, which gives the
            // deleted privilege its override authorization.
            s.get(Cred.class, exempt.getUnid()).setDoorAccessModifiers(new DoorAccessModifiers(null, true));
            return null;
        });
        DoorAccessPriv deleted = f.doorPriv("deleted", door, sched, plain, exempt);
        DoorAccessPriv cleared = f.doorPriv("cleared", door, sched, plain);
        String clearedId = Domain2AssaDsr.toId_DoorAccessPrivElement(cleared, cleared.getElements().get(0));
        AssaDsrDriver driver = f.startDriver();
        // Three authorizations: one per privilege element plus the override one the exempt
        // credential adds.
        await(() -> ids(Authorization.class).size() == 3, 10000);

        f.tx(s -> {
            // Its bindings are removed in the same transaction before the privilege itself is
            // deleted.
            s.createQuery("delete from CredPrivBinding where priv.unid = :u").setParameter("u", deleted.getUnid()).executeUpdate();
            s.delete(s.get(DoorAccessPriv.class, deleted.getUnid()));
            DoorAccessPriv edited = s.get(DoorAccessPriv.class, cleared.getUnid());
            edited.setName("cleared door");
            // The cleared privilege keeps its element but the element no longer has a door.
            edited.getElements().get(0).setDoor(null);
            return null;
        });
        // Both privileges are reported in one onDbChanges call.
        driver.onDbChanges(List.of(new DbChange(DoorAccessPriv.class, deleted.getUnid()), new DbChange(DoorAccessPriv.class, cleared.getUnid())));
        // All three authorizations must go: two with the deleted privilege, one with the cleared
        // door.
        await(() -> ids(Authorization.class).isEmpty(), 10000);
    }

    /** A credential taken off a privilege is taken out of the privilege's authorization at the router. */
    @Test
    void incrementalSyncTakesUnboundCredentialOutOfAuthorization() throws Exception {
        f = new DsrTestFixture("unbound", 1);
        Controller controller = f.controller("dsr", true);
        Door door = f.door(controller, f.router.getAccessPoints().get(0));
        Cred kept = f.cred(1001);
        Cred unbound = f.cred(1002);
        DoorAccessPriv priv = f.doorPriv("office door", door, f.sched("office"), kept, unbound);
        AssaDsrDriver driver = f.startDriver();
        String authorizationId = Domain2AssaDsr.toId_DoorAccessPrivElement(priv, priv.getElements().get(0));
        String keptId = Domain2AssaDsr.toId_Cred(kept, 0, 1);
        // Both bound credentials must be in the authorization before the binding is removed.
        await(() -> authorizationUserIds(authorizationId).size() == 2, 10000);

        f.tx(s -> {
            s.createQuery("delete from CredPrivBinding where cred.unid = :u").setParameter("u", unbound.getUnid()).executeUpdate();
            // The credential is also changed, besides losing its binding.
            s.get(Cred.class, unbound.getUnid()).getCardPin().setFacilityCode(13);
            return null;
        });
        // Only the credential is reported, not the privilege, so the driver must reach the
        // authorization from the credential side.
        driver.onDbChanges(List.of(new DbChange(Cred.class, unbound.getUnid())));
        // The authorization stays but holds only the kept credential's user.
        await(() -> authorizationUserIds(authorizationId).equals(Set.of(keptId)), 10000);
    }

    /**
     * An empty set when the authorization is missing, so a size or equality wait keeps polling
     * until it appears.
     */
    private Set<String> authorizationUserIds(String authorizationId) {
        return f.router.getEntities(Authorization.class).stream().filter(a -> a.getId().equals(authorizationId)).findFirst()
                .map(a -> Set.copyOf(a.getUserId())).orElse(Set.of());
    }

    /** A door given a default mode the router cannot take is taken out of its old default mode at the router. */
    @Test
    void incrementalSyncTakesDoorOutOfDefaultModeItLost() throws Exception {
        f = new DsrTestFixture("modeLost", 1);
        Controller controller = f.controller("dsr", true);
        Door door = f.door(controller, f.router.getAccessPoints().get(0));
        AssaDsrDriver driver = f.startDriver();
        String modeId = Domain2AssaDsr.toId_Door_DefaultDoorMode(door);
        // Waits until the door's default mode lists exactly this door's access point.
        await(() -> List.of(door.getExternalId()).equals(modeAccessPointIds(modeId)), 10000);

        f.tx(s -> {
            // The new default is STATIC_STATE_LOCKED, a mode the router cannot take per the test's
            // comment.
            s.get(Door.class, door.getUnid()).getDoorConfig().setDefaultDoorMode(CommonDoorModes.forDoorModeType(DoorModeType.STATIC_STATE_LOCKED));
            return null;
        });
        driver.onDbChanges(List.of(new DbChange(Door.class, door.getUnid())));
        // An empty list, not null: the mode is still at the router, only this door is gone from
        // it.
        await(() -> List.of().equals(modeAccessPointIds(modeId)), 10000);
    }

    /**
     * Null when the mode is absent, which keeps a missing mode apart from one with no access
     * points.
     */
    private List<String> modeAccessPointIds(String modeId) {
        return f.router.getEntities(AccessPointMode.class).stream().filter(m -> m.getId().equals(modeId)).findFirst()
                .map(AccessPointMode::getAccessPointIds).orElse(null);
    }

    /** onDbChanges starts an added controller and stops a disabled and a deleted one. */
    @Test
    void dbChangesForControllerAddedDisabledDeleted() throws Exception {
        // No access points are needed, since only controllers are tested.
        f = new DsrTestFixture("dbchanges", 0);
        Controller deleted = f.controller("deleted", true);
        AssaDsrDriver driver = f.startDriver();
        // The first controller must be online before the others change, so later waits see only
        // the new changes.
        await(() -> f.commState(deleted) == CommState.ONLINE, 10000);

        Controller added = f.controller("added", true);
        driver.onDbChanges(List.of(new DbChange(Controller.class, added.getUnid())));
        // Waits for both the controller state and ONLINE, so the added controller is started and
        // connected.
        await(() -> driver.getControllerState(added.getUnid()) != null && f.commState(added) == CommState.ONLINE, 10000);

        f.tx(s -> {
            s.get(Controller.class, added.getUnid()).setEnabled(false);
            return null;
        });
        // The same notice now finds the controller disabled, so its state must go away.
        driver.onDbChanges(List.of(new DbChange(Controller.class, added.getUnid())));
        await(() -> driver.getControllerState(added.getUnid()) == null, 10000);

        f.tx(s -> {
            Controller c = s.get(Controller.class, deleted.getUnid());
            // The controller's state records and events are deleted first, in the same
            // transaction, before the controller row.
            for (String entity : List.of("DevStateRecord", "Evt")) {
                s.createQuery("from " + entity + " where dev = :d").setParameter("d", c).list().forEach(s::delete);
            }
            s.delete(c);
            return null;
        });
        // Reported after the row is gone, so the driver must find no controller and stop it.
        driver.onDbChanges(List.of(new DbChange(Controller.class, deleted.getUnid())));
        await(() -> driver.getControllerState(deleted.getUnid()) == null, 10000);
    }

    /** Entities the router holds before the driver first connects, none of which the data implies. */
    private void seedForeignEntities() throws Exception {
        // Every id starts with foreign, the prefix the full download test checks for.
        AssaDsrApiClient api = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        api.connect();
        AccessControlInterface ac = api.getAccessControlInterface();
        User user = new User();
        user.setId("foreign-user");
        Credential credential = new Credential();
        credential.setFormat(CredentialFormat.PROX_RAW);
        CredentialValue value = new CredentialValue();
        value.setStringValue("0ABCDEF");
        credential.setValue(value);
        user.getCredentials().add(credential);
        ac.addUser(user, null);
        DayPeriod dayPeriod = new DayPeriod();
        dayPeriod.setId("foreign-dayperiod");
        // The day period is added before the schedule that lists it.
        ac.addDayPeriod(dayPeriod, null);
        DayException dayException = new DayException();
        dayException.setId("foreign-dayexception");
        ac.addDayException(dayException, null);
        Schedule schedule = new Schedule();
        schedule.setId("foreign-schedule");
        schedule.getDayPeriodIds().add("foreign-dayperiod");
        ac.addSchedule(schedule, null);
        AccessPointMode mode = new AccessPointMode();
        mode.setId("foreign-mode");
        mode.setScheduleId("foreign-schedule");
        // The mode and authorization are added after the schedule they name, and the authorization
        // after its user.
        ac.addAccessPointMode(mode, null);
        Authorization authorization = new Authorization();
        authorization.setId("foreign-authorization");
        authorization.setScheduleId("foreign-schedule");
        authorization.getUserId().add("foreign-user");
        ac.addAuthorization(authorization, null);
    }

    /**
     * A set, so the checks compare ids without order.
     */
    private Set<String> ids(Class<? extends Entity> type) {
        return f.router.getEntities(type).stream().map(Entity::getId).collect(Collectors.toSet());
    }

    private Set<String> userIds() {
        return ids(User.class);
    }

    private String credentialValue(String userId) {
        // Reads the first credential of the user; orElseThrow fails the poll if no user has that
        // id.
        return f.router.getEntities(User.class).stream().filter(u -> u.getId().equals(userId)).findFirst().orElseThrow()
                .getCredentials().get(0).getValue().getStringValue();
    }
}
