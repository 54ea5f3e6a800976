package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fault detail. The first three elements are required but nillable, so a null value is written as
 * xsi:nil rather than omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoorServiceRouterException", propOrder = {
    "type",
    "faultCode",
    "doorId",
    "entityIds"
})
public class DoorServiceRouterException {

    // Nillable lets a fault with no relevant entity type still carry the element.
    @XmlElement(required = true, nillable = true)
    protected EntityType type;
    @XmlElement(required = true, nillable = true)
    protected FaultCode faultCode;
    @XmlElement(required = true, nillable = true)
    protected String doorId;
    // Optional. An empty list writes no elements.
    protected List<String> entityIds;

    /**
     * Gets the value of the type property.
     *
     */
    public EntityType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     */
    public void setType(EntityType value) {
        this.type = value;
    }

    /**
     * Gets the value of the faultCode property.
     *
     */
    public FaultCode getFaultCode() {
        return faultCode;
    }

    /**
     * Sets the value of the faultCode property.
     *
     */
    public void setFaultCode(FaultCode value) {
        this.faultCode = value;
    }

    /**
     * Gets the value of the doorId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDoorId() {
        return doorId;
    }

    /**
     * Sets the value of the doorId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDoorId(String value) {
        this.doorId = value;
    }

    /**
     * Gets the value of the entityIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entityIds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntityIds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getEntityIds() {
        // The list is created lazily, so this never returns null.
        if (entityIds == null) {
            entityIds = new ArrayList<>();
        }
        return this.entityIds;
    }

}
