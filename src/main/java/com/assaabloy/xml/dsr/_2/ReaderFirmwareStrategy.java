/*
 * Five strategies, each mapped to a mixed-case XML string through value() and fromValue().
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "readerFirmwareStrategy")
@XmlEnum
public enum ReaderFirmwareStrategy {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("BoardType")
    BOARD_TYPE("BoardType"),
    @XmlEnumValue("DotNetArchitectureSAM")
    DOT_NET_ARCHITECTURE_SAM("DotNetArchitectureSAM"),
    @XmlEnumValue("BleSelection")
    BLE_SELECTION("BleSelection"),
    MKII("MKII");
    private final String value;

    ReaderFirmwareStrategy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup: "BoardType" returns BOARD_TYPE, but "BOARD_TYPE" throws an
     * IllegalArgumentException that carries the rejected text.
     */
    public static ReaderFirmwareStrategy fromValue(String v) {
        for (ReaderFirmwareStrategy c: ReaderFirmwareStrategy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
