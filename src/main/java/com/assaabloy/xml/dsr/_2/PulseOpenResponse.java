/*
 * Empty JAXB-bound type for pulseOpenResponse, so marshalling it yields an element with no
 * content.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pulseOpenResponse")
public class PulseOpenResponse {

}
