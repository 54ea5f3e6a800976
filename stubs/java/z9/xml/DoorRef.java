// Stand-in for the platform's reference to a door (the platform is not part of this project).
package z9.xml;

import z9.om.dev.types.Door;

public class DoorRef extends ObjRef {
    private String externalId;
    private String uuid;

    public DoorRef() {
    }

    public DoorRef(Door o) {
        super(o, o == null ? null : o.getName());
        if (o != null) {
            externalId = o.getExternalId();
            uuid = o.getUuid();
        }
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        String s = super.toString();
        return s.substring(0, s.length() - 1) + " externalId=" + externalId + "]";
    }
}
