/**
 * Sets the dsr 2.0 namespace as the XML schema namespace for this package's types.
 */
@XmlSchema(namespace = "http://xml.assaabloy.com/dsr/2.0")
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlSchema;
