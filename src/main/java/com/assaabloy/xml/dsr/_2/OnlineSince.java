/*
 * JAXB-bound holder for a single timestamp, mapped through its field to the OnlineSince schema
 * type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OnlineSince", propOrder = {
    "lastTimeDsrGotOnline"
})
public class OnlineSince {

    // Mapped as xsd:dateTime. A null value leaves the element out when marshalled, so callers must
    // expect null after reading input that lacks it.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastTimeDsrGotOnline;

    public XMLGregorianCalendar getLastTimeDsrGotOnline() {
        return lastTimeDsrGotOnline;
    }

    public void setLastTimeDsrGotOnline(XMLGregorianCalendar value) {
        this.lastTimeDsrGotOnline = value;
    }

}
