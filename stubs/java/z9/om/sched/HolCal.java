// Stand-in for the platform's holiday calendar (the platform is not part of this project).
package z9.om.sched;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import z9.om.Account;
import z9.om.IntUniqueEntity;

@Entity
public class HolCal extends IntUniqueEntity {
    @ManyToOne
    private Account account;

    @OneToMany(mappedBy = "holCal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Hol> elements = new ArrayList<>();

    public List<Hol> getElements() {
        return elements;
    }
}
