package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listAllAccessPointsResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listAllAccessPointsResponse">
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
@XmlType(name = "listAllAccessPointsResponse", propOrder = {
        "accessPoints"
})
public class ListAllAccessPointsResponse {

    // A single AccessPoints wrapper, null when that element was not received.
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
        // Returns null when accessPoints was absent from the response.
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
