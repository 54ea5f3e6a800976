// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Objects;

import z9.om.dev.state.CommActivityState;
import z9.om.dev.state.DevStateRecord;

public class CommActivityStateDelta extends DevAspectStateDelta {
    private final CommActivityState commActivityState;

    public CommActivityStateDelta(CommActivityState commActivityState) {
        this.commActivityState = commActivityState;
    }

    @Override
    public boolean applyTo(DevStateRecord record) {
        if (Objects.equals(record.getCommActivityState(), commActivityState)) {
            return false;
        }
        record.setCommActivityState(commActivityState);
        return true;
    }
}
