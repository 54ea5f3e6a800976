// Stand-in for the platform's evaluation of schedule restrictions (the platform is not part of this project).
package z9.drivers.access;

import java.util.Set;

import z9.om.sched.HolType;
import z9.om.sched.SchedElement;
import z9.util.NullSafe;

public final class RestrictionEvaluator {
    private RestrictionEvaluator() {
    }

    /** True when the element lists at least one of <code>holTypes</code> (compared by unid). */
    public static boolean matchAnyHolType(SchedElement schedElement, Set<HolType> holTypes) {
        for (HolType listed : schedElement.getHolTypes()) {
            for (HolType holType : holTypes) {
                if (listed == holType || (listed.getUnid() != null && NullSafe.equals(listed.getUnid(), holType.getUnid()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
