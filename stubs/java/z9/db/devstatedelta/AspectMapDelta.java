// Stand-in for the platform's device state deltas (the platform is not part of this project).
package z9.db.devstatedelta;

import java.util.Map;
import java.util.Objects;

import z9.om.dev.state.DevAspect;
import z9.om.dev.state.DevStateRecord;

/** A new value of an aspect kept in one of the record's per-aspect maps; null removes the entry. */
abstract class AspectMapDelta<V> extends DevAspectStateDelta {
    private final DevAspect devAspect;
    private final V value;

    AspectMapDelta(DevAspect devAspect, V value) {
        this.devAspect = devAspect;
        this.value = value;
    }

    abstract Map<DevAspect, V> map(DevStateRecord record);

    @Override
    public boolean applyTo(DevStateRecord record) {
        Map<DevAspect, V> map = map(record);
        if (Objects.equals(map.get(devAspect), value)) {
            return false;
        }
        if (value == null) {
            map.remove(devAspect);
        } else {
            map.put(devAspect, value);
        }
        return true;
    }
}
