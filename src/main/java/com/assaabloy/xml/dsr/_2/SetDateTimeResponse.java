package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for setDateTimeResponse complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setDateTimeResponse")

public class SetDateTimeResponse {

}
