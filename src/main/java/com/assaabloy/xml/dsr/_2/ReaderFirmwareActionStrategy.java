/*
 * Wraps one ReaderFirmwareStrategy value in its own element, the form in which
 * ReaderFirmwareProgrammingTask nests it.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareActionStrategy", propOrder = {
    "readerFirmwareStrategy"
})
public class ReaderFirmwareActionStrategy {

    // required=true shapes the schema, but nothing in this class stops the setter from storing
    // null.
    @XmlElement(required = true)
    protected ReaderFirmwareStrategy readerFirmwareStrategy;

    public ReaderFirmwareStrategy getReaderFirmwareStrategy() {
        return readerFirmwareStrategy;
    }

    public void setReaderFirmwareStrategy(ReaderFirmwareStrategy value) {
        this.readerFirmwareStrategy = value;
    }

}
