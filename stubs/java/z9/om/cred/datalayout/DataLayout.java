// Stand-in for the platform's credential data layout (the platform is not part of this project).
package z9.om.cred.datalayout;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;

import z9.om.Account;
import z9.om.IntUniqueEntity;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class DataLayout extends IntUniqueEntity {
    private String name;
    private boolean enabled;
    private Integer priority;

    @Enumerated(EnumType.STRING)
    private DataLayoutType layoutType;

    @ManyToOne
    private Account account;

    protected DataLayout() {
    }

    protected DataLayout(DataLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public DataLayoutType getLayoutType() {
        return layoutType;
    }
}
