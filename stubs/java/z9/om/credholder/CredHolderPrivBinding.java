// Stand-in for the platform's privilege binding of a credential holder (the platform is not part of this project).
package z9.om.credholder;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import z9.om.cred.priv.PrivBinding;

@Entity
public class CredHolderPrivBinding extends PrivBinding {
    @ManyToOne
    private CredHolder credHolder;

    public CredHolder getCredHolder() {
        return credHolder;
    }
}
