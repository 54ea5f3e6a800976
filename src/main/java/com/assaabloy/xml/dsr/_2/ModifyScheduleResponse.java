package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An empty type; its XML element carries no content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyScheduleResponse")
public class ModifyScheduleResponse {

}
