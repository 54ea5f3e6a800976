// Stand-in for the platform's tracker of what was last sent to one controller (the platform is not part of this project).
package z9.drivers.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import z9.db.DbFacade;
import z9.om.IntUnique;
import z9.om.IntUniqueEntity;
import z9.om.Account;
import z9.om.cred.Cred;
import z9.om.cred.priv.Priv;
import z9.om.credholder.CredHolder;
import z9.om.dev.DevPlatform;
import z9.om.sched.Sched;
import z9.om.sync.SyncObjType;
import z9.om.sync.SyncStateElement;
import z9.util.NullSafe;
import z9.xml.ControllerRef;

/**
 * Keeps, in the database, one {@link SyncStateElement} per object sent to the controller: its type,
 * unid, the version that was sent and the remote tag. Comparing these rows with the objects now in
 * the database gives what was inserted, updated or deleted since.
 */
public class SyncStateTracker {
    private final ControllerRef controllerRef;
    private final Integer accountUnid;
    private DbFacade dbFacade;

    public SyncStateTracker(ControllerRef controllerRef, Integer accountUnid, DevPlatform devPlatform) {
        this.controllerRef = controllerRef;
        this.accountUnid = accountUnid;
    }

    public void open(DbFacade dbFacade) {
        this.dbFacade = dbFacade;
    }

    /** True when nothing has been recorded for this controller. */
    public boolean isEmpty(Session session) {
        return sent(session, null).isEmpty();
    }

    /**
     * Objects of <code>objType</code> never sent (INSERT), sent at another version (UPDATE), and sent
     * but now gone or filtered out (DELETE); each list holds at most <code>max</code>, and all three
     * keys are present. An INSERT element is new and unsaved.
     */
    public Map<SyncActionType, List<SyncStateElement>> getSyncStateElements_ToProcess(Session session, SyncObjType objType, int max) {
        return toProcess(session, objType, Collections.emptySet(), max);
    }

    /**
     * As {@link #getSyncStateElements_ToProcess}, and an object also counts as updated when one of
     * its linked objects (of <code>linkedObjTypes</code>) was not recorded at its current version.
     */
    public Map<SyncActionType, List<SyncStateElement>> getSyncStateElements_ToProcess_WithLinked(Session session, SyncObjType objType, Set<SyncObjType> linkedObjTypes, int max) {
        return toProcess(session, objType, linkedObjTypes, max);
    }

    /** Records what was sent: UPDATE stores the version and remote tag, DELETE removes the record. */
    public void execute(Session session, List<SyncUpdateSpec> syncUpdateSpecs) {
        checkOpen();
        for (SyncUpdateSpec spec : syncUpdateSpecs) {
            execute(session, spec);
        }
    }

    /**
     * Credentials, holders, schedules and privileges are sent only when of the controller's account
     * (both without account also match), as DbFacade.addAccountCriteria selects them; every device
     * and holiday passes.
     */
    public boolean passesFilters(IntUnique o) {
        Account account;
        if (o instanceof Cred) {
            account = ((Cred) o).getAccount();
        } else if (o instanceof CredHolder) {
            account = ((CredHolder) o).getAccount();
        } else if (o instanceof Sched) {
            account = ((Sched) o).getAccount();
        } else if (o instanceof Priv) {
            account = ((Priv) o).getAccount();
        } else {
            return true;
        }
        return NullSafe.equals(account == null ? null : account.getUnid(), accountUnid);
    }

