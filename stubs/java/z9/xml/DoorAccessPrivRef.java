// Stand-in for the platform's reference to a DoorAccessPriv (the platform is not part of this project).
package z9.xml;

import z9.om.cred.priv.DoorAccessPriv;

public class DoorAccessPrivRef extends ObjRef {
    public DoorAccessPrivRef(DoorAccessPriv o) {
        super(o, o == null ? null : o.getName());
    }
}
