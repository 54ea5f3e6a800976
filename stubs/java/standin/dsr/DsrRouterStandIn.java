// Stand-in for the DSR router (a device that commands door locks), not the real device: a small
// in-memory program that serves the router's two SOAP interfaces and calls the registered callbacks.
package standin.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttribute;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointAttributes;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.AccessPointType;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.Entity;
import com.assaabloy.xml.dsr._2.FaultCode;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.LogOrigin;
import com.assaabloy.xml.dsr._2.LogOriginType;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import com.assaabloy.xml.dsr._2_0.DsrCallbackInterface;

import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.soap.SOAPBinding;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Holds the router's state (access points, the entities the driver stores, callback URLs, new logs,
 * the last device-specific command per access point) and publishes
 * {@link ManagementInterfaceStandIn} at /dsr/Management and {@link AccessControlInterfaceStandIn}
 * at /dsr/AccessControl on 127.0.0.1. Every state change happens under this object's lock;
 * callbacks are sent in order from one thread, outside the lock.
 */
public class DsrRouterStandIn {

    private static final Logger logger = LogManager.getLogger(DsrRouterStandIn.class);

    /** getNewLogs returns at most this many entries per call. */
    private static final int MAX_LOGS_PER_CALL = 100;

    private final int port;
    private final XMLGregorianCalendar onlineSince;
    private final Map<String, AccessPoint> accessPoints = new LinkedHashMap<>();
    private final Map<Class<? extends Entity>, Map<String, Entity>> entities = new HashMap<>();
    private final Set<String> callbackUrls = new LinkedHashSet<>();
    private final Map<String, Deque<LogEntry>> newLogs = new HashMap<>();
    private final Map<String, DeviceSpecificCommandType> lastDeviceSpecificCommands = new HashMap<>();

    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    /** Used only on the callback thread. */
    private final Map<String, DsrCallbackInterface> callbackClients = new HashMap<>();

