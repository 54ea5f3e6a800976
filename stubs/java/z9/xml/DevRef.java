// Stand-in for the platform's reference to a Dev (the platform is not part of this project).
package z9.xml;

import z9.om.dev.Dev;

public class DevRef extends ObjRef {
    public DevRef(Dev o) {
        super(o, o == null ? null : o.getName());
    }
}
