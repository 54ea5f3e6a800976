/*
 * Holds a list of strings that JAXB reads and writes as repeated sam-core elements of the
 * allowedFirmware type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allowedFirmware", propOrder = {
    "samCore"
})
public class AllowedFirmware {

    @XmlElement(name = "sam-core")
    protected List<String> samCore;

    // Creates the list on first use and returns the live list, so callers add entries to it
    // instead of setting a new one.
    public List<String> getSamCore() {
        if (samCore == null) {
            samCore = new ArrayList<String>();
        }
        return this.samCore;
    }

}
