// Stand-in for the platform's device state record (the platform is not part of this project):
// the last known state of one device, per aspect.
package z9.om.dev.state;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MapKeyEnumerated;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import z9.om.IntUniqueEntity;
import z9.om.dev.Dev;

@Entity
public class DevStateRecord extends IntUniqueEntity {
    @ManyToOne
    private Dev dev;

    @Enumerated(EnumType.STRING)
    private CommState commState;

    @Enumerated(EnumType.STRING)
    private CommActivityState commActivityState;

    @Enumerated(EnumType.STRING)
    private CommEncryptionState commEncryptionState;

    @Enumerated(EnumType.STRING)
    private BatteryState batteryState;

    @Temporal(TemporalType.TIMESTAMP)
    private Date lastSeen;

    @Temporal(TemporalType.TIMESTAMP)
    private Date lastChanged;

    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "DevStateRecord_activity")
    @MapKeyEnumerated(EnumType.STRING)
    @Enumerated(EnumType.STRING)
    private Map<DevAspect, ActivityState> activityStates = new HashMap<>();

    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "DevStateRecord_data")
    @MapKeyEnumerated(EnumType.STRING)
    private Map<DevAspect, String> data = new HashMap<>();

    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "DevStateRecord_cooked")
    @MapKeyEnumerated(EnumType.STRING)
    private Map<DevAspect, Double> cookedValues = new HashMap<>();

    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "DevStateRecord_raw")
    @MapKeyEnumerated(EnumType.STRING)
    private Map<DevAspect, Double> rawValues = new HashMap<>();

    public void setDev(Dev dev) {
        this.dev = dev;
    }

    public CommState getCommState() {
        return commState;
    }

    public void setCommState(CommState commState) {
        this.commState = commState;
    }

    public CommActivityState getCommActivityState() {
        return commActivityState;
    }

    public void setCommActivityState(CommActivityState commActivityState) {
        this.commActivityState = commActivityState;
    }

    public CommEncryptionState getCommEncryptionState() {
        return commEncryptionState;
    }

    public void setCommEncryptionState(CommEncryptionState commEncryptionState) {
        this.commEncryptionState = commEncryptionState;
    }

    public BatteryState getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(BatteryState batteryState) {
        this.batteryState = batteryState;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLastChanged(Date lastChanged) {
        this.lastChanged = lastChanged;
    }

    public Map<DevAspect, ActivityState> getActivityStates() {
        return activityStates;
    }

    public Map<DevAspect, String> getData() {
        return data;
    }

    public Map<DevAspect, Double> getCookedValues() {
        return cookedValues;
    }

    public Map<DevAspect, Double> getRawValues() {
        return rawValues;
    }
}
