package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for unlockResponse complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unlockResponse")

public class UnlockResponse {

}
