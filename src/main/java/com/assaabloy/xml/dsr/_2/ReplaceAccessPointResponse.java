package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for replaceAccessPointResponse complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replaceAccessPointResponse")

public class ReplaceAccessPointResponse {

}
