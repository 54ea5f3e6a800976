package z9.drivers.assa.dsr.client.ws;

import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.AccessControlInterfaceService;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;
import com.assaabloy.xml.dsr._2_0.ManagementInterfaceService;

import jakarta.xml.ws.BindingProvider;

import java.net.URL;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;

import z9.drivers.assa.dsr.client.Configuration;
import z9.drivers.assa.dsr.client.utilities.ServiceDelegateWorkaround;

/**
 * Builds the DSR SOAP ports. The WSDL is read from the configured "?wsdl" URL when the service is
 * constructed, so an unreachable DSR fails here with a WebServiceException.
 */
public class WSEndpointFactory {

    public ManagementInterface getNorthboundAdminInterface(Configuration configuration) {
        URL wsdl = configuration.getAdminInterfaceURL();
        // Constructing the service fetches the WSDL from the DSR immediately.
        ManagementInterfaceService service = new ManagementInterfaceService(wsdl, ManagementInterfaceService.SERVICE);
        // The delegate must be a CXF one before the port is taken, so that ClientProxy works on it.
        ServiceDelegateWorkaround.correctServiceDelegate(service, wsdl, ManagementInterfaceService.SERVICE);
        ManagementInterface port = service.getManagementInterfacePort();
        // The endpoint comes from getAdminInterface(), not from the WSDL URL object.
        configure(port, configuration.getAdminInterface(), configuration);
        return port;
    }

    /**
     * With useWsdlResource the bundled WSDL is used instead of the DSR's, when it is present;
     * the endpoint address is the configured one either way.
     */
    public AccessControlInterface getNorthboundInterface(Configuration configuration, boolean useWsdlResource) {
        // The bundled WSDL is used only when requested and WSDL_LOCATION is non-null. Otherwise
        // the WSDL is read from the DSR's door interface URL.
        URL wsdl = useWsdlResource && AccessControlInterfaceService.WSDL_LOCATION != null
                ? AccessControlInterfaceService.WSDL_LOCATION : configuration.getDoorInterfaceURL();
        AccessControlInterfaceService service = new AccessControlInterfaceService(wsdl, AccessControlInterfaceService.SERVICE);
        // Must run before getAccessControlInterfacePort, for the same reason as the admin port.
        ServiceDelegateWorkaround.correctServiceDelegate(service, wsdl, AccessControlInterfaceService.SERVICE);
        AccessControlInterface port = service.getAccessControlInterfacePort();
        configure(port, configuration.getDoorInterface(), configuration);
        return port;
    }

    // The address in the served WSDL may name another host or port, so the configured one is set.
    private static void configure(Object port, String wsdlUrl, Configuration configuration) {
        // Only an exact lower-case "?wsdl" suffix is stripped. For example, ".../AdminPort?wsdl"
        // becomes ".../AdminPort"; "?WSDL" or a URL without a suffix is used unchanged.
        String address = wsdlUrl.endsWith("?wsdl") ? wsdlUrl.substring(0, wsdlUrl.length() - "?wsdl".length()) : wsdlUrl;
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
        if (configuration.isUseEncryption()) {
            // ClientProxy.getClient needs the CXF delegate set before the port was taken.
            Client client = ClientProxy.getClient(port);
            // Outgoing messages get the signing and encrypting properties; incoming ones get the
            // verifying and decrypting properties.
            client.getOutInterceptors().add(WsSecurityProperties.createOutInterceptor(WsSecurityProperties.signingAndEncryptingInterceptorProps()));
            client.getInInterceptors().add(WsSecurityProperties.createInInterceptor(WsSecurityProperties.verifyingAndDecryptingInterceptorProps()));
        }
    }
}
