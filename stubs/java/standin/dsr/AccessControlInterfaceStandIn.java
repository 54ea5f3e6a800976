// Stand-in for the DSR router (a device that commands door locks), not the real device: its
// AccessControlInterface, served at /dsr/AccessControl. Entities are stored under the id the client
// gives: add and modify store (replacing what was there), remove deletes, find returns them as
// stored. Operations the driver never calls are refused.
package standin.dsr;

import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointModesResponse;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.AuthorizationType;
import com.assaabloy.xml.dsr._2.AuthorizationsResponse;
import com.assaabloy.xml.dsr._2.BulkImportType;
import com.assaabloy.xml.dsr._2.Cardholder;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayExceptionGroupsResponse;
import com.assaabloy.xml.dsr._2.DayExceptionsResponse;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.DayPeriodsResponse;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.DsrEntityEventType;
import com.assaabloy.xml.dsr._2.DsrUUID;
import com.assaabloy.xml.dsr._2.Entity;
import com.assaabloy.xml.dsr._2.EntityType;
import com.assaabloy.xml.dsr._2.GetIdResponse;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogEntryResponse;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.OrphanedEntities;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.SchedulesResponse;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.UsersResponse;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebService(serviceName = "AccessControlInterfaceService",
            portName = "AccessControlInterfacePort",
            targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
            endpointInterface = "com.assaabloy.xml.dsr._2_0.AccessControlInterface")
public class AccessControlInterfaceStandIn implements AccessControlInterface {

    private static final Logger logger = LogManager.getLogger(AccessControlInterfaceStandIn.class);

    private final DsrRouterStandIn router;

    AccessControlInterfaceStandIn(DsrRouterStandIn router) {
        this.router = router;
    }

    private GetIdResponse ids(String operation, Class<? extends Entity> type) {
        logger.info(operation);
        GetIdResponse response = new GetIdResponse();
        response.getId().addAll(router.ids(type));
        return response;
    }

    private String put(String operation, Class<? extends Entity> type, Entity entity) {
        logger.info(operation + " " + entity.getId());
        return router.put(type, entity);
    }

    private void modify(String operation, Class<? extends Entity> type, Entity entity) throws DoorServiceRouterException {
        logger.info(operation + " " + entity.getId());
        router.modify(type, entity);
    }

    private void remove(String operation, Class<? extends Entity> type, String id) {
        logger.info(operation + " " + id);
        router.remove(type, id);
    }

    //---- DayException

    @Override
    public GetIdResponse getDayExceptionIds() {
        return ids("getDayExceptionIds", DayException.class);
    }

    @Override
    public DayExceptionsResponse findDayExceptions(List<String> dayExceptionIds) {
        logger.info("findDayExceptions " + dayExceptionIds);
        DayExceptionsResponse response = new DayExceptionsResponse();
        response.getDayExceptions().addAll(router.find(DayException.class, dayExceptionIds));
        return response;
    }

    @Override
    public String addDayException(DayException dayException, DsrUUID requestId) {
        return put("addDayException", DayException.class, dayException);
    }

    @Override
    public void modifyDayException(DayException dayException, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyDayException", DayException.class, dayException);
    }

    @Override
    public void removeDayException(String dayExceptionId, DsrUUID requestId) {
        remove("removeDayException", DayException.class, dayExceptionId);
    }

    //---- DayExceptionGroup

    @Override
    public GetIdResponse getDayExceptionGroupIds() {
        return ids("getDayExceptionGroupIds", DayExceptionGroup.class);
    }

    @Override
    public DayExceptionGroupsResponse findDayExceptionGroups(List<String> dayExceptionGroupIds) {
        logger.info("findDayExceptionGroups " + dayExceptionGroupIds);
        DayExceptionGroupsResponse response = new DayExceptionGroupsResponse();
        response.getDayExceptionGroups().addAll(router.find(DayExceptionGroup.class, dayExceptionGroupIds));
        return response;
    }

