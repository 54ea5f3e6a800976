// Stand-in for the platform's device (the platform is not part of this project).
package z9.om.dev;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import org.hibernate.Hibernate;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.Node;
import z9.om.Partition;
import z9.om.Uuidable;

/** A device; Controller and Door are its kinds, joined by physicalParent / physicalChildren. */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "kind")
public class Dev extends IntUniqueEntity implements Uuidable {
    private String name;
    private String uuid;
    private String externalId;
    private String externalDevModId;
    private String externalDevModText;
    private String serialNum;
    private String address;
    private Integer port;
    private boolean enabled;

    @Enumerated(EnumType.STRING)
    private DevType devType;

    @Enumerated(EnumType.STRING)
    private DevMod devMod;

    @Enumerated(EnumType.STRING)
    private DevPlatform devPlatform;

    @Lob
    private DevModConfig devModConfig;

    @Temporal(TemporalType.TIMESTAMP)
    private Date created;

    @Temporal(TemporalType.TIMESTAMP)
    private Date lastModified;

    @ManyToOne
    private Account account;

    @ManyToOne
    private Node node;

    @ManyToOne
    private Partition partition;

    @ManyToOne
    private Dev physicalParent;

    @OneToMany(mappedBy = "physicalParent")
    private List<Dev> physicalChildren = new ArrayList<>();

    protected Dev() {
    }

    protected Dev(DevType devType) {
        this.devType = devType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalDevModId() {
        return externalDevModId;
    }

    public void setExternalDevModId(String externalDevModId) {
        this.externalDevModId = externalDevModId;
    }

    public void setExternalDevModText(String externalDevModText) {
        this.externalDevModText = externalDevModText;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DevType getDevType() {
        return devType;
    }

    public DevMod getDevMod() {
        return devMod;
    }

    public void setDevMod(DevMod devMod) {
        this.devMod = devMod;
    }

    public DevPlatform getDevPlatform() {
        return devPlatform;
    }

    public void setDevPlatform(DevPlatform devPlatform) {
        this.devPlatform = devPlatform;
    }

    public DevModConfig getDevModConfig() {
        return devModConfig;
    }

    public void setDevModConfig(DevModConfig devModConfig) {
        this.devModConfig = devModConfig;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public Partition getPartition() {
        return partition;
    }

    public void setPartition(Partition partition) {
        this.partition = partition;
    }

    public Dev getPhysicalParent() {
        return physicalParent;
    }

    /** Also adds this device to the parent's children, when that list is already loaded. */
    public void setPhysicalParent(Dev physicalParent) {
        this.physicalParent = physicalParent;
        if (physicalParent != null && Hibernate.isInitialized(physicalParent)
                && Hibernate.isInitialized(physicalParent.getPhysicalChildren()) && !physicalParent.getPhysicalChildren().contains(this)) {
            physicalParent.getPhysicalChildren().add(this);
        }
    }

    public List<Dev> getPhysicalChildren() {
        return physicalChildren;
    }
}
