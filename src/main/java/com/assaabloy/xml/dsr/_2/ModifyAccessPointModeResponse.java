package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Has no fields, so it binds to an element with no content; the type name is all it carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyAccessPointModeResponse")
public class ModifyAccessPointModeResponse {

}
