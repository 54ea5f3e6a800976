// Stand-in for the platform's credential (the platform is not part of this project).
package z9.om.cred;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.Uuidable;
import z9.om.cred.priv.CredPrivBinding;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.credholder.CredHolder;

@Entity
public class Cred extends IntUniqueEntity implements Uuidable {
    private String uuid;
    private boolean enabled;

    @Enumerated(EnumType.STRING)
    private CredLifecycle lifecycle;

    @Temporal(TemporalType.TIMESTAMP)
    private Date effective;

    @Temporal(TemporalType.TIMESTAMP)
    private Date expires;

    @Embedded
    private AllowedPrivTypes allowedPrivTypes;

    @Embedded
    private CardPin cardPin;

    @Embedded
    private CredCommandBehavior commandBehavior;

    @Embedded
    private DoorAccessModifiers doorAccessModifiers;

    @ManyToOne
    private Account account;

    @ManyToOne
    private CredHolder credHolder;

    @ManyToOne
    private CredTemplate credTemplate;

    @OneToMany(mappedBy = "cred")
    private Set<CredPrivBinding> credPrivBindings = new HashSet<>();

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CredLifecycle getLifecycle() {
        return lifecycle;
    }

    public Date getEffective() {
        return effective;
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public AllowedPrivTypes getAllowedPrivTypes() {
        return allowedPrivTypes;
    }

    public void setAllowedPrivTypes(AllowedPrivTypes allowedPrivTypes) {
        this.allowedPrivTypes = allowedPrivTypes;
    }

    public CardPin getCardPin() {
        return cardPin;
    }

    public void setCardPin(CardPin cardPin) {
        this.cardPin = cardPin;
    }

    public CredCommandBehavior getCommandBehavior() {
        return commandBehavior;
    }

    public DoorAccessModifiers getDoorAccessModifiers() {
        return doorAccessModifiers;
    }

    public void setDoorAccessModifiers(DoorAccessModifiers doorAccessModifiers) {
        this.doorAccessModifiers = doorAccessModifiers;
    }

    public Account getAccount() {
        return account;
    }

    public CredHolder getCredHolder() {
        return credHolder;
    }

    public CredTemplate getCredTemplate() {
        return credTemplate;
    }

    public void setCredTemplate(CredTemplate credTemplate) {
        this.credTemplate = credTemplate;
    }

    public Set<CredPrivBinding> getCredPrivBindings() {
        return credPrivBindings;
    }
}
