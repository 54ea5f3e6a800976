package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for readerFirmwareVersions complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="readerFirmwareVersions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="readerFirmwareVersion" type="readerFirmwareVersion" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareVersions", propOrder = {"readerFirmwareVersion"})
public class ReaderFirmwareVersions {

    // Required with maxOccurs unbounded, so the schema expects at least one entry; an empty list
    // still marshals to zero elements without complaint here.
    @XmlElement(required = true)
    protected List<ReaderFirmwareVersion> readerFirmwareVersion;

    /**
     * Gets the value of the readerFirmwareVersion property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the readerFirmwareVersion property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getReaderFirmwareVersion().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ReaderFirmwareVersion }
     */
    public List<ReaderFirmwareVersion> getReaderFirmwareVersion() {
        // Created lazily so callers never get null; an absent element and an empty list look the
        // same to readers of this getter.
        if (readerFirmwareVersion == null) {
            readerFirmwareVersion = new ArrayList<>();
        }
        // Returns the live list, so additions and removals change this object directly and no
        // setter exists.
        return this.readerFirmwareVersion;
    }

}
