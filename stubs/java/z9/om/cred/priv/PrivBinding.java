// Stand-in for the platform's privilege binding (the platform is not part of this project):
// a privilege, or a door given directly, bound to a credential, credential holder or role.
package z9.om.cred.priv;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.DiscriminatorOptions;

import z9.om.IntUniqueEntity;
import z9.om.dev.Dev;
import z9.om.sched.SchedRestriction;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorOptions(force = true)
public abstract class PrivBinding extends IntUniqueEntity {
    @ManyToOne
    private Priv priv;

    @ManyToOne
    private Dev devAsDoorAccessPriv;

    @Embedded
    private SchedRestriction schedRestriction;

    public Priv getPriv() {
        return priv;
    }

    public void setPriv(Priv priv) {
        this.priv = priv;
    }

    public Dev getDevAsDoorAccessPriv() {
        return devAsDoorAccessPriv;
    }

    public SchedRestriction getSchedRestriction() {
        return schedRestriction;
    }
}
