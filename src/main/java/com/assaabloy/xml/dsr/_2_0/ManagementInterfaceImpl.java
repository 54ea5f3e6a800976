/*
 * Endpoint implementation of the management contract that keeps no state. Each operation logs its
 * name, prints its arguments to standard output and returns a fixed value. Object-returning
 * methods give null, verifyAccessPointOnline gives false and addAndConfirmAccessPoint gives an
 * empty string, while the void operations only log and print. No method here throws
 * DoorServiceRouterException even where the signature declares it, so callers get no SOAP fault
 * from this class.
 */
package com.assaabloy.xml.dsr._2_0;

import com.assaabloy.xml.dsr._2.AccessPointBySerialNumber;
import com.assaabloy.xml.dsr._2.AccessPointStatus;
import com.assaabloy.xml.dsr._2.AccessPointTypes;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2.CredentialFormatResponse;
import com.assaabloy.xml.dsr._2.EndpointParam;
import com.assaabloy.xml.dsr._2.OnlineSince;
import com.assaabloy.xml.dsr._2.VersionInfo;

import jakarta.jws.WebService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The WSDL location, service name and port name tell the runtime which port of which WSDL this
 * endpoint serves. endpointInterface supplies the operation mappings.
 */
@WebService(serviceName = "ManagementInterfaceService",
            portName = "ManagementInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            wsdlLocation = "/z9/drivers/assa/dsr/ManagementInterface.wsdl",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.ManagementInterface")

public class ManagementInterfaceImpl implements ManagementInterface {

    /**
     * The logger is named by the class's fully qualified name, so logging configuration for this
     * package applies to it.
     */
    private static final Logger LOG = LogManager.getLogger(ManagementInterfaceImpl.class.getName());

    @Override
    public CredentialFormatResponse getSupportedCredentialFormats(String accessPointTypeId) throws DoorServiceRouterException { 
        LOG.info("Executing operation getSupportedCredentialFormats");
        // A null id prints as "null" rather than throwing. The result is null for any input.
        System.out.println(accessPointTypeId);
        CredentialFormatResponse  _return = null;
        return _return;
    }

    @Override
    public AccessPoints listAccessPointsOnline(String accessPointType) throws DoorServiceRouterException {
        LOG.info("Executing operation listAccessPointsOnline");
        System.out.println(accessPointType);
        // The type argument is only printed, so the result is the same null for every type,
        // including null.
        AccessPoints _return = null;
        return _return;
   	}

    @Override
    public void removeAccessPoint(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeAccessPoint");
        System.out.println(accessPointId);
   	}

    @Override
    public void disableAccessPoint(String accessPointId) {
        LOG.info("Executing operation disableAccessPoint");
        // This method declares no checked exception, unlike removeAccessPoint above, so even an
        // implementation that fails could not report a DoorServiceRouterException fault from here.
        System.out.println(accessPointId);
   	}

    @Override
    public void unRegisterCallback(String callbackURL) throws DoorServiceRouterException {
        LOG.info("Executing operation unRegisterCallback");
        System.out.println(callbackURL);
   	}

    @Override
    public AccessPoints listAllAccessPoints() {
        LOG.info("Executing operation listAllAccessPoints");
        // No argument and no lookup, so every call returns null.
        AccessPoints  _return = null;
        return _return;
   	}

    @Override
    public AccessPointTypes getAccessPointTypes() {
        LOG.info("Executing operation getAccessPointTypes");
        AccessPointTypes _return = null;
        return _return;
   	}

    @Override
    public AccessPointBySerialNumber findAccessPointBySerialNumber(String serialNumber) throws DoorServiceRouterException {
        LOG.info("Executing operation findAccessPointBySerialNumber");
        System.out.println(serialNumber);
        AccessPointBySerialNumber _return = null;
        return _return;
   	}

    @Override
    public CallbackEndpoints listCallbackEndpoints() throws DoorServiceRouterException {
        LOG.info("Executing operation listCallbackEndpoints");
        // Registered callbacks are not recorded by registerCallback, so nothing here could list
        // them; the result is always null.
        CallbackEndpoints _return = null;
        return _return;
   	}

