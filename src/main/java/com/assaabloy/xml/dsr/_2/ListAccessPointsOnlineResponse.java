package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listAccessPointsOnlineResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listAccessPointsOnlineResponse">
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
@XmlType(name = "listAccessPointsOnlineResponse", propOrder = {
        "accessPoints"
})
public class ListAccessPointsOnlineResponse {

    // A single AccessPoints wrapper, null when the accessPoints element is absent.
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
        // Callers must handle null, since the schema allows the element to be missing.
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
