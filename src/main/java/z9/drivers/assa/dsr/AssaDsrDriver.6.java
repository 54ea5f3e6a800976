package z9.drivers.assa.dsr;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import org.apache.logging.log4j.Logger;
import z9.drivers.ControllerOfflineException;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.obfuscation.Obfuscate;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class AssaDsrDriver extends DriverBase implements AssaDsrCallbackListener {
	private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrDriver.class, "z9.drivers.assa.dsr", "AssaDsrDriver");
	private ScheduledExecutorService executor;

	/**
	 * A ControllerOfflineException subtype, so callers treating the controller as offline also
	 * handle a stop request part way through a batch.
	 */
	static class ControllerStateStoppingException extends ControllerOfflineException {
		public ControllerStateStoppingException() {
			super();
		}

		public ControllerStateStoppingException(String message) {
			super(message);
		}
	}

	/**
	 * Gathers the ids and objects of one change set; the id sets define the wanted state for
	 * selective delete and for pruning authorizations no longer tied to a modified user.
	 */
	static class DsrMultiDbChange {
		private enum SoapAction { ADD, MODIFY }

		public final Set<String> dsrDayExceptionIds = new HashSet<String>();
		public final Set<String> dsrDayPeriodIds = new HashSet<String>();
		public final Set<String> dsrScheduleIds = new HashSet<String>();
		public final Set<String> dsrAccessPointModeIds = new HashSet<String>();
		public final Set<String> dsrUserIds = new HashSet<String>();
		public final List<User> dsrUsers = new ArrayList<User>();
		public final Set<String> dsrAuthorizationIds = new HashSet<String>();
		public final List<Authorization> dsrAuthorizations = new ArrayList<Authorization>();

		public final Set<String> deleteDsrUserIds = new HashSet<String>();
		public final Set<String> deleteDsrAuthorizationIds = new HashSet<String>();

		public void execute_User(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			if (addModify) {
				if (logger.isTraceEnabled()) {
					logger.trace(controllerState.logPrefix + "execute_User: addModify=true, dsrUsers=" + dsrUsers.size());
					for (User dsrUser : dsrUsers) {
						logger.trace(" " + AssaDsrLogging.toString(dsrUser));
					}
				}

				List<Map.Entry<SoapAction, User>> workItems = new ArrayList<>();
				for (User dsrUser : dsrUsers) {
					// Checked once per user, so a stop request ends the batch before any add or
					// modify of that batch is sent, though deletes of conflicting users already
					// done stay done.
					checkNotStopping(controllerState);
					// A user absent from the cache is sent as an ADD, one already present as a
					// MODIFY, so the cache decides which call the DSR receives.
					if (!controllerState.cache.containsUserId(dsrUser.getId())) {
						// The DSR credential value string must not be shared by two users, so a
						// cached user holding it is deleted, with its authorizations, before the
						// new user is added. This happens during classification, before any add is
						// sent.
						String existingUserIdWithSameCredentialValue = controllerState.cache.findUserIdForCredentialValueString(dsrUser);
						if (existingUserIdWithSameCredentialValue != null) {
							logger.info(controllerState.logPrefix + "execute_User: cache shows that another User (" + existingUserIdWithSameCredentialValue + ") has the same credential value string as the User we are about to add: " + AssaDsrLogging.toString(dsrUser));
							logger.info(controllerState.logPrefix + "execute_User: deleting User " + existingUserIdWithSameCredentialValue + " before adding User " + dsrUser.getId() + " to avoid duplicate credential value string");
							performDeleteUser(controllerState, existingUserIdWithSameCredentialValue);
						}
						workItems.add(Map.entry(SoapAction.ADD, dsrUser));
					} else {
						workItems.add(Map.entry(SoapAction.MODIFY, dsrUser));
					}
				}
				if (!workItems.isEmpty()) {
					List<AssaDsrApiClient> allClients = new ArrayList<>();
					allClients.add(controllerState.api);
					if (controllerState.apiPool != null) {
						allClients.addAll(controllerState.apiPool);
					}
					if (allClients.size() <= 1) {
						for (Map.Entry<SoapAction, User> item : workItems) {
							User user = item.getValue();
							if (item.getKey() == SoapAction.ADD) {
								logger.info(controllerState.logPrefix + "execute_User: addUser: " + AssaDsrLogging.toString(user));
								ai.addUser(user, null);
							} else {
								logger.info(controllerState.logPrefix + "execute_User: modifyUser: " + AssaDsrLogging.toString(user));
								ai.modifyUser(user, null);
							}
						}
					} else {
						// One thread per client and round-robin assignment, so each client carries
						// at most one call at a time. Example: 3 clients and 7 work items go to
						// clients 0,1,2,0,1,2,0. Items run concurrently, so no ordering between
						// users is kept on this path.
						ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
						try {
							AtomicInteger clientIndex = new AtomicInteger(0);
							List<Future<?>> futures = new ArrayList<>();
							for (Map.Entry<SoapAction, User> item : workItems) {
								AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
								futures.add(executor.submit(() -> {
									try {
										User user = item.getValue();
										if (item.getKey() == SoapAction.ADD) {
											logger.info(controllerState.logPrefix + "execute_User: addUser: " + AssaDsrLogging.toString(user));
											client.getAccessControlInterface().addUser(user, null);
										} else {
											logger.info(controllerState.logPrefix + "execute_User: modifyUser: " + AssaDsrLogging.toString(user));
											client.getAccessControlInterface().modifyUser(user, null);
										}
									} catch (DoorServiceRouterException ex) {
										// The lambda cannot throw the checked
										// DoorServiceRouterException; it is wrapped here and
										// unwrapped from ExecutionException below, so callers
										// still see the checked type.
										throw new RuntimeException(ex);
									}
								}));
							}
							for (Future<?> f : futures) {
								try {
									// Wait in submission order, so the first failure rethrown is
									// the earliest failing work item, not the first to fail in
									// time. On a throw, later futures are never awaited, and
									// shutdown lets the queued calls still run to completion.
									f.get();
								} catch (ExecutionException ex) {
									Throwable cause = ex.getCause();
									if (cause instanceof DoorServiceRouterException) {
										throw (DoorServiceRouterException) cause;
									}
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									if (cause instanceof Error) {
										throw (Error) cause;
									}
									throw new RuntimeException(cause);
								} catch (InterruptedException ex) {
									Thread.currentThread().interrupt();
									throw new RuntimeException(ex);
								}
							}
						} finally {
							executor.shutdown();
						}
					}
				}

				// The cache is updated only after every add or modify call has returned without
				// throwing, so a failed batch leaves the cache unchanged for users in that batch
				// and they are retried as ADD or MODIFY next time.
				for (Map.Entry<SoapAction, User> item : workItems) {
					User dsrUser = item.getValue();
					if (item.getKey() == SoapAction.MODIFY) {
						for (Authorization dsrAuthorizationCached : controllerState.cache.findAuthorizationsByUserID(dsrUser.getId())) {
							// A CRED_PRIV_BINDING authorization is removed outright when it is no
							// longer wanted, while holder or role bindings can still serve other
							// users, so only this user's id is taken out of them.
							if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_PRIV_BINDING) != null) {
								if (!dsrAuthorizationIds.contains(dsrAuthorizationCached.getId())) {
									logger.info(controllerState.logPrefix + "execute_User: removeAuthorization (found in loaded cache, but is not associated with the latest version of the DSR User): " + AssaDsrLogging.toString(dsrAuthorizationCached));
									ai.removeAuthorization(dsrAuthorizationCached.getId(), null);
									controllerState.cache.removeAuthorization(dsrAuthorizationCached.getId());
								}
							} else if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_HOLDER_PRIV_BINDING) != null ||
								Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(dsrAuthorizationCached.getId(), Domain2AssaDsr.DsrIdDiscriminator.ROLE_PRIV_BINDING) != null) {
								if (!dsrAuthorizationIds.contains(dsrAuthorizationCached.getId())) {
									logger.info(controllerState.logPrefix + "execute_User: modifyAuthorization (found in loaded cache, but is not associated with the latest version of the DSR User): " + AssaDsrLogging.toString(dsrAuthorizationCached));
									// This mutates the cached Authorization object in place before
									// the DSR call; if modifyAuthorization throws, the cache copy
									// already lacks this user id.
									dsrAuthorizationCached.getUserId().remove(dsrUser.getId());
									ai.modifyAuthorization(dsrAuthorizationCached, null);
									controllerState.cache.cache(dsrAuthorizationCached);
								}
							}
						}
					}
					controllerState.cache.cacheUserId(dsrUser);
				}
			}

			if (delete) {
				for (String deleteDsrUserId : deleteDsrUserIds) {
					performDeleteUser(controllerState, deleteDsrUserId);
				}
			}
		}

		/**
		 * Authorizations referencing the user are dealt with first: CRED_PRIV_BINDING ones are
		 * removed, all others have the user id taken out and are modified. Only then is the user
		 * removed. An id not in the cache is ignored, so deleting twice is harmless.
		 */
		void performDeleteUser(ControllerState controllerState, String deleteDsrUserId) throws DoorServiceRouterException {
			if (controllerState.cache.containsUserId(deleteDsrUserId)) {
				AccessControlInterface ai = controllerState.api.getAccessControlInterface();

				// Every DSR call is followed by its cache update, so a failure part way leaves the
				// cache matching what was already applied.
				List<Authorization> cascadeToAuthorizations = controllerState.cache.findAuthorizationsByUserID(deleteDsrUserId);
				if (!cascadeToAuthorizations.isEmpty()) {
					logger.info(controllerState.logPrefix + "performDeleteUser: userID " + deleteDsrUserId + " is referenced by " + cascadeToAuthorizations.size() + " Authorizations, updating them to not reference it, or removing them");
					for (Authorization authorization : cascadeToAuthorizations) {
						if (Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(authorization.getId(), Domain2AssaDsr.DsrIdDiscriminator.CRED_PRIV_BINDING) != null) {
							logger.info(controllerState.logPrefix + " Removing Authorization " + authorization.getId() + " owned by userID " + deleteDsrUserId);
							ai.removeAuthorization(authorization.getId(), null);
							controllerState.cache.removeAuthorization(authorization.getId());
						} else {
							logger.info(controllerState.logPrefix + " Updating Authorization " + authorization.getId() + " to remove " + deleteDsrUserId);
							authorization.getUserId().remove(deleteDsrUserId);
							ai.modifyAuthorization(authorization, null);
							controllerState.cache.cache(authorization);
						}
					}
				}
				logger.info(controllerState.logPrefix + "performDeleteUser: removing from DSR and cache: " + deleteDsrUserId);
				ai.removeUser(deleteDsrUserId, null);
				controllerState.cache.removeUserId(deleteDsrUserId);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(controllerState.logPrefix + "performDeleteUser: not in cache, nothing to do: " + deleteDsrUserId);
				}
			}
		}

		/**
		 * An authorization is sent only when absent from the cache or not equivalent to the cached
		 * copy; unchanged ones cause no DSR call and are not recached.
		 */
		public void execute_Authorization(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			if (addModify) {
				List<Map.Entry<SoapAction, Authorization>> workItems = new ArrayList<>();
				for (Authorization dsrAuthorization : dsrAuthorizations) {
					checkNotStopping(controllerState);
					// Invalid references are stripped before the comparison, so an authorization
					// differing only in such references counts as unchanged.
					controllerState.cache.removeInvalidReferences(dsrAuthorization);
					Authorization cached = controllerState.cache.findAuthorization(dsrAuthorization.getId());
					if (cached == null) {
						workItems.add(Map.entry(SoapAction.ADD, dsrAuthorization));
					} else if (!AssaDsrObjectEquivalence.equivalent(cached, dsrAuthorization)) {
						if (logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "execute_Authorization: change relative to cache: " + AssaDsrLogging.toString(cached));
						}
						workItems.add(Map.entry(SoapAction.MODIFY, dsrAuthorization));
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug(controllerState.logPrefix + "execute_Authorization: no change relative to cache: " + AssaDsrLogging.toString(dsrAuthorization));
						}
					}
				}
				if (!workItems.isEmpty()) {
					List<AssaDsrApiClient> allClients = new ArrayList<>();
					allClients.add(controllerState.api);
					if (controllerState.apiPool != null) {
						allClients.addAll(controllerState.apiPool);
					}
					if (allClients.size() <= 1) {
						for (Map.Entry<SoapAction, Authorization> item : workItems) {
							Authorization auth = item.getValue();
							if (item.getKey() == SoapAction.ADD) {
								logger.info(controllerState.logPrefix + "execute_Authorization: addAuthorization: " + AssaDsrLogging.toString(auth));
								ai.addAuthorization(auth, null);
							} else {
								logger.info(controllerState.logPrefix + "execute_Authorization: modifyAuthorization: " + AssaDsrLogging.toString(auth));
								ai.modifyAuthorization(auth, null);
							}
						}
					} else {
						ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
						try {
							AtomicInteger clientIndex = new AtomicInteger(0);
							List<Future<?>> futures = new ArrayList<>();
							for (Map.Entry<SoapAction, Authorization> item : workItems) {
								AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
								futures.add(executor.submit(() -> {
									try {
										Authorization auth = item.getValue();
										if (item.getKey() == SoapAction.ADD) {
											logger.info(controllerState.logPrefix + "execute_Authorization: addAuthorization: " + AssaDsrLogging.toString(auth));
											client.getAccessControlInterface().addAuthorization(auth, null);
										} else {
											logger.info(controllerState.logPrefix + "execute_Authorization: modifyAuthorization: " + AssaDsrLogging.toString(auth));
											client.getAccessControlInterface().modifyAuthorization(auth, null);
										}
									} catch (DoorServiceRouterException ex) {
										throw new RuntimeException(ex);
									}
								}));
							}
							for (Future<?> f : futures) {
								try {
									f.get();
								} catch (ExecutionException ex) {
									Throwable cause = ex.getCause();
									if (cause instanceof DoorServiceRouterException) {
										throw (DoorServiceRouterException) cause;
									}
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									if (cause instanceof Error) {
										throw (Error) cause;
									}
									throw new RuntimeException(cause);
								} catch (InterruptedException ex) {
									Thread.currentThread().interrupt();
									throw new RuntimeException(ex);
								}
							}
						} finally {
							executor.shutdown();
						}
					}
				}
				// Reached only when every call succeeded, since any failure above throws first.
				for (Map.Entry<SoapAction, Authorization> item : workItems) {
					controllerState.cache.cache(item.getValue());
				}
			}

			if (delete) {
				for (String deleteDsrAuthorizationId : deleteDsrAuthorizationIds) {
					checkNotStopping(controllerState);
					// Ids not present in the cache are skipped without a DSR call.
					Authorization deleteDsrAuthorization = controllerState.cache.findAuthorization(deleteDsrAuthorizationId);
					if (deleteDsrAuthorization != null) {
						logger.info(controllerState.logPrefix + "execute_Authorization: removeAuthorization: " + deleteDsrAuthorizationId);
						ai.removeAuthorization(deleteDsrAuthorizationId, null);
						controllerState.cache.removeAuthorization(deleteDsrAuthorizationId);
					}
				}
			}
		}

		/**
		 * Adds run from referenced objects to referencing ones (day exceptions, periods,
		 * schedules, modes, users, authorizations), so every reference exists when sent. Deletes
		 * run the other way, so nothing is removed while still referenced.
		 */
		public void executeAllInsertUpdate(ControllerState controllerState, boolean addModify, boolean delete) throws DoorServiceRouterException, ControllerStateStoppingException {
			if (addModify) {
				execute_DayException(controllerState, true, false);
				execute_DayExceptionGroup(controllerState);
				execute_DayPeriod(controllerState);
				execute_Schedule(controllerState, true, false);
				execute_AccessPointMode(controllerState);
				execute_User(controllerState, true, false);
				execute_Authorization(controllerState, true, false);
			}
			if (delete) {
				execute_Authorization(controllerState, false, true);
				execute_User(controllerState, false, true);
				execute_Schedule(controllerState, false, true);
				execute_DayException(controllerState, false, true);
			}
		}

		/**
		 * Removes every cached object whose id is absent from this change's id sets, so those sets
		 * must hold the full wanted state, not a partial delta. Referencing objects go first, as
		 * in executeAllInsertUpdate. Unlike that path, it has no stop check.
		 */
		public void executeSelectiveDelete(ControllerState controllerState) throws DoorServiceRouterException {
			AccessControlInterface ai = controllerState.api.getAccessControlInterface();

			for (Authorization dsrAuthorization : controllerState.cache.getAuthorizations()) {
				if (!dsrAuthorizationIds.contains(dsrAuthorization.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeAuthorization (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrAuthorization));
					ai.removeAuthorization(dsrAuthorization.getId(), null);
					controllerState.cache.removeAuthorization(dsrAuthorization.getId());
				}
			}
			// Authorizations are already removed above, so users are removed here without the
			// cascade performDeleteUser applies.
			for (String dsrUserId : controllerState.cache.getUserIds()) {
				if (!dsrUserIds.contains(dsrUserId)) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeUser (found in loaded cache, but not locally): " + dsrUserId);
					ai.removeUser(dsrUserId, null);
					controllerState.cache.removeUserId(dsrUserId);
				}
			}
			for (AccessPointMode dsrAccessPointMode : controllerState.cache.getAccessPointModes()) {
				if (!dsrAccessPointModeIds.contains(dsrAccessPointMode.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeAccessPointMode (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrAccessPointMode));
					ai.removeAccessPointMode(dsrAccessPointMode.getId(), null);
					controllerState.cache.removeAccessPointMode(dsrAccessPointMode.getId());
				}
			}
			for (Schedule dsrSchedule : controllerState.cache.getSchedules()) {
				// The all-ones schedule id is never removed from the DSR database
				if (!dsrSchedule.getId().equals("ffffffff-ffff-ffff-ffff-ffffffffffff") && !dsrScheduleIds.contains(dsrSchedule.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeSchedule (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrSchedule));
					ai.removeSchedule(dsrSchedule.getId(), null);
					controllerState.cache.removeSchedule(dsrSchedule.getId());
				}
			}
			for (DayPeriod dsrDayPeriod : controllerState.cache.getDayPeriods()) {
				if (!dsrDayPeriodIds.contains(dsrDayPeriod.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeDayPeriod (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrDayPeriod));
					ai.removeDayPeriod(dsrDayPeriod.getId(), null);
					controllerState.cache.removeDayPeriod(dsrDayPeriod.getId());
				}
			}
			for (DayException dsrDayException : controllerState.cache.getDayExceptions()) {
				if (!dsrDayExceptionIds.contains(dsrDayException.getId())) {
					logger.info(controllerState.logPrefix + "executeSelectiveDelete: removeDayException (found in loaded cache, but not locally): " + AssaDsrLogging.toString(dsrDayException));
					ai.removeDayException(dsrDayException.getId(), null);
					controllerState.cache.removeDayException(dsrDayException.getId());
				}
			}
		}
	}

	/**
	 * Failures of single access points are logged and swallowed in both paths, so one failing
	 * access point never stops the rest and the caller gets no exception.
	 */
	private void parallelForEachAccessPoint(ControllerState controllerState, Collection<String> accessPointIds, BiConsumer<AssaDsrApiClient, String> action, String actionDescription) {
		List<AssaDsrApiClient> allClients = new ArrayList<>();
		allClients.add(controllerState.api);
		if (controllerState.apiPool != null) {
			allClients.addAll(controllerState.apiPool);
		}
		if (allClients.size() <= 1) {
			for (String apId : accessPointIds) {
				try {
					action.accept(controllerState.api, apId);
				} catch (Exception e) {
					logger.warn(controllerState.logPrefix + "downloadAll: Unable to " + actionDescription + " AccessPoint with id=" + apId + ": " + e, e);
				}
			}
		} else {
			ExecutorService executor = Executors.newFixedThreadPool(allClients.size());
			try {
				List<Future<?>> futures = new ArrayList<>();
				AtomicInteger clientIndex = new AtomicInteger(0);
				for (String apId : accessPointIds) {
					AssaDsrApiClient client = allClients.get(clientIndex.getAndIncrement() % allClients.size());
					futures.add(executor.submit(() -> {
						try {
							action.accept(client, apId);
						} catch (Exception e2) {
							logger.warn(controllerState.logPrefix + "downloadAll: Unable to " + actionDescription + " AccessPoint with id=" + apId + ": " + e2, e2);
						}
					}));
				}
				// Waits for all tasks before shutdown so the method returns only after every
				// access point was tried; exceptions are already logged inside each task.
				for (Future<?> f : futures) {
					try {
						f.get();
					} catch (Exception ex) {
					}
				}
			} finally {
				executor.shutdown();
			}
		}
	}

}
