/*
 * Carries an access point id and a date for a setDateTime request, which JAXB serialises in that
 * order through the fields.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>JavaBean for setDateTime complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setDateTime", propOrder = {
    "accessPointId",
    "date"
})

public class SetDateTime {

    protected String accessPointId;
    // Marks the calendar as an xs:dateTime, so JAXB writes the date together with its time of day
    // rather than in another XML date format.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;

    public String getAccessPointId() {
        return accessPointId;
    }


    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }


    public XMLGregorianCalendar getDate() {
        return date;
    }


    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

}