    @Override
    public void disableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
        LOG.info("Executing operation disableEnhancedMode");
        // applyToAll and the id list are printed separately and never combined. A null list prints
        // as "null".
        System.out.println(applyToAll);
        System.out.println(accessPointIds);
    }

    @Override
    public void enableAccessPoint(String accessPointId) {
        LOG.info("Executing operation enableAccessPoint");
        System.out.println(accessPointId);
   	}

    @Override
    public void clearAccessPoint(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation clearAccessPoint");
        System.out.println(accessPointId);
   	}

    @Override
    public void registerCallback(String callbackURL) {
        // The URL is only printed and not stored, so unRegisterCallback and listCallbackEndpoints
        // see no effect from it.
        LOG.info("Executing operation registerCallback");
        System.out.println(callbackURL);
   	}

    @Override
    public boolean verifyAccessPointOnline(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation verifyAccessPointOnline");
        System.out.println(accessPointId);
        // Every id, known or not, is reported as not online.
        boolean _return = false;
        return _return;
   	}

    @Override
    public void confirmAccessPoint(String accessPointId, boolean confirmed) throws DoorServiceRouterException {
        LOG.info("Executing operation confirmAccessPoint");
        // The confirmed flag prints as true or false. No access point state changes.
        System.out.println(accessPointId);
        System.out.println(confirmed);
   	}

    @Override
    public AccessPoints listAccessPoints(String accessPointType) throws DoorServiceRouterException {
        LOG.info("Executing operation listAccessPoints");
        System.out.println(accessPointType);
        // Unlike listAccessPointsOnline, nothing filters by online state here; both return null
        // for any type.
        AccessPoints _return = null;
        return _return;
   	}

    @Override
    public void replaceAccessPoint(String accessPointId, String newSerialNumber) {
        LOG.info("Executing operation replaceAccessPoint");
        // Both ids are printed on separate lines in argument order; no access point is replaced.
        System.out.println(accessPointId);
        System.out.println(newSerialNumber);
    }

    @Override
    public void setAccessPointEndpointParams(String accessPointId, EndpointParam endpointParam) throws DoorServiceRouterException {
        LOG.info("Executing operation setAccessPointEndpointParams");
        System.out.println(accessPointId);
        System.out.println(endpointParam);
    }

    @Override
    public AccessPointStatus getAccessPointStatus(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation getAccessPointStatus");
        System.out.println(accessPointId);
        // Returns null for every id, so clients get no status object.
        AccessPointStatus _return = null;
        return _return;
   	}

    @Override
    public OnlineSince getStatus() {
        LOG.info("Executing operation getStatus");
        // Takes no argument and returns null, so no online-since value reaches the caller.
        OnlineSince  _return = null;
        return _return;
   	}

    @Override
    public String addAndConfirmAccessPoint(String doorTypeId, String serialNumber) throws DoorServiceRouterException {
        LOG.info("Executing operation addAndConfirmAccessPoint");
        System.out.println(doorTypeId);
        System.out.println(serialNumber);
        // An empty string rather than null, so the response carries a present but empty id for any
        // door type and serial number.
        String _return = "";
        return _return;
   	}

    @Override
    public VersionInfo getVersionInfo() {
        LOG.info("Executing operation getVersionInfo");
        // Every call returns null.
        VersionInfo  _return = null;
        return _return;
   	}

    @Override
    public void enableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
        LOG.info("Executing operation enableEnhancedMode");
        // Mirrors disableEnhancedMode: both arguments are printed and nothing is switched.
        System.out.println(applyToAll);
        System.out.println(accessPointIds);
    }

    @Override
    public void addReaderDescription(String accessPointId, String readerName) throws DoorServiceRouterException {
        LOG.info("Executing operation addReaderDescription");
        System.out.println(accessPointId);
        System.out.println(readerName);
    }

}
