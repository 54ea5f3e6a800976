package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field is _return because return is a Java keyword. The XML element is still named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAllOrphanEntitiesResponse", propOrder = {
    "_return"
})
public class DeleteAllOrphanEntitiesResponse {

    @XmlElement(name = "return")
    protected List<OrphanedEntities> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrphanedEntities }
     *
     *
     */
    public List<OrphanedEntities> getReturn() {
        // The list is created lazily, so this never returns null.
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
