// Stand-in for the platform's lookup of the local address a device reaches us on (the platform is not part of this project).
package z9.drivers;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import z9.util.NullSafe;

public final class LocalAddressFinder {
    private LocalAddressFinder() {
    }

    /**
     * The configured callback address when one is set; otherwise the local address of the route to
     * <code>remoteAddress</code> (a UDP connect picks the route and sends nothing).
     */
    public static InetAddress getBestLocalAddress(String remoteAddress, String configuredAddress) throws Exception {
        if (!NullSafe.isNullOrBlank(configuredAddress)) {
            return InetAddress.getByName(configuredAddress.trim());
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName(remoteAddress), 9));
            InetAddress local = socket.getLocalAddress();
            if (local == null || local.isAnyLocalAddress()) {
                return InetAddress.getLocalHost();
            }
            return local;
        }
    }
}
