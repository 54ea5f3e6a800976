package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Has no fields, so its element carries no content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "newEventResponse")
public class NewEventResponse {

}
