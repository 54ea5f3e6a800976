// Stand-in for the platform's reference to a HolType (the platform is not part of this project).
package z9.xml;

import z9.om.sched.HolType;

public class HolTypeRef extends ObjRef {
    public HolTypeRef(HolType o) {
        super(o, o == null ? null : o.getName());
    }
}
