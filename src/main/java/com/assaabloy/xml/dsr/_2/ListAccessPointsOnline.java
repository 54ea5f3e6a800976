package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listAccessPointsOnline complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listAccessPointsOnline">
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
@XmlType(name = "listAccessPointsOnline", propOrder = {
        "accessPointType"
})
public class ListAccessPointsOnline {

    // Same shape as ListAccessPoints.accessPointType. Null omits the element.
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
        // Stored unchecked. Null and empty strings both pass through.
        this.accessPointType = value;
    }

}
