package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getScheduleIdsResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getScheduleIdsResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="entity" type="getIdResponse" minOccurs="0"/>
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
@XmlType(name = "getScheduleIdsResponse", propOrder = {
        "entity"
})
public class GetScheduleIdsResponse {

    // Holds a single GetIdResponse under the element name "entity". It is null when that element
    // is absent.
    protected GetIdResponse entity;

    /**
     * Gets the value of the entity property.
     * 
     * @return
     *         possible object is
     *         {@link GetIdResponse }
     * 
     */
    public GetIdResponse getEntity() {
        // Returns null if the response had no entity element.
        return entity;
    }

    /**
     * Sets the value of the entity property.
     * 
     * @param value
     *              allowed object is
     *              {@link GetIdResponse }
     * 
     */
    public void setEntity(GetIdResponse value) {
        this.entity = value;
    }

}
