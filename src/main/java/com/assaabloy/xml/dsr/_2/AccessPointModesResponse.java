package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 				Returns a collection of access point modes.
 *
 * <p>Java class for AccessPointModesResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPointModesResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPointModes" type="AccessPointMode" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPointModesResponse", propOrder = {
    "accessPointModes"
})
public class AccessPointModesResponse {

    // Given its own namespace, so elements in the default namespace are not bound to this list.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<AccessPointMode> accessPointModes;

    /**
     * Gets the value of the accessPointModes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointModes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointModes().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AccessPointMode }
     *
     *
     */
    public List<AccessPointMode> getAccessPointModes() {
        // Created lazily, so both an absent list and an empty one read as an empty list.
        if (accessPointModes == null) {
            accessPointModes = new ArrayList<AccessPointMode>();
        }
        return this.accessPointModes;
    }

}
