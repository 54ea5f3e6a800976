/*
 * JAXB-bound type with no fields, so it binds the enableEnhancedModeResponse type to content-free
 * XML.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enableEnhancedModeResponse")
public class EnableEnhancedModeResponse {
}
