/*
 * Publishes an AccessControlInterfaceImpl at a fixed localhost address for five minutes and then
 * stops the JVM.
 */
package com.assaabloy.xml.dsr._2_0;

import jakarta.xml.ws.Endpoint;

public class AccessControlInterface_AccessControlInterfacePort_Server{

    protected AccessControlInterface_AccessControlInterfacePort_Server() throws Exception{
        System.out.println("Starting Server");
        Object implementor = new AccessControlInterfaceImpl();
        String address = "http://localhost:9090/AccessControlInterfacePort";
        // The endpoint is served over HTTP on port 9090 at the AccessControlInterfacePort path.
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new AccessControlInterface_AccessControlInterfacePort_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 milliseconds, so the server stays up for five minutes.
        // System.exit(0) then ends the JVM and the published endpoint with it.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }


}
