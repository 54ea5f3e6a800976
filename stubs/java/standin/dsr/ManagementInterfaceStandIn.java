// Stand-in for the DSR router (a device that commands door locks), not the real device: its
// ManagementInterface, served at /dsr/Management. Operations the driver never calls are refused.
package standin.dsr;

import com.assaabloy.xml.dsr._2.AccessPointBySerialNumber;
import com.assaabloy.xml.dsr._2.AccessPointStatus;
import com.assaabloy.xml.dsr._2.AccessPointSynchronizationStatus;
import com.assaabloy.xml.dsr._2.AccessPointTypes;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.CallbackEndpoint;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2.CredentialFormatResponse;
import com.assaabloy.xml.dsr._2.EndpointParam;
import com.assaabloy.xml.dsr._2.OnlineSince;
import com.assaabloy.xml.dsr._2.VersionInfo;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;

import jakarta.jws.WebService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebService(serviceName = "ManagementInterfaceService",
            portName = "ManagementInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.ManagementInterface")
public class ManagementInterfaceStandIn implements ManagementInterface {

    private static final Logger logger = LogManager.getLogger(ManagementInterfaceStandIn.class);

    private final DsrRouterStandIn router;

    ManagementInterfaceStandIn(DsrRouterStandIn router) {
        this.router = router;
    }

    @Override
    public VersionInfo getVersionInfo() {
        logger.info("getVersionInfo");
        VersionInfo versionInfo = new VersionInfo();
        // The version string is fixed here, whereas the real router reports its own version.
        versionInfo.setServerVersion("2.0 (stand-in)");
        return versionInfo;
    }

    @Override
    public OnlineSince getStatus() {
        logger.info("getStatus");
        OnlineSince onlineSince = new OnlineSince();
        onlineSince.setLastTimeDsrGotOnline(router.getOnlineSince());
        return onlineSince;
    }

    @Override
    public CallbackEndpoints listCallbackEndpoints() {
        logger.info("listCallbackEndpoints");
        CallbackEndpoints endpoints = new CallbackEndpoints();
        for (String url : router.getCallbackUrls()) {
            CallbackEndpoint endpoint = new CallbackEndpoint();
            endpoint.setUrl(url);
            endpoints.getCallbackEndpoints().add(endpoint);
        }
        return endpoints;
    }

    @Override
    public void registerCallback(String callbackURL) {
        logger.info("registerCallback " + callbackURL);
        router.registerCallback(callbackURL);
    }

    @Override
    public void unRegisterCallback(String callbackURL) throws DoorServiceRouterException {
        logger.info("unRegisterCallback " + callbackURL);
        router.unRegisterCallback(callbackURL);
    }

    @Override
    public AccessPoints listAllAccessPoints() {
        logger.info("listAllAccessPoints");
        AccessPoints accessPoints = new AccessPoints();
        accessPoints.getAccessPoints().addAll(router.getAccessPoints());
        return accessPoints;
    }

    @Override
    public void confirmAccessPoint(String accessPointId, boolean confirmed) throws DoorServiceRouterException {
        logger.info("confirmAccessPoint " + accessPointId + " " + confirmed);
        router.confirmAccessPoint(accessPointId, confirmed);
    }

    @Override
    public void enableAccessPoint(String accessPointId) {
        logger.info("enableAccessPoint " + accessPointId);
        router.setSyncStatus(accessPointId, AccessPointSynchronizationStatus.ENABLED);
    }

    @Override
    public void disableAccessPoint(String accessPointId) {
        logger.info("disableAccessPoint " + accessPointId);
        router.setSyncStatus(accessPointId, AccessPointSynchronizationStatus.DISABLED);
    }

    @Override
    public void removeAccessPoint(String accessPointId) throws DoorServiceRouterException {
        logger.info("removeAccessPoint " + accessPointId);
        router.removeAccessPoint(accessPointId);
    }

    //---- not called by the driver

    private static UnsupportedOperationException notServed(String operation) {
        logger.warn(operation + ": not served by the stand-in");
        // The unchecked exception reaches the SOAP client as a fault built from this runtime
        // exception; the real router carries out these operations instead of refusing them.
        return new UnsupportedOperationException(operation + " is not served by the DSR router stand-in");
    }

    @Override
    public AccessPoints listAccessPointsOnline(String accessPointType) {
        throw notServed("listAccessPointsOnline");
    }

    @Override
    public AccessPointTypes getAccessPointTypes() {
        throw notServed("getAccessPointTypes");
    }

    @Override
    public AccessPointBySerialNumber findAccessPointBySerialNumber(String serialNumber) {
        throw notServed("findAccessPointBySerialNumber");
    }

    @Override
    public void disableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
        throw notServed("disableEnhancedMode");
    }

    @Override
    public void clearAccessPoint(String accessPointId) {
        throw notServed("clearAccessPoint");
    }

    @Override
    public boolean verifyAccessPointOnline(String accessPointId) {
        throw notServed("verifyAccessPointOnline");
    }

    @Override
    public AccessPoints listAccessPoints(String accessPointType) {
        throw notServed("listAccessPoints");
    }

    @Override
    public void replaceAccessPoint(String accessPointId, String newSerialNumber) {
        throw notServed("replaceAccessPoint");
    }

    @Override
    public void setAccessPointEndpointParams(String accessPointId, EndpointParam endpointParam) {
        throw notServed("setAccessPointEndpointParams");
    }

    @Override
    public AccessPointStatus getAccessPointStatus(String accessPointId) {
        throw notServed("getAccessPointStatus");
    }

    @Override
    public String addAndConfirmAccessPoint(String doorTypeId, String serialNumber) {
        throw notServed("addAndConfirmAccessPoint");
    }

    @Override
    public void enableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
        throw notServed("enableEnhancedMode");
    }

    @Override
    public void addReaderDescription(String accessPointId, String readerName) {
        throw notServed("addReaderDescription");
    }

    @Override
    public CredentialFormatResponse getSupportedCredentialFormats(String accessPointTypeId) {
        throw notServed("getSupportedCredentialFormats");
    }
}
