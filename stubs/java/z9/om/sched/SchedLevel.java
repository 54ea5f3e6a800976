// Stand-in for the platform's schedule level of a multi-level schedule (the platform is not part of this project).
package z9.om.sched;

import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import z9.om.dev.types.DoorModeType;

@Embeddable
public class SchedLevel {
    @Enumerated(EnumType.STRING)
    private DoorModeType doorModeType;

    public DoorModeType getDoorModeType() {
        return doorModeType;
    }
}
