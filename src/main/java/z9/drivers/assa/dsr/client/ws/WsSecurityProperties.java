/*
 * Builds the WSS4J configuration maps for CXF message security and wraps them in interceptors. The
 * outbound map signs and then encrypts with the client key alias and the DSR service certificate
 * alias; the inbound map expects both a signature and encryption on the listed message parts. Both
 * read keys from the same keystore properties file and get passwords through the same callback
 * class. Each call returns a new mutable HashMap, so a caller can adjust one without affecting the
 * others.
 */
package z9.drivers.assa.dsr.client.ws;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.wss4j.dom.handler.WSHandlerConstants;

public class WsSecurityProperties {

    public static Map<String, Object> signingAndEncryptingInterceptorProps() {
        Map<String, Object> outProps = new HashMap<>();
        // WSS4J runs the actions in the listed order, so the message is signed first and the
        // result is then encrypted.
        outProps.put(WSHandlerConstants.ACTION, WSHandlerConstants.SIGNATURE + " " + WSHandlerConstants.ENCRYPT);
        outProps.put(WSHandlerConstants.USER, "dsrclientkey");																//Alias of your key certificate in the credential store
        outProps.put(WSHandlerConstants.ENCRYPTION_USER, "dsrservicekey"); 									//Alias of the ASSA Abloy DSR certificate in the credential store
        outProps.put(WSHandlerConstants.PW_CALLBACK_CLASS, ClientPasswordHandler.class.getName());
        outProps.put(WSHandlerConstants.SIG_PROP_FILE, "clientKeystore.properties");
        outProps.put(WSHandlerConstants.ENC_PROP_FILE, "clientKeystore.properties");
    	return outProps;
    }
    
    public static Map<String, Object> verifyingAndDecryptingInterceptorProps() {
        Map<String, Object> outProps = new HashMap<>();
		// On the inbound side the same action list states which security steps must be present in
		// a received message.
		outProps.put(WSHandlerConstants.ACTION, WSHandlerConstants.SIGNATURE + " " + WSHandlerConstants.ENCRYPT);
		outProps.put(WSHandlerConstants.PW_CALLBACK_CLASS, ClientPasswordHandler.class.getName());
        outProps.put(WSHandlerConstants.SIG_PROP_FILE, "clientKeystore.properties");
        outProps.put(WSHandlerConstants.DEC_PROP_FILE, "clientKeystore.properties");
		outProps.put(WSHandlerConstants.SIGNATURE_PARTS, 
                "{Element}{http://www.w3.org/2005/08/addressing}Action; "
                + "               {Element}{http://www.w3.org/2005/08/addressing}MessageID; "
                + "               {Element}{http://www.w3.org/2005/08/addressing}To; "
                
                + "               {Element}{http://www.w3.org/2005/08/addressing}RelatesTo; "
                + "               {Element}{http://www.w3.org/2003/05/soap-envelope}Body");        //Require signature on addressing headers and SOAP body

		// {Element} covers the whole element while {Content} covers only its children, so the Body
		// tag stays readable and only its payload is encrypted.
		outProps.put(WSHandlerConstants.ENCRYPTION_PARTS, "{Element}{http://www.w3.org/2000/09/xmldsig#}Signature;"
                + "{Content}{http://www.w3.org/2003/05/soap-envelope}Body"); //Require encryption of SOAP signature and body
        return outProps;
    }
    
    /**
     * Each call creates a new interceptor around the given map; the map is passed straight to the
     * constructor.
     */
    public static WSS4JOutInterceptor createOutInterceptor(Map<String, Object> wsProperties) {
    	return new WSS4JOutInterceptor(wsProperties);
    }

    public static WSS4JInInterceptor createInInterceptor(Map<String, Object> wsProperties) {
    	return new WSS4JInInterceptor(wsProperties);
    }
}
