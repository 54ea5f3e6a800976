package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getStatusResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getStatusResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="onlineSince" type="OnlineSince" minOccurs="0"/>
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
@XmlType(name = "getStatusResponse", propOrder = {
        "onlineSince"
})
public class GetStatusResponse {

    // The XML element name follows this field name. It is null when onlineSince was absent from
    // the response.
    protected OnlineSince onlineSince;

    /**
     * Gets the value of the onlineSince property.
     * 
     * @return
     *         possible object is
     *         {@link OnlineSince }
     * 
     */
    public OnlineSince getOnlineSince() {
        // Null when the status response carried no onlineSince element.
        return onlineSince;
    }

    /**
     * Sets the value of the onlineSince property.
     * 
     * @param value
     *              allowed object is
     *              {@link OnlineSince }
     * 
     */
    public void setOnlineSince(OnlineSince value) {
        this.onlineSince = value;
    }

}
