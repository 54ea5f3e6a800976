package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findAuthorizations complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findAuthorizations", propOrder = {
    "authorizationIds"
})
public class FindAuthorizations {

    // This stays null until first accessed. An empty list marshals to no elements, the same as
    // never touching it.
    protected List<String> authorizationIds;

    /**
     * Gets the value of the authorizationIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the authorizationIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAuthorizationIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAuthorizationIds() {
        // The list is created on first access, so callers always get a list they can change in
        // place.
        if (authorizationIds == null) {
            authorizationIds = new ArrayList<String>();
        }
        return this.authorizationIds;
    }

}
