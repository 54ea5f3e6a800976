/*
 * Checked exception that a service method throws to produce a SOAP fault. The @WebFault binding
 * lets the JAX-WS runtime marshal the held fault bean into the fault detail element, and lets
 * getFaultInfo hand that bean back to the catcher.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.WebFault;

@WebFault(name = "DoorServiceRouterException", targetNamespace = "http://xml.assaabloy.com/dsr/2.0")
public class DoorServiceRouterException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.assaabloy.xml.dsr._2.DoorServiceRouterException doorServiceRouterException;

    public DoorServiceRouterException() {
    }

    public DoorServiceRouterException(String message) {
        super(message);
    }

    public DoorServiceRouterException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only this constructor and the next one set the fault bean. The other three leave it null, so
     * getFaultInfo returns null for exceptions built through them.
     */
    public DoorServiceRouterException(String message, com.assaabloy.xml.dsr._2.DoorServiceRouterException doorServiceRouterException) {
        super(message);
        this.doorServiceRouterException = doorServiceRouterException;
    }

    public DoorServiceRouterException(String message, com.assaabloy.xml.dsr._2.DoorServiceRouterException doorServiceRouterException, Throwable cause) {
        super(message, cause);
        this.doorServiceRouterException = doorServiceRouterException;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.assaabloy.xml.dsr._2.DoorServiceRouterException
     */
    public com.assaabloy.xml.dsr._2.DoorServiceRouterException getFaultInfo() {
        return doorServiceRouterException;
    }

}
