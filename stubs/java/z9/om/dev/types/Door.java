// Stand-in for the platform's door device (the platform is not part of this project).
package z9.om.dev.types;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToMany;

import z9.om.dev.Dev;
import z9.om.dev.DevType;
import z9.om.policy.templated.TemplatedPolicy;

@Entity
public class Door extends Dev {
    @Lob
    private DoorConfig doorConfig = new DoorConfig();

    @OneToMany(mappedBy = "door")
    private List<TemplatedPolicy> templatedPolicies = new ArrayList<>();

    public Door() {
        super(DevType.DOOR);
    }

    public DoorConfig getDoorConfig() {
        return doorConfig;
    }

    public List<TemplatedPolicy> getTemplatedPolicies() {
        return templatedPolicies;
    }
}
