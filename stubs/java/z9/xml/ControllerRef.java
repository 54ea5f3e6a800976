// Stand-in for the platform's reference to a Controller (the platform is not part of this project).
package z9.xml;

import z9.om.dev.types.Controller;

public class ControllerRef extends ObjRef {
    public ControllerRef(Controller o) {
        super(o, o == null ? null : o.getName());
    }
}
