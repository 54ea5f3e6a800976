/*
 * Standalone launcher that publishes a new callback implementation on a fixed local HTTP address.
 * It keeps the process alive for five minutes, then exits.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.Endpoint;

public class DsrCallbackInterface_DsrCallbackInterfacePort_Server {

	protected DsrCallbackInterface_DsrCallbackInterfacePort_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new DsrCallbackInterfaceImpl();
        String address = "http://localhost:9090/DsrCallbackInterfacePort";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
		new DsrCallbackInterface_DsrCallbackInterfacePort_Server();
		System.out.println("Server ready...");
		// 5 * 60 * 1000 = 300000 milliseconds. Afterwards System.exit ends the JVM along with the
		// published endpoint.
		Thread.sleep( 5 * 60 * 1000 );
		System.out.println("Server exiting");
		System.exit(0);
    }

}
