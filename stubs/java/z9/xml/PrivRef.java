// Stand-in for the platform's reference to a Priv (the platform is not part of this project).
package z9.xml;

import z9.om.cred.priv.Priv;

public class PrivRef extends ObjRef {
    public PrivRef(Priv o) {
        super(o, o == null ? null : o.getName());
    }
}
