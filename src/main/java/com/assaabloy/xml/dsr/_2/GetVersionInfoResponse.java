package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for getVersionInfoResponse complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="getVersionInfoResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="versionInfo" type="VersionInfo" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getVersionInfoResponse", propOrder = {
        "versionInfo"
})
public class GetVersionInfoResponse {

    // Optional element. It is null when the response omits versionInfo.
    protected VersionInfo versionInfo;

    /**
     * Gets the value of the versionInfo property.
     * 
     * @return
     *         possible object is
     *         {@link VersionInfo }
     * 
     */
    public VersionInfo getVersionInfo() {
        // Null means the response had no versionInfo element.
        return versionInfo;
    }

    /**
     * Sets the value of the versionInfo property.
     * 
     * @param value
     *              allowed object is
     *              {@link VersionInfo }
     * 
     */
    public void setVersionInfo(VersionInfo value) {
        this.versionInfo = value;
    }

}
