package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UsersResponse", propOrder = {
    "users"
})
public class UsersResponse {

    // Each list item is written as its own users element in the DSR 2.0 namespace.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<User> users;

    /**
     * Gets the value of the users property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the users property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link User }
     *
     *
     */
    public List<User> getUsers() {
        // Created on first access, so a response without users yields an empty list, not null.
        if (users == null) {
            users = new ArrayList<User>();
        }
        return this.users;
    }

}
