// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Map;

import z9.om.dev.state.ActivityState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;

public class ActivityStateDelta extends AspectMapDelta<ActivityState> {

    public ActivityStateDelta(DevAspect devAspect, ActivityState value) {
        super(devAspect, value);
    }

    @Override
    Map<DevAspect, ActivityState> map(DevStateRecord record) {
        return record.getActivityStates();
    }
}