    @Override
    public String addDayExceptionGroup(DayExceptionGroup dayExceptionGroup, DsrUUID requestId) {
        return put("addDayExceptionGroup", DayExceptionGroup.class, dayExceptionGroup);
    }

    @Override
    public void modifyDayExceptionGroup(DayExceptionGroup dayExceptionGroup, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyDayExceptionGroup", DayExceptionGroup.class, dayExceptionGroup);
    }

    //---- DayPeriod

    @Override
    public GetIdResponse getDayPeriodIds() {
        return ids("getDayPeriodIds", DayPeriod.class);
    }

    @Override
    public DayPeriodsResponse findDayPeriods(List<String> dayPeriodIds) {
        logger.info("findDayPeriods " + dayPeriodIds);
        DayPeriodsResponse response = new DayPeriodsResponse();
        response.getDayPeriods().addAll(router.find(DayPeriod.class, dayPeriodIds));
        return response;
    }

    @Override
    public String addDayPeriod(DayPeriod dayPeriod, DsrUUID requestId) {
        return put("addDayPeriod", DayPeriod.class, dayPeriod);
    }

    @Override
    public void modifyDayPeriod(DayPeriod dayPeriod, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyDayPeriod", DayPeriod.class, dayPeriod);
    }

    @Override
    public void removeDayPeriod(String dayPeriodId, DsrUUID requestId) {
        remove("removeDayPeriod", DayPeriod.class, dayPeriodId);
    }

    //---- Schedule

    @Override
    public GetIdResponse getScheduleIds() {
        return ids("getScheduleIds", Schedule.class);
    }

    @Override
    public SchedulesResponse findSchedules(List<String> scheduleIds) {
        logger.info("findSchedules " + scheduleIds);
        SchedulesResponse response = new SchedulesResponse();
        response.getSchedules().addAll(router.find(Schedule.class, scheduleIds));
        return response;
    }

    @Override
    public String addSchedule(Schedule schedule, DsrUUID requestId) {
        return put("addSchedule", Schedule.class, schedule);
    }

    @Override
    public void modifySchedule(Schedule schedule, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifySchedule", Schedule.class, schedule);
    }

    @Override
    public void removeSchedule(String schedule, DsrUUID requestId) {
        remove("removeSchedule", Schedule.class, schedule);
    }

    //---- AccessPointMode

    @Override
    public GetIdResponse getAccessPointModeIds() {
        return ids("getAccessPointModeIds", AccessPointMode.class);
    }

    @Override
    public AccessPointModesResponse findAccessPointModes(List<String> accessPointModeIds) {
        logger.info("findAccessPointModes " + accessPointModeIds);
        AccessPointModesResponse response = new AccessPointModesResponse();
        response.getAccessPointModes().addAll(router.find(AccessPointMode.class, accessPointModeIds));
        return response;
    }

    @Override
    public String addAccessPointMode(AccessPointMode accessPointMode, DsrUUID requestId) {
        return put("addAccessPointMode", AccessPointMode.class, accessPointMode);
    }

    @Override
    public void modifyAccessPointMode(AccessPointMode accessPointMode, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyAccessPointMode", AccessPointMode.class, accessPointMode);
    }

    @Override
    public void removeAccessPointMode(String accessPointModeId, DsrUUID requestId) {
        remove("removeAccessPointMode", AccessPointMode.class, accessPointModeId);
    }

    //---- User

    @Override
    public GetIdResponse getUserIds() {
        return ids("getUserIds", User.class);
    }

    @Override
    public UsersResponse findUsers(List<String> userIds) {
        logger.info("findUsers " + userIds);
        UsersResponse response = new UsersResponse();
        response.getUsers().addAll(router.find(User.class, userIds));
        return response;
    }

    @Override
    public String addUser(User user, DsrUUID requestId) {
        return put("addUser", User.class, user);
    }

