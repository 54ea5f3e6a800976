package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getNewLogsResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="getNewLogsResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="logEntry" type="LogEntryResponse" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNewLogsResponse", propOrder = {
    "logEntry"
})
public class GetNewLogsResponse {

    // Holds a single LogEntryResponse and stays null when no logEntry element was received.
    protected LogEntryResponse logEntry;

    /**
     * Gets the value of the logEntry property.
     * 
     * @return
     *     possible object is
     *     {@link LogEntryResponse }
     *     
     */
    public LogEntryResponse getLogEntry() {
        // Null means the response had no logEntry element.
        return logEntry;
    }

    /**
     * Sets the value of the logEntry property.
     * 
     * @param value
     *     allowed object is
     *     {@link LogEntryResponse }
     *     
     */
    public void setLogEntry(LogEntryResponse value) {
        this.logEntry = value;
    }

}
