package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;
import edu.umd.cs.findbugs.annotations.NonNull;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import net.jcip.annotations.GuardedBy;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.config.AssaDsrDriverConfig;
import z9.db.DbChange;
import z9.db.DbFacade;
import z9.drivers.ControllerOfflineException;
import z9.drivers.DriverBase;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.UnconvertableDomainObjectException;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.sync.SyncUpdateSpec;
import z9.meta.ObjectModel;
import z9.meta.intermediate.delta.Delta;
import z9.meta.intermediate.delta.ObjContentDelta;
import z9.obfuscation.Obfuscate;
import z9.om.ObjPropertyAuto;
import z9.om.cred.Cred;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.dev.Dev;
import z9.om.dev.DevType;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sync.SyncObjType;
import z9.util.Logging;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.ControllerRef;
import z9.xml.CredRef;
import z9.xml.DoorAccessPrivRef;
import z9.xml.DoorRef;
import z9.xml.SchedRef;

@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {
  private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");
  private AssaDsrDriverConfig driverConfig;
  private ScheduledExecutorService executor;

  /**
   * Marks offline caused by the controller state stopping, so callers can tell a deliberate stop
   * from a lost connection while still catching ControllerOfflineException.
   */
  static class ControllerStateStoppingException extends ControllerOfflineException {
    public ControllerStateStoppingException() {
    }

    public ControllerStateStoppingException(final String elaboration) {
      super(elaboration);
    }
  }

  /**
   * Every read and write of this list must synchronize on the list itself.
   */
  @GuardedBy("controllerStates")
  private final List<ControllerState> controllerStates = new ArrayList<>();

  private volatile boolean stopping = false;

  /**
   * Sends the full account configuration to one controller. The change is built from the database
   * first. All of the controller's access points are then disabled, the change is executed in a
   * fixed order, sync state is updated, and the access points are re-enabled.
   */
  void downloadAll(final @NonNull ControllerState controllerState) throws Exception {
    final long start = System.currentTimeMillis();
    logger.info(controllerState.logPrefix + "downloadAll");

    final DsrMultiDbChange dsrMultiDbChange = new DsrMultiDbChange();
    final List<SyncUpdateSpec> syncUpdateSpecs = new ArrayList<>();
    Session session = null;
    // Building the change reads the database in its own session, which is closed before any
    // controller call. A failure is logged and not rethrown, so the download goes on with whatever
    // was built before the error.
    try {
      session = dbFacade.openSession();
      DbFacade.beginTransactionIfNotActive(session);

      buildDownloadAllDsrMultiDbChange(controllerState, dsrMultiDbChange, syncUpdateSpecs, session);

      DbFacade.flushAndCommit(session);
    } catch (final Exception e) {
      logger.error(controllerState.logPrefix + e, e);
    } finally {
      dbFacade.closeSession(session);
    }
    logger.info(controllerState.logPrefix + "downloadAll: processed buildDownloadAllDsrMultiDbChange, elapsed: " + Logging.formatElapsedTime(start));

    // Access points are disabled while the download runs and enabled again afterwards
    final Set<String> externalIdsToDisable = new HashSet<>();
    final Set<String> externalIdsToEnable = new HashSet<>();
    // Only access points listed by the controller at this moment are disabled and re-enabled; both
    // sets hold the same ids, so the "Enabling" branch in the re-enable step is not reached here.
    final ManagementInterface mi = controllerState.api.getManagementInterface();
    final AccessPoints accessPoints = mi.listAllAccessPoints();
    for (final AccessPoint dsrAccessPoint : accessPoints.getAccessPoints()) {
      final String apId = dsrAccessPoint.getId();
      externalIdsToDisable.add(apId);
      externalIdsToEnable.add(apId);
    }
    parallelForEachAccessPoint(controllerState, externalIdsToDisable, (client, apId) -> {
      logger.info(controllerState.logPrefix + "downloadAll: Disabling AccessPoint with id=" + apId);
      client.getManagementInterface().disableAccessPoint(apId);
    }, "disable");

    // The re-enable step sits in a finally block, so access points disabled above are enabled
    // again even when an execute step or the sync update throws.
    try {
      // Holiday data, groups, day periods and schedules are sent before access point modes, users
      // and authorizations, since later records refer to the earlier ones. Keep this order when
      // adding steps.
      dsrMultiDbChange.execute_DayException(controllerState, true, false);
      dsrMultiDbChange.execute_DayExceptionGroup(controllerState);
      dsrMultiDbChange.execute_DayPeriod(controllerState);
      dsrMultiDbChange.execute_Schedule(controllerState, true, false);
      dsrMultiDbChange.execute_AccessPointMode(controllerState);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_DayException...execute_AccessPointMode, elapsed: " + Logging.formatElapsedTime(start));

      dsrMultiDbChange.execute_User(controllerState, true, false);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_User, elapsed: " + Logging.formatElapsedTime(start));

      dsrMultiDbChange.execute_Authorization(controllerState, true, false);
      logger.info(controllerState.logPrefix + "downloadAll: processed execute_Authorization, elapsed: " + Logging.formatElapsedTime(start));

      // The selective delete runs after every insert and update, so it sees the complete set of
      // objects that were downloaded.
      dsrMultiDbChange.executeSelectiveDelete(controllerState);
      logger.info(controllerState.logPrefix + "downloadAll: processed executeSelectiveDelete, elapsed: " + Logging.formatElapsedTime(start));

      logger.info(controllerState.logPrefix + "downloadAll: syncUpdateSpecs: " + syncUpdateSpecs.size());
      // Sync state is recorded only after the controller calls succeed; if an execute step throws,
      // the finally block runs and this update is skipped. A failure here is logged as a warning
      // and does not stop the re-enable.
      if (!syncUpdateSpecs.isEmpty()) {
        session = dbFacade.openSession();
        try {
          DbFacade.beginTransactionIfNotActive(session);
          controllerState.syncStateTracker.execute(session, syncUpdateSpecs);
          DbFacade.flushAndCommit(session);
        } catch (final Exception e) {
          logger.warn(controllerState.logPrefix + e, e);
        } finally {
          dbFacade.closeSession(session);
        }
      }
      logger.info(controllerState.logPrefix + "downloadAll: updated sync state, elapsed: " + Logging.formatElapsedTime(start));

    } finally {

      if (!externalIdsToEnable.isEmpty()) {
        parallelForEachAccessPoint(controllerState, externalIdsToEnable, (client, apId) -> {
          if (externalIdsToDisable.contains(apId)) {
            logger.info(controllerState.logPrefix + "downloadAll: (Re-)enabling AccessPoint with id=" + apId);
          } else {
            logger.info(controllerState.logPrefix + "downloadAll: Enabling AccessPoint with id=" + apId);
          }
          client.getManagementInterface().enableAccessPoint(apId);
        }, "enable");
      }

    }

    logger.info(controllerState.logPrefix + "downloadAll: complete, elapsed: " + Logging.formatElapsedTime(start));
  }

  /**
   * Fills dsrMultiDbChange and syncUpdateSpecs from the account's holidays, schedules, enabled
   * doors, credentials and door privileges. If the controller row is gone, both are left empty.
   * checkNotStopping runs before each object, so a stopping controller state ends the build with
   * ControllerStateStoppingException.
   */
  void buildDownloadAllDsrMultiDbChange(final @NonNull ControllerState controllerState, final @NonNull DsrMultiDbChange dsrMultiDbChange, final @NonNull List<SyncUpdateSpec> syncUpdateSpecs, final @NonNull Session session) throws ControllerStateStoppingException {
    final long start = System.currentTimeMillis();

    final Controller dsrController = (Controller) session.get(Controller.class, controllerState.controllerUnid);
    if (dsrController == null) {
      logger.warn(controllerState.logPrefix + "Controller not in database");
      return;
    }

    final HolCal holCal = DbFacade.getSingletonHolCal(session, controllerState.evtAccountRef);
    final List<HolType> holTypes = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(HolType.class)).list();
    buildInsertUpdateToDsr_Hol(holTypes, controllerState, dsrMultiDbChange, holCal);
    if (holCal != null) {
      for (final Hol hol : holCal.getElements()) {
        // Holidays are queued for a sync update even when no holiday types are sent; a null
        // calendar adds none.
        syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), hol));
      }
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Hol for all, elapsed: " + Logging.formatElapsedTime(start));

    final List<Sched> scheds = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(Sched.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: Sched: " + scheds.size());
    for (final Sched sched : scheds) {
      checkNotStopping(controllerState);

      try {
        buildInsertUpdateToDsr_Sched(holTypes, dsrController, controllerState, dsrMultiDbChange, sched);
      } catch (final SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new SchedRef(sched) + ": " + e);
      } catch (final UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + new SchedRef(sched) + ": " + e);
      }

      // The sync spec is added even when the schedule was skipped or could not be converted, so a
      // skipped object is still marked as processed.
      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), sched));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Sched for all, elapsed: " + Logging.formatElapsedTime(start));

    for (final Dev child : dsrController.getPhysicalChildren()) {
      checkNotStopping(controllerState);
      // Only enabled door children that have an external id are sent.
      if (child.getExternalId() == null) {
        continue;
      }
      if (child.getDevType() != DevType.DOOR) {
        continue;
      }
      if (!child.getEnabled()) {
        continue;
      }

      final Door door = (Door) ObjectModel.proxySafeCast(child, Door.class);
      try {
        buildInsertUpdateToDsr_Dev(controllerState, dsrMultiDbChange, door);
      } catch (final SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new DoorRef(door) + ": toAccessPointModes: " + e);
      } catch (final UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + new DoorRef(door) + ": toAccessPointModes: " + e);
      }

      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), door));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Dev for all, elapsed: " + Logging.formatElapsedTime(start));

    final List<DataLayout> allDataLayouts = DbFacade.enabledDataLayouts(DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DataLayout.class)).list());
    DbFacade.sortDataLayoutsByPriority(allDataLayouts);
    // Each credential is sent once per data layout index, from 0 up to this count. The layouts are
    // sorted by priority first, so index 0 is the highest-priority enabled layout.
    final int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();

    final List<Cred> creds = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(Cred.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: Cred: " + creds.size());
    int processed = 0;
    for (final Cred cred : creds) {
      logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: " + new CredRef(cred));
      checkNotStopping(controllerState);

      for (int dataLayoutIndex=0;dataLayoutIndex<numDataLayoutsToApplyWhenUnspecified;++dataLayoutIndex) {
        buildInsertUpdateToDsr_Cred(allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState, dsrController, dsrMultiDbChange, cred, false);
      }

      final Set<SyncObjType> linkedSyncObjTypes = new HashSet<>();
      // The credential's sync update also covers its CRED_HOLDER link.
      linkedSyncObjTypes.add(SyncObjType.CRED_HOLDER);
      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(linkedSyncObjTypes, cred));

      // Progress is logged every 100 objects. For example, 250 credentials give log lines at 100
      // and 200. processed is incremented before the test, so the "> 0" part is always true.
      if (++processed > 0 && processed % 100 == 0) {
        logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Cred " + processed + " of " + creds.size() + " Cred, elapsed: " + Logging.formatElapsedTime(start));
      }
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Cred for all, elapsed: " + Logging.formatElapsedTime(start));

    final List<DoorAccessPriv> doorAccessPrivs = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DoorAccessPriv.class)).list();
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: DoorAccessPriv: " + doorAccessPrivs.size());
    processed = 0;
    for (final DoorAccessPriv doorAccessPriv : doorAccessPrivs) {
      checkNotStopping(controllerState);
      logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: " + new DoorAccessPrivRef(doorAccessPriv) + " elements: " + doorAccessPriv.getElements().size());
      buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, doorAccessPriv);

      syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(new HashSet<>(), doorAccessPriv));

      if (++processed > 0 && processed % 100 == 0) logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Priv " + processed + " of " + doorAccessPrivs.size() + " DoorAccessPriv, elapsed: " + Logging.formatElapsedTime(start));
    }
    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: processed buildInsertUpdateToDsr_Priv for all, elapsed: " + Logging.formatElapsedTime(start));

    logger.info(controllerState.logPrefix + "buildDownloadAllDsrMultiDbChange: complete, elapsed: " + Logging.formatElapsedTime(start));
  }

  /**
   * Checks only the per-controller stopping flag, not the driver-wide one.
   */
  static void checkNotStopping(final @NonNull ControllerState controllerState) throws ControllerStateStoppingException {
    if (controllerState.stopping) throw new ControllerStateStoppingException();
  }

  void checkOnline(final @NonNull Controller controller) throws ControllerOfflineException {
    final ControllerState controllerState = getControllerState(controller);
    if (controllerState == null) throw new ControllerOfflineException("No ControllerState for controller: " + new ControllerRef(controller));
    checkOnline(controllerState);
  }

  /**
   * The stopping check comes first, so a controller that is stopping reports
   * ControllerStateStoppingException even if api is also null.
   */
  void checkOnline(final @NonNull ControllerState controllerState) throws ControllerOfflineException {
    if (controllerState.stopping) throw new ControllerStateStoppingException("Controller stopping: " + controllerState.controllerRef);
    if (controllerState.api == null) throw new ControllerOfflineException("Controller offline: " + controllerState.controllerRef);
  }

  /**
   * Work is handed to the executor, so this caller does not run database or controller work
   * itself. One global task handles adding and removing controllers, plus one task per controller.
   * The unids are taken before the global task runs, so a controller it starts is not in this
   * round.
   */
  public void onDbChanges(final List<DbChange> changes) {
    if (stopping) return;
    if (logger.isDebugEnabled()) logger.debug("onDbChanges: " + Logging.dbChangesToString(changes));

    executor.submit(new DbChangesRunnable_Global(changes));

    for (final int controllerUnid : getControllerUnids()) {
      executor.submit(new DbChangesRunnable_SingleController(changes, controllerUnid));
    }
  }

  private final class DbChangesRunnable_Global implements Runnable {
    final List<DbChange> changes;

    public DbChangesRunnable_Global(final List<DbChange> changes) {
      this.changes = changes;
    }

    @Override
    public void run() {
      // Exceptions are caught and logged, so a failure ends only this task and does not break the
      // executor for later work.
      try {
        onDbChanges_Global_CorrectThread(changes);
      } catch (final Exception e) {
        logger.error("onDbChanges_Global_CorrectThread: " + e, e);
      }
    }
  }

  /**
   * Sorts controller changes into states to stop and controllers to start. An update with a
   * relevant change does both, which restarts the controller. Starting records are committed
   * before the session closes. Stopping happens after the session is closed, and connect tasks are
   * submitted last.
   */
  private void onDbChanges_Global_CorrectThread(final List<DbChange> changes) {
    if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: " + Logging.dbChangesToString(changes));

    final Session session = dbFacade.openSession();
    final Set<ControllerState> stopControllerStates = new HashSet<>();
    final Set<ControllerState> startControllerStates = new HashSet<>();
    try {
      final Set<Controller> startControllers = new HashSet<>();

      for (final DbChange change : changes) {
        if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: " + change);

        if (change.clazz == Controller.class) {
          final Controller current = (Controller) session.get(Controller.class, change.unid);
          final ControllerState controllerState = getControllerState(change.unid.intValue());

          // A controller with no row has been deleted; it is stopped only if a state is held for
          // it.
          if (current == null) {
            if (controllerState == null) {
              logger.info("onDbChanges_Global_CorrectThread: controller deleted, no controller state, ignoring: " + change);
              continue;
            }
            logger.info("onDbChanges_Global_CorrectThread: controller deleted: " + change);
            stopControllerStates.add(controllerState);
            continue;
          }

          // A controller with no state is started only if it is serviced by this driver and
          // enabled.
          if (controllerState == null) {
            if (!controllerServicedByThisDriver(current)) {
              logger.info("onDbChanges_Global_CorrectThread: controller inserted/updated, not serviced by this driver, no controller state, ignoring: " + change);
              continue;
            }
            if (!current.getEnabled()) {
              logger.info("onDbChanges_Global_CorrectThread: controller inserted/updated, not enabled, no controller state, ignoring: " + change);
              continue;
            }
            logger.info("onDbChanges_Global_CorrectThread: controller inserted: " + change);
            startControllers.add(current);
            continue;
          }

          // A state that is no longer serviced by this driver is only warned about here. It is
          // stopped only through the delta checks below.
          if (!controllerServicedByThisDriver(current)) {
            logger.warn("onDbChanges_Global_CorrectThread: controller updated, not serviced by this driver, but has controller state: " + change);
          }

          final ObjectModel om = dbFacade.getDbMgr().getObjectModel();
          // The comparison is against the intermediate taken when the state was built. A null
          // delta means nothing changed.
          final ObjContentDelta delta = (ObjContentDelta) om.compareIntermediates(controllerState.intermediate, om.toIntermediate(current));

          if (delta == null) {
            if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: controller updated, but no change: " + change);
            continue;
          }

          if (logger.isTraceEnabled()) logger.trace("onDbChanges_Global_CorrectThread: controller delta: " + om.xml().deltaToXmlString(delta, true, false, ObjectModel.NO_NAMESPACE_URI));

          boolean changeRelevant = false;
          for (final Map.Entry<String, Delta> e : delta.properties.entrySet()) {
            final String key = e.getKey();
            // Only connection, enablement and child-device properties count. Other edits do not
            // restart the controller.
            if (key.equals(ObjPropertyAuto.Controller.enabled.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.address.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.port.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.speed.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.devMod.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.logicalChildren.propertyName) ||
                key.equals(ObjPropertyAuto.Controller.physicalChildren.propertyName)) {
              changeRelevant = true;
              if (logger.isDebugEnabled()) logger.debug("onDbChanges_Global_CorrectThread: changeRelevant: " + key);
            }
          }
          if (!changeRelevant) {
            logger.info("onDbChanges_Global_CorrectThread: controller updated, but no relevant change: " + change);
            continue;
          }

          if (!current.getEnabled()) {
            logger.info("onDbChanges_Global_CorrectThread: controller disabled: " + change);
            stopControllerStates.add(controllerState);
            continue;
          }

          logger.info("onDbChanges_Global_CorrectThread: controller updated: " + change);

          stopControllerStates.add(controllerState);
          startControllers.add(current);
        }
      }

      for (final Controller controller : startControllers) {
        // Each started controller gets a new state built from the current row. Device state
        // records are created or cleared inside the open transaction before the state is published
        // under the controllerStates lock.
        final ControllerState controllerState = new ControllerState(controller, dbFacade.getDbMgr().getObjectModel());
        validateAndLogWithPhysicalChildren(controller, session);
        DbFacade.beginTransactionIfNotActive(session);
        dbFacade.ensureDevStateRecordsExistAndClear_Recursive(session, controller);
        startControllerStates.add(controllerState);
        synchronized (controllerStates) {
          controllerStates.add(controllerState);
        }
      }

      // The commit runs only if a start step opened a transaction; a batch with no starts commits
      // nothing.
      if (DbFacade.transactionActive(session)) DbFacade.flushAndCommit(session);

    } finally {
      dbFacade.closeSession(session);
    }

    if (!stopControllerStates.isEmpty()) {
      logger.info("onDbChanges_Global_CorrectThread: stopping " + stopControllerStates.size() + " controller states");
      // Passed as a copy list so the caller's set stays separate from what stopControllerStates
      // holds.
      stopControllerStates(new ArrayList<>(stopControllerStates));
    }

    if (!startControllerStates.isEmpty()) {
      for (final ControllerState controllerState : startControllerStates) {
        executor.submit(new ConnectTask(controllerState));
      }
      logger.info("onDbChanges_Global_CorrectThread: Servicing " + startControllerStates.size() + " additional Controller(s)");
    } else {
      if (logger.isTraceEnabled()) logger.trace("onDbChanges_Global_CorrectThread: Servicing " + startControllerStates.size() + " additional Controller(s)");
    }
  }

  private final class DbChangesRunnable_SingleController implements Runnable {
    final int controllerUnid;
    final List<DbChange> changes;

    public DbChangesRunnable_SingleController(final List<DbChange> changes, final int controllerUnid) {
      this.changes = changes;
      this.controllerUnid = controllerUnid;
    }

    @Override
    public void run() {
      // Same as the global task: a failure is logged and affects only this controller's changes.
      try {
        onDbChanges_SingleController_CorrectThread(changes, controllerUnid);
      } catch (final Exception e) {
        logger.error("onDbChanges_SingleController_CorrectThread: " + e, e);
      }
    }
  }
}
