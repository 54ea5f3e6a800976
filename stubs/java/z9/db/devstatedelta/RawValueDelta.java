// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Map;

import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;

public class RawValueDelta extends AspectMapDelta<Double> {

    public RawValueDelta(DevAspect devAspect, Double value) {
        super(devAspect, value);
    }

    @Override
    Map<DevAspect, Double> map(DevStateRecord record) {
        return record.getRawValues();
    }
}
