package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation is used to add the access points to your Virtual Site Directory. The
 * 				access points are added by serial number. It is important
 * 				to specify the doorTypeId,otherwise the access point will not have any functionality assigned and
 * 				physical operation problems.
 * 				The updateAccessPointAttributes operation allows adding the access point attributes. The default value is
 * 				empty for: attribute value is offline, last seen is never, last error is never.
 * 				Once online, the access point must be confirmed to be seen by the operator (in the GUI) and authorizations can be added
 * 				provided the access points have been added to the operator's Virtual Directory Site.
 * 				To add the access point and confirm it in one step, use the addAndConfirmAccessPoint operation.
 *
 * <p>Java class for addAndConfirmAccessPoint complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addAndConfirmAccessPoint"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="doorTypeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="serialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addAndConfirmAccessPoint", propOrder = {
    "doorTypeId",
    "serialNumber"
})
public class AddAndConfirmAccessPoint {

    // Both fields are optional in the schema and may be null.
    protected String doorTypeId;
    // Stored as plain text with no format check here.
    protected String serialNumber;

    /**
     * Gets the value of the doorTypeId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDoorTypeId() {
        // May be null because the element is optional.
        return doorTypeId;
    }

    /**
     * Sets the value of the doorTypeId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDoorTypeId(String value) {
        this.doorTypeId = value;
    }

    /**
     * Gets the value of the serialNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSerialNumber() {
        // May be null because the element is optional.
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

}
