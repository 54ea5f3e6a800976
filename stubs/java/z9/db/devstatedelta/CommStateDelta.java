// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Objects;

import z9.db.EvtBuilder;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevStateRecord;

public class CommStateDelta extends DevAspectStateDelta {
    private final CommState commState;
    private final EvtBuilder evtBuilder;

    public CommStateDelta(CommState commState, EvtBuilder evtBuilder) {
        this.commState = commState;
        this.evtBuilder = evtBuilder;
    }

    @Override
    public boolean applyTo(DevStateRecord record) {
        if (Objects.equals(record.getCommState(), commState)) {
            return false;
        }
        record.setCommState(commState);
        return true;
    }

    @Override
    public EvtBuilder getEvtBuilder() {
        return evtBuilder;
    }
}
