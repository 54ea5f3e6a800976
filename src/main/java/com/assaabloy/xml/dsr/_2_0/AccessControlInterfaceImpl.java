/*
 * Serves the door service router access-control operations as a SOAP endpoint. Each operation
 * writes one INFO record "Executing operation <name>" through the shared class logger and then
 * prints each argument to standard output on its own line using its string form. After that it
 * returns nothing, or a fixed default: null for lookups, id lists and counts, an empty string for
 * the add operations that return an id, and false for the bulk upload. No method keeps state
 * between calls, so calls may arrive in any order, and none of them throws
 * DoorServiceRouterException although most declare it.
 */
package com.assaabloy.xml.dsr._2_0;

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
import com.assaabloy.xml.dsr._2.EntityType;
import com.assaabloy.xml.dsr._2.GetIdResponse;
import com.assaabloy.xml.dsr._2.LogEntryResponse;
import com.assaabloy.xml.dsr._2.OrphanedEntities;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.SchedulesResponse;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.UsersResponse;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;

import java.util.List;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * endpointInterface makes JAX-WS take the operations, parameter names and binding from
 * AccessControlInterface, not from this class. The service name, port name, namespace and WSDL
 * path match those that AccessControlInterfaceService uses on the client side.
 */
@WebService(
                        serviceName = "AccessControlInterfaceService",
                        portName = "AccessControlInterfacePort",
                        targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
                        wsdlLocation = "/z9/drivers/assa/dsr/AccessControlInterface.wsdl",
                        endpointInterface = "com.assaabloy.xml.dsr._2_0.AccessControlInterface")

public class AccessControlInterfaceImpl implements AccessControlInterface {

    /**
     * The logger is named after this class and shared by every operation. Each call adds exactly
     * one INFO record before its arguments are printed, so the log shows which operation ran and
     * standard output shows what it received.
     */
    private static final Logger LOG = Logger.getLogger(AccessControlInterfaceImpl.class.getName());

    @Override
    public void modifyDayExceptionGroup(DayExceptionGroup dayExceptionGroup, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyDayExceptionGroup");
        // println relies on each argument's toString. An element the request left out arrives as
        // null and prints as "null" rather than failing, so the operation still completes.
        System.out.println(dayExceptionGroup);
        System.out.println(requestId);
    }

    @Override
    public SchedulesResponse findSchedules(List<String> scheduleIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findSchedules");
        System.out.println(scheduleIds);
        // The ids are printed but never looked up. For example, an ArrayList of "s1" and "s2"
        // prints as [s1, s2], and the caller still receives a null SchedulesResponse rather than
        // an empty one.
        SchedulesResponse _return = null;
        return _return;
    }

    @Override
    public void removeSchedule(String schedule, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeSchedule");
        System.out.println(schedule);
        System.out.println(requestId);
    }

    @Override
    public void removeDayPeriodFromSchedule(String scheduleId, String dayPeriodId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayPeriodFromSchedule");
        System.out.println(scheduleId);
        System.out.println(dayPeriodId);
        System.out.println(requestId);
    }

    @Override
    public void removeAccessPointMode(String accessPointModeId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeAccessPointMode");
        System.out.println(accessPointModeId);
        System.out.println(requestId);
    }

    /**
     * The duration is a boxed Long, so a request without it prints "null". The value is only
     * printed; nothing here opens the access point or waits for that many milliseconds.
     */
    @Override
    public void pulseOpen(String accessPointId, Long miliseconds) throws DoorServiceRouterException {
        LOG.info("Executing operation pulseOpen");
        System.out.println(accessPointId);
        System.out.println(miliseconds);
    }

    @Override
    public void modifyDayPeriod(DayPeriod dayPeriod, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyDayPeriod");
        System.out.println(dayPeriod);
        System.out.println(requestId);
    }

