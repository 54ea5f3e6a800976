package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for moduleVersion complex type, the element type of
 * {@link VersionInfo#getModuleVersion()}. The driver reads no member of it, so none is bound;
 * children the server sends are skipped on unmarshalling.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "moduleVersion")
public class ModuleVersion {

}
