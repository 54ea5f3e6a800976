// Stand-in for the platform's database facade (the platform is not part of this project):
// sessions of the DbMgr, and the queries and updates the drivers share.
package z9.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;
import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.joda.time.DateTime;

import z9.daemon.Z9DaemonGlobals;
import z9.db.devstatedelta.DevAspectStateDelta;
import z9.om.Account;
import z9.om.IntUnique;
import z9.om.cred.CardPin;
import z9.om.cred.Cred;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.priv.PrivBinding;
import z9.om.dev.Dev;
import z9.om.dev.DevMod;
import z9.om.dev.DevType;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.evt.Evt;
import z9.om.evt.EvtAccountRef;
import z9.om.evt.EvtCode;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.Sched;
import z9.om.sched.SchedElement;
import z9.om.sync.SyncStateElement;
import z9.util.Dates;
import z9.util.Logging;

public class DbFacade {
    private final Logger logger;
    private final Logger evtLogger;
    private final DbMgr dbMgr;

    /** Saved events are logged to <code>evtLogger</code>. */
    public DbFacade(Logger logger, Logger evtLogger, Z9DaemonGlobals daemonGlobals) {
        this.logger = logger;
        this.evtLogger = evtLogger;
        this.dbMgr = daemonGlobals.dbMgr;
    }

    public DbFacade(Logger logger, Z9DaemonGlobals daemonGlobals) {
        this(logger, logger, daemonGlobals);
    }

    public DbMgr getDbMgr() {
        return dbMgr;
    }

    /* -- sessions and transactions -- */

    public Session openSession() {
        return dbMgr.openSession();
    }

    /** Rolls back a transaction still active and closes the session; a null session is ignored. */
    public void closeSession(Session session) {
        if (session == null) {
            return;
        }
        try {
            if (session.isOpen() && transactionActive(session)) {
                session.getTransaction().rollback();
            }
        } finally {
            if (session.isOpen()) {
                session.close();
            }
        }
    }

    public static void beginTransactionIfNotActive(Session session) {
        if (!transactionActive(session)) {
            session.beginTransaction();
        }
    }

    public static boolean transactionActive(Session session) {
        return session.getTransaction().isActive();
    }

    public static void flushAndCommit(Session session) {
        session.flush();
        session.getTransaction().commit();
    }

    /* -- lookups -- */

    /** The first object of the class with this externalId, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T findByExternalId(Session session, Class<T> clazz, String externalId) {
        return (T) session.createCriteria(clazz).add(Restrictions.eq("externalId", externalId)).setMaxResults(1).uniqueResult();
    }

    /** The first object of the class with this uuid, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T findByUuid(Session session, Class<T> clazz, String uuid) {
        return (T) session.createCriteria(clazz).add(Restrictions.eq("uuid", uuid)).setMaxResults(1).uniqueResult();
    }

    /** The object with this unid as the database has it now (null when its row is gone), bypassing the second-level cache. */
    @SuppressWarnings("unchecked")
    public static <T> T getNoCache(Session session, Class<T> clazz, Integer unid) {
        if (unid == null) {
            return null;
        }
        return (T) session.createCriteria(clazz).add(Restrictions.idEq(unid)).setCacheMode(CacheMode.IGNORE).uniqueResult();
    }

    public static void devModCriteria(Criteria criteria, DevMod devMod) {
        criteria.add(Restrictions.eq("devMod", devMod));
    }

    /**
     * Restricts the criteria to objects of the referenced account; a null reference (a controller
     * without account) to objects without account.
     */
    public static Criteria addAccountCriteria(EvtAccountRef evtAccountRef, Criteria criteria) {
        Integer accountUnid = evtAccountRef == null ? null : evtAccountRef.getAccountUnid();
        if (accountUnid == null) {
            return criteria.add(Restrictions.isNull("account"));
        }
        return criteria.add(Restrictions.eq("account.unid", accountUnid));
    }

