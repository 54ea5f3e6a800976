// Stand-in for the platform's logging helpers (the platform is not part of this project).
package z9.util;

import java.util.List;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;

import z9.db.DbChange;
import z9.om.IntUnique;
import z9.om.cred.Cred;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.evt.Evt;
import z9.om.evt.EvtCredRef;
import z9.om.sync.SyncStateElement;

public final class Logging {
    private Logging() {
    }

    /** The time since <code>start</code> (a System.currentTimeMillis() value), e.g. "1.234s". */
    public static String formatElapsedTime(long start) {
        return String.format("%.3fs", (System.currentTimeMillis() - start) / 1000.0);
    }

    public static String dbChangesToString(List<DbChange> changes) {
        return String.valueOf(changes);
    }

    public static String doorAccessModifiersToString(DoorAccessModifiers m) {
        if (m == null) {
            return "null";
        }
        return "DoorAccessModifiers[extDoorTime=" + m.getExtDoorTime() + " privacyExempt=" + m.getPrivacyExempt() + "]";
    }

    public static String evtToString(Evt evt) {
        if (evt == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Evt[unid=").append(evt.getUnid());
        sb.append(" code=").append(evt.getEvtCode());
        if (evt.getEvtSubCode() != null) {
            sb.append(" subCode=").append(evt.getEvtSubCode());
        }
        sb.append(" hwDate=").append(evt.getHwDate());
        sb.append(" evtDate=").append(evt.getEvtDate());
        if (evt.getDev() != null) {
            sb.append(" dev=").append(toRefString(evt.getDev()));
        }
        if (evt.getCred() != null) {
            sb.append(" cred=").append(toRefString(evt.getCred()));
        }
        if (evt.getCredHolder() != null) {
            sb.append(" credHolder=").append(toRefString(evt.getCredHolder()));
        }
        EvtCredRef r = evt.getEvtCredRef();
        if (r != null) {
            sb.append(" credRef=[credNum=").append(r.getCredNum()).append(" facilityCode=").append(r.getFacilityCode())
                    .append(" issueCode=").append(r.getIssueCode()).append("]");
        }
        if (evt.getExternalEvtCodeId() != null) {
            sb.append(" externalEvtCodeId=").append(evt.getExternalEvtCodeId());
            sb.append(" externalEvtCodeText=").append(evt.getExternalEvtCodeText());
        }
        if (evt.getData() != null) {
            sb.append(" data=").append(evt.getData());
        }
        return sb.append("]").toString();
    }

    public static String logPrefix(Cred cred) {
        return "[" + toRefString(cred) + "] ";
    }

    public static String syncStateElementToString(SyncStateElement e) {
        return "SyncStateElement[unid=" + e.getUnid() + " controllerUnid=" + e.getControllerUnid() + " objType=" + e.getObjType()
                + " objUnid=" + e.getObjUnid() + " objVersion=" + e.getObjVersion() + " remoteTag=" + e.getRemoteTag() + "]";
    }

    /** The class and unid of the object, e.g. "Cred[unid=5]"; a Hibernate proxy is not loaded for it. */
    public static String toRefString(IntUnique o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof HibernateProxy) {
            LazyInitializer li = ((HibernateProxy) o).getHibernateLazyInitializer();
            return li.getPersistentClass().getSimpleName() + "[unid=" + li.getIdentifier() + "]";
        }
        return o.getClass().getSimpleName() + "[unid=" + o.getUnid() + "]";
    }
}
