/*
 * Standalone launcher that publishes a new management implementation on a fixed local HTTP
 * address. It keeps the process up for five minutes, then exits.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.Endpoint;

public class ManagementInterface_ManagementInterfacePort_Server {

    protected ManagementInterface_ManagementInterfacePort_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ManagementInterfaceImpl();
        String address = "http://localhost:9090/ManagementInterfacePort";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
		new ManagementInterface_ManagementInterfacePort_Server();
		System.out.println("Server ready...");
		// 5 * 60 * 1000 = 300000 milliseconds. Afterwards System.exit ends the JVM together with
		// the published endpoint.
		Thread.sleep( 5 * 60 * 1000 );
		System.out.println("Server exiting");
		System.exit(0);
    }	
	

}