    /**
     * XMLGregorianCalendar prints in its lexical XML Schema form, including any timezone offset it
     * carries. The access point's clock is not changed here.
     */
    @Override
    public void setDateTime(String accessPointId, XMLGregorianCalendar date) throws DoorServiceRouterException {
        LOG.info("Executing operation setDateTime");
        System.out.println(accessPointId);
        System.out.println(date);
    }

    @Override
    public AuthorizationsResponse findAuthorizations(List<String> authorizationIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findAuthorizations");
        System.out.println(authorizationIds);
        // The response is null whatever ids are passed, even an empty list. A caller that reads
        // the response without a null check gets a NullPointerException.
        AuthorizationsResponse _return = null;
        return _return;
    }

    @Override
    public void removeAccessPointsFromAuthorization(List<String> accessPointId, String authorizationId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeAccessPointsFromAuthorization");
        System.out.println(accessPointId);
        System.out.println(authorizationId);
        System.out.println(requestId);
    }

    @Override
    public void removeAuthorization(String authorization, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeAuthorization");
        System.out.println(authorization);
        System.out.println(requestId);
    }

    @Override
    public void addDayExceptionToDayExceptionGroup(String dayExceptionGroupId, String dayExceptionId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayExceptionToDayExceptionGroup");
        System.out.println(dayExceptionGroupId);
        System.out.println(dayExceptionId);
        System.out.println(requestId);
    }

    @Override
    public String addAuthorization(Authorization authorization, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addAuthorization");
        System.out.println(authorization);
        System.out.println(requestId);
        // Every add operation that returns an id returns the empty string. Two successive adds
        // therefore hand the caller the same id, "", so ids from this endpoint cannot tell created
        // entities apart.
        String _return = "";
        return _return;
    }

    @Override
    public LogEntryResponse getLogsByDate(String accessPointId, XMLGregorianCalendar logEntryStartDate, XMLGregorianCalendar logEntryEndDate) throws DoorServiceRouterException {
        LOG.info("Executing operation getLogsByDate");
        System.out.println(accessPointId);
        System.out.println(logEntryStartDate);
        System.out.println(logEntryEndDate);
        LogEntryResponse _return = null;
        return _return;
    }

    @Override
    public LogEntryResponse getNewLogs(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation getNewLogs");
        System.out.println(accessPointId);
        LogEntryResponse _return = null;
        return _return;
    }

    @Override
    public void modifyAccessPointMode(AccessPointMode accessPointMode, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyAccessPointMode");
        System.out.println(accessPointMode);
        System.out.println(requestId);
    }

    @Override
    public DayExceptionGroupsResponse findDayExceptionGroups(List<String> dayExceptionGroupIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findDayExceptionGroups");
        System.out.println(dayExceptionGroupIds);
        DayExceptionGroupsResponse _return = null;
        return _return;
    }

    @Override
    public void removeDayException(String dayExceptionId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayException");
        System.out.println(dayExceptionId);
        System.out.println(requestId);
    }

    @Override
    public DayPeriodsResponse findDayPeriods(List<String> dayPeriodIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findDayPeriods");
        System.out.println(dayPeriodIds);
        DayPeriodsResponse _return = null;
        return _return;
    }

    @Override
    public AccessPointModesResponse findAccessPointModes(List<String> accessPointModeIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findAccessPointModes");
        System.out.println(accessPointModeIds);
        AccessPointModesResponse _return = null;
        return _return;
    }

    @Override
    public List<OrphanedEntities> deleteAllOrphanEntities(DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation deleteAllOrphanEntities");
        System.out.println(requestId);
        List<OrphanedEntities> _return = null;
        return _return;
    }

    @Override
    public void setAuthorizationTypeForAuthorization(String authorizationId, AuthorizationType authorizationType, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation setAuthorizationTypeForAuthorization");
        System.out.println(authorizationId);
        System.out.println(authorizationType);
        System.out.println(requestId);
    }

