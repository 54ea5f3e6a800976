/*
 * Client-side factory for proxies to the management contract. A static initializer resolves the
 * bundled WSDL once, when the class loads. The no-argument constructor hands that URL and the
 * fixed service name to the JAX-WS Service base, and the port getters return a proxy typed to the
 * management interface and bound to the named port.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebServiceClient(
    name = "ManagementInterfaceService",
    wsdlLocation = "/z9/drivers/assa/dsr/ManagementInterface.wsdl",
    targetNamespace = "http://xml.assaabloy.com/dsr/2.0")
public class ManagementInterfaceService extends Service {

    /**
     * Can be null when the WSDL resource is not found. The static block assigns it on every path,
     * as a final static field requires.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://xml.assaabloy.com/dsr/2.0", "ManagementInterfaceService");
    public final static QName ManagementInterfacePort = new QName("http://xml.assaabloy.com/dsr/2.0", "ManagementInterfacePort");
    
    private static final Logger LOGGER = LogManager.getLogger(ManagementInterfaceService.class);
    
    static {
        // The class-relative lookup treats the leading slash as the classpath root. The class
        // loader is tried only when this returns null.
        URL url = ManagementInterfaceService.class.getResource("/z9/drivers/assa/dsr/ManagementInterface.wsdl");
        if (url == null) {
            url = ManagementInterfaceService.class.getClassLoader().getResource("/z9/drivers/assa/dsr/ManagementInterface.wsdl");
        } 
        // A missing WSDL is only logged at info level. Class loading continues and the location
        // stays null.
        if (url == null) {
            LOGGER.info("Cannot initialize the default WSDL from {}", "/z9/drivers/assa/dsr/ManagementInterface.wsdl");
        } 
        WSDL_LOCATION = url;
    }

    public ManagementInterfaceService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ManagementInterfaceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on the location resolved at class load, which may be null. The other constructors let
     * a caller supply its own URL.
     */
    public ManagementInterfaceService() {
        super(WSDL_LOCATION, SERVICE);
    }
    


    /**
     *
     * @return
     *     returns ManagementInterface
     */
    @WebEndpoint(name = "ManagementInterfacePort")
    public ManagementInterface getManagementInterfacePort() {
        // Asks the base service for a proxy for the port name declared above, typed to the
        // management interface.
        return super.getPort(ManagementInterfacePort, ManagementInterface.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ManagementInterface
     */
    @WebEndpoint(name = "ManagementInterfacePort")
    public ManagementInterface getManagementInterfacePort(WebServiceFeature... features) {
        return super.getPort(ManagementInterfacePort, ManagementInterface.class, features);
    }

}
