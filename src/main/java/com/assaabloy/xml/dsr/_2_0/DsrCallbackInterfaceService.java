/*
 * Client-side factory for proxies to the callback contract. A static initializer resolves the
 * bundled WSDL once, when the class loads. The no-argument constructor passes that URL and the
 * fixed service name to the JAX-WS Service base, and the port getters ask the base for a proxy
 * typed to the callback interface and bound to the named port.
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
    name = "DsrCallbackInterfaceService",
    wsdlLocation = "/z9/drivers/assa/dsr/DsrCallbackInterface.wsdl",
    targetNamespace = "http://xml.assaabloy.com/dsr/2.0"
)
public class DsrCallbackInterfaceService extends Service {

    /**
     * Can be null when the WSDL resource is not found. The initializer assigns it on every path,
     * as a final static field requires.
     */
    public final static URL WSDL_LOCATION;
    
    private final static Logger LOGGER = LogManager.getLogger(ManagementInterfaceService.class);

    public final static QName SERVICE = new QName("http://xml.assaabloy.com/dsr/2.0", "DsrCallbackInterfaceService");
    public final static QName DsrCallbackInterfacePort = new QName("http://xml.assaabloy.com/dsr/2.0", "DsrCallbackInterfacePort");
    static {
        // The class-relative lookup treats the leading slash as the classpath root. The class
        // loader is tried only if that lookup returns null.
        URL url = DsrCallbackInterfaceService.class.getResource("/z9/drivers/assa/dsr/DsrCallbackInterface.wsdl");
        if (url == null) {
            url = DsrCallbackInterfaceService.class.getClassLoader().getResource("/z9/drivers/assa/dsr/DsrCallbackInterface.wsdl");
        } 
        // A missing WSDL is only logged at info level. Class loading goes on and the location
        // stays null.
        if (url == null) {
            LOGGER.info("Can not initialize the default wsdl from {}", "/z9/drivers/assa/dsr/DsrCallbackInterface.wsdl");
        } 
        WSDL_LOCATION = url;
    }

    public DsrCallbackInterfaceService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DsrCallbackInterfaceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the location resolved at class load, which may be null when the resource was not found.
     */
    public DsrCallbackInterfaceService() {
        super(WSDL_LOCATION, SERVICE);
    }


    /**
     *
     * @return
     *     returns DsrCallbackInterface
     */
    @WebEndpoint(name = "DsrCallbackInterfacePort")
    public DsrCallbackInterface getDsrCallbackInterfacePort() {
        // Asks the base service for a proxy for the port name declared above, typed to the
        // callback interface.
        return super.getPort(DsrCallbackInterfacePort, DsrCallbackInterface.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DsrCallbackInterface
     */
    @WebEndpoint(name = "DsrCallbackInterfacePort")
    public DsrCallbackInterface getDsrCallbackInterfacePort(WebServiceFeature... features) {
        return super.getPort(DsrCallbackInterfacePort, DsrCallbackInterface.class, features);
    }

}
