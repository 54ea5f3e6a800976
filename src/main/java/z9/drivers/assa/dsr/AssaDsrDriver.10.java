package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.Schedule;
import edu.umd.cs.findbugs.annotations.NonNull;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;
import z9.config.AssaDsrDriverConfig;
import z9.db.DbFacade;
import z9.drivers.DriverBase;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.TrackingThreadFactory;
import z9.drivers.UnconvertableDomainObjectException;
import z9.drivers.access.AccessDeniedReason;
import z9.drivers.access.DerivedDoorAccessRestrictions;
import z9.drivers.access.DoorAccessTransaction;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.meta.ObjectModel;
import z9.obfuscation.Obfuscate;
import z9.om.cred.Cred;
import z9.om.cred.priv.CredPrivBinding;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.Priv;
import z9.om.cred.priv.PrivType;
import z9.om.credholder.CredHolderPrivBinding;
import z9.om.dev.Dev;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedElement;
import z9.om.sync.SyncObjType;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.CredRef;
import z9.xml.DevRef;
import z9.xml.DoorAccessPrivRef;
import z9.xml.DoorRef;
import z9.xml.PrivRef;

@Obfuscate
// IMPL AssaDsrCallbackListener
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {

  private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");

  public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;

  private AssaDsrDriverConfig driverConfig;

  private TrackingThreadFactory executorThreadFactory;
  private ScheduledExecutorService executor;

  void buildInsertUpdateToDsr_Priv(@NonNull ControllerState controllerState, Controller dsrController, @NonNull DsrMultiDbChange dsrMultiDbChange, @NonNull Priv priv) {
    // Any other PrivType returns before anything is queued, so no Authorizations are added or
    // removed for it.
    if (priv.getPrivType() != PrivType.DOOR) {
      return; // IE only door privileges are handled
    }
    DoorAccessPriv doorAccessPriv = ObjectModel.proxySafeCast(priv, DoorAccessPriv.class);

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " elements=" + doorAccessPriv.getElements().size());

    // A Set, so a Cred bound both directly and through its holder is evaluated only once.
    Set<Cred> creds = new HashSet<>();
    for (CredPrivBinding pb : priv.getCredPrivBindings()) {
      if (pb.getCred() != null) {
        creds.add(pb.getCred());
      }
    }
    for (CredHolderPrivBinding pb : priv.getCredHolderPrivBindings()) {
      if (pb.getCredHolder() == null) {
        continue;
      }
      for (Cred cred : pb.getCredHolder().getCreds()) {
        creds.add(cred);
      }
    }

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " creds=" + creds.size());

    // Track the current DoorAccessPrivElements and Authorizations so that stale ones
    // in the DSR configuration can be removed afterwards.

    Set<Integer> currentDoorAccessPrivElementUnids = new HashSet<>();
    // This is filled only from elements that converted. Override ids from an element skipped or
    // thrown out below will therefore be deleted in the cleanup loop.
    Set<String> currentAuthorizationIds = new HashSet<>();

    int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();
    for (DoorAccessPrivElement e : doorAccessPriv.getElements()) {
      // The unid is recorded before any skip or exception. An element with no Door, another
      // controller's door, or a failed conversion still counts as current, so its existing
      // Authorizations are not revoked.
      currentDoorAccessPrivElementUnids.add(e.getUnid());
      try {
        Door door = e.getDoor();
        if (door == null) {
          logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " no Door, skipping");
          continue;
        }
        if (!Domain2AssaDsr.isPhysicalParentMatchingDsr(door, dsrController)) {
          if (logger.isDebugEnabled()) {
            logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " physicalParent is not this DSR, skipping");
          }
          continue;
        }

        List<Cred> credsWithAccess = new ArrayList<>();
        for (Cred cred : creds) {
          boolean access = false;

          DerivedDoorAccessRestrictions derivedDoorAccessRestrictions = new DerivedDoorAccessRestrictions();
          List<AccessDeniedReason> accessDeniedReasons = new ArrayList<>();

          // Access is judged at the current time, with only expiry applied. A Cred that is denied
          // now is left out of the Authorization until the Priv is rebuilt.
          if (!DoorAccessTransaction.computeDerivedDoorAccessRestrictions(
              cred,
              door,
              derivedDoorAccessRestrictions,
              new DateTime(),
              DerivedDoorAccessRestrictions.EffectiveExpiresApplication.EXPIRES_ONLY,
              accessDeniedReasons)) {
            if (logger.isDebugEnabled()) {
              logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " cred: " + new CredRef(cred) + " accessDeniedReason: " + accessDeniedReasons.get(0));
            }
            continue;
          }

          if (logger.isDebugEnabled()) {
            logger.debug(controllerState.logPrefix + "buildInsertUpdateToDsr_Priv: " + new DoorAccessPrivRef(doorAccessPriv) + " " + new DoorRef(door) + " cred: " + new CredRef(cred) + " has access");
          }

          access = true;

          if (access) {
            credsWithAccess.add(cred);
          }
        }

        // Called even when credsWithAccess is empty, so the Authorization can be replaced with one
        // that lists no Creds.
        List<Authorization> dsrAuthorizations = Domain2AssaDsr.toAuthorizations(dsrController, doorAccessPriv, e, credsWithAccess, numDataLayoutsToApplyWhenUnspecified);

        for (Authorization dsrAuthorization : dsrAuthorizations) {
          currentAuthorizationIds.add(dsrAuthorization.getId());
          dsrMultiDbChange.addOrReplace(dsrAuthorization);

          logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrAuthorization));
        }
      } catch (SkipDomainObjectException ex) {
        if (logger.isDebugEnabled()) {
          logger.debug(controllerState.logPrefix + new DoorAccessPrivRef(doorAccessPriv) + ": " + ex);
        }
      } catch (UnconvertableDomainObjectException ex) {
        logger.warn(controllerState.logPrefix + new DoorAccessPrivRef(doorAccessPriv) + ": " + ex);
      }
    }

    // Remove any DSR Authorizations for:
    //
    // * DoorAccessPrivElements that have been removed from the DoorAccessPriv (i.e. revocation)
    // * privacy-exempt override Authorizations that no longer apply.

    for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
      Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
      if (doorAccessPrivElementUnid != null) {
        Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
            dsrAuthorization.getId(),
            Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
        if (doorAccessPrivUnid == null) {
          logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT + ": " + dsrAuthorization.getId());
          continue;
        }
        // Authorizations owned by other Privs are left alone. Without this check, updating one
        // Priv would revoke every other Priv's elements.
        if (!NullSafe.equals(doorAccessPrivUnid, priv.getUnid())) {
          continue;
        }

        // This compares element unids, not Authorization ids. An element that still exists keeps
        // its Authorization even if it now yields fewer or different Authorizations.
        if (currentDoorAccessPrivElementUnids.contains(doorAccessPrivElementUnid)) {
          continue; // IE still defined
        }

        // Revoked DoorAccessPrivElement
        logger.info(controllerState.logPrefix + new PrivRef(priv) + ": DoorAccessPrivElement with unid=" + doorAccessPrivElementUnid + " removed from DoorAccessPriv, will remove corresponding Authorization " + dsrAuthorization.getId() + " from DSR");
        dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());

        continue;
      }

      Integer overrideDoorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE);

      if (overrideDoorAccessPrivElementUnid != null) {
        Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
            dsrAuthorization.getId(),
            Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE);
        if (doorAccessPrivUnid == null) {
          logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE + ": " + dsrAuthorization.getId());
          continue;
        }
        if (!NullSafe.equals(doorAccessPrivUnid, priv.getUnid())) {
          continue;
        }

        // Remove an override Authorization of this Priv that was not produced by the current configuration.

        if (!currentAuthorizationIds.contains(dsrAuthorization.getId())) {
          logger.info(controllerState.logPrefix + new PrivRef(priv) + ": privacy-exempt override Authorization " + dsrAuthorization.getId() + " no longer applies, will remove from DSR");
          dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());
        }
        continue;
      }

    }
  }

  void buildInsertUpdateToDsr_Hol(List<HolType> holTypes, ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, HolCal holCal) {
    // A null HolCal gives an empty Hol list, so each HolType still produces a DayExceptionGroup
    // with no Hols.
    List<Hol> hols = holCal == null ? new ArrayList<>() : new ArrayList<>(holCal.getElements());

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Hol: Hol: " + hols.size());

    // The HolCal is passed as is, even when it is null.
    dsrMultiDbChange.dsrDayExceptions.addAll(
        Domain2AssaDsr.toDayExceptions(holCal));

    // This loops over every DayException in the change, including any added before this call, and
    // records all of their ids.
    for (DayException dsrDayException : dsrMultiDbChange.dsrDayExceptions) {
      logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrDayException));

      dsrMultiDbChange.dsrDayExceptionIds.add(dsrDayException.getId());
    }

    for (HolType holType : holTypes) {
      try {
        DayExceptionGroup dsrDayExceptionGroup = Domain2AssaDsr.toDayExceptionGroup(holType, hols);

        logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrDayExceptionGroup));

        // The id and the object are added together, so the id list and the group list stay the
        // same length.
        dsrMultiDbChange.dsrDayExceptionGroupIds.add(dsrDayExceptionGroup.getId());
        dsrMultiDbChange.dsrDayExceptionGroups.add(dsrDayExceptionGroup);
      } catch (SkipDomainObjectException e) {
        if (logger.isDebugEnabled()) {
          logger.debug(controllerState.logPrefix + holType + ": " + e);
        }
      } catch (UnconvertableDomainObjectException e) {
        logger.warn(controllerState.logPrefix + holType + ": " + e);
      }
    }
  }

  void buildInsertUpdateToDsr_Sched(List<HolType> holTypes, Controller dsrController, ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, Sched sched) throws UnconvertableDomainObjectException {
    Schedule dsrSchedule = Domain2AssaDsr.toSchedule(sched, holTypes);

    logger.info(controllerState.logPrefix + " " + AssaDsrLogging.toString(dsrSchedule));

    // The id and the object are added together, as for DayPeriods below.
    dsrMultiDbChange.dsrScheduleIds.add(dsrSchedule.getId());
    dsrMultiDbChange.dsrSchedules.add(dsrSchedule);

    // Elements are walked in sorted order, so DayPeriods are added in a stable order.
    for (SchedElement e : DbFacade.getSortedElements(sched)) {
      DayPeriod dsrDayPeriod = Domain2AssaDsr.toDayPeriod(sched, e);

      logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrDayPeriod));

      dsrMultiDbChange.dsrDayPeriods.add(dsrDayPeriod);
      dsrMultiDbChange.dsrDayPeriodIds.add(dsrDayPeriod.getId());
    }
    // Multi-level AccessPointModes come from the Sched and go through addOrReplace, so one rebuilt
    // earlier in the same change is overwritten, not duplicated.
    List<AccessPointMode> accessPointModes = Domain2AssaDsr.toAccessPointModes_MultiLevel(dsrController, sched);
    for (AccessPointMode accessPointMode : accessPointModes) {
      dsrMultiDbChange.addOrReplace(accessPointMode);
    }
  }

  void buildInsertUpdateToDsr_Dev(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, Dev dev) throws UnconvertableDomainObjectException {
    if (dev.getDevType() != DevType.DOOR) {
      return;
    }
    if (dev.getDevPlatform() != PLATFORM) {
      logger.warn(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DevRef(dev) + ": devPlatform=" + dev.getDevPlatform() + " not supported, skipping");
      return;
    }
    // Doors whose physical parent is not this controller are ignored without logging, since every
    // controller sees every Dev.
    if (dev.getPhysicalParent() == null || dev.getPhysicalParent().getUnid() == null || dev.getPhysicalParent().getUnid() != controllerState.controllerUnid) {
      return;
    }

    Door door = ObjectModel.proxySafeCast(dev, Door.class);

    String dsrAccessPointId = Domain2AssaDsr.toId_Door(door);

    logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DoorRef(door) + ", dsrAccessPointId=" + dsrAccessPointId);

    Set<String> currentAccessPointModeIds = new HashSet<>();

    List<AccessPointMode> accessPointModes = Domain2AssaDsr.toAccessPointModes(door);
    for (AccessPointMode dsrAccessPointMode : accessPointModes) {

      dsrMultiDbChange.addOrReplace(dsrAccessPointMode);

      // A mode is only counted as current for this door if it actually lists the door's
      // AccessPoint id.
      if (dsrAccessPointMode.getAccessPointIds().contains(dsrAccessPointId)) {
        currentAccessPointModeIds.add(dsrAccessPointMode.getId());
      }
    }

    // Remove this Door's AccessPoint from cached AccessPointModes that no longer derive it.

    for (AccessPointMode dsrAccessPointMode : controllerState.cache.getAccessPointModes()) {
      // Only modes that list this door's AccessPoint but were not produced for it in this pass
      // lose it. Modes produced in this pass are never touched here.
      if (dsrAccessPointMode.getAccessPointIds().contains(dsrAccessPointId) && !currentAccessPointModeIds.contains(dsrAccessPointMode.getId())) {
        logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Dev: " + new DoorRef(door) + ", dsrAccessPointId=" + dsrAccessPointId + ": currentAccessPointModeIds does not contain " + dsrAccessPointMode.getId() + ", removing from AccessPointMode");
        // This changes the cached AccessPointMode object in place and then queues it. The cache
        // reflects the removal before the change is applied.
        dsrAccessPointMode.getAccessPointIds().remove(dsrAccessPointId);
        dsrMultiDbChange.addOrReplace(dsrAccessPointMode);
      }
    }
  }

  void buildDeleteToDsr(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, SyncObjType syncObjType, int unid) {
    // Any other SyncObjType falls through and queues no deletes.
    switch (syncObjType) {
      case CRED:
        buildDeleteToDsr_Cred(controllerState, dsrMultiDbChange, unid);
        return;
      case PRIV:
        buildDeleteToDsr_Priv(controllerState, dsrMultiDbChange, unid);
        return;
      case HOL:
        buildDeleteToDsr_Hol(controllerState, dsrMultiDbChange, unid);
        return;
      case SCHED:
        buildDeleteToDsr_Sched(controllerState, dsrMultiDbChange, unid);
        return;
      case DEV:
        buildDeleteToDsr_Dev(controllerState, dsrMultiDbChange, unid);
        return;
    }
  }

  void buildDeleteToDsr_Cred(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove the DSR User that corresponds to this Cred.

    dsrMultiDbChange.deleteDsrUserIds.add(Domain2AssaDsr.toSyntheticUuid(0, unid, Domain2AssaDsr.DsrIdDiscriminator.CRED));
  }

  void buildDeleteToDsr_Priv(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove Authorizations with DoorAccessPrivElements that refer to this Priv.

    for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
      Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);

      // Ids that don't decode with the element discriminator are skipped here. Override
      // Authorizations of the deleted Priv are not matched by this loop.
      if (doorAccessPrivElementUnid == null) {
        continue;
      }

      Integer doorAccessPrivUnid = Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(
          dsrAuthorization.getId(),
          Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
      if (doorAccessPrivUnid == null) {
        logger.warn(controllerState.logPrefix + "No ownerUnid for syntheticUuid with discriminator=" + Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT + ": " + dsrAuthorization.getId());
        continue;
      }
      // The Integer is unboxed against the int unid, so this compares values.
      if (doorAccessPrivUnid == unid) {
        dsrMultiDbChange.deleteDsrAuthorizationIds.add(dsrAuthorization.getId());
      }
    }
  }

  void buildDeleteToDsr_Hol(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove DayExceptions that refer to this Hol, one per year repetition.

    for (int yearRepetition = 0; yearRepetition < 10; yearRepetition++) {
      // Picks the discriminator by offset from HOL_YEAR_0, so the year discriminators must stay
      // contiguous and in order in the enum. With yearRepetition 3 this reads the constant three
      // places after HOL_YEAR_0.
      Domain2AssaDsr.DsrIdDiscriminator dsrIdDiscriminator = Domain2AssaDsr.DsrIdDiscriminator.values()[Domain2AssaDsr.DsrIdDiscriminator.HOL_YEAR_0.ordinal() + yearRepetition];
      // The owner unid is passed as 0 for Hol ids, so the id depends only on the Hol unid and the
      // year discriminator.
      String dsrDayExceptionId = Domain2AssaDsr.toSyntheticUuid(0, unid, dsrIdDiscriminator);
      dsrMultiDbChange.deleteDsrDayExceptionIds.add(dsrDayExceptionId);
    }
  }

  void buildDeleteToDsr_Sched(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
    // Remove Schedules that refer to this referenced Sched.

    for (Schedule dsrSchedule : controllerState.cache.getSchedules()) {
      Integer schedUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrSchedule.getId(), Domain2AssaDsr.DsrIdDiscriminator.SCHED);
      // A null check comes first, because comparing a null Integer with the int unid would unbox
      // it and throw.
      if (schedUnid == null || schedUnid != unid) {
        continue;
      }
      dsrMultiDbChange.deleteDsrScheduleIds.add(dsrSchedule.getId());
    }
  }

  /**
   * Deleting a Dev queues no DSR change.
   */
  void buildDeleteToDsr_Dev(ControllerState controllerState, DsrMultiDbChange dsrMultiDbChange, int unid) {
  }

  @Override
  public void healthCheck() throws Exception {
    super.healthCheck();

    // Also reports on the driver's own executor and the threads it has created.
    healthCheck(executor, executorThreadFactory);
  }

}
