package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listAccessPoints complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listAccessPoints">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="accessPointType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "listAccessPoints", propOrder = {
        "accessPointType"
})
public class ListAccessPoints {

    // A free-form string with no enum constraint. Null omits the accessPointType element from the
    // request.
    protected String accessPointType;

    /**
     * Gets the value of the accessPointType property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getAccessPointType() {
        return accessPointType;
    }

    /**
     * Sets the value of the accessPointType property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setAccessPointType(String value) {
        // Stored as given. No check is made against known access point types.
        this.accessPointType = value;
    }

}
