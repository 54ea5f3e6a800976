package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static z9.drivers.assa.dsr.DsrTestFixture.await;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import z9.om.dev.state.CommState;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;

/** The error paths the driver's jobs rest on. */
class DriverErrorPathsTest {

    private DsrTestFixture f;

    @AfterEach
    void tearDown() throws Exception {
        f.close();
    }

    /** run refuses without a licence and starts nothing. */
    @Test
    void runIsRefusedByTheLicence() {
        f = new DsrTestFixture("licence", 1);
        Controller controller = f.controller("dsr", true);

        assertThrows(SecurityException.class, () -> new AssaDsrDriver().run(f.globals, new ThreadGroup("dsr-test")));

        assertNull(f.stateRecord(controller.getUnid()));
    }

    /** A router that cannot be reached leaves the controller OFFLINE. */
    @Test
    void unreachableRouterGivesOffline() throws Exception {
        f = new DsrTestFixture("unreachable", 1);
        Controller controller = f.controller("dsr", true);
        f.stopRouter();

        f.startDriver();

        await(() -> {
            DevStateRecord record = f.stateRecord(controller.getUnid());
            return record != null && record.getCommState() == CommState.OFFLINE;
        }, 10000);
    }
}
