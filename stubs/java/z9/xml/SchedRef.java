// Stand-in for the platform's reference to a Sched (the platform is not part of this project).
package z9.xml;

import z9.om.sched.Sched;

public class SchedRef extends ObjRef {
    public SchedRef(Sched o) {
        super(o, o == null ? null : o.getName());
    }
}
