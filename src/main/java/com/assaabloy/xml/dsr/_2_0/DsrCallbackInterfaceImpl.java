/*
 * Endpoint implementation of the callback contract that keeps no state. Each operation logs its
 * name and prints the received object to standard output, and the runtime answers with the empty
 * response wrapper.
 */
package com.assaabloy.xml.dsr._2_0;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.LogEntry;

import jakarta.jws.WebService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * endpointInterface makes the runtime take operation and parameter mappings from the interface's
 * annotations rather than from this class.
 */
@WebService(serviceName = "DsrCallbackInterfaceService",
            portName = "DsrCallbackInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            wsdlLocation = "/z9/drivers/assa/dsr/DsrCallbackInterface.wsdl",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.DsrCallbackInterface")

public class DsrCallbackInterfaceImpl implements DsrCallbackInterface {
	
	private static final Logger LOG = LogManager.getLogger(DsrCallbackInterfaceImpl.class.getName());


	@Override
    public void newEvent(LogEntry logEntry) {
        LOG.info("Executing operation newEvent");
        // Printing goes through the object's toString, and a null entry prints as "null" without
        // an exception.
        System.out.println(logEntry);
    }

    @Override
    public void notifyUpdated(AccessPoint accessPoint) {
        LOG.info("Executing operation notifyUpdated");
        System.out.println(accessPoint);
    }

}
