package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder. Only cryptoAlgorithm is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointParam", propOrder = {
    "cryptoAlgorithm",
    "sharedSecretKeyHexString",
    "keyLifespan",
    "isAesEnabled"
})
public class EndpointParam {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected CryptoAlgorithm cryptoAlgorithm;
    // Sent in the message as given. The hex format and length are not checked here.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String sharedSecretKeyHexString;
    // A primitive long, so it is always written and defaults to 0. Zero cannot be told apart from
    // an unset value, and no unit is defined here.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected long keyLifespan;
    // Can disagree with cryptoAlgorithm, since nothing here ties the two together.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected boolean isAesEnabled;

    /**
     * Gets the value of the cryptoAlgorithm property.
     *
     */
    public CryptoAlgorithm getCryptoAlgorithm() {
        return cryptoAlgorithm;
    }

    /**
     * Sets the value of the cryptoAlgorithm property.
     *
     */
    public void setCryptoAlgorithm(CryptoAlgorithm value) {
        this.cryptoAlgorithm = value;
    }

    /**
     * Gets the value of the sharedSecretKeyHexString property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSharedSecretKeyHexString() {
        return sharedSecretKeyHexString;
    }

    /**
     * Sets the value of the sharedSecretKeyHexString property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSharedSecretKeyHexString(String value) {
        this.sharedSecretKeyHexString = value;
    }

    /**
     * Gets the value of the keyLifespan property.
     *
     */
    public long getKeyLifespan() {
        return keyLifespan;
    }

    /**
     * Sets the value of the keyLifespan property.
     *
     */
    public void setKeyLifespan(long value) {
        this.keyLifespan = value;
    }

    /**
     * Gets the value of the isAesEnabled property.
     *
     */
    public boolean isIsAesEnabled() {
        return isAesEnabled;
    }

    /**
     * Sets the value of the isAesEnabled property.
     *
     */
    public void setIsAesEnabled(boolean value) {
        this.isAesEnabled = value;
    }

}
