package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getLogsByDateResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getLogsByDateResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="logEntry" type="LogEntryResponse" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getLogsByDateResponse", propOrder = {
        "logEntry"
})
public class GetLogsByDateResponse {

    // Holds a single LogEntryResponse, not a list. It is null when the response has no logEntry
    // element (minOccurs="0").
    protected LogEntryResponse logEntry;

    /**
     * Gets the value of the logEntry property.
     * 
     * @return
     *         possible object is
     *         {@link LogEntryResponse }
     * 
     */
    public LogEntryResponse getLogEntry() {
        // Returns null when the response carried no logEntry element.
        return logEntry;
    }

    /**
     * Sets the value of the logEntry property.
     * 
     * @param value
     *              allowed object is
     *              {@link LogEntryResponse }
     * 
     */
    public void setLogEntry(LogEntryResponse value) {
        this.logEntry = value;
    }

}
