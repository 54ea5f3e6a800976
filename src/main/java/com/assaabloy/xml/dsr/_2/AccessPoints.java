package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 				Returns a collection of access points assigned to the particular user.
 *
 * <p>Java class for accessPoints complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="accessPoints"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="accessPoints" type="AccessPoint" maxOccurs="unbounded"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accessPoints", propOrder = {
    "accessPoints"
})
public class AccessPoints {

    // The schema needs at least one access point; this class does not check that.
    @XmlElement(required = true)
    protected List<AccessPoint> accessPoints;

    /**
     * Gets the value of the accessPoints property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPoints property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPoints().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AccessPoint }
     *
     *
     */
    public List<AccessPoint> getAccessPoints() {
        // Created lazily, so both absent and empty input give an empty list.
        if (accessPoints == null) {
            accessPoints = new ArrayList<AccessPoint>();
        }
        // The live list is returned, so changes to it show up in the XML.
        return this.accessPoints;
    }

}
