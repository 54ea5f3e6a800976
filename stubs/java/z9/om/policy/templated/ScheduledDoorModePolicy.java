// Stand-in for the platform's scheduled door mode policy (the platform is not part of this project).
package z9.om.policy.templated;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.ManyToOne;

import z9.om.dev.types.DoorModeType;
import z9.om.policy.PolicyTemplateType;
import z9.om.sched.Sched;

@Entity
public class ScheduledDoorModePolicy extends TemplatedPolicy {
    @ManyToOne
    private Sched sched;

    @Enumerated(EnumType.STRING)
    private DoorModeType doorModeType;

    public ScheduledDoorModePolicy() {
        super(PolicyTemplateType.SCHEDULED_DOOR_MODE);
    }

    public Sched getSched() {
        return sched;
    }

    public DoorModeType getDoorModeType() {
        return doorModeType;
    }
}
