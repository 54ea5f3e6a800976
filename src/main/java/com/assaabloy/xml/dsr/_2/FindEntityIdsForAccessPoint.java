package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findEntityIdsForAccessPoint complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findEntityIdsForAccessPoint", propOrder = {
    "entityType",
    "accessPointId",
    "allowDuplicates"
})
public class FindEntityIdsForAccessPoint {

    // The fields follow the propOrder sequence: entityType, accessPointId, allowDuplicates.
    // Reordering them here does not change the XML order; only propOrder does.
    protected EntityType entityType;
    protected String accessPointId;
    // This is a primitive, so an absent element unmarshals as false and it is always written on
    // marshal, never omitted.
    protected boolean allowDuplicates;

    /**
     * Gets the value of the entityType property.
     * 
     * @return
     *     possible object is
     *     {@link EntityType }
     *     
     */
    public EntityType getEntityType() {
        // This is null when the entityType element was absent or carried no matching constant.
        return entityType;
    }

    /**
     * Sets the value of the entityType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityType }
     *     
     */
    public void setEntityType(EntityType value) {
        this.entityType = value;
    }

    /**
     * Gets the value of the accessPointId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccessPointId() {
        return accessPointId;
    }

    /**
     * Sets the value of the accessPointId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    /**
     * Gets the value of the allowDuplicates property.
     * 
     */
    public boolean isAllowDuplicates() {
        // This returns false when the element was missing, which cannot be told apart from an
        // explicit false.
        return allowDuplicates;
    }

    /**
     * Sets the value of the allowDuplicates property.
     * 
     */
    public void setAllowDuplicates(boolean value) {
        this.allowDuplicates = value;
    }

}
