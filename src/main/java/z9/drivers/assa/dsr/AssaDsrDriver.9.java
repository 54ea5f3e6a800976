package z9.drivers.assa.dsr;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.soap.SOAPFaultException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.config.AssaDsrDriverConfig;
import z9.db.DbFacade;
import z9.drivers.DriverBase;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.UnconvertableDomainObjectException;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.sync.SyncActionType;
import z9.drivers.sync.SyncUpdateSpec;
import z9.meta.ObjectModel;
import z9.obfuscation.Obfuscate;
import z9.om.IntUnique;
import z9.om.cred.Cred;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.Priv;
import z9.om.cred.priv.PrivBinding;
import z9.om.cred.priv.PrivType;
import z9.om.dev.Dev;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sync.SyncObjType;
import z9.om.sync.SyncStateElement;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.CredRef;
import z9.xml.DoorRef;

@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {

    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr",
            "AssaDsrDriver");

    public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;

    private AssaDsrDriverConfig driverConfig;
    private ScheduledExecutorService executor;

	/**
	 * Submits downloadChanges to DSR (Domain->DSR).
	 * 
	 * @return true if additional processing is required (limits exceeded)
	 */
	@SuppressWarnings("unchecked")
	boolean processSyncState(ControllerState controllerState) {
		long start = System.currentTimeMillis();

		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: downloadChanges=" + controllerState.downloadChanges);
		
		Set<SyncObjType> recallFor = new HashSet<>();

		DsrMultiDbChange dsrMultiDbChange = new DsrMultiDbChange();
		List<SyncUpdateSpec> syncUpdateSpecs = new ArrayList<SyncUpdateSpec>();
		
		Session session = dbFacade.openSession();
		try {
			Controller dsrController = (Controller)session.get(Controller.class, controllerState.controllerUnid);
			if(dsrController == null) {
				logger.warn(controllerState.logPrefix + "Controller not in database");
				return false;
			}
			
			HolCal holCal = DbFacade.getSingletonHolCal(session, controllerState.evtAccountRef);
			
			List<HolType> holTypes = DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(HolType.class)).list();

			List<DataLayout> allDataLayouts = DbFacade.enabledDataLayouts(DbFacade.addAccountCriteria(controllerState.evtAccountRef, session.createCriteria(DataLayout.class)).list());
			DbFacade.sortDataLayoutsByPriority(allDataLayouts);
			
			for(SyncObjType syncObjType : controllerState.downloadChanges) {
				Class pojoClass = syncObjType.domainClass;
	
				Map<SyncActionType, List<SyncStateElement>> map;
				
				// This is the largest number of elements fetched per action type for each type on
				// one pass.
				int max = 100;
				
				Set<SyncObjType> linkedSyncObjTypes = new HashSet<>();
				// Credentials are fetched together with their linked credential holders, so a
				// change to a holder alone also causes the credential to be pushed again.
				if(syncObjType == SyncObjType.CRED) {
					linkedSyncObjTypes.add(SyncObjType.CRED_HOLDER);
				}
				if((linkedSyncObjTypes != null) && (!linkedSyncObjTypes.isEmpty())) {
					map = controllerState.syncStateTracker.getSyncStateElements_ToProcess_WithLinked(session, syncObjType, linkedSyncObjTypes, max);
				}
				else {
					map = controllerState.syncStateTracker.getSyncStateElements_ToProcess(session, syncObjType, max);
				}
				
				List<SyncStateElement> insert = map.get(SyncActionType.INSERT);
				List<SyncStateElement> update = map.get(SyncActionType.UPDATE);
				List<SyncStateElement> delete = map.get(SyncActionType.DELETE);
				
				List<SyncStateElement> all = new ArrayList<>();
				all.addAll(insert);
				all.addAll(update);
				all.addAll(delete);
				
				// A list that reaches max may have been cut short, so this type is noted for
				// another pass. For example, 100 updates with max=100 means another call is made,
				// even if exactly 100 were pending.
				if((insert.size() >= max) || (update.size() >= max) || (delete.size() >= max)) {
					recallFor.add(syncObjType);
				}
				
				if(!all.isEmpty()){
					logger.info(controllerState.logPrefix + String.format("processSyncState: SyncStateElement syncObjType=%s count: insert=%d update=%d delete=%d total=%d", syncObjType, insert.size(), update.size(), delete.size(), all.size()));
				}
				else if(logger.isTraceEnabled()) {
					logger.trace(controllerState.logPrefix + String.format("processSyncState: SyncStateElement syncObjType=%s count: insert=%d update=%d delete=%d total=%d", syncObjType, insert.size(), update.size(), delete.size(), all.size()));
				}
				
				for(SyncStateElement element : all) {
					Object o = DbFacade.getNoCache(session, pojoClass, element.getObjUnid());

					boolean ok = (o != null);
					// The cast happens only when o is not null, because && stops at the first
					// false. An object that exists but fails the filters is treated like a missing
					// one and deleted from DSR.
					ok = ok && controllerState.syncStateTracker.passesFilters((IntUnique)o);
					
					if(ok) {
						if(logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " exists in db as " + Logging.toRefString((IntUnique)o) + ", processing as insert/update");
						} 
						
						try {
							buildInsertUpdateToDsr(holCal, holTypes, allDataLayouts, dsrController, controllerState, dsrMultiDbChange, o);
						}
						catch(SkipDomainObjectException e) {
							if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + element + ": " + e);
						} 
						catch(UnconvertableDomainObjectException e) {
							logger.warn(controllerState.logPrefix + element + ": " + e);
						} 

						// The update spec is recorded even when the object was skipped or could
						// not be converted, so it still counts as processed and is not picked up
						// again on each pass.
						syncUpdateSpecs.add(buildSyncUpdateSpecUpdate(linkedSyncObjTypes, (IntUnique)o));
					}
					else {
						if(logger.isDebugEnabled()) {
							if(o == null) {
								logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " does not exist in db, processing as delete");
							} 
							else {
								logger.debug(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " does not pass sync state tracker filter, processing as delete");
							}
						}

						// A delete is queued in the batch, and a sync state delete is recorded,
						// whether the object is missing or only filtered out.
						buildDeleteToDsr(controllerState, dsrMultiDbChange, syncObjType, element.getObjUnid());
						
						syncUpdateSpecs.add(SyncUpdateSpec.buildDelete(pojoClass, element.getObjUnid()));
						
						// Doors are also removed by a separate SyncDoorTask, which is keyed by the
						// remote tag saved at the last update. Without that tag the task cannot be
						// sent.
						if(syncObjType == SyncObjType.DEV) {
							String remoteTag = element.getRemoteTag();
							if(NullSafe.isNullOrBlank(remoteTag)) {
								logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " cannot determine uuid/externalId, not submitting SyncDoorTask");
							}
							else {
								if(o == null) {
									logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " does not exist in db, processing as delete via SyncDoorTask");
								} 
								else {
									logger.info(controllerState.logPrefix + "processSyncState: " + Logging.syncStateElementToString(element) + ": " + pojoClass.getSimpleName() + " with unid=" + element.getObjUnid() + " remoteTag=" + remoteTag + " does not pass sync state tracker filter, processing as delete via SyncDoorTask");
								}
								
								DoorRef doorRef = new DoorRef();
								doorRef.setUnid(element.getObjUnid());
								doorRef.setExternalId(remoteTag);
								// The same remote tag is used as both the external id and the
								// uuid, since no other value is available once the Dev is gone or
								// filtered.
								doorRef.setUuid(remoteTag);
								logger.info(controllerState.logPrefix + "submitting SyncDoorTask for " + doorRef);
								executor.submit(new SyncDoorTask(controllerState, doorRef, false, true));
							}
						}
					}
				}

			}
		} 
		catch(Exception e) {
			logger.warn(controllerState.logPrefix + e, e);
			// After any failure, the pending set is cleared and false is returned, so this call
			// asks for no retry. No sync state is written, because syncUpdateSpecs is only
			// executed further down, after the DSR changes have gone through.
			controllerState.downloadChanges.clear();
			return false;
		}
		finally {
			dbFacade.closeSession(session);
		}

		// The DSR changes are sent only after the read session is closed, and sync state is
		// written only after they succeed. A DSR failure therefore leaves the tracker rows as they
		// were.
		try {
			dsrMultiDbChange.executeAllInsertUpdate(controllerState, true, true);
		} 
		catch(DoorServiceRouterException e) {
			logger.warn(controllerState.logPrefix + e);
			controllerState.downloadChanges.clear();
			return false;
		} 
		catch(SOAPFaultException e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		}
		catch(WebServiceException e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		} 
		catch(Exception e) {
			logger.warn(controllerState.logPrefix + e, e);
			controllerState.downloadChanges.clear();
			return false;
		}

		if(!syncUpdateSpecs.isEmpty()) {
			session = dbFacade.openSession();
			try {
				DbFacade.beginTransactionIfNotActive(session);
				controllerState.syncStateTracker.execute(session, syncUpdateSpecs);
				DbFacade.flushAndCommit(session);
			}
			catch(Exception e) {
				logger.warn(controllerState.logPrefix + e, e);
				controllerState.downloadChanges.clear();
				return false;
			}
			finally {
				dbFacade.closeSession(session);
			}
		}
		
		long stop = System.currentTimeMillis();
		if((stop - start) > 5000) {
			logger.warn(controllerState.logPrefix + "processSyncState: " + controllerState.downloadChanges + " took " + Logging.formatElapsedTime(start));
		}
		else {
			if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: " + controllerState.downloadChanges + " took " + Logging.formatElapsedTime(start));
		}
		
		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "processSyncState: recallFor=" + recallFor);
		
		// The next call only handles the types that hit the batch limit. When nothing hit it, the
		// set is empty and the caller gets false.
		controllerState.downloadChanges = recallFor;

		boolean result = !controllerState.downloadChanges.isEmpty();
		return result;
	}

    /**
     * The result always contains the object's own update. For a credential fetched with its
     * holder, the holder's update is added as a child, so the holder's sync state moves forward
     * too.
     */
    @NonNull
	SyncUpdateSpec buildSyncUpdateSpecUpdate(
			Set<SyncObjType> linkedSyncObjTypes, 
			@NonNull IntUnique o) 
	{
        SyncUpdateSpec spec = SyncUpdateSpec.buildUpdate(o, null, null);
        
        if(spec.objType == SyncObjType.CRED) {
        	if(linkedSyncObjTypes != null && linkedSyncObjTypes.contains(SyncObjType.CRED_HOLDER)) {
                Cred cred = (Cred)o;
                if(cred.getCredHolder() != null) {
                	spec.children = new ArrayList<>();
                	spec.children.add(SyncUpdateSpec.buildUpdate(cred.getCredHolder(), null, null));
                }
        	}
        }
        else if(spec.objType == SyncObjType.DEV) {
        	Dev dev = (Dev)o;
        	// Only DSR doors store their external id as the remote tag. processSyncState later
        	// reads that tag to delete the door when the Dev is gone.
        	if((dev.getDevPlatform() == PLATFORM) && (dev.getDevType() == DevType.DOOR)) {
        		spec.remoteTag = dev.getExternalId();
				if(logger.isTraceEnabled()) logger.trace("buildSyncUpdateSpecUpdate: setting remoteTag=" + spec.remoteTag + " for " + new DoorRef(ObjectModel.proxySafeCast(dev, Door.class)));
        	}
        }
        
        return spec;
	}
	
	void buildInsertUpdateToDsr(
			HolCal holCal, 
			List<HolType> holTypes, 
			List<DataLayout> allDataLayouts, 
			Controller dsrController, 
			ControllerState controllerState, 
			DsrMultiDbChange dsrMultiDbChange, 
			Object o) 
		throws UnconvertableDomainObjectException 
	{
		// Each credential becomes one DSR User for each of the first N data layouts, where N comes
		// from the config. When N is 0, no users are built.
		if(o instanceof Cred) {
			int numDataLayoutsToApplyWhenUnspecified = driverConfig.getNumDataLayoutsToApplyWhenUnspecified_NullSafe();
			for(int dataLayoutIndex=0;dataLayoutIndex< numDataLayoutsToApplyWhenUnspecified;dataLayoutIndex++) {
				buildInsertUpdateToDsr_Cred(allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState, dsrController, dsrMultiDbChange, (Cred)o, true);
			}
		}
		else if(o instanceof Priv) {
			buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, (Priv)o);
		}
		else if(o instanceof Hol) {
			// Any change to a holiday rebuilds the holiday data from the whole calendar and the
			// holiday types, not just from the changed Hol.
			buildInsertUpdateToDsr_Hol(holTypes, controllerState, dsrMultiDbChange, holCal);
		}
		else if(o instanceof Sched) {
			buildInsertUpdateToDsr_Sched(holTypes, dsrController, controllerState, dsrMultiDbChange, (Sched)o);
		}
		else if(o instanceof Dev) {
			buildInsertUpdateToDsr_Dev(controllerState, dsrMultiDbChange, (Dev)o);
		}
	}

	void buildInsertUpdateToDsr_Cred(
			List<DataLayout> allDataLayouts, 
			int dataLayoutIndex, 
			int numDataLayoutsToApplyWhenUnspecified, 
			ControllerState controllerState, 
			Controller dsrController, 
			DsrMultiDbChange dsrMultiDbChange, 
			Cred cred, 
			boolean cascadeToPriv) 
	{
		User dsrUser;
		try {
			dsrUser = Domain2AssaDsr.toUser(cred, allDataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified, controllerState.timeZone);
		}
		catch(UnconvertableDomainObjectException e) {
			if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new CredRef(cred) + ": " + e);

			/* The User could have been added previously, so we need to delete it */
			dsrMultiDbChange.deleteDsrUserIds.add(Domain2AssaDsr.toId_Cred(cred, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified));
			return;
		}
		
		dsrMultiDbChange.dsrUserIds.add(dsrUser.getId());
		dsrMultiDbChange.dsrUsers.add(dsrUser);
		logger.info(controllerState.logPrefix + "buildInsertUpdateToDsr_Cred: " + new CredRef(cred) + ", dataLayoutIndex=" + dataLayoutIndex + ": " + AssaDsrLogging.toString(dsrUser));

		Set<PrivBinding> privBindings = DbFacade.getPrivBindings(cred);
		if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + "  privBindings: " + privBindings.size());
		
		Set<Priv> boundPrivs = new HashSet<>();
		
		for(PrivBinding pb : privBindings) {
			// A DOOR priv is collected only when cascading. The Authorization below is still built
			// for every binding, whatever its type.
			if(cascadeToPriv && pb.getPriv() != null && pb.getPriv().getPrivType() == PrivType.DOOR) {
				boundPrivs.add(pb.getPriv());
			}
			
			try {
				Authorization dsrAuthorization = Domain2AssaDsr.toAuthorization(dsrController, cred, numDataLayoutsToApplyWhenUnspecified, pb);
				dsrMultiDbChange.dsrAuthorizationIds.add(dsrAuthorization.getId());
				dsrMultiDbChange.dsrAuthorizations.add(dsrAuthorization);
				logger.info(controllerState.logPrefix + "  " + AssaDsrLogging.toString(dsrAuthorization));
			} 
			catch(SkipDomainObjectException e) {
				if(logger.isDebugEnabled()) logger.debug(controllerState.logPrefix + new CredRef(cred) + ": " + e);
			} 
			catch(UnconvertableDomainObjectException e) {
				logger.warn(controllerState.logPrefix + new CredRef(cred) + ": " + e);
			}
		}
		
		/* Cascade to Priv. */
		if(cascadeToPriv) {
			/* the equivalent-of locator (id) for an DSR Authorization is the unid of the DoorAccessPrivElement
			 * from which it was created.  So we need to build a set of current DoorAccessPrivElements unid
			 * for the given credential */
			Set<Integer> currentDoorAccessPrivElementUnids = new HashSet<>();
			for(Priv priv : boundPrivs) {
				if(priv.getPrivType() == PrivType.DOOR) {
					DoorAccessPriv doorAccessPriv = ObjectModel.proxySafeCast(priv, DoorAccessPriv.class);
					for(DoorAccessPrivElement e : doorAccessPriv.getElements()) {
						currentDoorAccessPrivElementUnids.add(e.getUnid());
					}
				}
			}
			
			/* for each DSR Authorization for the given User, make certain that the unid of the 
			 * associated DoorAccessPrivElement is in currentDoorAccessPrivElementUnids, otherwise
			 * remove User from the Authorization */
			for(Authorization dsrAuthorization : controllerState.cache.findAuthorizationsByUserID(dsrUser.getId())) {
				// Only ids that decode as a DoorAccessPrivElement unid are checked; ids made from
				// any other kind of source come back null and are left alone.
				Integer doorAccessPrivElementUnid = Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorization.getId(), Domain2AssaDsr.DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
				if(doorAccessPrivElementUnid == null) {
					continue;
				}
				else if(!currentDoorAccessPrivElementUnids.contains(doorAccessPrivElementUnid)) {
					logger.info(controllerState.logPrefix + new CredRef(cred) + ": DoorAccessPrivElements no longer contain the equivalent of Authorization " + dsrAuthorization.getId() + ", removing userID " + dsrUser.getId() + " from Authorization");
					
					// The user is removed from the cached Authorization itself, and the whole
					// Authorization is then queued by addOrReplace, so its other users are kept
					// and it replaces any copy already queued for this batch.
					dsrAuthorization.getUserId().remove(dsrUser.getId());
					dsrMultiDbChange.addOrReplace(dsrAuthorization);
				}
			}
			
			for(Priv priv : boundPrivs) {
				buildInsertUpdateToDsr_Priv(controllerState, dsrController, dsrMultiDbChange, priv);
			}
		}
		
	}
    
}
