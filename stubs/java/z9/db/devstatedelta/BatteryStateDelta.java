// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Objects;

import z9.om.dev.state.BatteryState;
import z9.om.dev.state.DevStateRecord;

public class BatteryStateDelta extends DevAspectStateDelta {
    private final BatteryState batteryState;

    public BatteryStateDelta(BatteryState batteryState) {
        this.batteryState = batteryState;
    }

    @Override
    public boolean applyTo(DevStateRecord record) {
        if (Objects.equals(record.getBatteryState(), batteryState)) {
            return false;
        }
        record.setBatteryState(batteryState);
        return true;
    }
}