    @Override
    public void setNewScheduleInAuthorization(String scheduleId, String authorizationId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation setNewScheduleInAuthorization");
        System.out.println(scheduleId);
        System.out.println(authorizationId);
        System.out.println(requestId);
    }

    @Override
    public Long getEntityIdCountForAccessPoint(EntityType entityType, String accessPointId, boolean allowDuplicates) throws DoorServiceRouterException {
        LOG.info("Executing operation getEntityIdCountForAccessPoint");
        System.out.println(entityType);
        System.out.println(accessPointId);
        System.out.println(allowDuplicates);
        Long _return = null;
        return _return;
    }

    @Override
    public UsersResponse findUsers(List<String> userIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findUsers");
        System.out.println(userIds);
        UsersResponse _return = null;
        return _return;
    }

    @Override
    public void deviceSpecificCommand(String accessPointId, DeviceSpecificCommandType deviceSpecificCommandType) throws DoorServiceRouterException {
        LOG.info("Executing operation deviceSpecificCommand");
        System.out.println(accessPointId);
        System.out.println(deviceSpecificCommandType);
    }

    @Override
    public void reloadAccessPointProvisioningData(String accessPointId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation reloadAccessPointProvisioningData");
        System.out.println(accessPointId);
        System.out.println(requestId);
    }

    @Override
    public void removeUsersFromAuthorization(List<String> userId, String authorizationId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeUsersFromAuthorization");
        System.out.println(userId);
        System.out.println(authorizationId);
        System.out.println(requestId);
    }

    @Override
    public void removeDayPeriod(String dayPeriodId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayPeriod");
        System.out.println(dayPeriodId);
        System.out.println(requestId);
    }

    @Override
    public void unlock(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation unlock");
        System.out.println(accessPointId);
    }

    @Override
    public void removeDayExceptionGroupFromSchedule(String scheduleId, String dayExceptionGroupId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayExceptionGroupFromSchedule");
        System.out.println(scheduleId);
        System.out.println(dayExceptionGroupId);
        System.out.println(requestId);
    }

    @Override
    public XMLGregorianCalendar getDateTime(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation getDateTime");
        System.out.println(accessPointId);
        XMLGregorianCalendar _return = null;
        return _return;
    }

