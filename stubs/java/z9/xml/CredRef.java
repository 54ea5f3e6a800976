// Stand-in for the platform's reference to a Cred (the platform is not part of this project).
package z9.xml;

import z9.om.cred.Cred;

public class CredRef extends ObjRef {
    public CredRef(Cred o) {
        super(o, null);
    }
}
