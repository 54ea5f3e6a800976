/*
 * One credential entry made of an ordinal number, a CredentialValue, a CredentialFormat and a
 * facility code, bound by JAXB in the schema namespace as the Credential type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credential", propOrder = {
    "ordinal",
    "value",
    "format",
    "facilityCode"
})
public class Credential {

    // This int field is unrelated to Enum.ordinal; because it is primitive, it defaults to 0 and
    // is always written.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int ordinal;
    // The schema marks both value and format as required, unlike the two int fields.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected CredentialValue value;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected CredentialFormat format;
    // Reads as 0 when the element is absent during unmarshalling, so a missing code cannot be told
    // apart from a code of 0.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int facilityCode;

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int value) {
        this.ordinal = value;
    }

    public CredentialValue getValue() {
        return value;
    }

    public void setValue(CredentialValue value) {
        this.value = value;
    }

    public CredentialFormat getFormat() {
        return format;
    }

    public void setFormat(CredentialFormat value) {
        this.format = value;
    }

    public int getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(int value) {
        this.facilityCode = value;
    }

}
