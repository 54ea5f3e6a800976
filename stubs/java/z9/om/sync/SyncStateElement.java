// Stand-in for the platform's sync state element (the platform is not part of this project):
// what one controller last received of one object, by the object's unid and version.
package z9.om.sync;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import z9.om.IntUniqueEntity;

@Entity
public class SyncStateElement extends IntUniqueEntity {
    private Integer controllerUnid;

    @Enumerated(EnumType.STRING)
    private SyncObjType objType;

    private Integer objUnid;
    private Integer objVersion;
    private String remoteTag;

    public Integer getControllerUnid() {
        return controllerUnid;
    }

    public void setControllerUnid(Integer controllerUnid) {
        this.controllerUnid = controllerUnid;
    }

    public SyncObjType getObjType() {
        return objType;
    }

    public void setObjType(SyncObjType objType) {
        this.objType = objType;
    }

    public Integer getObjUnid() {
        return objUnid;
    }

    public void setObjUnid(Integer objUnid) {
        this.objUnid = objUnid;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public String getRemoteTag() {
        return remoteTag;
    }

    public void setRemoteTag(String remoteTag) {
        this.remoteTag = remoteTag;
    }
}
