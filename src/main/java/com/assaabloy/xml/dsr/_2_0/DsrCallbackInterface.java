/*
 * Service endpoint interface for the callback contract, used both by the server implementation and
 * by the client proxies that the service class builds. Each operation takes one JAXB-bound element
 * and returns nothing. The runtime wraps its parameter in the generated request and response
 * classes named in the annotations.
 */
package com.assaabloy.xml.dsr._2_0;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Action;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "DsrCallbackInterface")
@XmlSeeAlso({
    // @XmlSeeAlso on the object factory brings the generated element types, including the wrapper
    // classes named below, into the JAXB context used for these operations.
    ObjectFactory.class
})
public interface DsrCallbackInterface {


    // The SOAP action and the input and output action values identify this operation in the
    // message. They have to agree with the WSDL for a request to be routed here. Each call carries
    // one log entry.
    @WebMethod(action = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/newEvent")
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/newEvent", output = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/newEventResponse")
    @RequestWrapper(localName = "newEvent", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.NewEvent")
    @ResponseWrapper(localName = "newEventResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.NewEventResponse")
    public void newEvent(
        @WebParam(name = "logEntry", targetNamespace = "")
        LogEntry logEntry);

    // The parameter element has an empty namespace, so it appears unqualified inside the
    // namespaced request wrapper. The same holds for logEntry above.
    @WebMethod(action = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/notifyUpdated")
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/notifyUpdated", output = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/notifyUpdatedResponse")
    @RequestWrapper(localName = "notifyUpdated", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.NotifyUpdated")
    @ResponseWrapper(localName = "notifyUpdatedResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.NotifyUpdatedResponse")
    public void notifyUpdated(
        @WebParam(name = "accessPoint", targetNamespace = "")
        AccessPoint accessPoint);

}
