// Stand-in for the platform's reference to a CredTemplate (the platform is not part of this project).
package z9.xml;

import z9.om.cred.CredTemplate;

public class CredTemplateRef extends ObjRef {
    public CredTemplateRef(CredTemplate o) {
        super(o, o == null ? null : o.getName());
    }
}
