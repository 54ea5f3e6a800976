// Stand-in for the platform's templated policy of a door (the platform is not part of this project).
package z9.om.policy.templated;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;

import z9.om.IntUniqueEntity;
import z9.om.dev.types.Door;
import z9.om.policy.PolicyTemplateType;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class TemplatedPolicy extends IntUniqueEntity {
    @Enumerated(EnumType.STRING)
    private PolicyTemplateType type;

    @ManyToOne
    private Door door;

    protected TemplatedPolicy() {
    }

    protected TemplatedPolicy(PolicyTemplateType type) {
        this.type = type;
    }

    public PolicyTemplateType getType() {
        return type;
    }

    public Door getDoor() {
        return door;
    }
}
