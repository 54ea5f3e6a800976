/*
 * Request payload carrying one Cardholder, a DsrEntityEventType value and a request id, bound by
 * JAXB field access as the addOrUpdateCardholder type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The fields are written as cardholder, cardholderEvent and then requestId, and JAXB leaves out
 * any field that is null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addOrUpdateCardholder", propOrder = {
    "cardholder",
    "cardholderEvent",
    "requestId"
})
public class AddOrUpdateCardholder {

    protected Cardholder cardholder;
    protected DsrEntityEventType cardholderEvent;
    protected DsrUUID requestId;

    public Cardholder getCardholder() {
        return cardholder;
    }

    public void setCardholder(Cardholder value) {
        this.cardholder = value;
    }

    public DsrEntityEventType getCardholderEvent() {
        return cardholderEvent;
    }

    public void setCardholderEvent(DsrEntityEventType value) {
        this.cardholderEvent = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
