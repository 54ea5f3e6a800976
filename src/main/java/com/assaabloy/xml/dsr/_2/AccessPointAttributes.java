package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 					List of additional attributes. The attributes represent some optional information about
 * 					the access point.
 *
 * <p>Java class for AccessPointAttributes complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPointAttributes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="attribute" type="AccessPointAttributeValue" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPointAttributes", propOrder = {
    "attribute"
})
public class AccessPointAttributes {

    // Stays null until the first get, and the schema allows zero entries, so read it only through
    // getAttribute.
    protected List<AccessPointAttributeValue> attribute;

    /**
     * Gets the value of the attribute property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attribute property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AccessPointAttributeValue }
     *
     *
     */
    public List<AccessPointAttributeValue> getAttribute() {
        // Creating the list lazily means callers never see null, and both empty and absent input
        // give an empty list.
        if (attribute == null) {
            attribute = new ArrayList<AccessPointAttributeValue>();
        }
        // This is the live list, so adding to it changes what gets marshalled.
        return this.attribute;
    }

}
