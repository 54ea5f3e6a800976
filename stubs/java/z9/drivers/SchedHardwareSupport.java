// Stand-in for the platform's checks of what schedules device hardware can hold (the platform is not part of this project).
package z9.drivers;

import z9.db.DbFacade;
import z9.om.sched.Sched;
import z9.om.sched.SchedElement;
import z9.xml.SchedRef;

public final class SchedHardwareSupport {
    private SchedHardwareSupport() {
    }

    /**
     * A basic weekly schedule is one whose every element is a set of week days (or holidays) with one
     * time period, a start and a stop time.
     */
    public static void requireBasicWeeklySched(Sched sched) throws UnconvertableDomainObjectException {
        if (sched == null) {
            throw new UnconvertableDomainObjectException("no Sched");
        }
        for (SchedElement e : DbFacade.getSortedElements(sched)) {
            if (e.getStart() == null || e.getStop() == null) {
                throw new UnconvertableDomainObjectException(new SchedRef(sched) + ": not a basic weekly schedule: element " + e.getUnid() + " has no start or stop time");
            }
        }
    }
}
