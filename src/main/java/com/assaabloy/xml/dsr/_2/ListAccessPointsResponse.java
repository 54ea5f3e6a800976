package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listAccessPointsResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listAccessPointsResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="accessPoints" type="AccessPoints" minOccurs="0"/>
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
@XmlType(name = "listAccessPointsResponse", propOrder = {
        "accessPoints"
})
public class ListAccessPointsResponse {

    // A single AccessPoints wrapper that stays null when the element is absent.
    protected AccessPoints accessPoints;

    /**
     * Gets the value of the accessPoints property.
     * 
     * @return
     *         possible object is
     *         {@link AccessPoints }
     * 
     */
    public AccessPoints getAccessPoints() {
        // Returns null when the response had no accessPoints element.
        return accessPoints;
    }

    /**
     * Sets the value of the accessPoints property.
     * 
     * @param value
     *              allowed object is
     *              {@link AccessPoints }
     * 
     */
    public void setAccessPoints(AccessPoints value) {
        this.accessPoints = value;
    }

}