    /** The type whose domain class is the most specific one <code>clazz</code> is an instance of. */
    static SyncObjType toSyncObjType(Class<?> clazz) {
        SyncObjType result = null;
        for (SyncObjType t : SyncObjType.values()) {
            if (t.domainClass.isAssignableFrom(clazz) && (result == null || result.domainClass.isAssignableFrom(t.domainClass))) {
                result = t;
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("no SyncObjType for " + clazz.getName());
        }
        return result;
    }

    private Map<SyncActionType, List<SyncStateElement>> toProcess(Session session, SyncObjType objType, Set<SyncObjType> linkedObjTypes, int max) {
        checkOpen();
        Map<Integer, SyncStateElement> sent = byObjUnid(sent(session, objType));
        Map<SyncObjType, Map<Integer, SyncStateElement>> sentLinked = new HashMap<>();
        for (SyncObjType linked : linkedObjTypes) {
            sentLinked.put(linked, byObjUnid(sent(session, linked)));
        }

        List<SyncStateElement> insert = new ArrayList<>();
        List<SyncStateElement> update = new ArrayList<>();
        List<SyncStateElement> delete = new ArrayList<>();
        Set<Integer> current = new HashSet<>();

        Criteria criteria = session.createCriteria(objType.domainClass).addOrder(Order.asc("unid"));
        for (Object o : criteria.list()) {
            IntUnique obj = (IntUnique) o;
            if (!passesFilters(obj)) {
                continue;
            }
            current.add(obj.getUnid());
            SyncStateElement element = sent.get(obj.getUnid());
            if (element == null) {
                if (insert.size() < max) {
                    insert.add(newElement(objType, obj.getUnid()));
                }
            } else if (!NullSafe.equals(element.getObjVersion(), version(obj)) || linkedChanged(obj, sentLinked)) {
                if (update.size() < max) {
                    update.add(element);
                }
            }
        }
        for (SyncStateElement element : sent.values()) {
            if (!current.contains(element.getObjUnid()) && delete.size() < max) {
                delete.add(element);
            }
        }

        Map<SyncActionType, List<SyncStateElement>> result = new EnumMap<>(SyncActionType.class);
        result.put(SyncActionType.INSERT, insert);
        result.put(SyncActionType.UPDATE, update);
        result.put(SyncActionType.DELETE, delete);
        return result;
    }

    private boolean linkedChanged(IntUnique obj, Map<SyncObjType, Map<Integer, SyncStateElement>> sentLinked) {
        for (Map.Entry<SyncObjType, Map<Integer, SyncStateElement>> entry : sentLinked.entrySet()) {
            IntUnique linked = linkedObject(obj, entry.getKey());
            if (linked == null) {
                continue;
            }
            SyncStateElement element = entry.getValue().get(linked.getUnid());
            if (element == null || !NullSafe.equals(element.getObjVersion(), version(linked))) {
                return true;
            }
        }
        return false;
    }

    /** The object of <code>linkedObjType</code> that <code>obj</code> refers to, or null. */
    private static IntUnique linkedObject(IntUnique obj, SyncObjType linkedObjType) {
        if (linkedObjType == SyncObjType.CRED_HOLDER && obj instanceof Cred) {
            return ((Cred) obj).getCredHolder();
        }
        throw new IllegalArgumentException("no link from " + obj.getClass().getSimpleName() + " to " + linkedObjType);
    }

    private void execute(Session session, SyncUpdateSpec spec) {
        List<SyncStateElement> existing = sent(session, spec.objType, spec.objUnid);
        if (spec.action == SyncActionType.DELETE) {
            for (SyncStateElement element : existing) {
                session.delete(element);
            }
        } else {
            SyncStateElement element = existing.isEmpty() ? newElement(spec.objType, spec.objUnid) : existing.get(0);
            element.setObjVersion(spec.objVersion);
            element.setRemoteTag(spec.remoteTag);
            session.saveOrUpdate(element);
        }
        if (spec.children != null) {
            for (SyncUpdateSpec child : spec.children) {
                execute(session, child);
            }
        }
    }

    private SyncStateElement newElement(SyncObjType objType, Integer objUnid) {
        SyncStateElement element = new SyncStateElement();
        element.setControllerUnid(controllerRef.getUnid());
        element.setObjType(objType);
        element.setObjUnid(objUnid);
        return element;
    }

    @SuppressWarnings("unchecked")
    private List<SyncStateElement> sent(Session session, SyncObjType objType, Integer objUnid) {
        Criteria criteria = session.createCriteria(SyncStateElement.class)
                .add(Restrictions.eq("controllerUnid", controllerRef.getUnid()));
        if (objType != null) {
            criteria.add(Restrictions.eq("objType", objType));
        }
        if (objUnid != null) {
            criteria.add(Restrictions.eq("objUnid", objUnid));
        }
        return criteria.list();
    }

    private List<SyncStateElement> sent(Session session, SyncObjType objType) {
        return sent(session, objType, null);
    }

    private static Map<Integer, SyncStateElement> byObjUnid(List<SyncStateElement> elements) {
        Map<Integer, SyncStateElement> result = new HashMap<>();
        for (SyncStateElement element : elements) {
            result.put(element.getObjUnid(), element);
        }
        return result;
    }

    private static Integer version(IntUnique o) {
        return (o instanceof IntUniqueEntity) ? ((IntUniqueEntity) o).getVersion() : null;
    }

    private void checkOpen() {
        if (dbFacade == null) {
            throw new IllegalStateException("SyncStateTracker for " + controllerRef + " not open");
        }
    }
}
