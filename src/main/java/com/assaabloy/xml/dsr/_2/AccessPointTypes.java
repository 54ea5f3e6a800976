package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 				Returns a collection of String representations of the types of all access points.
 *
 * <p>Java class for AccessPointTypes complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPointTypes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPointTypeList" type="AccessPointType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPointTypes", propOrder = {
    "accessPointTypeList"
})
public class AccessPointTypes {

    // Required with at least one entry, but nothing here enforces that.
    @XmlElement(required = true)
    protected List<AccessPointType> accessPointTypeList;

    /**
     * Gets the value of the accessPointTypeList property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointTypeList property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointTypeList().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AccessPointType }
     *
     *
     */
    public List<AccessPointType> getAccessPointTypeList() {
        // Created lazily, so callers never see null from this getter.
        if (accessPointTypeList == null) {
            accessPointTypeList = new ArrayList<AccessPointType>();
        }
        // The live list; changes to it are marshalled.
        return this.accessPointTypeList;
    }

}
