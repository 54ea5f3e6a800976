// Stand-in for the platform's object references (the platform is not part of this project):
// a short printable reference to an object (its kind, unid and name).
package z9.xml;

import z9.om.IntUnique;

public abstract class ObjRef {
    private Integer unid;
    private String name;

    protected ObjRef() {
    }

    protected ObjRef(IntUnique o, String name) {
        this.unid = o == null ? null : o.getUnid();
        this.name = name;
    }

    public Integer getUnid() {
        return unid;
    }

    public void setUnid(Integer unid) {
        this.unid = unid;
    }

    @Override
    public String toString() {
        String kind = getClass().getSimpleName();
        return kind.substring(0, kind.length() - "Ref".length()) + "[unid=" + unid + (name == null ? "" : " name=" + name) + "]";
    }
}
