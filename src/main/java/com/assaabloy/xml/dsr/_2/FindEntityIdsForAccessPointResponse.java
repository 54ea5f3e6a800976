package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findEntityIdsForAccessPointResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findEntityIdsForAccessPointResponse", propOrder = {
    "entity"
})
public class FindEntityIdsForAccessPointResponse {

    // This is null when the response carried no entity element. A null value is left out of the
    // XML.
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
        // This may return null, so check before reading ids.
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