    private Endpoint managementEndpoint;
    private Endpoint accessControlEndpoint;

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: DsrRouterStandIn <port> <number of access points>");
            System.exit(2);
        }
        Configurator.setLevel("standin.dsr", Level.INFO);
        DsrRouterStandIn router = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println(router.getManagementAddress());
        System.out.println(router.getAccessControlAddress());
    }

    /** Seeds numAccessPoints unconfirmed access points and publishes both interfaces on the port. */
    public static DsrRouterStandIn start(int port, int numAccessPoints) {
        DsrRouterStandIn router = new DsrRouterStandIn(port, numAccessPoints);
        router.managementEndpoint = Endpoint.publish(router.getManagementAddress(), new ManagementInterfaceStandIn(router));
        router.accessControlEndpoint = Endpoint.publish(router.getAccessControlAddress(), new AccessControlInterfaceStandIn(router));
        logger.info("DSR router stand-in started on port " + port + " with " + numAccessPoints + " access points");
        return router;
    }

    private DsrRouterStandIn(int port, int numAccessPoints) {
        this.port = port;
        this.onlineSince = now();
        // The access points are made up here, with random ids, numbered serial numbers and fixed
        // attribute values; the real router lists the locks that are actually connected to it.
        for (int i = 1; i <= numAccessPoints; i++) {
            AccessPoint ap = new AccessPoint();
            ap.setId(UUID.randomUUID().toString());
            // 16 characters; character 14 ('C') is a powered lock
            ap.setSerialNumber(String.format("%014dC0", i));
            AccessPointType type = new AccessPointType();
            type.setId("SxPx_Powered");
            type.setDisplayName("SxPx Powered");
            ap.setAccessPointType(type);
            // Each access point stays online with lastSeen fixed at start-up, because nothing in
            // this class changes either value later; the real router reports each lock's actual
            // state.
            ap.setOnline(true);
            ap.setConfirmed(false);
            ap.setSyncStatus(AccessPointSynchronizationStatus.PENDING);
            ap.setLastSeen(onlineSince);
            AccessPointAttributes attributes = new AccessPointAttributes();
            attributes.getAttribute().add(attribute(AccessPointAttribute.FIRMWARE_VERSION, "1.0." + i));
            attributes.getAttribute().add(attribute(AccessPointAttribute.LOCK_STATE, "NORMAL"));
            attributes.getAttribute().add(attribute(AccessPointAttribute.DOOR_STATE, "CLOSED"));
            ap.setAccessPointAttributes(attributes);
            accessPoints.put(ap.getId(), ap);
            newLogs.put(ap.getId(), new ArrayDeque<>());
        }
    }

    public void stop() {
        managementEndpoint.stop();
        accessControlEndpoint.stop();
        callbackExecutor.shutdownNow();
        JettyHTTPServerEngineFactory.destroyForPort(port);
        logger.info("DSR router stand-in stopped");
    }

    public String getManagementAddress() {
        return "http://127.0.0.1:" + port + "/dsr/Management";
    }

    public String getAccessControlAddress() {
        return "http://127.0.0.1:" + port + "/dsr/AccessControl";
    }

    //---- accessors for tests

    /** Copies of the access points, in seeding order. */
    public synchronized List<AccessPoint> getAccessPoints() {
        List<AccessPoint> list = new ArrayList<>();
        for (AccessPoint ap : accessPoints.values()) {
            list.add(copy(ap));
        }
        return list;
    }

    /** The stored entities of one type (DayException.class, User.class, ...), in the order first stored. */
    public synchronized <T extends Entity> List<T> getEntities(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Entity e : entitiesOf(type).values()) {
            list.add(type.cast(e));
        }
        return list;
    }

    public synchronized DeviceSpecificCommandType getLastDeviceSpecificCommand(String accessPointId) {
        return lastDeviceSpecificCommands.get(accessPointId);
    }

    public synchronized List<String> getCallbackUrls() {
        return new ArrayList<>(callbackUrls);
    }

    //---- management

    XMLGregorianCalendar getOnlineSince() {
        return onlineSince;
    }

    synchronized void registerCallback(String url) {
        callbackUrls.add(url);
    }

    synchronized void unRegisterCallback(String url) throws DoorServiceRouterException {
        if (!callbackUrls.remove(url)) {
            throw unknownIdentity("Unknown callback URL " + url, null);
        }
    }

    void confirmAccessPoint(String id, boolean confirmed) throws DoorServiceRouterException {
        AccessPoint updated;
        synchronized (this) {
            AccessPoint ap = accessPoint(id);
            if (ap.isConfirmed() == confirmed) return;
            ap.setConfirmed(confirmed);
            updated = copy(ap);
        }
        notifyUpdated(updated);
    }

    void setSyncStatus(String id, AccessPointSynchronizationStatus status) {
        AccessPoint updated;
        synchronized (this) {
            AccessPoint ap = accessPoints.get(id);
            if (ap == null) {
                logger.warn("No access point " + id);
                return;
            }
            if (ap.getSyncStatus() == status) return;
            ap.setSyncStatus(status);
            updated = copy(ap);
        }
        notifyUpdated(updated);
    }

    synchronized void removeAccessPoint(String id) throws DoorServiceRouterException {
        accessPoint(id);
        accessPoints.remove(id);
    }

    //---- entities, stored under the id the driver gives

    synchronized String put(Class<? extends Entity> type, Entity entity) {
        entitiesOf(type).put(entity.getId(), entity);
        return entity.getId();
    }

    /** A modify of an id the router does not hold is refused as an unknown identity. */
    synchronized void modify(Class<? extends Entity> type, Entity entity) throws DoorServiceRouterException {
        if (!entitiesOf(type).containsKey(entity.getId())) {
            throw unknownIdentity("No " + type.getSimpleName() + " " + entity.getId(), null);
        }
        put(type, entity);
    }

    synchronized void remove(Class<? extends Entity> type, String id) {
        entitiesOf(type).remove(id);
    }

    synchronized List<String> ids(Class<? extends Entity> type) {
        return new ArrayList<>(entitiesOf(type).keySet());
    }

    /** The stored entities with the given ids, in the order asked; unknown ids are left out. */
    synchronized <T extends Entity> List<T> find(Class<T> type, List<String> ids) {
        List<T> list = new ArrayList<>();
        if (ids == null) return list;
        Map<String, Entity> stored = entitiesOf(type);
        for (String id : ids) {
            Entity e = stored.get(id);
            if (e != null) {
                list.add(type.cast(e));
            }
        }
        return list;
    }

    private Map<String, Entity> entitiesOf(Class<? extends Entity> type) {
        return entities.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    //---- doors, logs and commands

    synchronized void checkAccessPoint(String id) throws DoorServiceRouterException {
        accessPoint(id);
    }

    synchronized void deviceSpecificCommand(String id, DeviceSpecificCommandType command) throws DoorServiceRouterException {
        accessPoint(id);
        // The command is only recorded so that tests can read it back, and nothing is sent on; the
        // real router carries the command out on the lock.
        lastDeviceSpecificCommands.put(id, command);
    }

    /** A door action: sets LOCK_STATE when lockState is not null, then reports the log entry and any change. */
    void doorAction(String id, LogFamily family, LogCode code, String lockState) throws DoorServiceRouterException {
        LogEntry entry = new LogEntry();
        LogOrigin origin = new LogOrigin();
        origin.setLogOriginType(LogOriginType.DOOR);
        origin.setOriginId(id);
        entry.setOrigin(origin);
        entry.setFamily(family);
        entry.setCode(code);
        entry.setTimeStamp(now());
        AccessPoint updated = null;
        synchronized (this) {
            AccessPoint ap = accessPoint(id);
            // Only the stored attribute and the queued log entry change here; the real router
            // drives the physical lock and reports what the lock did.
            if (lockState != null) {
                for (AccessPointAttributeValue value : ap.getAccessPointAttributes().getAttribute()) {
                    if (value.getName() == AccessPointAttribute.LOCK_STATE && !lockState.equals(value.getValue())) {
                        value.setValue(lockState);
                        updated = copy(ap);
                    }
                }
            }
            newLogs.computeIfAbsent(id, k -> new ArrayDeque<>()).add(entry);
        }
        sendToCallbacks(c -> c.newEvent(entry), "newEvent " + code + " " + id);
        if (updated != null) {
            notifyUpdated(updated);
        }
    }

    /** Takes up to 100 of the access point's entries not yet fetched. */
    synchronized List<LogEntry> takeNewLogs(String id) {
        List<LogEntry> list = new ArrayList<>();
        Deque<LogEntry> queue = newLogs.get(id);
        while (queue != null && !queue.isEmpty() && list.size() < MAX_LOGS_PER_CALL) {
            list.add(queue.poll());
        }
        return list;
    }

    //---- callbacks

    private void notifyUpdated(AccessPoint ap) {
        sendToCallbacks(c -> c.notifyUpdated(ap), "notifyUpdated " + ap.getId());
    }

    private void sendToCallbacks(Consumer<DsrCallbackInterface> call, String what) {
        for (String url : getCallbackUrls()) {
            callbackExecutor.execute(() -> {
                try {
                    call.accept(callbackClients.computeIfAbsent(url, DsrRouterStandIn::callbackClient));
                    logger.info("callback " + what + " sent to " + url);
                } catch (RuntimeException e) {
                    logger.warn("callback " + what + " to " + url + " failed: " + e);
                }
            });
        }
    }

    /** SOAP 1.2 with WS-Addressing, as the driver's callback endpoint requires. */
    private static DsrCallbackInterface callbackClient(String url) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(DsrCallbackInterface.class);
        factory.setAddress(url);
        factory.setBindingId(SOAPBinding.SOAP12HTTP_BINDING);
        factory.getFeatures().add(new WSAddressingFeature());
        return factory.create(DsrCallbackInterface.class);
    }

    //---- helpers

    private AccessPoint accessPoint(String id) throws DoorServiceRouterException {
        AccessPoint ap = accessPoints.get(id);
        if (ap == null) {
            throw unknownIdentity("No access point " + id, id);
        }
        return ap;
    }

    private static DoorServiceRouterException unknownIdentity(String message, String doorId) {
        com.assaabloy.xml.dsr._2.DoorServiceRouterException info = new com.assaabloy.xml.dsr._2.DoorServiceRouterException();
        info.setFaultCode(FaultCode.UNKNOWN_IDENTITY);
        info.setDoorId(doorId);
        return new DoorServiceRouterException(message, info);
    }

    private static AccessPointAttributeValue attribute(AccessPointAttribute name, String value) {
        AccessPointAttributeValue v = new AccessPointAttributeValue();
        v.setName(name);
        v.setValue(value);
        return v;
    }

    private static AccessPoint copy(AccessPoint ap) {
        AccessPoint c = new AccessPoint();
        c.setId(ap.getId());
        c.setSerialNumber(ap.getSerialNumber());
        c.setAccessPointType(ap.getAccessPointType());
        c.setOnline(ap.isOnline());
        c.setConfirmed(ap.isConfirmed());
        c.setSyncStatus(ap.getSyncStatus());
        c.setLastSeen(ap.getLastSeen());
        AccessPointAttributes attributes = new AccessPointAttributes();
        for (AccessPointAttributeValue v : ap.getAccessPointAttributes().getAttribute()) {
            attributes.getAttribute().add(attribute(v.getName(), v.getValue()));
        }
        c.setAccessPointAttributes(attributes);
        return c;
    }

    private static XMLGregorianCalendar now() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
