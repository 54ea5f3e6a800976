package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 				A group of access points whose operation mode can simultaneously change even without a defined schedule.
 * 				In addition to access point grouping, this entity handles the operating time of these access points.
 * 				The operating time is controlled by a reference to a not-fixed scheduleId.
 *
 * <p>Java class for AccessPointMode complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPointMode"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="Entity"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPointModeType" type="AccessPointModeType"/&gt;
 *         &lt;element name="scheduleId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="accessPointIds" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPointMode", propOrder = {
    "accessPointModeType",
    "scheduleId",
    "accessPointIds"
})
public class AccessPointMode
    extends Entity
{

    /**
     * 							Type of access point mode.
     *
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected AccessPointModeType accessPointModeType;
    /**
     * 							Identifier of a schedule that the access point will follow.
     *
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected String scheduleId;
    /**
     * 							Identifiers of access points assigned to one group.
     *
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected List<String> accessPointIds;

    /**
     * Gets the value of the accessPointModeType property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointModeType }
     *
     */
    public AccessPointModeType getAccessPointModeType() {
        // Null if the element was absent or held a name that is not a constant of
        // AccessPointModeType.
        return accessPointModeType;
    }

    /**
     * Sets the value of the accessPointModeType property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointModeType }
     *
     */
    public void setAccessPointModeType(AccessPointModeType value) {
        this.accessPointModeType = value;
    }

    /**
     * Gets the value of the scheduleId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getScheduleId() {
        return scheduleId;
    }

    /**
     * Sets the value of the scheduleId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setScheduleId(String value) {
        // The value is stored as given; nothing here checks that it names an existing schedule.
        this.scheduleId = value;
    }

    /**
     * Gets the value of the accessPointIds property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointIds property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointIds().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getAccessPointIds() {
        // The schema requires at least one ID, but this getter returns an empty list rather than
        // failing; nothing checks the count.
        if (accessPointIds == null) {
            accessPointIds = new ArrayList<String>();
        }
        // The live list, not a copy; duplicate IDs are kept as given.
        return this.accessPointIds;
    }

}
