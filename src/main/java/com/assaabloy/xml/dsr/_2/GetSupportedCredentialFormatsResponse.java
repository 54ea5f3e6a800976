package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getSupportedCredentialFormatsResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getSupportedCredentialFormatsResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="return" type="CredentialFormatResponse" minOccurs="0"/>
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
@XmlType(name = "getSupportedCredentialFormatsResponse", propOrder = {
        "_return"
})
public class GetSupportedCredentialFormatsResponse {

    // The field is named _return because "return" is a Java keyword. The annotation maps it back
    // to the "return" element, so renaming it is safe only if the annotation is kept.
    @XmlElement(name = "return")
    protected CredentialFormatResponse _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *         possible object is
     *         {@link CredentialFormatResponse }
     * 
     */
    public CredentialFormatResponse getReturn() {
        // Null when the response had no "return" element.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *              allowed object is
     *              {@link CredentialFormatResponse }
     * 
     */
    public void setReturn(CredentialFormatResponse value) {
        this._return = value;
    }

}
