/*
 * Forces a JAX-WS Service to use the CXF implementation by replacing its private delegate field
 * with one created by the CXF provider, which is loaded by class name. A delegate whose class name
 * already contains "cxf" is left as is, so repeated calls change nothing. Any reflection, loading
 * or creation failure is rethrown unchecked.
 */
package z9.drivers.assa.dsr.client.utilities;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.spi.Provider;
import jakarta.xml.ws.spi.ServiceDelegate;

import java.lang.reflect.Field;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.Logger;

import z9.obfuscation.Obfuscate;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class ServiceDelegateWorkaround {

    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(ServiceDelegateWorkaround.class, "z9.drivers.assa.dsr.client.utilities", "ServiceDelegateWorkaround");

    // Replaces the service's delegate with a CXF one via reflection, unless CXF is already in use.
    public static void correctServiceDelegate(Service service, URL url, QName name) {
    	try {
	    	Field delegateField = Service.class.getDeclaredField("delegate");
	    	delegateField.setAccessible(true);
			ServiceDelegate serviceDelegate = (ServiceDelegate)delegateField.get(service);
    		// The check is a plain substring match on the delegate's fully qualified class name.
    		if (!serviceDelegate.getClass().getName().contains("cxf")) {
    			Provider prov = (Provider)Class.forName("org.apache.cxf.jaxws.spi.ProviderImpl").getDeclaredConstructor().newInstance();
    			// The new delegate is built from the same WSDL location, service name and Service
    			// subclass the caller supplies.
    			ServiceDelegate newServiceDelegate = prov.createServiceDelegate(url, name, service.getClass());
    			if(logger.isDebugEnabled()) {
    				logger.debug("The " + service.getClass().getSimpleName() + " delegate is changed from [" + serviceDelegate + "] to [" + newServiceDelegate +"]");
    			}
    			delegateField.set(service, newServiceDelegate);
    		}
    	} catch (Exception e) {
    		// Wrapping keeps callers free of checked reflection exceptions; the original cause is
    		// preserved.
    		throw new RuntimeException(e);
    	}
    }
}
