// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import z9.db.EvtBuilder;
import z9.om.dev.state.DevStateRecord;

/** A new value for one aspect of a device's state; a null value means the state is not known. */
public abstract class DevAspectStateDelta {

    /** Writes the value into the record; true when the record's value changed. */
    public abstract boolean applyTo(DevStateRecord record);

    /** The event to save when this delta changes the record; null when it carries none. */
    public EvtBuilder getEvtBuilder() {
        return null;
    }
}
