package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findUsersResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findUsersResponse", propOrder = {
    "users"
})
public class FindUsersResponse {

    // This is null when the users element was absent. It is filled only by the setter or
    // unmarshalling.
    protected UsersResponse users;

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link UsersResponse }
     *     
     */
    public UsersResponse getUsers() {
        // This may return null, so check before use.
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link UsersResponse }
     *     
     */
    public void setUsers(UsersResponse value) {
        this.users = value;
    }

}
