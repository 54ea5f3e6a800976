package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.dev.state.ActivityState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;

/**
 * The callback publisher serves /DsrCallback and relays the router's callbacks to the driver
 * (the relayed newEvent is tested in DriverDoorsTest).
 */
class CallbackPublisherTest {

    /**
     * f stays null if a test fails before it builds its fixture, hence the null check.
     */
    private DsrTestFixture f;

    @AfterEach
    void tearDown() throws Exception {
        if (f != null) {
            f.close();
        }
    }

    /** Starts the publisher and the driver on a router with one access point whose door exists, and waits for the door's state. */
    private Door startBoth(String dbName) throws Exception {
        f = new DsrTestFixture(dbName, 1);
        Controller controller = f.controller("dsr", true);
        Door door = f.door(controller, f.router.getAccessPoints().get(0));
        f.startPublisher();
        f.globals.driverContainers.addDriver(f.startDriver());
        // Waiting for both a registered callback URL and INACTIVE means a later ACTIVE can only
        // come from a callback, not from the startup sync.
        await(() -> !f.router.getCallbackUrls().isEmpty() && doorUnlocked(door) == ActivityState.INACTIVE, 10000);
        return door;
    }

    private AssaDsrApiClient routerClient() throws Exception {
        // A client straight to the router, past the driver, so the unlock reaches the door state
        // only through the router's callback.
        AssaDsrApiClient client = new AssaDsrApiClient("127.0.0.1", f.routerPort, false, "user", "pw", "/dsr", false);
        client.connect();
        return client;
    }

    private ActivityState doorUnlocked(Door door) {
        DevStateRecord record = f.stateRecord(door.getUnid());
        // null while no state record exists for the door yet.
        return record == null ? null : record.getActivityStates().get(DevAspect.DOOR_UNLOCKED);
    }

    /** An unlock at the router comes back as a notifyUpdated callback with LOCK_STATE=PASSAGE, and the door shows unlocked. */
    @Test
    void notifyUpdatedCallbackChangesTheDoorState() throws Exception {
        Door door = startBoth("pubUpdated");

        routerClient().getAccessControlInterface().unlock(door.getExternalId());

        await(() -> doorUnlocked(door) == ActivityState.ACTIVE, 10000);
    }

    /** With authorization on, a callback posted without signing in is refused. */
    @Test
    void authorizationRefusesUnsignedCallback() throws Exception {
        f = new DsrTestFixture("pubAuth", 0);
        // Set before startPublisher so the web server starts with authorization on.
        f.publisherConfig.getWebServerConfigs().get(0).setUseAuthorization(true);
        f.startPublisher();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + f.callbackPort + "/DsrCallback/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml");
        // Any body will do: the request carries no credentials, and 401 is HTTP's refusal for
        // that.
        connection.getOutputStream().write("<x/>".getBytes(StandardCharsets.UTF_8));
        assertEquals(401, connection.getResponseCode());
    }

    /** run() checks the licence first, and there is none. */
    @Test
    void runIsRefusedByTheLicence() throws Exception {
        f = new DsrTestFixture("pubLicence", 0);
        // Built directly rather than through the fixture, and the fixture holds no licence, so
        // run() must throw.
        AssaDsrCallbackWebServicePublisher publisher = new AssaDsrCallbackWebServicePublisher();
        assertThrows(SecurityException.class, () -> publisher.run(f.globals, new ThreadGroup("dsr-test")));
    }
}
