package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binds fields directly, not getters, so the XML element order follows propOrder: intValue before
 * stringValue. Both are nullable, and nothing here makes them exclusive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialValue", propOrder = {
    "intValue",
    "stringValue"
})
public class CredentialValue {

    // The boxed Long lets an absent element stay null, unlike a primitive, which would read back
    // as zero.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected Long intValue;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String stringValue;

    /**
     * Gets the value of the intValue property.
     *
     */
    public Long getIntValue() {
        return intValue;
    }

    /**
     * Sets the value of the intValue property.
     *
     */
    public void setIntValue(Long value) {
        this.intValue = value;
    }

    /**
     * Gets the value of the stringValue property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Sets the value of the stringValue property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStringValue(String value) {
        this.stringValue = value;
    }

}
