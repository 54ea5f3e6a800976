// Stand-in for the platform's door config (the platform is not part of this project).
// Not an entity: a Door keeps it serialized in a column.
package z9.om.dev.types;

import java.io.Serializable;

public class DoorConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer strikeTime;
    private Integer extendedStrikeTime;
    private Integer heldTime;
    private DoorMode defaultDoorMode;
    private Boolean devActionsDisabled;
    private Boolean ignoreParentEmergencyStaticStateLocked;

    public Integer getStrikeTime() {
        return strikeTime;
    }

    public void setStrikeTime(Integer strikeTime) {
        this.strikeTime = strikeTime;
    }

    public Integer getExtendedStrikeTime() {
        return extendedStrikeTime;
    }

    public void setExtendedStrikeTime(Integer extendedStrikeTime) {
        this.extendedStrikeTime = extendedStrikeTime;
    }

    public Integer getHeldTime() {
        return heldTime;
    }

    public void setHeldTime(Integer heldTime) {
        this.heldTime = heldTime;
    }

    public DoorMode getDefaultDoorMode() {
        return defaultDoorMode;
    }

    public void setDefaultDoorMode(DoorMode defaultDoorMode) {
        this.defaultDoorMode = defaultDoorMode;
    }

    public void setDevActionsDisabled(Boolean devActionsDisabled) {
        this.devActionsDisabled = devActionsDisabled;
    }

    public Boolean getIgnoreParentEmergencyStaticStateLocked() {
        return ignoreParentEmergencyStaticStateLocked;
    }

    public void setIgnoreParentEmergencyStaticStateLocked(Boolean ignoreParentEmergencyStaticStateLocked) {
        this.ignoreParentEmergencyStaticStateLocked = ignoreParentEmergencyStaticStateLocked;
    }
}