    @Override
    public GetIdResponse findEntityIdsForAccessPoint(EntityType entityType, String accessPointId, boolean allowDuplicates) throws DoorServiceRouterException {
        LOG.info("Executing operation findEntityIdsForAccessPoint");
        System.out.println(entityType);
        System.out.println(accessPointId);
        System.out.println(allowDuplicates);
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public GetIdResponse getAuthorizationIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getAuthorizationIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public void addDayPeriodToSchedule(String scheduleId, String dayPeriodId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayPeriodToSchedule");
        System.out.println(scheduleId);
        System.out.println(dayPeriodId);
        System.out.println(requestId);
    }

    @Override
    public void addUsersToAuthorization(List<String> userId, String authorizationId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addUsersToAuthorization");
        System.out.println(userId);
        System.out.println(authorizationId);
        System.out.println(requestId);
    }

    @Override
    public String addAccessPointMode(AccessPointMode accessPointMode, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addAccessPointMode");
        System.out.println(accessPointMode);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public String addDayPeriod(DayPeriod dayPeriod, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayPeriod");
        System.out.println(dayPeriod);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public GetIdResponse getDayExceptionIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getDayExceptionIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public String addDayExceptionGroup(DayExceptionGroup dayExceptionGroup, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayExceptionGroup");
        System.out.println(dayExceptionGroup);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public GetIdResponse getUserIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getUserIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public void modifyDayException(DayException dayException, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyDayException");
        System.out.println(dayException);
        System.out.println(requestId);
    }

    @Override
    public void reset(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation reset");
        System.out.println(accessPointId);
    }

    @Override
    public GetIdResponse getScheduleIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getScheduleIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public List<String> removeAllAuthorizationsFromAccessPoint(String accessPointId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeAllAuthorizationsFromAccessPoint");
        System.out.println(accessPointId);
        System.out.println(requestId);
        List<String> _return = null;
        return _return;
    }

    @Override
    public void removeDayExceptionFromDayExceptionGroup(String dayExceptionGroupId, String dayExceptionId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayExceptionFromDayExceptionGroup");
        System.out.println(dayExceptionGroupId);
        System.out.println(dayExceptionId);
        System.out.println(requestId);
    }

    @Override
    public GetIdResponse getAccessPointModeIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getAccessPointModeIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public void addAccessPointsToAuthorization(List<String> accessPointId, String authorizationId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addAccessPointsToAuthorization");
        System.out.println(accessPointId);
        System.out.println(authorizationId);
        System.out.println(requestId);
    }

    @Override
    public void modifySchedule(Schedule schedule, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifySchedule");
        System.out.println(schedule);
        System.out.println(requestId);
    }

    @Override
    public void removeUserCascading(String userId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeUserCascading");
        System.out.println(userId);
        System.out.println(requestId);
    }

    @Override
    public String addUser(User user, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addUser");
        System.out.println(user);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public void addDayExceptionGroupToSchedule(String scheduleId, String dayExceptionGroupId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayExceptionGroupToSchedule");
        System.out.println(scheduleId);
        System.out.println(dayExceptionGroupId);
        System.out.println(requestId);
    }

    @Override
    public void clearAll(DsrUUID requestId) {
        LOG.info("Executing operation clearAll");
        System.out.println(requestId);
    }

    @Override
    public String addSchedule(Schedule schedule, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addSchedule");
        System.out.println(schedule);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public GetIdResponse getDayExceptionGroupIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getDayExceptionGroupIds");
        GetIdResponse _return = null;
        return _return;
    }

    @Override
    public void removeDayExceptionGroup(String dayExceptionGroupId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeDayExceptionGroup");
        System.out.println(dayExceptionGroupId);
        System.out.println(requestId);
    }

    @Override
    public void modifyUser(User user, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyUser");
        System.out.println(user);
        System.out.println(requestId);
    }

    @Override
    public String addDayException(DayException dayException, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addDayException");
        System.out.println(dayException);
        System.out.println(requestId);
        String _return = "";
        return _return;
    }

    @Override
    public void removeUser(String userId, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation removeUser");
        System.out.println(userId);
        System.out.println(requestId);
    }

    @Override
    public boolean uploadBulkProvisioningDataFile(DataHandler dataHandler, BulkImportType bulkImportType) throws DoorServiceRouterException {
        LOG.info("Executing operation uploadBulkProvisioningDataFile");
        System.out.println(dataHandler);
        System.out.println(bulkImportType);
        boolean _return = false;
        return _return;
    }

    @Override
    public void modifyAuthorization(Authorization authorization, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation modifyAuthorization");
        System.out.println(authorization);
        System.out.println(requestId);
    }

    @Override
    public DayExceptionsResponse findDayExceptions(List<String> dayExceptionIds) throws DoorServiceRouterException {
        LOG.info("Executing operation findDayExceptions");
        System.out.println(dayExceptionIds);
        DayExceptionsResponse _return = null;
        return _return;
    }

    @Override
    public void lock(String accessPointId) throws DoorServiceRouterException {
        LOG.info("Executing operation lock");
        System.out.println(accessPointId);
    }

    @Override
    public void addOrUpdateCardholder(Cardholder cardholder, DsrEntityEventType cardholderEvent, DsrUUID requestId) throws DoorServiceRouterException {
        LOG.info("Executing operation addOrUpdateCardholder");
        System.out.println(cardholder);
        System.out.println(cardholderEvent);
        System.out.println(requestId);
    }

    @Override
    public GetIdResponse getDayPeriodIds() throws DoorServiceRouterException {
        LOG.info("Executing operation getDayPeriodIds");
        GetIdResponse _return = null;
        return _return;
    }

}
