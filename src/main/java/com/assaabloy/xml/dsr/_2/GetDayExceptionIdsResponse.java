package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getDayExceptionIdsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDayExceptionIdsResponse", propOrder = {
    "entity"
})
public class GetDayExceptionIdsResponse {

    // This is null when the response had no entity element. It is omitted from the XML while null.
    protected GetIdResponse entity;

    /**
     * Gets the value of the entity property.
     * 
     * @return
     *     possible object is
     *     {@link GetIdResponse }
     *     
     */
    public GetIdResponse getEntity() {
        // This may return null.
        return entity;
    }

    /**
     * Sets the value of the entity property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetIdResponse }
     *     
     */
    public void setEntity(GetIdResponse value) {
        this.entity = value;
    }

}
