// Stand-in for the platform's schedule element, one time span on some days (the platform is not part of this project).
package z9.om.sched;

import java.sql.Time;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import z9.om.IntUniqueEntity;

@Entity
public class SchedElement extends IntUniqueEntity {
    @ManyToOne
    private Sched sched;

    @Column(name = "startTime")
    private Time start;

    @Column(name = "stopTime")
    private Time stop;

    private boolean holidays;

    @Column(name = "schedLevel")
    private Integer level;

    @ElementCollection
    @CollectionTable(name = "SchedElement_days")
    @Enumerated(EnumType.STRING)
    private List<SchedDay> schedDays = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "SchedElement_holTypes")
    private Set<HolType> holTypes = new HashSet<>();

    public void setSched(Sched sched) {
        this.sched = sched;
    }

    public Time getStart() {
        return start;
    }

    public void setStart(Time start) {
        this.start = start;
    }

    public Time getStop() {
        return stop;
    }

    public void setStop(Time stop) {
        this.stop = stop;
    }

    public boolean isHolidays() {
        return holidays;
    }

    public void setHolidays(boolean holidays) {
        this.holidays = holidays;
    }

    public Integer getLevel() {
        return level;
    }

    public List<SchedDay> getSchedDays() {
        return schedDays;
    }

    public Set<HolType> getHolTypes() {
        return holTypes;
    }
}
