/*
 * Keeps an in-memory copy of the DSR's day exceptions, day exception groups, day periods,
 * schedules, access point modes, authorizations and user IDs, plus device specific commands keyed
 * by access point. load fills every map from an AssaDsrApiClient: for each entity type it fetches
 * the ID list, then the entities in batches of BATCH_SIZE. After that, callers keep the maps
 * current with the cache and remove methods. Apart from clear, isLoaded, load and the static
 * helpers, each method throws IllegalStateException until a load has succeeded, and again after
 * clear. Users are held as two maps, so a user ID and a PROX_RAW credential value can each be
 * looked up from the other.
 */
package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointModesResponse;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.AuthorizationsResponse;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialFormat;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayExceptionGroupsResponse;
import com.assaabloy.xml.dsr._2.DayExceptionsResponse;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.DayPeriodsResponse;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.GetIdResponse;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.SchedulesResponse;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.UsersResponse;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;

import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.obfuscation.Obfuscate;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;

/**
 * Assa DSR entities cached in memory as a complete collection of {@link Authorization}, {@link Schedule},
 * {@link DayPeriod}, {@link DayException}, {@link DayExceptionGroup}, {@link AccessPointMode}, {@link User} IDs and
 * device specific commands.
 */
@Obfuscate
public class AssaDsrCache {
	private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrCache.class,
			"z9.drivers.assa.dsr", "AssaDsrCache");

	/**
	 * Concatenated directly in front of each message, so it must carry its own separator.
	 */
	private final String logPrefix;

	/**
	 * Like the other entity maps, keyed by the entity's own getId(), so at most one entry is kept
	 * per ID.
	 */
	private final Map<String, DayException> dayExceptions = new HashMap<>();

	private final Map<String, DayExceptionGroup> dayExceptionGroups = new HashMap<>();

	private final Map<String, DayPeriod> dayPeriods = new HashMap<>();

	private final Map<String, Schedule> schedules = new HashMap<>();

	private final Map<String, AccessPointMode> accessPointModes = new HashMap<>();

	private final Map<String, Authorization> authorizations = new HashMap<>();

	/**
	 * Holds every cached user, storing "" when the user has no usable credential value, so its key
	 * set is the full set of cached user IDs.
	 */
	private final Map<String, String> userIdToCredentialValueString = new HashMap<>();
	/**
	 * Reverse index holding only non-blank values; if two users share a value, the one written
	 * last owns it.
	 */
	private final Map<String, String> credentialValueStringToUserId = new HashMap<>();

	/**
	 * Keyed by access point ID, not by any ID inside the command.
	 */
	private final Map<String, DeviceSpecificCommandType> deviceSpecificCommands = new HashMap<>();

	/**
	 * Set only by a successful load and reset by clear; guards every accessor.
	 */
	private boolean loaded = false;

	/**
	 * Maximum IDs per find request: 2,500 IDs are sent as three requests of 1,000, 1,000 and 500.
	 */
	static final int BATCH_SIZE = 1000;
	/**
	 * Caps only the per-ID log lines of each entity type; the idBatch lines still log every ID.
	 */
	static final int MAX_ITEMS_TO_LOG = 100;

	/**
	 * 
	 * @param logPrefix
	 *            Prepended to the log messages written while loading the cache.
	 */
	public AssaDsrCache(String logPrefix) {
		this.logPrefix = logPrefix;
	}

	@CheckForNull
	public DayException findDayException(@NonNull String id) {
		// The same guard opens each accessor, so querying before load cannot mistake an unloaded
		// cache for an empty one.
		if (!loaded)
			throw new IllegalStateException();

		return dayExceptions.get(id);
	}

	public void cache(@NonNull DayException item) {
		if (!loaded)
			throw new IllegalStateException();

		// Replaces any entry already cached under the same ID.
		dayExceptions.put(item.getId(), item);
	}

	@CheckForNull
	public DayException removeDayException(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return dayExceptions.remove(id);
	}

	@NonNull
	public List<DayException> getDayExceptions() {
		if (!loaded)
			throw new IllegalStateException();

		// Returns a copy, so callers may cache or remove entries while iterating the result.
		return new ArrayList<>(dayExceptions.values());
	}

	@CheckForNull
	public DayExceptionGroup findDayExceptionGroup(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return dayExceptionGroups.get(id);
	}

	public void cache(@NonNull DayExceptionGroup item) {
		if (!loaded)
			throw new IllegalStateException();

		dayExceptionGroups.put(item.getId(), item);
	}

	@CheckForNull
	public DayExceptionGroup removeDayExceptionGroup(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return dayExceptionGroups.remove(id);
	}

	@NonNull
	public List<DayExceptionGroup> getDayExceptionGroups() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(dayExceptionGroups.values());
	}

	@CheckForNull
	public DayPeriod findDayPeriod(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return dayPeriods.get(id);
	}

	public void cache(@NonNull DayPeriod item) {
		if (!loaded)
			throw new IllegalStateException();

		dayPeriods.put(item.getId(), item);
	}

	@CheckForNull
	public DayPeriod removeDayPeriod(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return dayPeriods.remove(id);
	}

	@NonNull
	public List<DayPeriod> getDayPeriods() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(dayPeriods.values());
	}

	@CheckForNull
	public Schedule findSchedule(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return schedules.get(id);
	}

	public void cache(@NonNull Schedule item) {
		if (!loaded)
			throw new IllegalStateException();

		schedules.put(item.getId(), item);
	}

	@CheckForNull
	public Schedule removeSchedule(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return schedules.remove(id);
	}

	@NonNull
	public List<Schedule> getSchedules() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(schedules.values());
	}

	@CheckForNull
	public AccessPointMode findAccessPointMode(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return accessPointModes.get(id);
	}

	public void cache(@NonNull AccessPointMode item) {
		if (!loaded)
			throw new IllegalStateException();

		accessPointModes.put(item.getId(), item);
	}

	@CheckForNull
	public AccessPointMode removeAccessPointMode(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return accessPointModes.remove(id);
	}

	@NonNull
	public List<AccessPointMode> getAccessPointModes() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(accessPointModes.values());
	}

	@CheckForNull
	public Authorization findAuthorization(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return authorizations.get(id);
	}

	/**
	 * Linear scan over all authorizations; returns an empty list when none reference the user, in
	 * HashMap iteration order.
	 */
	public List<Authorization> findAuthorizationsByUserID(@NonNull String userID) {
		if (!loaded)
			throw new IllegalStateException();

		List<Authorization> result = new ArrayList<>();
		for (Authorization a : authorizations.values())
			for (String id : a.getUserId())
				if (NullSafe.equals(id, userID)) {
					result.add(a);
					// Stops scanning this authorization's user IDs, so one listing the user twice
					// is added only once.
					break;
				}

		return result;
	}

	public void cache(@NonNull Authorization item) {
		if (!loaded)
			throw new IllegalStateException();

		authorizations.put(item.getId(), item);
	}

	@CheckForNull
	public Authorization removeAuthorization(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return authorizations.remove(id);
	}

	@NonNull
	public List<Authorization> getAuthorizations() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(authorizations.values());
	}

	@CheckForNull
	public boolean containsUserId(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		// Also true for users cached with a "" credential value.
		return userIdToCredentialValueString.keySet().contains(id);
	}

	@CheckForNull
	public String findUserIdForCredentialValueString(@NonNull User user) {
		if (!loaded)
			throw new IllegalStateException();

		// Users without a non-blank PROX_RAW value return null without consulting the index.
		String credentialValueString = getCredentialValueString(user);
		if (NullSafe.isNullOrBlank(credentialValueString))
			return null;

		return findUserIdForCredentialValueString(credentialValueString);
	}

	@CheckForNull
	public String findUserIdForCredentialValueString(@NonNull String credentialValueString) {
		if (!loaded)
			throw new IllegalStateException();

		return credentialValueStringToUserId.get(credentialValueString);
	}

	/**
	 * Captures the data necessary to confirm a DSR User exists in this cache with the same user ID and credential
	 * value.
	 * 
	 */
	public void cacheUserId(@NonNull User user) {
		// The credential value is derived here, so a user whose first credential is not PROX_RAW
		// is cached with "".
		cacheUserId(user.getId(), getCredentialValueString(user));
	}

	public void cacheUserId(@NonNull String id, @CheckForNull String credentialValueString) {
		if (!loaded)
			throw new IllegalStateException();

		// A null value is stored as "" so the user still counts for containsUserId and getUserIds;
		// put returns the value held before.
		String previousCredentialValueString = userIdToCredentialValueString.put(id, credentialValueString == null ? "" : credentialValueString);
		// A credential value this user held before no longer resolves to it.
		if (!NullSafe.isNullOrBlank(previousCredentialValueString))
			credentialValueStringToUserId.remove(previousCredentialValueString, id);
		// Blank values are never indexed, so they cannot resolve to any user.
		if (!NullSafe.isNullOrBlank(credentialValueString))
			credentialValueStringToUserId.put(credentialValueString, id);
	}

	@CheckForNull
	public boolean removeUserId(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		// The return value is true whenever the user was cached, including with "", because only a
		// missing key yields null.
		String credentialValueString = userIdToCredentialValueString.remove(id);
		if (!NullSafe.isNullOrBlank(credentialValueString))
			credentialValueStringToUserId.remove(credentialValueString);

		return credentialValueString != null;
	}

	@NonNull
	public List<String> getUserIds() {
		if (!loaded)
			throw new IllegalStateException();

		return new ArrayList<>(userIdToCredentialValueString.keySet());
	}

	@CheckForNull
	public DeviceSpecificCommandType findDeviceSpecificCommand(@NonNull String accessPointId) {
		if (!loaded)
			throw new IllegalStateException();

		return deviceSpecificCommands.get(accessPointId);
	}

	/**
	 * 
	 * @return whether the found value exists (in the cache) and matches the target value (exactly).
	 */
	public boolean findDeviceSpecificCommand_Exact(@NonNull String accessPointId, @NonNull DeviceSpecificCommandType target) {
		// Inherits the loaded check from findDeviceSpecificCommand.
		DeviceSpecificCommandType actual = findDeviceSpecificCommand(accessPointId);
		if (actual == null)
			return false;

		return exactMatch(actual, target);
	}

	/**
	 * Equal when both are null, or when command names match and both payloads serialize to the
	 * same XML. A payload that is absent or not a DOM Element yields null, so two such commands
	 * with the same name match.
	 */
	public static boolean exactMatch(@CheckForNull DeviceSpecificCommandType a, @CheckForNull DeviceSpecificCommandType b) {
		if (a == null && b == null)
			return true;

		if (a == null || b == null)
			return false;

		if (!Objects.equals(a.getCommandName(), b.getCommandName()))
			return false;

		String aXml = null;
		if (a.getCommandPayload() != null)
			if (a.getCommandPayload().getAny() != null)
				if (a.getCommandPayload().getAny() instanceof Element) {
					Element element = (Element) a.getCommandPayload().getAny();
					// Serializes the Element's whole owner document, not just the element, so the
					// comparison covers the full document.
					aXml = DeviceSpecificCommandBuilder.xmlDocumentToString(element.getOwnerDocument());
				}

		String bXml = null;
		if (b.getCommandPayload() != null)
			if (b.getCommandPayload().getAny() != null)
				if (b.getCommandPayload().getAny() instanceof Element) {
					Element element = (Element) b.getCommandPayload().getAny();
					bXml = DeviceSpecificCommandBuilder.xmlDocumentToString(element.getOwnerDocument());
				}

		return Objects.equals(aXml, bXml);
	}

	/**
	 * Replaces any command already cached for this access point.
	 */
	public void cache(String accessPointId, @NonNull DeviceSpecificCommandType item) {
		if (!loaded)
			throw new IllegalStateException();

		deviceSpecificCommands.put(accessPointId, item);
	}

	@CheckForNull
	public DeviceSpecificCommandType removeDeviceSpecificCommand(@NonNull String id) {
		if (!loaded)
			throw new IllegalStateException();

		return deviceSpecificCommands.remove(id);
	}

	public void clear() {
		// Clears the maps and resets loaded, so accessors throw until the next successful load.
		doClear();
		loaded = false;
	}

	/**
	 * Leaves loaded untouched so load's finally block can empty the maps after a failure without
	 * further state changes.
	 */
	private void doClear() {
		dayExceptions.clear();
		dayExceptionGroups.clear();
		dayPeriods.clear();
		schedules.clear();
		accessPointModes.clear();
		authorizations.clear();
		userIdToCredentialValueString.clear();
		credentialValueStringToUserId.clear();
		deviceSpecificCommands.clear();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Clears the cache, then completely reloads it.
	 * 
	 * @throws DoorServiceRouterException
	 */
	public void load(@NonNull AssaDsrApiClient api) throws DoorServiceRouterException {
		// On success loaded becomes true; if doLoad throws, the finally block empties the partly
		// filled maps and the exception still propagates.
		try {
			// Clears before loading so that entities deleted on the DSR since the last load do not
			// survive; loaded is reset too, so a failed reload leaves the cache unloaded.
			clear();
			doLoad(api);
			loaded = true;
		} finally {
			if (!loaded)
				doClear();
		}
	}

	/**
	 * Writes into the maps directly instead of through the cache methods, because loaded is still
	 * false here and those methods would throw.
	 */
	private void doLoad(@NonNull AssaDsrApiClient api) throws DoorServiceRouterException {
		long start = System.currentTimeMillis();
		logger.info(logPrefix + "loading cache");

		AccessControlInterface accessControlInterface = api.getAccessControlInterface();

		GetIdResponse dayExceptionIdResponse = accessControlInterface.getDayExceptionIds();

		logger.info(logPrefix + "dayExceptionIds: " + dayExceptionIdResponse.getId().size());

		int dayExceptionIdsLogged = 0;
		// Logs at most MAX_ITEMS_TO_LOG IDs, then "..." once: 250 IDs give 100 lines plus "...",
		// while exactly 100 IDs give no "..." because the loop ends first.
		for (String id : dayExceptionIdResponse.getId()) {
			if (dayExceptionIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			dayExceptionIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		// An empty ID list yields no batches, so no find request is sent for that type.
		List<List<String>> dayExceptionBatches = groupIdsIntoBatches(dayExceptionIdResponse.getId());

		for (List<String> idBatch : dayExceptionBatches) {
			// One request per batch; a DoorServiceRouterException from any request aborts the
			// whole load.
			DayExceptionsResponse response = accessControlInterface.findDayExceptions(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "dayExceptions: " + response.getDayExceptions().size());
			for (DayException item : response.getDayExceptions()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				// Entities are keyed by the ID in the response, not by the requested ID, so
				// requested IDs missing from a response are simply absent.
				dayExceptions.put(item.getId(), item);
			}
		}

		GetIdResponse dayExceptionGroupIdResponse = accessControlInterface.getDayExceptionGroupIds();

		logger.info(logPrefix + "dayExceptionGroupIds: " + dayExceptionGroupIdResponse.getId().size());

		int dayExceptionGroupIdsLogged = 0;
		for (String id : dayExceptionGroupIdResponse.getId()) {
			if (dayExceptionGroupIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			dayExceptionGroupIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		List<List<String>> dayExceptionGroupBatches = groupIdsIntoBatches(dayExceptionGroupIdResponse.getId());

		for (List<String> idBatch : dayExceptionGroupBatches) {
			DayExceptionGroupsResponse response = accessControlInterface.findDayExceptionGroups(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "dayExceptionGroups: " + response.getDayExceptionGroups().size());
			for (DayExceptionGroup item : response.getDayExceptionGroups()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				dayExceptionGroups.put(item.getId(), item);
			}
		}

		GetIdResponse dayPeriodIdResponse = accessControlInterface.getDayPeriodIds();

		logger.info(logPrefix + "dayPeriodIds: " + dayPeriodIdResponse.getId().size());

		int dayPeriodIdsLogged = 0;
		for (String id : dayPeriodIdResponse.getId()) {
			if (dayPeriodIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			dayPeriodIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		// Same fetch-and-log pattern as for day exceptions, repeated for each remaining entity
		// type.
		List<List<String>> dayPeriodBatches = groupIdsIntoBatches(dayPeriodIdResponse.getId());

		for (List<String> idBatch : dayPeriodBatches) {
			DayPeriodsResponse response = accessControlInterface.findDayPeriods(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "dayPeriods: " + response.getDayPeriods().size());
			for (DayPeriod item : response.getDayPeriods()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				dayPeriods.put(item.getId(), item);
			}
		}

		GetIdResponse scheduleIdResponse = accessControlInterface.getScheduleIds();

		logger.info(logPrefix + "scheduleIds: " + scheduleIdResponse.getId().size());

		int scheduleIdsLogged = 0;
		for (String id : scheduleIdResponse.getId()) {
			if (scheduleIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			scheduleIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		List<List<String>> scheduleBatches = groupIdsIntoBatches(scheduleIdResponse.getId());

		for (List<String> idBatch : scheduleBatches) {
			SchedulesResponse response = accessControlInterface.findSchedules(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "schedules: " + response.getSchedules().size());
			for (Schedule item : response.getSchedules()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				schedules.put(item.getId(), item);
			}
		}

		GetIdResponse accessPointModeIdResponse = accessControlInterface.getAccessPointModeIds();

		logger.info(logPrefix + "accessPointModeIds: " + accessPointModeIdResponse.getId().size());

		int accessPointModeIdsLogged = 0;
		for (String id : accessPointModeIdResponse.getId()) {
			if (accessPointModeIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			accessPointModeIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		List<List<String>> accessPointModeBatches = groupIdsIntoBatches(accessPointModeIdResponse.getId());

		for (List<String> idBatch : accessPointModeBatches) {
			AccessPointModesResponse response = accessControlInterface.findAccessPointModes(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "accessPointModes: " + response.getAccessPointModes().size());
			for (AccessPointMode item : response.getAccessPointModes()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				accessPointModes.put(item.getId(), item);
			}
		}

		GetIdResponse authorizationIdResponse = accessControlInterface.getAuthorizationIds();

		logger.info(logPrefix + "authorizationIds: " + authorizationIdResponse.getId().size());

		int authorizationIdsLogged = 0;
		for (String id : authorizationIdResponse.getId()) {
			if (authorizationIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			authorizationIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		List<List<String>> authorizationBatches = groupIdsIntoBatches(authorizationIdResponse.getId());

		for (List<String> idBatch : authorizationBatches) {
			AuthorizationsResponse response = accessControlInterface.findAuthorizations(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "authorizations: " + response.getAuthorizations().size());
			for (Authorization item : response.getAuthorizations()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				authorizations.put(item.getId(), item);
			}
		}

		GetIdResponse userIdResponse = accessControlInterface.getUserIds();

		logger.info(logPrefix + "userIds: " + userIdResponse.getId().size());

		int userIdsLogged = 0;
		for (String id : userIdResponse.getId()) {
			if (userIdsLogged >= MAX_ITEMS_TO_LOG) {
				logger.info(logPrefix + "...");
				break;
			}

			userIdsLogged++;
			logger.info(logPrefix + " " + id);
		}

		// Users are not stored as objects; only their IDs and derived credential values are kept.
		List<List<String>> userBatches = groupIdsIntoBatches(userIdResponse.getId());

		for (List<String> idBatch : userBatches) {
			UsersResponse response = accessControlInterface.findUsers(idBatch);

			logger.info(logPrefix + "idBatch: " + idBatch);

			logger.info(logPrefix + "users: " + response.getUsers().size());
			for (User item : response.getUsers()) {
				logger.info(logPrefix + " " + AssaDsrLogging.toString(item));

				String credentialValueString = getCredentialValueString(item);
				// Same logic as cacheUserId, minus the cleanup of a previous value, since the maps
				// were just cleared; a duplicate user ID in the responses would leave its earlier
				// value indexed.
				userIdToCredentialValueString.put(item.getId(), credentialValueString == null ? "" : credentialValueString);
				if (!NullSafe.isNullOrBlank(credentialValueString))
					credentialValueStringToUserId.put(credentialValueString, item.getId());
			}
		}

		// Logs the elapsed time measured from start.
		logger.info(logPrefix + "loaded cache in " + Logging.formatElapsedTime(start));
	}

	/**
	 * The string value of the User's first Credential if that Credential is {@link CredentialFormat#PROX_RAW} and has
	 * a value, otherwise <code>NULL</code>.
	 */
	@CheckForNull
	public static String getCredentialValueString(@CheckForNull User user) {
		// Only the first credential is examined: a user with credentials [PIN, PROX_RAW] returns
		// null.
		if (user == null)
			return null;

		List<Credential> credentials = user.getCredentials();
		if (credentials == null || credentials.isEmpty())
			return null;

		Credential credential = credentials.get(0);
		if (credential.getFormat() != CredentialFormat.PROX_RAW)
			return null;

		if (credential.getValue() == null)
			return null;

		// This value keys the reverse map.
		return credential.getValue().getStringValue();
	}

	/**
	 * Splits IDs into consecutive batches, keeping their order: 2,001 IDs give batches of 1,000,
	 * 1,000 and 1; an empty list gives no batches.
	 */
	private static List<List<String>> groupIdsIntoBatches(List<String> ids) {
		List<List<String>> idBatches = new ArrayList<>();

		List<String> idBatch = new ArrayList<>();
		for (String id : ids) {
			// A full batch is closed only when another ID arrives, so no empty batch is ever
			// appended.
			if (idBatch.size() >= BATCH_SIZE) {
				idBatches.add(idBatch);

				idBatch = new ArrayList<>();
			}

			idBatch.add(id);
		}

		if (!idBatch.isEmpty())
			idBatches.add(idBatch);

		return idBatches;
	}

	/**
	 * Removes from the specified Authorization the user IDs that are not in this cache.
	 */
	void removeInvalidReferences(Authorization dsrAuthorization) {
		// Collects the IDs first instead of removing them during the loop, which would modify the
		// user ID list while iterating it; containsUserId throws if the cache is not loaded.
		Set<String> removeUserIds = new HashSet<>();
		for (String userId : dsrAuthorization.getUserId())
			if (!containsUserId(userId))
				removeUserIds.add(userId);

		if (!removeUserIds.isEmpty()) {
			if (logger.isDebugEnabled())
				logger.debug("Removing userIds from Authorization " + AssaDsrLogging.toString(dsrAuthorization)
						+ " because they are not on the DSR (yet): " + removeUserIds);

			// Mutates the given authorization in place, and removeAll drops every occurrence of
			// each missing ID, duplicates included.
			dsrAuthorization.getUserId().removeAll(removeUserIds);
		}
	}
}
