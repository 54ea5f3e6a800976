// Stand-in for the platform's privilege (the platform is not part of this project).
package z9.om.cred.priv;

import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.credholder.CredHolderPrivBinding;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class Priv extends IntUniqueEntity {
    private String name;

    @Enumerated(EnumType.STRING)
    private PrivType privType;

    @ManyToOne
    private Account account;

    @OneToMany(mappedBy = "priv")
    private Set<CredPrivBinding> credPrivBindings = new HashSet<>();

    @OneToMany(mappedBy = "priv")
    private Set<CredHolderPrivBinding> credHolderPrivBindings = new HashSet<>();

    protected Priv() {
    }

    protected Priv(PrivType privType) {
        this.privType = privType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PrivType getPrivType() {
        return privType;
    }

    public Account getAccount() {
        return account;
    }

    public Set<CredPrivBinding> getCredPrivBindings() {
        return credPrivBindings;
    }

    public Set<CredHolderPrivBinding> getCredHolderPrivBindings() {
        return credHolderPrivBindings;
    }
}
