// Stand-in for the platform's holiday (the platform is not part of this project).
package z9.om.sched;

import java.sql.Date;
import java.sql.Time;
import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import z9.om.IntUniqueEntity;

@Entity
public class Hol extends IntUniqueEntity {
    private String name;

    @ManyToOne
    private HolCal holCal;

    @Column(name = "holDate")
    private Date date;

    @Column(name = "startTime")
    private Time start;

    @Column(name = "stopTime")
    private Time stop;

    @Column(name = "repeats")
    private boolean repeat;

    private Integer numYearsRepeat;

    private boolean allHolTypes;

    @ManyToMany
    @JoinTable(name = "Hol_holTypes")
    private Set<HolType> holTypes = new HashSet<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setHolCal(HolCal holCal) {
        this.holCal = holCal;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public Integer getNumYearsRepeat() {
        return numYearsRepeat;
    }

    public void setNumYearsRepeat(Integer numYearsRepeat) {
        this.numYearsRepeat = numYearsRepeat;
    }

    public boolean isAllHolTypes() {
        return allHolTypes;
    }

    public void setAllHolTypes(boolean allHolTypes) {
        this.allHolTypes = allHolTypes;
    }

    public Set<HolType> getHolTypes() {
        return holTypes;
    }
}
