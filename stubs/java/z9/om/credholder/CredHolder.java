// Stand-in for the platform's credential holder (the platform is not part of this project).
package z9.om.credholder;

import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.cred.Cred;

@Entity
public class CredHolder extends IntUniqueEntity {
    private boolean enabled;

    @ManyToOne
    private Account account;

    @OneToMany(mappedBy = "credHolder")
    private Set<Cred> creds = new HashSet<>();

    @OneToMany(mappedBy = "credHolder")
    private Set<CredHolderPrivBinding> credHolderPrivBindings = new HashSet<>();

    public boolean getEnabled() {
        return enabled;
    }

    public Account getAccount() {
        return account;
    }

    public Set<Cred> getCreds() {
        return creds;
    }

    public Set<CredHolderPrivBinding> getCredHolderPrivBindings() {
        return credHolderPrivBindings;
    }
}
