package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for getLogsByDate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="getLogsByDate">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="accessPointId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="logEntryStartDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="logEntryEndDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getLogsByDate", propOrder = {
    "accessPointId",
    "logEntryStartDate",
    "logEntryEndDate"
})
public class GetLogsByDate {

    // Optional. Null leaves the accessPointId element out of the request.
    protected String accessPointId;
    // Maps to xs:dateTime. The range start is optional and null drops the element. Nothing here
    // checks that the start lies before the end.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logEntryStartDate;
    // Optional xs:dateTime range end. It is independent of the start, so either bound may be sent
    // alone or both left null.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logEntryEndDate;

    /**
     * Gets the value of the accessPointId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccessPointId() {
        return accessPointId;
    }

    /**
     * Sets the value of the accessPointId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    /**
     * Gets the value of the logEntryStartDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLogEntryStartDate() {
        return logEntryStartDate;
    }

    /**
     * Sets the value of the logEntryStartDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLogEntryStartDate(XMLGregorianCalendar value) {
        // The calendar is stored by reference, so later changes to the same object show up in this
        // request.
        this.logEntryStartDate = value;
    }

    /**
     * Gets the value of the logEntryEndDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLogEntryEndDate() {
        return logEntryEndDate;
    }

    /**
     * Sets the value of the logEntryEndDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLogEntryEndDate(XMLGregorianCalendar value) {
        // The calendar is stored by reference, just as for the start date. No ordering against
        // logEntryStartDate is enforced.
        this.logEntryEndDate = value;
    }

}
