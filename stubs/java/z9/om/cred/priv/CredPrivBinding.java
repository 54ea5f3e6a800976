// Stand-in for the platform's privilege binding of a credential (the platform is not part of this project).
package z9.om.cred.priv;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import z9.om.cred.Cred;

@Entity
public class CredPrivBinding extends PrivBinding {
    @ManyToOne
    private Cred cred;

    public Cred getCred() {
        return cred;
    }

    public void setCred(Cred cred) {
        this.cred = cred;
    }
}