    @Override
    public void modifyUser(User user, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyUser", User.class, user);
    }

    @Override
    public void removeUser(String userId, DsrUUID requestId) {
        remove("removeUser", User.class, userId);
    }

    //---- Authorization

    @Override
    public GetIdResponse getAuthorizationIds() {
        return ids("getAuthorizationIds", Authorization.class);
    }

    @Override
    public AuthorizationsResponse findAuthorizations(List<String> authorizationIds) {
        logger.info("findAuthorizations " + authorizationIds);
        AuthorizationsResponse response = new AuthorizationsResponse();
        response.getAuthorizations().addAll(router.find(Authorization.class, authorizationIds));
        return response;
    }

    @Override
    public String addAuthorization(Authorization authorization, DsrUUID requestId) {
        return put("addAuthorization", Authorization.class, authorization);
    }

    @Override
    public void modifyAuthorization(Authorization authorization, DsrUUID requestId) throws DoorServiceRouterException {
        modify("modifyAuthorization", Authorization.class, authorization);
    }

    @Override
    public void removeAuthorization(String authorization, DsrUUID requestId) {
        remove("removeAuthorization", Authorization.class, authorization);
    }

    //---- doors, logs and commands

    @Override
    public void pulseOpen(String accessPointId, Long miliseconds) throws DoorServiceRouterException {
        logger.info("pulseOpen " + accessPointId + " " + miliseconds);
        router.doorAction(accessPointId, LogFamily.ACCESS, LogCode.ACCESS_GRANTED_REMOTEUNLOCK, null);
    }

    @Override
    public void unlock(String accessPointId) throws DoorServiceRouterException {
        logger.info("unlock " + accessPointId);
        router.doorAction(accessPointId, LogFamily.GENERAL, LogCode.MODE_PASSAGE, "PASSAGE");
    }

    @Override
    public void lock(String accessPointId) throws DoorServiceRouterException {
        logger.info("lock " + accessPointId);
        router.doorAction(accessPointId, LogFamily.GENERAL, LogCode.MODE_NORMAL, "NORMAL");
    }

    @Override
    public LogEntryResponse getNewLogs(String accessPointId) {
        logger.info("getNewLogs " + accessPointId);
        LogEntryResponse response = new LogEntryResponse();
        response.getLogEntryList().addAll(router.takeNewLogs(accessPointId));
        return response;
    }

    @Override
    public void deviceSpecificCommand(String accessPointId, DeviceSpecificCommandType deviceSpecificCommandType) throws DoorServiceRouterException {
        logger.info("deviceSpecificCommand " + accessPointId + " " + deviceSpecificCommandType.getCommandName());
        router.deviceSpecificCommand(accessPointId, deviceSpecificCommandType);
    }

    @Override
    public void reloadAccessPointProvisioningData(String accessPointId, DsrUUID requestId) throws DoorServiceRouterException {
        logger.info("reloadAccessPointProvisioningData " + accessPointId);
        router.checkAccessPoint(accessPointId);
    }

    //---- not called by the driver

    private static UnsupportedOperationException notServed(String operation) {
        logger.warn(operation + ": not served by the stand-in");
        return new UnsupportedOperationException(operation + " is not served by the DSR router stand-in");
    }

    @Override
    public void removeDayPeriodFromSchedule(String scheduleId, String dayPeriodId, DsrUUID requestId) {
        throw notServed("removeDayPeriodFromSchedule");
    }

    @Override
    public void setDateTime(String accessPointId, XMLGregorianCalendar date) {
        throw notServed("setDateTime");
    }

    @Override
    public void removeAccessPointsFromAuthorization(List<String> accessPointId, String authorizationId, DsrUUID requestId) {
        throw notServed("removeAccessPointsFromAuthorization");
    }

    @Override
    public void addDayExceptionToDayExceptionGroup(String dayExceptionGroupId, String dayExceptionId, DsrUUID requestId) {
        throw notServed("addDayExceptionToDayExceptionGroup");
    }

