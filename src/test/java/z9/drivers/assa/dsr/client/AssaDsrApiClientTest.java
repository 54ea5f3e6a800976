/*
 * Publishes two in-process JAX-WS endpoints on one free loopback port and checks that
 * AssaDsrApiClient reaches both interfaces after connect. A second test points the client at a
 * port whose socket has just been closed and expects connect to throw WebServiceException.
 */
package z9.drivers.assa.dsr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.assaabloy.xml.dsr._2.GetIdResponse;
import com.assaabloy.xml.dsr._2.VersionInfo;
import com.assaabloy.xml.dsr._2_0.AccessControlInterfaceImpl;
import com.assaabloy.xml.dsr._2_0.ManagementInterfaceImpl;

import jakarta.jws.WebService;
import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.WebServiceException;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The SOAP client connects through WSEndpointFactory and both interfaces answer. */
class AssaDsrApiClientTest {

    /**
     * Only getVersionInfo is overridden. It returns a fixed server version that the test compares,
     * and every other operation keeps the behaviour of ManagementInterfaceImpl.
     */
    @WebService(serviceName = "ManagementInterfaceService", portName = "ManagementInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.ManagementInterface")
    public static class Management extends ManagementInterfaceImpl {
        @Override
        public VersionInfo getVersionInfo() {
            VersionInfo info = new VersionInfo();
            info.setServerVersion("2.0-test");
            return info;
        }
    }

    /**
     * Only getUserIds is overridden. It returns two ids in a set order, and the test compares them
     * as a List, so the order matters as well as the contents.
     */
    @WebService(serviceName = "AccessControlInterfaceService", portName = "AccessControlInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.AccessControlInterface")
    public static class AccessControl extends AccessControlInterfaceImpl {
        @Override
        public GetIdResponse getUserIds() {
            GetIdResponse ids = new GetIdResponse();
            ids.getId().add("u1");
            ids.getId().add("u2");
            return ids;
        }
    }

    /**
     * Binding port 0 lets the OS choose a free port, and the socket closes before the number is
     * returned. The port is therefore only likely to be free when it is used, since another
     * process may take it first.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    void connectsAndCallsBothInterfaces() throws Exception {
        int port = freePort();
        Endpoint mgmt = Endpoint.publish("http://127.0.0.1:" + port + "/dsr/Management", new Management());
        // Both endpoints share the port but sit under different paths below /dsr, so one host and
        // port reach both interfaces.
        Endpoint ac = Endpoint.publish("http://127.0.0.1:" + port + "/dsr/AccessControl", new AccessControl());
        try {
            // The "/dsr" argument is the same prefix both endpoints are published under.
            AssaDsrApiClient client = new AssaDsrApiClient("127.0.0.1", port, false, "user", "pw", "/dsr", false);
            client.connect();
            assertEquals("2.0-test", client.getManagementInterface().getVersionInfo().getServerVersion());
            assertEquals(List.of("u1", "u2"), client.getAccessControlInterface().getUserIds().getId());
        } finally {
            mgmt.stop();
            ac.stop();
        }
    }

    @Test
    void unreachableAddressFailsWithWebServiceException() throws Exception {
        // freePort closes its socket before returning, so no endpoint is published at this port
        // when connect runs.
        AssaDsrApiClient client = new AssaDsrApiClient("127.0.0.1", freePort(), false, "user", "pw", "/dsr", false);
        assertThrows(WebServiceException.class, client::connect);
    }
}
