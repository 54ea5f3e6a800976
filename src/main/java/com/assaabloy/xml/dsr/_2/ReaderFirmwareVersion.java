package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for readerFirmwareVersion complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="readerFirmwareVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="readerFirmwareType" type="readerFirmwareType"/>
 *         &lt;element name="readerCardType" type="readerCardType"/>
 *         &lt;element name="configItems" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="supportsBle" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="credentialController" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="blueDiamond" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allowedFirmware" type="allowedFirmware" minOccurs="0"/>
 *         &lt;element name="MKII" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareVersion", propOrder = {"id", "readerFirmwareType", "readerCardType", "configItems", "supportsBle", "credentialController", "blueDiamond", "allowedFirmware", "mkii"})
public class ReaderFirmwareVersion {

    // Marked required, so the schema expects an id on every firmware version entry; JAXB still
    // leaves the field null if the element is absent on unmarshal, and marshalling a null writes
    // no element.
    @XmlElement(required = true)
    protected String id;
    // Required by the schema like id; a null here produces a document that fails schema validation
    // rather than an error from this class.
    @XmlElement(required = true)
    protected ReaderFirmwareType readerFirmwareType;
    // Required in the schema, but nothing in this class enforces it, so callers must set it before
    // marshalling.
    @XmlElement(required = true)
    protected ReaderCardType readerCardType;
    // The optional booleans use the Boolean wrapper so that an absent element stays null, distinct
    // from an explicit false.
    protected Boolean configItems;
    // Null means the element was not present, not that BLE is unsupported; callers should treat
    // null separately from false.
    protected Boolean supportsBle;
    protected Boolean credentialController;
    protected Boolean blueDiamond;
    // Optional element; null when the input omits it.
    protected AllowedFirmware allowedFirmware;
    // The XML element name is MKII in upper case while the Java field is mkii; the propOrder entry
    // must use the field name, so renaming either side breaks the mapping.
    @XmlElement(name = "MKII")
    protected Boolean mkii;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the readerFirmwareType property.
     *
     * @return possible object is
     *     {@link ReaderFirmwareType }
     */
    public ReaderFirmwareType getReaderFirmwareType() {
        return readerFirmwareType;
    }

    /**
     * Sets the value of the readerFirmwareType property.
     *
     * @param value allowed object is
     *     {@link ReaderFirmwareType }
     */
    public void setReaderFirmwareType(ReaderFirmwareType value) {
        this.readerFirmwareType = value;
    }

    /**
     * Gets the value of the readerCardType property.
     *
     * @return possible object is
     *     {@link ReaderCardType }
     */
    public ReaderCardType getReaderCardType() {
        return readerCardType;
    }

    /**
     * Sets the value of the readerCardType property.
     *
     * @param value allowed object is
     *     {@link ReaderCardType }
     */
    public void setReaderCardType(ReaderCardType value) {
        this.readerCardType = value;
    }

    /**
     * Gets the value of the configItems property.
     *
     * @return possible object is
     *     {@link Boolean }
     */
    public Boolean isConfigItems() {
        return configItems;
    }

    /**
     * Sets the value of the configItems property.
     *
     * @param value allowed object is
     *     {@link Boolean }
     */
    public void setConfigItems(Boolean value) {
        this.configItems = value;
    }

    /**
     * Gets the value of the supportsBle property.
     *
     * @return possible object is
     *     {@link Boolean }
     */
    public Boolean isSupportsBle() {
        return supportsBle;
    }

    /**
     * Sets the value of the supportsBle property.
     *
     * @param value allowed object is
     *     {@link Boolean }
     */
    public void setSupportsBle(Boolean value) {
        this.supportsBle = value;
    }

    /**
     * Gets the value of the credentialController property.
     *
     * @return possible object is
     *     {@link Boolean }
     */
    public Boolean isCredentialController() {
        return credentialController;
    }

    /**
     * Sets the value of the credentialController property.
     *
     * @param value allowed object is
     *     {@link Boolean }
     */
    public void setCredentialController(Boolean value) {
        this.credentialController = value;
    }

    /**
     * Gets the value of the blueDiamond property.
     *
     * @return possible object is
     *     {@link Boolean }
     */
    public Boolean isBlueDiamond() {
        return blueDiamond;
    }

    /**
     * Sets the value of the blueDiamond property.
     *
     * @param value allowed object is
     *     {@link Boolean }
     */
    public void setBlueDiamond(Boolean value) {
        this.blueDiamond = value;
    }

    /**
     * Gets the value of the allowedFirmware property.
     *
     * @return possible object is
     *     {@link AllowedFirmware }
     */
    public AllowedFirmware getAllowedFirmware() {
        return allowedFirmware;
    }

    /**
     * Sets the value of the allowedFirmware property.
     *
     * @param value allowed object is
     *     {@link AllowedFirmware }
     */
    public void setAllowedFirmware(AllowedFirmware value) {
        this.allowedFirmware = value;
    }

    /**
     * Gets the value of the mkii property.
     *
     * @return possible object is
     *     {@link Boolean }
     */
    public Boolean isMKII() {
        // Returns null when MKII was absent, so unboxing this directly into a boolean throws
        // NullPointerException.
        return mkii;
    }

    /**
     * Sets the value of the mkii property.
     *
     * @param value allowed object is
     *     {@link Boolean }
     */
    public void setMKII(Boolean value) {
        this.mkii = value;
    }

}
