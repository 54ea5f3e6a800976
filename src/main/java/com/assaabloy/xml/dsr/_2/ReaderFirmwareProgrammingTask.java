/*
 * Describes one firmware programming step as a flat JAXB bean. It holds a required program type
 * and file extension, an optional strategy wrapper, a set of optional Boolean flags and a set of
 * optional String fields. Each getter and setter reads or writes its field directly, with no
 * validation, defaulting or cross-field checks, so any agreement between the flags and the strings
 * is left to the code that reads the task. Instances are gathered in
 * ReaderFirmwareUpgradeExecution lists and marshalled in the order fixed by propOrder.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output. Every field must be named here: adding or renaming
 * a field without updating this list makes JAXB reject the class when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareProgrammingTask", propOrder = {
    "readerFirmwareProgramType",
    "fileExtension",
    "readerFirmwareActionStrategy",
    "dotNetArchitectureSAM",
    "ble",
    "credentialController",
    "blueDiamond",
    "elite",
    "purgeTask",
    "piv",
    "felica",
    "readerFirmwareProgrammingfile",
    "readerFirmwareProgrammingfileR7",
    "readerFirmwareProgrammingfileR8",
    "readerFirmwareProgrammingfileIN120",
    "readerFirmwareProgrammingfilePN",
    "readerFirmwareProgrammingfilePX",
    "bleReaderFirmwareProgrammingfile",
    "readerFirmwareLoaderfile",
    "readerFirmwareProgrammingfileMKII",
    "clearAssemblie"
})
public class ReaderFirmwareProgrammingTask {

    // Both required elements are plain references with no check here, so a task built in code can
    // hold null for either. Only schema validation, if set on the marshaller or unmarshaller,
    // would reject that.
    @XmlElement(required = true)
    protected ReaderFirmwareProgramType readerFirmwareProgramType;
    @XmlElement(required = true)
    protected FileExtension fileExtension;
    // This is an optional nested wrapper rather than a bare ReaderFirmwareStrategy, so a null
    // field means there is no strategy element at all.
    protected ReaderFirmwareActionStrategy readerFirmwareActionStrategy;
    // The flags are boxed: null means the element was absent. Callers must handle null apart from
    // false before unboxing, or they get a NullPointerException.
    protected Boolean dotNetArchitectureSAM;
    protected Boolean ble;
    protected Boolean credentialController;
    protected Boolean blueDiamond;
    protected Boolean elite;
    protected Boolean purgeTask;
    protected Boolean piv;
    protected Boolean felica;
    // The String fields are neither trimmed nor checked by this class, and null means the element
    // was absent.
    protected String readerFirmwareProgrammingfile;
    protected String readerFirmwareProgrammingfileR7;
    protected String readerFirmwareProgrammingfileR8;
    protected String readerFirmwareProgrammingfileIN120;
    protected String readerFirmwareProgrammingfilePN;
    protected String readerFirmwareProgrammingfilePX;
    protected String bleReaderFirmwareProgrammingfile;
    protected String readerFirmwareLoaderfile;
    protected String readerFirmwareProgrammingfileMKII;
    // Under field access the name clearAssemblie is also the XML element name, so renaming it
    // changes what is read and written.
    protected Boolean clearAssemblie;

    public ReaderFirmwareProgramType getReaderFirmwareProgramType() {
        return readerFirmwareProgramType;
    }

    public void setReaderFirmwareProgramType(ReaderFirmwareProgramType value) {
        this.readerFirmwareProgramType = value;
    }

    public FileExtension getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(FileExtension value) {
        this.fileExtension = value;
    }

    public ReaderFirmwareActionStrategy getReaderFirmwareActionStrategy() {
        return readerFirmwareActionStrategy;
    }

    public void setReaderFirmwareActionStrategy(ReaderFirmwareActionStrategy value) {
        this.readerFirmwareActionStrategy = value;
    }

    // The Boolean getters use the is prefix but return the boxed value unchanged, null included.
    // Under field access JAXB reads the fields directly, not these methods.
    public Boolean isDotNetArchitectureSAM() {
        return dotNetArchitectureSAM;
    }

    public void setDotNetArchitectureSAM(Boolean value) {
        this.dotNetArchitectureSAM = value;
    }

    public Boolean isBle() {
        return ble;
    }

    public void setBle(Boolean value) {
        this.ble = value;
    }

    public Boolean isCredentialController() {
        return credentialController;
    }

    public void setCredentialController(Boolean value) {
        this.credentialController = value;
    }

    public Boolean isBlueDiamond() {
        return blueDiamond;
    }

    public void setBlueDiamond(Boolean value) {
        this.blueDiamond = value;
    }

    public Boolean isElite() {
        return elite;
    }

    public void setElite(Boolean value) {
        this.elite = value;
    }

    public Boolean isPurgeTask() {
        return purgeTask;
    }

    public void setPurgeTask(Boolean value) {
        this.purgeTask = value;
    }

    public Boolean isPiv() {
        return piv;
    }

    public void setPiv(Boolean value) {
        this.piv = value;
    }

    public Boolean isFelica() {
        return felica;
    }

    public void setFelica(Boolean value) {
        this.felica = value;
    }

    public String getReaderFirmwareProgrammingfile() {
        return readerFirmwareProgrammingfile;
    }

    public void setReaderFirmwareProgrammingfile(String value) {
        this.readerFirmwareProgrammingfile = value;
    }

    public String getReaderFirmwareProgrammingfileR7() {
        return readerFirmwareProgrammingfileR7;
    }

    public void setReaderFirmwareProgrammingfileR7(String value) {
        this.readerFirmwareProgrammingfileR7 = value;
    }

    public String getReaderFirmwareProgrammingfileR8() {
        return readerFirmwareProgrammingfileR8;
    }

    public void setReaderFirmwareProgrammingfileR8(String value) {
        this.readerFirmwareProgrammingfileR8 = value;
    }

    public String getReaderFirmwareProgrammingfileIN120() {
        return readerFirmwareProgrammingfileIN120;
    }

    public void setReaderFirmwareProgrammingfileIN120(String value) {
        this.readerFirmwareProgrammingfileIN120 = value;
    }

    public String getReaderFirmwareProgrammingfilePN() {
        return readerFirmwareProgrammingfilePN;
    }

    public void setReaderFirmwareProgrammingfilePN(String value) {
        this.readerFirmwareProgrammingfilePN = value;
    }

    public String getReaderFirmwareProgrammingfilePX() {
        return readerFirmwareProgrammingfilePX;
    }

    public void setReaderFirmwareProgrammingfilePX(String value) {
        this.readerFirmwareProgrammingfilePX = value;
    }

    public String getBleReaderFirmwareProgrammingfile() {
        return bleReaderFirmwareProgrammingfile;
    }

    public void setBleReaderFirmwareProgrammingfile(String value) {
        this.bleReaderFirmwareProgrammingfile = value;
    }

    public String getReaderFirmwareLoaderfile() {
        return readerFirmwareLoaderfile;
    }

    public void setReaderFirmwareLoaderfile(String value) {
        this.readerFirmwareLoaderfile = value;
    }

    public String getReaderFirmwareProgrammingfileMKII() {
        return readerFirmwareProgrammingfileMKII;
    }

    public void setReaderFirmwareProgrammingfileMKII(String value) {
        this.readerFirmwareProgrammingfileMKII = value;
    }

    public Boolean isClearAssemblie() {
        return clearAssemblie;
    }

    public void setClearAssemblie(Boolean value) {
        this.clearAssemblie = value;
    }

}
