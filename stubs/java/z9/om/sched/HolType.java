// Stand-in for the platform's holiday type (the platform is not part of this project).
package z9.om.sched;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import z9.om.Account;
import z9.om.IntUniqueEntity;

@Entity
public class HolType extends IntUniqueEntity {
    private String name;

    @ManyToOne
    private Account account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
