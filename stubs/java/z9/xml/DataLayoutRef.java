// Stand-in for the platform's reference to a DataLayout (the platform is not part of this project).
package z9.xml;

import z9.om.cred.datalayout.DataLayout;

public class DataLayoutRef extends ObjRef {
    public DataLayoutRef(DataLayout o) {
        super(o, o == null ? null : o.getName());
    }
}
