// Stand-in for the platform's door access privilege element, one door (the platform is not part of this project).
package z9.om.cred.priv;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import z9.om.IntUniqueEntity;
import z9.om.dev.types.Door;
import z9.om.sched.SchedRestriction;

@Entity
public class DoorAccessPrivElement extends IntUniqueEntity {
    @ManyToOne
    private DoorAccessPriv doorAccessPriv;

    @ManyToOne
    private Door door;

    @Embedded
    private SchedRestriction schedRestriction;

    public void setDoorAccessPriv(DoorAccessPriv doorAccessPriv) {
        this.doorAccessPriv = doorAccessPriv;
    }

    public Door getDoor() {
        return door;
    }

    public void setDoor(Door door) {
        this.door = door;
    }

    public SchedRestriction getSchedRestriction() {
        return schedRestriction;
    }

    public void setSchedRestriction(SchedRestriction schedRestriction) {
        this.schedRestriction = schedRestriction;
    }
}
