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
    private String name;
    private boolean enabled;

    @ManyToOne
    private Account account;

    @OneToMany(mappedBy = "credHolder")
    private Set<Cred> creds = new HashSet<>();

    @OneToMany(mappedBy = "credHolder")
    private Set<CredHolderPrivBinding> credHolderPrivBindings = new HashSet<>();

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

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Set<Cred> getCreds() {
        return creds;
    }

    public Set<CredHolderPrivBinding> getCredHolderPrivBindings() {
        return credHolderPrivBindings;
    }
}
