// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Objects;

import z9.om.dev.state.CommEncryptionState;
import z9.om.dev.state.DevStateRecord;

public class CommEncryptionStateDelta extends DevAspectStateDelta {
    private final CommEncryptionState commEncryptionState;

    public CommEncryptionStateDelta(CommEncryptionState commEncryptionState) {
        this.commEncryptionState = commEncryptionState;
    }

    @Override
    public boolean applyTo(DevStateRecord record) {
        if (Objects.equals(record.getCommEncryptionState(), commEncryptionState)) {
            return false;
        }
        record.setCommEncryptionState(commEncryptionState);
        return true;
    }
}
