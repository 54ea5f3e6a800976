package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getSupportedCredentialFormats complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getSupportedCredentialFormats">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="accessPointTypeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "getSupportedCredentialFormats", propOrder = {
        "accessPointTypeId"
})
public class GetSupportedCredentialFormats {

    // Maps to the accessPointTypeId element, which is optional. Null leaves it out of the request.
    protected String accessPointTypeId;

    /**
     * Gets the value of the accessPointTypeId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getAccessPointTypeId() {
        return accessPointTypeId;
    }

    /**
     * Sets the value of the accessPointTypeId property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setAccessPointTypeId(String value) {
        // Stored as given, with no validation of null or empty values.
        this.accessPointTypeId = value;
    }

}
