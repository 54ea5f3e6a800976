/*
 * Describes one callback URL together with a count of failed callbacks and the time of the last
 * failure, bound by JAXB as the CallbackEndpoint type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallbackEndpoint", propOrder = {
    "failedCallbacks",
    "lastFailedCallbackDate",
    "url"
})
public class CallbackEndpoint {

    // This is a primitive int, so it defaults to 0 and is always written, even when no failure has
    // been recorded.
    protected int failedCallbacks;
    // Serialized as an xs:dateTime value, and the schema marks the element as required.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastFailedCallbackDate;
    @XmlElement(required = true)
    protected String url;

    public int getFailedCallbacks() {
        return failedCallbacks;
    }

    public void setFailedCallbacks(int value) {
        this.failedCallbacks = value;
    }

    public XMLGregorianCalendar getLastFailedCallbackDate() {
        return lastFailedCallbackDate;
    }

    public void setLastFailedCallbackDate(XMLGregorianCalendar value) {
        this.lastFailedCallbackDate = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
