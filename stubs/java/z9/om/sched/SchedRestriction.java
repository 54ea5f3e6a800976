// Stand-in for the platform's schedule restriction of a privilege (the platform is not part of this project).
package z9.om.sched;

import jakarta.persistence.Embeddable;
import jakarta.persistence.ManyToOne;

@Embeddable
public class SchedRestriction {
    @ManyToOne
    private Sched sched;

    public SchedRestriction() {
    }

    public SchedRestriction(Sched sched) {
        this.sched = sched;
    }

    public Sched getSched() {
        return sched;
    }
}
