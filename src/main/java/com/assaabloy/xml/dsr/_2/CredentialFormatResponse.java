/*
 * Response holding a list of CredentialFormat values, each written as a credentialFormatList
 * element whose text is the constant name.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialFormatResponse", propOrder = {
    "credentialFormatList"
})
public class CredentialFormatResponse {

    @XmlElement(required = true)
    protected List<CredentialFormat> credentialFormatList;

    // Creates the list on first use and returns it live; callers add formats to it directly.
    public List<CredentialFormat> getCredentialFormatList() {
        if (credentialFormatList == null) {
            credentialFormatList = new ArrayList<CredentialFormat>();
        }
        return this.credentialFormatList;
    }

}
