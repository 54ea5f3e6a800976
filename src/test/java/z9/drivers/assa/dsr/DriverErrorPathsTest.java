/*
 * Exercises AssaDsrDriver where something fails: a refused run, a router that is down before
 * start, router refusals of user and authorization writes, and a holiday-group delete that cannot
 * reach the router. Each test builds its own DsrTestFixture into f, and the shared AfterEach
 * closes whatever fixture the test left there. Two tests call the DsrMultiDbChange execute_
 * methods directly on a controller state taken from f.driver, so the exception those methods raise
 * reaches assertThrows.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;

import jakarta.xml.ws.WebServiceException;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import z9.drivers.assa.dsr.AssaDsrDriver.DsrMultiDbChange;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.cred.Cred;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.dev.state.CommState;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;

/** The error paths of the driver. */
class DriverErrorPathsTest {

    /**
     * Set by each test before anything else; tearDown reads it after every test.
     */
    private DsrTestFixture f;

    @AfterEach
    void tearDown() throws Exception {
        // Closes the fixture after each test, whether it passed or failed.
        f.close();
    }

    /** run refuses without a licence and starts nothing. */
    @Test
    void runIsRefusedByTheLicence() {
        f = new DsrTestFixture("licence", 1);
        Controller controller = f.controller("dsr", true);

        // The driver is built with new and run directly instead of through f.startDriver, and run
        // must throw SecurityException.
        assertThrows(SecurityException.class, () -> new AssaDsrDriver().run(f.globals, new ThreadGroup("dsr-test")));

        // No state record for the enabled controller shows that run stopped before any controller
        // was started.
        assertNull(f.stateRecord(controller.getUnid()));
    }

    /** A router that cannot be reached leaves the controller OFFLINE. */
    @Test
    void unreachableRouterGivesOffline() throws Exception {
        f = new DsrTestFixture("unreachable", 1);
        Controller controller = f.controller("dsr", true);
        // The router goes down before the driver starts, so its first connect attempt already
        // fails.
        f.stopRouter();

        f.startDriver();

        await(() -> f.commState(controller) == CommState.OFFLINE, 10000);
    }

    /** With a pool of clients, the router's refusal of a user or authorization change reaches the caller as the router's own exception. */
    @Test
    void refusalThroughClientPoolThrowsRouterException() throws Exception {
        f = new DsrTestFixture("refused", 1);
        // Two parallel SOAP threads select the client pool named in the test's comment.
        f.driverConfig.setParallelSoapThreads(2);
        Controller controller = f.controller("dsr", true);
        Door door = f.door(controller, f.router.getAccessPoints().get(0));
        Cred cred = f.cred(1001);
        DoorAccessPriv priv = f.doorPriv("door", door, f.sched("office"), cred);
        f.startDriver();
        // Built with the same id function the driver uses, so the wait can look for it at the
        // router.
        String authorizationId = Domain2AssaDsr.toId_DoorAccessPrivElement(priv, priv.getElements().get(0));
        // Waiting until the authorization is at the router means the driver's cache now holds it
        // too.
        await(() -> f.router.getEntities(Authorization.class).stream().anyMatch(a -> a.getId().equals(authorizationId)), 10000);
        // the router loses both, the driver's cache still holds them, so the driver sends modifies
        AssaDsrApiClient api = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, null, null, "/dsr", false);
        api.connect();
        // Id of the credential's user, from the same mapping the driver uses.
        String userId = Domain2AssaDsr.toId_Cred(cred, 0, 1);
        api.getAccessControlInterface().removeAuthorization(authorizationId, null);
        api.getAccessControlInterface().removeUser(userId, null);

        DsrMultiDbChange users = new DsrMultiDbChange();
        User user = new User();
        user.setId(userId);
        users.dsrUsers.add(user);
        // Called on the controller state rather than through onDbChanges, so the router's
        // exception surfaces here.
        assertThrows(DoorServiceRouterException.class, () -> users.execute_User(f.driver.getControllerState(controller.getUnid()), true, false));
        DsrMultiDbChange authorizations = new DsrMultiDbChange();
        Authorization authorization = new Authorization();
        authorization.setId(authorizationId);
        authorizations.dsrAuthorizations.add(authorization);
        assertThrows(DoorServiceRouterException.class, () -> authorizations.execute_Authorization(f.driver.getControllerState(controller.getUnid()), true, false));
    }

    /** A holiday group change the unreachable router never got leaves the cached group as the router holds it. */
    @Test
    void unreachableRouterLeavesCachedDayExceptionGroupUnchanged() throws Exception {
        f = new DsrTestFixture("groupKept", 1);
        Controller controller = f.controller("dsr", true);
        // The holiday exists before start, so the first sync puts its day exception into a group.
        String dayExceptionId = Domain2AssaDsr.toId_Hol(f.holiday("new year", LocalDate.of(2027, 1, 1)), 0);
        f.startDriver();
        await(() -> f.router.getEntities(DayExceptionGroup.class).stream().anyMatch(g -> g.getDayExceptionIds().contains(dayExceptionId)), 10000);
        // Reads the first group the router holds; the wait above only proves some group holds the
        // id.
        String groupId = f.router.getEntities(DayExceptionGroup.class).get(0).getId();
        Object controllerState = f.driver.getControllerState(controller.getUnid());
        // The cache sits in a private field of the controller state, so it is read through
        // reflection.
        Field cacheField = controllerState.getClass().getDeclaredField("cache");
        cacheField.setAccessible(true);
        AssaDsrCache cache = (AssaDsrCache) cacheField.get(controllerState);
        // With the router down the delete below cannot reach it and fails with
        // WebServiceException.
        f.stopRouter();

        DsrMultiDbChange change = new DsrMultiDbChange();
        change.deleteDsrDayExceptionIds.add(dayExceptionId);
        assertThrows(WebServiceException.class, () -> change.execute_DayException(f.driver.getControllerState(controller.getUnid()), false, true));
        // The group in the cache still lists the day exception, so the failed call left it as the
        // router holds it.
        assertEquals(List.of(dayExceptionId), cache.findDayExceptionGroup(groupId).getDayExceptionIds());
    }
}