    @Override
    public LogEntryResponse getLogsByDate(String accessPointId, XMLGregorianCalendar logEntryStartDate, XMLGregorianCalendar logEntryEndDate) {
        throw notServed("getLogsByDate");
    }

    @Override
    public List<OrphanedEntities> deleteAllOrphanEntities(DsrUUID requestId) {
        throw notServed("deleteAllOrphanEntities");
    }

    @Override
    public void setAuthorizationTypeForAuthorization(String authorizationId, AuthorizationType authorizationType, DsrUUID requestId) {
        throw notServed("setAuthorizationTypeForAuthorization");
    }

    @Override
    public void setNewScheduleInAuthorization(String scheduleId, String authorizationId, DsrUUID requestId) {
        throw notServed("setNewScheduleInAuthorization");
    }

    @Override
    public Long getEntityIdCountForAccessPoint(EntityType entityType, String accessPointId, boolean allowDuplicates) {
        throw notServed("getEntityIdCountForAccessPoint");
    }

    @Override
    public void removeUsersFromAuthorization(List<String> userId, String authorizationId, DsrUUID requestId) {
        throw notServed("removeUsersFromAuthorization");
    }

    @Override
    public void removeDayExceptionGroup(String dayExceptionGroupId, DsrUUID requestId) {
        throw notServed("removeDayExceptionGroup");
    }

    @Override
    public void removeDayExceptionGroupFromSchedule(String scheduleId, String dayExceptionGroupId, DsrUUID requestId) {
        throw notServed("removeDayExceptionGroupFromSchedule");
    }

    @Override
    public XMLGregorianCalendar getDateTime(String accessPointId) {
        throw notServed("getDateTime");
    }

    @Override
    public GetIdResponse findEntityIdsForAccessPoint(EntityType entityType, String accessPointId, boolean allowDuplicates) {
        throw notServed("findEntityIdsForAccessPoint");
    }

    @Override
    public void addDayPeriodToSchedule(String scheduleId, String dayPeriodId, DsrUUID requestId) {
        throw notServed("addDayPeriodToSchedule");
    }

    @Override
    public void addUsersToAuthorization(List<String> userId, String authorizationId, DsrUUID requestId) {
        throw notServed("addUsersToAuthorization");
    }

    @Override
    public void reset(String accessPointId) {
        throw notServed("reset");
    }

    @Override
    public List<String> removeAllAuthorizationsFromAccessPoint(String accessPointId, DsrUUID requestId) {
        throw notServed("removeAllAuthorizationsFromAccessPoint");
    }

    @Override
    public void removeDayExceptionFromDayExceptionGroup(String dayExceptionGroupId, String dayExceptionId, DsrUUID requestId) {
        throw notServed("removeDayExceptionFromDayExceptionGroup");
    }

    @Override
    public void addAccessPointsToAuthorization(List<String> accessPointId, String authorizationId, DsrUUID requestId) {
        throw notServed("addAccessPointsToAuthorization");
    }

    @Override
    public void removeUserCascading(String userId, DsrUUID requestId) {
        throw notServed("removeUserCascading");
    }

    @Override
    public void addDayExceptionGroupToSchedule(String scheduleId, String dayExceptionGroupId, DsrUUID requestId) {
        throw notServed("addDayExceptionGroupToSchedule");
    }

    @Override
    public void clearAll(DsrUUID requestId) {
        throw notServed("clearAll");
    }

    @Override
    public boolean uploadBulkProvisioningDataFile(DataHandler arg0, BulkImportType bulkImportType) {
        throw notServed("uploadBulkProvisioningDataFile");
    }

    @Override
    public void addOrUpdateCardholder(Cardholder cardholder, DsrEntityEventType cardholderEvent, DsrUUID requestId) {
        throw notServed("addOrUpdateCardholder");
    }
}
