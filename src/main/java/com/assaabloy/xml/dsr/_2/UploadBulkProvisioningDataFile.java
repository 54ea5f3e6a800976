/*
 * Carries a binary file as arg0 together with a BulkImportType value for an
 * uploadBulkProvisioningDataFile request, both bound by JAXB field access in that order.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for uploadBulkProvisioningDataFile complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadBulkProvisioningDataFile", propOrder = {
    "arg0",
    "bulkImportType"
})

public class UploadBulkProvisioningDataFile {

    // The octet-stream MIME type lets JAXB send the DataHandler content as raw binary, which can
    // travel as an MTOM attachment instead of inline base64 when the runtime enables it.
    @XmlMimeType("application/octet-stream")
    protected DataHandler arg0;
    protected BulkImportType bulkImportType;

    public DataHandler getArg0() {
        return arg0;
    }


    public void setArg0(DataHandler value) {
        this.arg0 = value;
    }


    public BulkImportType getBulkImportType() {
        return bulkImportType;
    }


    public void setBulkImportType(BulkImportType value) {
        this.bulkImportType = value;
    }

}
