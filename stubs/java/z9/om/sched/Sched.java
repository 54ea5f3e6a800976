// Stand-in for the platform's schedule (the platform is not part of this project).
package z9.om.sched;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MapKeyColumn;
import jakarta.persistence.OneToMany;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.policy.templated.ScheduledDoorModePolicy;

@Entity
public class Sched extends IntUniqueEntity {
    private String name;
    private Boolean multiLevel;

    @ManyToOne
    private Account account;

    @OneToMany(mappedBy = "sched", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SchedElement> elements = new ArrayList<>();

    @ElementCollection
    @CollectionTable(name = "Sched_levelMappings")
    @MapKeyColumn(name = "schedLevel")
    private Map<Integer, SchedLevel> levelMappings = new HashMap<>();

    @OneToMany(mappedBy = "sched")
    private Set<ScheduledDoorModePolicy> scheduledDoorModePolicies = new HashSet<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getMultiLevel() {
        return multiLevel;
    }

    public Account getAccount() {
        return account;
    }

    public List<SchedElement> getElements() {
        return elements;
    }

    public Map<Integer, SchedLevel> getLevelMappings() {
        return levelMappings;
    }

    public Set<ScheduledDoorModePolicy> getScheduledDoorModePolicies() {
        return scheduledDoorModePolicies;
    }
}