    /** True when the credential belongs to the account (both without account also match). */
    public static boolean accountsMatch(Cred cred, Account account) {
        Integer credAccountUnid = cred.getAccount() == null ? null : cred.getAccount().getUnid();
        Integer accountUnid = account == null ? null : account.getUnid();
        return credAccountUnid == null ? accountUnid == null : credAccountUnid.equals(accountUnid);
    }

    /** The holiday calendar of the account, or null. */
    public static HolCal getSingletonHolCal(Session session, EvtAccountRef evtAccountRef) {
        return (HolCal) addAccountCriteria(evtAccountRef, session.createCriteria(HolCal.class)).setMaxResults(1).uniqueResult();
    }

    public static List<DataLayout> enabledDataLayouts(List<DataLayout> dataLayouts) {
        List<DataLayout> result = new ArrayList<>();
        for (DataLayout dataLayout : dataLayouts) {
            if (dataLayout.getEnabled()) {
                result.add(dataLayout);
            }
        }
        return result;
    }

    /** Sorts by priority, 1 (the highest) first; layouts without priority last, ties by unid. */
    public static void sortDataLayoutsByPriority(List<DataLayout> dataLayouts) {
        dataLayouts.sort(Comparator.comparing(DataLayout::getPriority, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(DataLayout::getUnid, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    /** The schedule's elements by start time (then unid). */
    public static List<SchedElement> getSortedElements(Sched sched) {
        List<SchedElement> result = new ArrayList<>(sched.getElements());
        result.sort(Comparator.comparing((SchedElement e) -> e.getStart() == null ? null : e.getStart().getTime(),
                Comparator.nullsFirst(Comparator.naturalOrder()))
                .thenComparing(SchedElement::getUnid, Comparator.nullsLast(Comparator.naturalOrder())));
        return result;
    }

    /** The calendar's holidays by month and day whatever the year, then by start time (then unid). */
    public static List<Hol> getSortedElements_IgnoreYear(HolCal holCal) {
        List<Hol> result = new ArrayList<>(holCal.getElements());
        result.sort(Comparator.comparing((Hol h) -> Dates.extractMonth(h.getDate()))
                .thenComparing(h -> Dates.extractDay(h.getDate()))
                .thenComparing(h -> h.getStart() == null ? null : h.getStart().getTime(), Comparator.nullsFirst(Comparator.naturalOrder()))
                .thenComparing(Hol::getUnid, Comparator.nullsLast(Comparator.naturalOrder())));
        return result;
    }

    /** The credential's own priv bindings and those of its credential holder. */
    public static Set<PrivBinding> getPrivBindings(Cred cred) {
        Set<PrivBinding> result = new HashSet<>(cred.getCredPrivBindings());
        if (cred.getCredHolder() != null) {
            result.addAll(cred.getCredHolder().getCredHolderPrivBindings());
        }
        return result;
    }

    public static Integer getFacilityCode(Cred cred) {
        CardPin cardPin = cred.getCardPin();
        return cardPin == null ? null : cardPin.getFacilityCode();
    }

    public static String getPin(Cred cred) {
        CardPin cardPin = cred.getCardPin();
        return cardPin == null ? null : cardPin.getPin();
    }

    /** The device itself when it is of the type, else its descendants of the type (physical children, recursively). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getDevOrMembers(Dev dev, DevType devType) {
        List<T> result = new ArrayList<>();
        if (dev.getDevType() == devType) {
            result.add((T) Hibernate.unproxy(dev));
            return result;
        }
        for (Dev d : withDescendants(dev)) {
            if (d != dev && d.getDevType() == devType) {
                result.add((T) Hibernate.unproxy(d));
            }
        }
        return result;
    }

    public static Set<Integer> unidSet(Collection<? extends IntUnique> objects) {
        Set<Integer> result = new HashSet<>();
        for (IntUnique o : objects) {
            result.add(o.getUnid());
        }
        return result;
    }

    /** Gives the device its parent's platform when it has none. */
    public static void setDevPlatformAuto(Dev dev) {
        if (dev.getDevPlatform() == null && dev.getPhysicalParent() != null) {
            dev.setDevPlatform(dev.getPhysicalParent().getDevPlatform());
        }
    }

    /* -- events -- */

    public static EvtCode commStateToControllerEvtCode(CommState commState) {
        return commState == CommState.ONLINE ? EvtCode.CONTROLLER_ONLINE : EvtCode.CONTROLLER_OFFLINE;
    }

    public static EvtCode commStateToDoorEvtCode(CommState commState) {
        return commState == CommState.ONLINE ? EvtCode.DOOR_ONLINE : EvtCode.DOOR_OFFLINE;
    }

    /**
     * Whether the door's configuration filters out the event. This stand-in's DoorConfig holds no
     * event filter settings, so no event is filtered out.
     */
    public static boolean ignoreBasedOnConfig(EvtBuilder b, Door door) {
        return false;
    }

    /** A saved event with the same code, sub code, hardware time, device, credential, card read and data; null when none. */
    public static Evt findDuplicateEvt(Session session, Evt evt) {
        Criteria c = session.createCriteria(Evt.class);
        eqOrNull(c, "evtCode", evt.getEvtCode());
        eqOrNull(c, "evtSubCode", evt.getEvtSubCode());
        eqOrNull(c, "hwDate", evt.getHwDate());
        eqOrNull(c, "dev", evt.getDev());
        eqOrNull(c, "cred", evt.getCred());
        eqOrNull(c, "data", evt.getData());
        eqOrNull(c, "externalEvtCodeId", evt.getExternalEvtCodeId());
        eqOrNull(c, "evtCredRef.credNum", evt.getEvtCredRef() == null ? null : evt.getEvtCredRef().getCredNum());
        eqOrNull(c, "evtCredRef.facilityCode", evt.getEvtCredRef() == null ? null : evt.getEvtCredRef().getFacilityCode());
        eqOrNull(c, "evtCredRef.issueCode", evt.getEvtCredRef() == null ? null : evt.getEvtCredRef().getIssueCode());
        if (evt.getUnid() != null) {
            c.add(Restrictions.ne("unid", evt.getUnid()));
        }
        return (Evt) c.setMaxResults(1).uniqueResult();
    }

    private static void eqOrNull(Criteria c, String property, Object value) {
        c.add(value == null ? Restrictions.isNull(property) : Restrictions.eq(property, value));
    }

    /** Saves the built event in the session (its record time is now unless set) and logs it. */
    public void saveEvt(String logPrefix, Session session, EvtBuilder b) {
        Evt evt = b.getEvt();
        if (evt.getEvtDate() == null) {
            evt.setEvtDate(new Date());
        }
        session.save(evt);
        evtLogger.info(logPrefix + "Evt: " + Logging.evtToString(evt));
    }

    /* -- device state -- */

    /** The device's state record; a new unsaved one (unid null) when it has none. */
    public DevStateRecord getOrCreateDevStateRecord(Session session, Dev dev) {
        DevStateRecord record = findDevStateRecord(session, dev);
        if (record == null) {
            record = new DevStateRecord();
            record.setDev(dev);
        }
        return record;
    }

    private static DevStateRecord findDevStateRecord(Session session, Dev dev) {
        if (dev.getUnid() == null) {
            return null;
        }
        // No row limit: the record's maps are fetched by join, and a limit would cut them short.
        final List<?> records = session.createCriteria(DevStateRecord.class).add(Restrictions.eq("dev", dev)).list();
        return records.isEmpty() ? null : (DevStateRecord) records.get(0);
    }

    /** {@link #changeDevAspectState(String, Session, Dev, DateTime, DateTime, boolean, DevAspectStateDelta[])} at the current time, saving events. */
    public void changeDevAspectState(String logPrefix, Session session, Dev dev, DevAspectStateDelta[] deltas) {
        changeDevAspectState(logPrefix, session, dev, null, new DateTime(), true, deltas);
    }

    /**
     * Applies the deltas to the device's state record (created when missing). The record's lastSeen
     * becomes <code>hwDateTime</code> when given, its lastChanged <code>dateTime</code> when a value
     * changed. When <code>saveEvts</code>, the event each changing delta carries is saved for the
     * device, at <code>dateTime</code> (and <code>hwDateTime</code> when given).
     */
    public void changeDevAspectState(String logPrefix, Session session, Dev dev, DateTime hwDateTime, DateTime dateTime,
            boolean saveEvts, DevAspectStateDelta[] deltas) {
        DevStateRecord record = getOrCreateDevStateRecord(session, dev);
        boolean changed = false;
        for (DevAspectStateDelta delta : deltas) {
            if (!delta.applyTo(record)) {
                continue;
            }
            changed = true;
            EvtBuilder b = delta.getEvtBuilder();
            if (saveEvts && b != null) {
                if (b.getEvt().getDev() == null) {
                    b.dev(dev);
                }
                if (hwDateTime != null && b.getEvt().getHwDate() == null) {
                    b.hwDateTime(hwDateTime);
                }
                b.getEvt().setEvtDate(dateTime.toDate());
                saveEvt(logPrefix, session, b);
            }
        }
        if (hwDateTime != null) {
            record.setLastSeen(hwDateTime.toDate());
        }
        if (changed) {
            record.setLastChanged(dateTime.toDate());
            if (logger.isDebugEnabled()) {
                logger.debug(logPrefix + "device state changed: " + Logging.toRefString(dev));
            }
        }
        if (record.getUnid() == null) {
            session.save(record);
        }
    }

    /** Empties the state records of the device and its descendants (a null device is ignored). */
    public void clearDevStateRecordsWithDescendants(Session session, Dev dev) {
        if (dev == null) {
            return;
        }
        for (Dev d : withDescendants(dev)) {
            DevStateRecord record = findDevStateRecord(session, d);
            if (record != null) {
                clear(record);
            }
        }
    }

    public void deleteDevStateRecordsWithDescendants(Session session, Dev dev) {
        for (Dev d : withDescendants(dev)) {
            DevStateRecord record = findDevStateRecord(session, d);
            if (record != null) {
                session.delete(record);
            }
        }
    }

    /** Gives the device and each descendant an empty, saved state record. */
    public void ensureDevStateRecordsExistAndClear_Recursive(Session session, Dev dev) {
        for (Dev d : withDescendants(dev)) {
            DevStateRecord record = getOrCreateDevStateRecord(session, d);
            clear(record);
            if (record.getUnid() == null) {
                session.save(record);
            }
        }
    }

    private static void clear(DevStateRecord record) {
        record.setCommState(null);
        record.setCommActivityState(null);
        record.setCommEncryptionState(null);
        record.setBatteryState(null);
        record.setLastSeen(null);
        record.setLastChanged(null);
        record.getActivityStates().clear();
        record.getData().clear();
        record.getCookedValues().clear();
        record.getRawValues().clear();
    }

    /* -- sync state -- */

    /** Deletes the sync state kept for the device and for each of its descendants. */
    public static void clearSyncStateWithDescendants(Session session, Dev dev) {
        for (Dev d : withDescendants(dev)) {
            for (SyncStateElement e : syncStateElements(session, d)) {
                session.delete(e);
            }
        }
    }

    /** Forgets the object versions the controller was sent (the objects then count as changed), keeping the rest. */
    public static void clearSyncState_ObjVersionsOnly(Session session, Controller controller) {
        for (SyncStateElement e : syncStateElements(session, controller)) {
            e.setObjVersion(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<SyncStateElement> syncStateElements(Session session, Dev dev) {
        return session.createCriteria(SyncStateElement.class).add(Restrictions.eq("controllerUnid", dev.getUnid())).list();
    }

    /** The device followed by its physical descendants. */
    private static List<Dev> withDescendants(Dev dev) {
        List<Dev> result = new ArrayList<>();
        result.add(dev);
        for (int i = 0; i < result.size(); i++) {
            result.addAll(result.get(i).getPhysicalChildren());
        }
        return result;
    }
}
