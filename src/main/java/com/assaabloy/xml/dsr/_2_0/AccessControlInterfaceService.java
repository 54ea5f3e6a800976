/*
 * Builds client proxies for the access-control SOAP service. A static initializer resolves the
 * WSDL from the classpath once, when the class loads. The constructors pass a WSDL URL and the
 * service QName to jakarta.xml.ws.Service, and the two getters ask it for an
 * AccessControlInterface proxy bound to the port QName.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

@WebServiceClient(name = "AccessControlInterfaceService", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", wsdlLocation = "/z9/drivers/assa/dsr/AccessControlInterface.wsdl")
public class AccessControlInterfaceService
    extends Service
{

    /**
     * Set once by the static block below. It is null when neither classpath lookup finds the WSDL.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://xml.assaabloy.com/dsr/2.0", "AccessControlInterfaceService");
    public final static QName AccessControlInterfacePort = new QName("http://xml.assaabloy.com/dsr/2.0", "AccessControlInterfacePort");
    static {
    	
    	URL url = AccessControlInterfaceService.class.getResource("/z9/drivers/assa/dsr/AccessControlInterface.wsdl");
        if (url == null) {
            // The class loader is tried only when the class-relative lookup returned null.
            url = AccessControlInterfaceService.class.getClassLoader().getResource("/z9/drivers/assa/dsr/AccessControlInterface.wsdl");
        }
        // A missing WSDL is logged at INFO level only. No exception is raised, so the class still
        // loads, with WSDL_LOCATION left null.
        if (url == null) {
            Logger.getLogger(AccessControlInterfaceService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "/z9/drivers/assa/dsr/AccessControlInterface.wsdl");
        }
        
        
        WSDL_LOCATION = url;
        
        
    }

    public AccessControlInterfaceService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AccessControlInterfaceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL_LOCATION resolved at class load. If that lookup failed, null is passed on to
     * Service as the WSDL location.
     */
    public AccessControlInterfaceService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns AccessControlInterface
     */
    @WebEndpoint(name = "AccessControlInterfacePort")
    public AccessControlInterface getAccessControlInterfacePort() {
        // The proxy is bound to the AccessControlInterfacePort QName declared above. Each call
        // asks Service for a port proxy.
        return super.getPort(AccessControlInterfacePort, AccessControlInterface.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AccessControlInterface
     */
    @WebEndpoint(name = "AccessControlInterfacePort")
    public AccessControlInterface getAccessControlInterfacePort(WebServiceFeature... features) {
        return super.getPort(AccessControlInterfacePort, AccessControlInterface.class, features);
    }

}
