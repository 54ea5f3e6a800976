// Stand-in for the platform's record of one object sent to a device, for the sync state (the platform is not part of this project).
package z9.drivers.sync;

import java.util.List;

import z9.om.IntUnique;
import z9.om.IntUniqueEntity;
import z9.om.sync.SyncObjType;

/**
 * What {@link SyncStateTracker#execute} records: an object sent at a version (UPDATE), or an
 * object removed (DELETE); <code>children</code> are recorded with it.
 */
public class SyncUpdateSpec {
    public SyncActionType action;
    public SyncObjType objType;
    public Integer objUnid;
    public Integer objVersion;
    public String remoteTag;
    public List<SyncUpdateSpec> children;

    public static SyncUpdateSpec buildUpdate(IntUnique o, String remoteTag, List<SyncUpdateSpec> children) {
        SyncUpdateSpec result = new SyncUpdateSpec();
        result.action = SyncActionType.UPDATE;
        result.objType = SyncStateTracker.toSyncObjType(o.getClass());
        result.objUnid = o.getUnid();
        result.objVersion = (o instanceof IntUniqueEntity) ? ((IntUniqueEntity) o).getVersion() : null;
        result.remoteTag = remoteTag;
        result.children = children;
        return result;
    }

    public static SyncUpdateSpec buildDelete(Class<?> domainClass, Integer objUnid) {
        SyncUpdateSpec result = new SyncUpdateSpec();
        result.action = SyncActionType.DELETE;
        result.objType = SyncStateTracker.toSyncObjType(domainClass);
        result.objUnid = objUnid;
        return result;
    }
}
