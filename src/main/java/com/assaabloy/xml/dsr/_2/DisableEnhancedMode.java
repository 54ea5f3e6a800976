package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * When applyToAll is true, the id list may be empty. Nothing here rejects both being set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "disableEnhancedMode", propOrder = {
    "applyToAll",
    "accessPointIds"
})
public class DisableEnhancedMode {

    // A primitive, so it defaults to false and is always written.
    protected boolean applyToAll;
    protected List<String> accessPointIds;

    /**
     * Gets the value of the applyToAll property.
     *
     */
    public boolean isApplyToAll() {
        return applyToAll;
    }

    /**
     * Sets the value of the applyToAll property.
     *
     */
    public void setApplyToAll(boolean value) {
        this.applyToAll = value;
    }

    /**
     * Gets the value of the accessPointIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointIds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointIds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getAccessPointIds() {
        // The list is created lazily, so this never returns null.
        if (accessPointIds == null) {
            accessPointIds = new ArrayList<>();
        }
        return this.accessPointIds;
    }

}
