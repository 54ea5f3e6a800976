package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Consists of an <entityType>, an <accessPointId> and an <allowDuplicates> flag
 * 
 * <p>Java class for getEntityIdCountForAccessPoint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="getEntityIdCountForAccessPoint">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="entityType" type="EntityType" minOccurs="0"/>
 *         <element name="accessPointId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="allowDuplicates" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntityIdCountForAccessPoint", propOrder = {
    "entityType",
    "accessPointId",
    "allowDuplicates"
})
public class GetEntityIdCountForAccessPoint {

    // Left null when the entityType element is absent, because the schema marks it minOccurs="0".
    protected EntityType entityType;
    // Null when the accessPointId element is absent. Nothing in this class checks it for emptiness
    // or format.
    protected String accessPointId;
    // The element is required, so it is always written. A primitive gives false by default, which
    // means an unset flag is sent as false rather than left out.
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
        return allowDuplicates;
    }

    /**
     * Sets the value of the allowDuplicates property.
     * 
     */
    public void setAllowDuplicates(boolean value) {
        // Because the field is primitive, there is no way to leave allowDuplicates out of the XML.
        // It always appears, even with its default of false.
        this.allowDuplicates = value;
    }

}
