package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for listCallbackEndpointsResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="listCallbackEndpointsResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="accessPoints" type="CallbackEndpoints" minOccurs="0"/>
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
@XmlType(name = "listCallbackEndpointsResponse", propOrder = {
        "accessPoints"
})
public class ListCallbackEndpointsResponse {

    // Named accessPoints to match the XML element name, even though it holds CallbackEndpoints.
    // Renaming the field would change the element name.
    protected CallbackEndpoints accessPoints;

    /**
     * Gets the value of the accessPoints property.
     * 
     * @return
     *         possible object is
     *         {@link CallbackEndpoints }
     * 
     */
    public CallbackEndpoints getAccessPoints() {
        // Returns the CallbackEndpoints, or null when the element was absent.
        return accessPoints;
    }

    /**
     * Sets the value of the accessPoints property.
     * 
     * @param value
     *              allowed object is
     *              {@link CallbackEndpoints }
     * 
     */
    public void setAccessPoints(CallbackEndpoints value) {
        this.accessPoints = value;
    }

}
