package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * The attributes.
 *
 * <p>Java class for AccessPointAttributeValue complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPointAttributeValue"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"&gt;
 *       &lt;attribute name="name" use="required" type="AccessPointAttribute" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPointAttributeValue", propOrder = {
    "value"
})
public class AccessPointAttributeValue {

    // The element's text content holds the value; the attribute name says how to read it, for
    // example as a date, a float or a percentage.
    @XmlValue
    protected String value;
    // Marked required, but a missing or unknown name still leaves this field null unless the input
    // is validated.
    @XmlAttribute(name = "name", required = true)
    protected AccessPointAttribute name;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        // Always a raw string; parsing it by the type implied by name is up to the caller.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointAttribute }
     *
     */
    public AccessPointAttribute getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointAttribute }
     *
     */
    public void setName(AccessPointAttribute value) {
        this.name = value;
    }

}
