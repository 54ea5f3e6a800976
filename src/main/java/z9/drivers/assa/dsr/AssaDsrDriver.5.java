package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.devstatedelta.CommActivityStateDelta;
import z9.db.devstatedelta.DevAspectStateDelta;
import z9.drivers.ControllerOfflineException;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.obfuscation.Obfuscate;
import z9.om.dev.state.CommActivityState;
import z9.om.dev.types.Controller;
import z9.om.evt.EvtCode;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class AssaDsrDriver
    extends DriverBase
    implements AssaDsrCallbackListener {

  private static final Logger logger =
      UnobfuscatedLoggerFactory.getLogger(
          AssaDsrDriver.class,
          "z9.drivers.assa.dsr",
          "AssaDsrDriver");

  /**
   * Thrown from the execute_ methods when the controller state is stopping; as a
   * ControllerOfflineException it lets callers that already handle an offline controller abandon a
   * sync midway.
   */
  static class ControllerStateStoppingException
      extends ControllerOfflineException {

    public ControllerStateStoppingException() {
      super();
    }

    public ControllerStateStoppingException(String message) {
      super(message);
    }
  }

  private volatile boolean stopping = false;
  /**
   * Full download for one controller in three phases: mark DOWNLOAD in the database, push
   * everything, then mark IDLE. Each database phase uses its own session so no transaction stays
   * open during the slow push.
   */
  class DownloadAllTask
      implements Runnable {

    private final ControllerState controllerState;
    private final boolean saveEvt;
    private final boolean clearSyncState;

    public DownloadAllTask(
        ControllerState controllerState,
        boolean saveEvt,
        boolean clearSyncState) {

      this.controllerState = controllerState;
      this.saveEvt = saveEvt;
      this.clearSyncState = clearSyncState;
    }

    @Override
    public void run() {
      // Checked once before starting; downloadAll is still reached if stopping is set after this
      // point, so later stops depend on the checks inside the download.
      if (controllerState.stopping) {
        return;
      }

      // With no api there is nothing to push to, and the status is left untouched instead of
      // flipping to DOWNLOAD and back.
      if (controllerState.api == null) {
        return;
      }

      // set status DOWNLOAD
      Session session = null;
      try {

        session = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session);

        Controller controller =
            (Controller) session.get(
                Controller.class,
                controllerState.controllerUnid);
        // A controller deleted from the database ends the task before any download happens.
        if (controller == null) {
          logger.warn(controllerState.logPrefix + "Controller not in database");
          return;
        }

        dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session,
            controller,
            new DevAspectStateDelta[]{new CommActivityStateDelta(CommActivityState.DOWNLOAD)});

        // Clearing the sync state here, before the push, means that a failed download leaves the
        // controller marked as unsynced.
        if (clearSyncState) {
          DbFacade.clearSyncState_ObjVersionsOnly(
              session,
              controller);
        }

        DbFacade.flushAndCommit(session);

      } catch (Exception e) {
        logger.error(controllerState.logPrefix + e, e);

      } finally {
        dbFacade.closeSession(session);
      }

      // download
      try {
        downloadAll(controllerState);
      } catch (Exception e) {
        // A failed or stopped download is logged without a stack trace, and control still falls
        // through so the status always gets reset to IDLE.
        logger.warn(controllerState.logPrefix + "DownloadAllTask: " + e);
      }

      // set status IDLE
      Session session2 = null;
      try {
        session2 = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session2);

        Controller controller =
            (Controller) session2.get(
                Controller.class,
                controllerState.controllerUnid);
        if (controller == null) {

          logger.warn(controllerState.logPrefix + "Controller not in database");
          return;
        }

        dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session2,
            controller,
            new DevAspectStateDelta[]{new CommActivityStateDelta(
                CommActivityState.IDLE)});

        // The CONTROLLER_RESYNC event is saved in the same transaction as the IDLE state, so the
        // two are committed together or not at all.
        if (saveEvt) {

          dbFacade.saveEvt(
              controllerState.logPrefix,
              new EvtBuilder(EvtCode.CONTROLLER_RESYNC)
                  .dev(controller));
        }

        DbFacade.flushAndCommit(session2);

      } catch (Exception e) {
        logger.error(controllerState.logPrefix + e, e);
        return;

      } finally {
        dbFacade.closeSession(session2);
      }
    }
  }

  /**
   * Collects the DSR objects of one batch of changes. Each kind has an id set beside its list, so
   * duplicates are found without scanning the list, and the lists keep their insertion order for
   * pushing. The delete sets hold ids only.
   */
  static class DsrMultiDbChange {

    private enum SoapAction {
      ADD,
      MODIFY
    }

    public final Set<String> dsrDayExceptionIds = new HashSet<>();
    public final List<DayException> dsrDayExceptions = new ArrayList<>();

    public final Set<String> dsrDayExceptionGroupIds = new HashSet<>();
    public final List<DayExceptionGroup> dsrDayExceptionGroups = new ArrayList<>();

    public final Set<String> dsrDayPeriodIds = new HashSet<>();
    public final List<DayPeriod> dsrDayPeriods = new ArrayList<>();

    public final Set<String> dsrScheduleIds = new HashSet<>();
    public final List<Schedule> dsrSchedules = new ArrayList<>();

    public final Set<String> dsrAccessPointModeIds = new HashSet<>();
    public final List<AccessPointMode> dsrAccessPointModes = new ArrayList<>();

    public final Set<String> dsrUserIds = new HashSet<>();
    public final List<User> dsrUsers = new ArrayList<>();

    public final Set<String> dsrAuthorizationIds = new HashSet<>();
    public final List<Authorization> dsrAuthorizations = new ArrayList<>();

    public final Set<String> deleteDsrDayExceptionIds = new HashSet<>();
    public final Set<String> deleteDsrScheduleIds = new HashSet<>();
    public final Set<String> deleteDsrUserIds = new HashSet<>();
    public final Set<String> deleteDsrAuthorizationIds = new HashSet<>();

    /**
     * Keeps at most one AccessPointMode per id. A later object with the same id replaces the
     * earlier one, and the replacement moves to the end of the list instead of keeping the old
     * position.
     */
    public void addOrReplace(AccessPointMode dsrAccessPointMode) {

      if (dsrAccessPointModeIds.contains(dsrAccessPointMode.getId())) {

        // Removing inside the for-each is safe only because the loop breaks at once; without the
        // break the next iteration would throw ConcurrentModificationException.
        for (AccessPointMode a : dsrAccessPointModes) {
          if (NullSafe.equals(
              a.getId(),
              dsrAccessPointMode.getId())) {

            // REMOVE ///////////////////////////////////////////////////////////////////
            dsrAccessPointModes.remove(a);
            ////////////////////////////////////////////////////////////////////////////

            // INSERT ///////////////////////////////////////////////////////////////////
            dsrAccessPointModes.add(dsrAccessPointMode);
            ////////////////////////////////////////////////////////////////////////////
            break;
          }
        }

      } else {
        dsrAccessPointModeIds.add(dsrAccessPointMode.getId());
        dsrAccessPointModes.add(dsrAccessPointMode);
      }
    }

    /**
     * Same replace rule as for AccessPointMode: the last Authorization added for an id wins and is
     * moved to the end of the list.
     */
    public void addOrReplace(Authorization dsrAuthorization) {

      if (dsrAuthorizationIds.contains(dsrAuthorization.getId())) {

        for (Authorization a : dsrAuthorizations) {
          if (NullSafe.equals(
              a.getId(),
              dsrAuthorization.getId())) {

            // REMOVE ///////////////////////////////////////////////////////////////////
            dsrAuthorizations.remove(a);
            ////////////////////////////////////////////////////////////////////////////

            // INSERT ///////////////////////////////////////////////////////////////////
            dsrAuthorizations.add(dsrAuthorization);
            ////////////////////////////////////////////////////////////////////////////
            break;
          }
        }

      } else {
        dsrAuthorizationIds.add(dsrAuthorization.getId());
        dsrAuthorizations.add(dsrAuthorization);
      }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Execute
    //
    ////////////////////////////////////////////////////////////////////////////

    public void execute_DayException(
        ControllerState controllerState,
        boolean addModify,
        boolean delete)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      // Each execute_ method compares against controllerState.cache and calls the device only for
      // additions and real changes. The cache is updated after each successful call, so an
      // exception part way through leaves the cache matching what was pushed so far.
      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      if (addModify) {

        for (DayException dsrDayException : dsrDayExceptions) {
          // A stop request is checked before every device call, so a long batch can be abandoned
          // between objects instead of running to the end.
          checkNotStopping(controllerState);

          DayException cached =
              controllerState.cache.findDayException(
                  dsrDayException.getId());

          if (cached == null) {
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: addDayException: "
                + AssaDsrLogging.toString(dsrDayException));

            ai.addDayException(dsrDayException, null);

          } else if (AssaDsrObjectEquivalence.equivalent(
            cached,
            dsrDayException)) {

            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_DayException: no change relative to cache: "
                  + AssaDsrLogging.toString(dsrDayException));
            }
            // An object equivalent to the cached copy is neither sent nor re-cached.
            continue;

          } else {
            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_DayException: change relative to cache: "
                  + AssaDsrLogging.toString(cached));
            }
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: modifyDayException: "
                + AssaDsrLogging.toString(dsrDayException));
            ai.modifyDayException(dsrDayException, null);
          }

          // save to cache
          controllerState.cache.cache(dsrDayException);
        }
      }

      if (delete) {

        // The DayExceptions are first removed from every cached DayExceptionGroup that refers to
        // them, and each changed group is pushed. Only then are the DayExceptions themselves
        // removed, so no group on the device is left pointing at a removed id.
        if (!deleteDsrDayExceptionIds.isEmpty()) {

          for (DayExceptionGroup dsrDayExceptionGroup :
            controllerState.cache.getDayExceptionGroups()) {
            checkNotStopping(controllerState);

            // This edits the cached group object in place, so the cache already matches the new
            // content before modifyDayExceptionGroup is called. The logged count is the size of
            // the whole delete set, not the number of ids this group lost.
            boolean updated =
                dsrDayExceptionGroup.getDayExceptionIds().removeAll(
                    deleteDsrDayExceptionIds);

            if (updated) {

              logger.info(
                  controllerState.logPrefix
                  + "execute_DayException: cascading delete of "
                  + deleteDsrDayExceptionIds.size()
                  + " DayExceptions to update DayExceptionGroup "
                  + dsrDayExceptionGroup.getId());

              ai.modifyDayExceptionGroup(dsrDayExceptionGroup, null);
              controllerState.cache.cache(dsrDayExceptionGroup);
            }
          }
        }

        for (String deleteDsrDayExceptionId : deleteDsrDayExceptionIds) {
          checkNotStopping(controllerState);

          DayException deleteDsrDayException =
              controllerState.cache.findDayException(deleteDsrDayExceptionId);

          // An id missing from the cache is taken as already absent on the device, and no remove
          // call is sent for it.
          if (deleteDsrDayException == null) {
            // not in cache, nothing to remove
            continue;

          } else {
            logger.info(
                controllerState.logPrefix
                + "execute_DayException: removeDayException: "
                + deleteDsrDayExceptionId);

            ai.removeDayException(deleteDsrDayExceptionId, null);

            // cache
            controllerState.cache.removeDayException(
                deleteDsrDayExceptionId);
          }
        }
      }
    }

    public void execute_DayExceptionGroup(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      // This has no delete phase and no add/modify flag; every listed group is reconciled on each
      // call.
      for (DayExceptionGroup dsrDayExceptionGroup : dsrDayExceptionGroups) {
        checkNotStopping(controllerState);

        DayExceptionGroup cached =
            controllerState.cache.findDayExceptionGroup(
                dsrDayExceptionGroup.getId());

        if (cached == null) {
          logger.info(
              controllerState.logPrefix
              + "execute_DayExceptionGroup: addDayExceptionGroup: "
              + AssaDsrLogging.toString(dsrDayExceptionGroup));

          ai.addDayExceptionGroup(dsrDayExceptionGroup, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrDayExceptionGroup)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayExceptionGroup: no change relative to cache: "
                + AssaDsrLogging.toString(dsrDayExceptionGroup));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayExceptionGroup: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_DayExceptionGroup: modifyDayExceptionGroup: "
              + AssaDsrLogging.toString(dsrDayExceptionGroup));
          ai.modifyDayExceptionGroup(dsrDayExceptionGroup, null);
        }

        // caching
        controllerState.cache.cache(dsrDayExceptionGroup);
      }
    }

    public void execute_DayPeriod(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      // Same reconcile rule as for groups: add when not cached, skip when equivalent, otherwise
      // modify, and cache on success.
      for (DayPeriod dsrDayPeriod : dsrDayPeriods) {
        checkNotStopping(controllerState);

        DayPeriod cached =
            controllerState.cache.findDayPeriod(
                dsrDayPeriod.getId());

        if (cached == null) {

          logger.info(
              controllerState.logPrefix
              + "execute_DayPeriod: addDayPeriod: "
              + AssaDsrLogging.toString(dsrDayPeriod));

          ai.addDayPeriod(dsrDayPeriod, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrDayPeriod)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayPeriod: no change relative to cache: "
                + AssaDsrLogging.toString(dsrDayPeriod));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_DayPeriod: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_DayPeriod: modifyDayPeriod: "
              + AssaDsrLogging.toString(dsrDayPeriod));
          ai.modifyDayPeriod(dsrDayPeriod, null);
        }

        // caching
        controllerState.cache.cache(dsrDayPeriod);
      }
    }

    public void execute_Schedule(
        ControllerState controllerState,
        boolean addModify,
        boolean delete)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      if (addModify) {

        for (Schedule dsrSchedule : dsrSchedules) {
          checkNotStopping(controllerState);

          Schedule cached =
              controllerState.cache.findSchedule(
                  dsrSchedule.getId());

          if (cached == null) {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: addSchedule: "
                + AssaDsrLogging.toString(dsrSchedule));

            ai.addSchedule(dsrSchedule, null);

          } else if (AssaDsrObjectEquivalence.equivalent(
            cached,
            dsrSchedule)) {

            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_Schedule: no change relative to cache: "
                  + AssaDsrLogging.toString(dsrSchedule));
            }
            continue;

          } else {
            if (logger.isDebugEnabled()) {
              logger.debug(
                  controllerState.logPrefix
                  + "execute_Schedule: change relative to cache: "
                  + AssaDsrLogging.toString(cached));
            }
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: modifySchedule: "
                + AssaDsrLogging.toString(dsrSchedule));
            ai.modifySchedule(dsrSchedule, null);
          }

          // save to cache
          controllerState.cache.cache(dsrSchedule);
        }
      }

      // Authorizations that refer to a Schedule being deleted are removed first, both on the
      // device and in the cache, so that no Authorization is left referring to a missing Schedule.
      if (delete) {

        // first remove the cached Authorizations that reference a Schedule about to be removed

        for (Authorization dsrAuthorization :
          controllerState.cache.getAuthorizations()) {

          checkNotStopping(controllerState);

          if (deleteDsrScheduleIds.contains(dsrAuthorization.getScheduleId())) {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: removing Authorization "
                + dsrAuthorization.getId()
                + " because it references Schedule "
                + dsrAuthorization.getScheduleId()
                + " about to be removed");

            ai.removeAuthorization(dsrAuthorization.getId(), null);

            // cache
            controllerState.cache.removeAuthorization(
                dsrAuthorization.getId());
          }
        }

        // now delete the identified Schedules

        for (String deleteDsrScheduleId : deleteDsrScheduleIds) {
          checkNotStopping(controllerState);

          Schedule deleteDsrSchedule =
              controllerState.cache.findSchedule(deleteDsrScheduleId);

          // An uncached Schedule id is skipped without a device call, the same way as DayException
          // deletes.
          if (deleteDsrSchedule == null) {
            // not in cache, nothing to remove
            continue;

          } else {
            logger.info(
                controllerState.logPrefix
                + "execute_Schedule: removeSchedule: "
                + deleteDsrScheduleId);

            ai.removeSchedule(deleteDsrScheduleId, null);

            // cache
            controllerState.cache.removeSchedule(deleteDsrScheduleId);
          }
        }
      }
    }

    public void execute_AccessPointMode(
        ControllerState controllerState)
        throws
          DoorServiceRouterException,
          ControllerStateStoppingException {

      AccessControlInterface ai =
          controllerState.api.getAccessControlInterface();

      // The list order here follows addOrReplace: a replaced mode is sent after the modes first
      // added with other ids.
      for (AccessPointMode dsrAccessPointMode : dsrAccessPointModes) {
        checkNotStopping(controllerState);

        AccessPointMode cached =
            controllerState.cache.findAccessPointMode(dsrAccessPointMode.getId());

        if (cached == null) {
          logger.info(
              controllerState.logPrefix
              + "execute_AccessPointMode: addAccessPointMode: "
              + AssaDsrLogging.toString(dsrAccessPointMode));

          ai.addAccessPointMode(dsrAccessPointMode, null);

        } else if (AssaDsrObjectEquivalence.equivalent(
          cached,
          dsrAccessPointMode)) {

          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_AccessPointMode: no change relative to cache: "
                + AssaDsrLogging.toString(dsrAccessPointMode));
          }
          continue;

        } else {
          if (logger.isDebugEnabled()) {
            logger.debug(
                controllerState.logPrefix
                + "execute_AccessPointMode: change relative to cache: "
                + AssaDsrLogging.toString(cached));
          }
          logger.info(
              controllerState.logPrefix
              + "execute_AccessPointMode: modifyAccessPointMode: "
              + AssaDsrLogging.toString(dsrAccessPointMode));
          ai.modifyAccessPointMode(dsrAccessPointMode, null);
        }

        // caching
        controllerState.cache.cache(dsrAccessPointMode);
      }
    }
  }

}
