/*
 * SOAP 1.2 endpoint, with WS-Addressing required, that receives access point updates and new log
 * entries pushed from the DSR service and hands each one to every registered listener, in
 * registration order. Listeners are kept in a copy-on-write list, so they can be added or removed
 * while notifications are being dispatched. Debug details are built only when debug logging is
 * enabled.
 */
package z9.drivers.assa.dsr.client.callback;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2_0.DsrCallbackInterface;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;
import jakarta.xml.ws.soap.Addressing;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebService(endpointInterface = "com.assaabloy.xml.dsr._2_0.DsrCallbackInterface", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", serviceName = "DsrCallbackInterfaceService", portName = "DsrCallbackInterfacePort", name="DsrCallbackInterface", wsdlLocation = "z9/drivers/assa/dsr/DsrCallbackInterface.wsdl")
@Addressing(enabled = true, required = true)
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
public class DsrCallbackInterfaceImpl implements DsrCallbackInterface {

    /**
     * Iteration works on a snapshot, so changes during dispatch never throw
     * ConcurrentModificationException; a listener added mid-dispatch misses that notification.
     * Duplicates are kept, so a listener added twice is called twice.
     */
    private CopyOnWriteArrayList<AssaDsrCallbackListener> listeners = new CopyOnWriteArrayList<>();

    private final static Logger logger = LogManager.getLogger(DsrCallbackInterfaceImpl.class);

    @Override
    public void notifyUpdated(@WebParam(name = "accessPoint", targetNamespace = "") AccessPoint accessPoint) {
        // With debug enabled, a null accessPoint throws here before any listener is notified.
        if(logger.isDebugEnabled()) {
            logger.debug("notifyUpdated: accessPoint.id=" + accessPoint.getId());
            debugAccessPoint(accessPoint);
        }
        // A listener that throws stops the remaining listeners from being called and the exception
        // leaves this method.
        for (AssaDsrCallbackListener listener : listeners) {
            listener.onAccessPointUpdated(accessPoint);
        }
    }

    @Override
    public void newEvent(LogEntry logEntry) {
        if(logger.isDebugEnabled()) {
            // A missing origin is logged as "Unknown", but getCode() is dereferenced without a
            // null check.
            String originId = logEntry.getOrigin() == null ? "Unknown" : logEntry.getOrigin().getOriginId();
            logger.debug("newEvent: originId=" + originId + " logEntry.code.name=" + logEntry.getCode().name());
        }
        // Listeners receive the same LogEntry instance, so any change one makes is visible to
        // those called after it.
        for (AssaDsrCallbackListener listener : listeners) {
            listener.onNewEvent(logEntry);
        }
    }
    
    private void debugAccessPoint(AccessPoint ap) {
    	String apString =
			"Id: [" + ap.getId() + "]" +
	        " Serial: [" + ap.getSerialNumber() + "]" +
	        " Online: [" + ap.isOnline() + "]" +
	        " SyncState: [" + ap.getSyncStatus() + "]" +
	        " LastSeen: [" + ap.getLastSeen() + "]" +
	        " LastSeen: [" + String.valueOf(ap.getLastSeen()) + "]";
    	
    	logger.debug("Status change: " + apString);

    	// Each attribute is logged on its own indented line after the summary line.
    	for(AccessPointAttributeValue accessPointAttributeValue : ap.getAccessPointAttributes().getAttribute()) {
	       logger.debug("        " + accessPointAttributeValue.getName() + " = " + accessPointAttributeValue.getValue());
    	}
    }

    /**
     * add a Listener to notify when new lock/event updates are received
     * 
     * @param callbackListener
     */
    public void addCallbackLister(AssaDsrCallbackListener callbackListener) {
    	// No duplicate or null check is made; the list accepts both.
    	listeners.add(callbackListener);
    }

    /**
     * Remove a Listener from being notified of new ASSA Abloy lock updates or
     * events
     * 
     * @param callbackListener
     */
    public void removeCallbackListner(AssaDsrCallbackListener callbackListener) {
    	// Removes only the first matching registration and does nothing if the listener is absent.
    	listeners.remove(callbackListener);
    }
}
