/*
 * Gives JAXB a way to build each bound type of the dsr 2.0 namespace listed here. The no-argument
 * create methods each return a new empty instance. The four annotated overloads wrap a value in a
 * JAXBElement that carries one of the QName constants, so the value can be marshalled as a named
 * element. The only state is those immutable QName constants, so one instance can serve many
 * callers and the methods can be called in any order.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _NewEvent_QNAME = new QName("http://xml.assaabloy.com/dsr/2.0", "newEvent");
    private static final QName _NotifyUpdated_QNAME = new QName("http://xml.assaabloy.com/dsr/2.0", "notifyUpdated");
    private static final QName _NotifyUpdatedResponse_QNAME = new QName("http://xml.assaabloy.com/dsr/2.0", "notifyUpdatedResponse");
    private static final QName _NewEventResponse_QNAME = new QName("http://xml.assaabloy.com/dsr/2.0", "newEventResponse");

    public ObjectFactory() {
    }

    /**
     * Each call returns a distinct object, so callers never share state through this factory.
     */
    public NewEvent createNewEvent() {
        return new NewEvent();
    }

    public NotifyUpdatedResponse createNotifyUpdatedResponse() {
        return new NotifyUpdatedResponse();
    }

    public NotifyUpdated createNotifyUpdated() {
        return new NotifyUpdated();
    }

    public NewEventResponse createNewEventResponse() {
        return new NewEventResponse();
    }

    public AccessPointAttributes createAccessPointAttributes() {
        return new AccessPointAttributes();
    }

    public AllowedFirmware createAllowedFirmware() {
        return new AllowedFirmware();
    }

    public ReaderFirmwareProgrammingTask createReaderFirmwareProgrammingTask() {
        return new ReaderFirmwareProgrammingTask();
    }

    public LogDataType createLogDataType() {
        return new LogDataType();
    }

    public DsrUUID createDsrUUID() {
        return new DsrUUID();
    }

    public ReaderFirmwareActionStrategy createReaderFirmwareActionStrategy() {
        return new ReaderFirmwareActionStrategy();
    }

    public ReaderFirmwareUpgradeConfig createReaderFirmwareUpgradeConfig() {
        return new ReaderFirmwareUpgradeConfig();
    }

    public ReaderFirmwareUpgradeExecution createReaderFirmwareUpgradeExecution() {
        return new ReaderFirmwareUpgradeExecution();
    }

    public AccessPointAttributeValue createAccessPointAttributeValue() {
        return new AccessPointAttributeValue();
    }

    public ReaderFirmwareVersion createReaderFirmwareVersion() {
        return new ReaderFirmwareVersion();
    }

    public LogEntry createLogEntry() {
        return new LogEntry();
    }

    public LogData createLogData() {
        return new LogData();
    }

    public AccessPoint createAccessPoint() {
        return new AccessPoint();
    }

    public ReaderFirmwareUpgradeExecutions createReaderFirmwareUpgradeExecutions() {
        return new ReaderFirmwareUpgradeExecutions();
    }

    public AccessPointType createAccessPointType() {
        return new AccessPointType();
    }

    public LogOrigin createLogOrigin() {
        return new LogOrigin();
    }

    public ReaderFirmwareVersions createReaderFirmwareVersions() {
        return new ReaderFirmwareVersions();
    }

    /**
     * The JAXBElement wraps the given instance itself, so later changes to the value still show up
     * when the element is marshalled.
     */
    @XmlElementDecl(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "newEvent")
    public JAXBElement<NewEvent> createNewEvent(NewEvent value) {
        // The scope argument is null, which JAXB reads as a global element declaration rather than
        // one local to an enclosing type.
        return new JAXBElement<>(_NewEvent_QNAME, NewEvent.class, null, value);
    }

    @XmlElementDecl(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "notifyUpdated")
    public JAXBElement<NotifyUpdated> createNotifyUpdated(NotifyUpdated value) {
        return new JAXBElement<>(_NotifyUpdated_QNAME, NotifyUpdated.class, null, value);
    }

    @XmlElementDecl(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "notifyUpdatedResponse")
    public JAXBElement<NotifyUpdatedResponse> createNotifyUpdatedResponse(NotifyUpdatedResponse value) {
        return new JAXBElement<>(_NotifyUpdatedResponse_QNAME, NotifyUpdatedResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "newEventResponse")
    public JAXBElement<NewEventResponse> createNewEventResponse(NewEventResponse value) {
        return new JAXBElement<>(_NewEventResponse_QNAME, NewEventResponse.class, null, value);
    }

}
