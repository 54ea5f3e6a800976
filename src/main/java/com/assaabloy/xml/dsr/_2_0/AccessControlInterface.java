/*
 * Declares the SOAP contract for an access-control service, as a JAX-WS endpoint interface. It
 * covers the stored entities: users, cardholders, authorizations, schedules, day periods, day
 * exceptions, day exception groups and access point modes. It also covers direct commands to an
 * access point: lock, unlock, pulseOpen, reset, clock get and set, logs and device-specific
 * commands. To read entities, a client lists ids with the no-argument get*Ids calls and then
 * passes those ids to the matching find* call. Links between entities are made or undone by id
 * strings, for example addDayPeriodToSchedule. Most changing calls carry a DsrUUID requestId, and
 * every method except clearAll declares DoorServiceRouterException as its fault.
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
import com.assaabloy.xml.dsr._2.ObjectFactory;
import com.assaabloy.xml.dsr._2.OrphanedEntities;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.SchedulesResponse;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.UsersResponse;

import jakarta.activation.DataHandler;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Action;
import jakarta.xml.ws.FaultAction;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "AccessControlInterface")
@XmlSeeAlso({
    // Listing ObjectFactory makes the JAXB context built for this service also take in that
    // factory, along with the element declarations and classes it registers. The @RequestWrapper
    // and @ResponseWrapper annotations name their wrapper classes only as strings, such as
    // "com.assaabloy.xml.dsr._2.FindUsers". The runtime loads those classes by name, so they must
    // stay in that package under exactly those names. If the entry is removed, types that appear
    // only through the factory may be missing from the context when messages are bound.
    ObjectFactory.class
})
public interface AccessControlInterface {


    /**
     * 
     * @param dayExceptionGroup
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayExceptionGroupRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayExceptionGroupResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayExceptionGroup/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyDayExceptionGroup", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayExceptionGroup")
    @ResponseWrapper(localName = "modifyDayExceptionGroupResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayExceptionGroupResponse")
    public void modifyDayExceptionGroup(
        @WebParam(name = "dayExceptionGroup", targetNamespace = "")
        DayExceptionGroup dayExceptionGroup,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param scheduleIds
     * @returns com.assaabloy.xml.dsr._2.SchedulesResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findSchedulesRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findSchedulesResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findSchedules/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findSchedules", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindSchedules")
    @ResponseWrapper(localName = "findSchedulesResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindSchedulesResponse")
    @WebResult(name = "schedules", targetNamespace = "")
    public SchedulesResponse findSchedules(
        @WebParam(name = "scheduleIds", targetNamespace = "")
        List<String> scheduleIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param schedule
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveSchedule")
    @ResponseWrapper(localName = "removeScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveScheduleResponse")
    public void removeSchedule(
        @WebParam(name = "schedule", targetNamespace = "")
        String schedule,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param scheduleId
     * @param dayPeriodId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriodFromScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriodFromScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriodFromSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayPeriodFromSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayPeriodFromSchedule")
    @ResponseWrapper(localName = "removeDayPeriodFromScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayPeriodFromScheduleResponse")
    public void removeDayPeriodFromSchedule(
        @WebParam(name = "scheduleId", targetNamespace = "")
        String scheduleId,
        @WebParam(name = "dayPeriodId", targetNamespace = "")
        String dayPeriodId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointModeId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointModeRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointModeResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointMode/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeAccessPointMode", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPointMode")
    @ResponseWrapper(localName = "removeAccessPointModeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPointModeResponse")
    public void removeAccessPointMode(
        @WebParam(name = "accessPointModeId", targetNamespace = "")
        String accessPointModeId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param miliseconds
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/pulseOpenRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/pulseOpenResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/pulseOpen/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "pulseOpen", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.PulseOpen")
    @ResponseWrapper(localName = "pulseOpenResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.PulseOpenResponse")
    public void pulseOpen(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "miliseconds", targetNamespace = "")
        Long miliseconds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayPeriod
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayPeriodRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayPeriodResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayPeriod/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyDayPeriod", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayPeriod")
    @ResponseWrapper(localName = "modifyDayPeriodResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayPeriodResponse")
    public void modifyDayPeriod(
        @WebParam(name = "dayPeriod", targetNamespace = "")
        DayPeriod dayPeriod,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param date
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setDateTimeRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setDateTimeResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setDateTime/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "setDateTime", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetDateTime")
    @ResponseWrapper(localName = "setDateTimeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetDateTimeResponse")
    public void setDateTime(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "date", targetNamespace = "")
        XMLGregorianCalendar date)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationIds
     * @returns com.assaabloy.xml.dsr._2.AuthorizationsResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAuthorizationsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAuthorizationsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAuthorizations/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findAuthorizations", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAuthorizations")
    @ResponseWrapper(localName = "findAuthorizationsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAuthorizationsResponse")
    @WebResult(name = "authorizations", targetNamespace = "")
    public AuthorizationsResponse findAuthorizations(
        @WebParam(name = "authorizationIds", targetNamespace = "")
        List<String> authorizationIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointsFromAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointsFromAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAccessPointsFromAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeAccessPointsFromAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPointsFromAuthorization")
    @ResponseWrapper(localName = "removeAccessPointsFromAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPointsFromAuthorizationResponse")
    public void removeAccessPointsFromAuthorization(
        @WebParam(name = "accessPointId", targetNamespace = "")
        List<String> accessPointId,
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorization
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAuthorization")
    @ResponseWrapper(localName = "removeAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAuthorizationResponse")
    public void removeAuthorization(
        @WebParam(name = "authorization", targetNamespace = "")
        String authorization,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionId
     * @param dayExceptionGroupId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionToDayExceptionGroupRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionToDayExceptionGroupResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionToDayExceptionGroup/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayExceptionToDayExceptionGroup", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionToDayExceptionGroup")
    @ResponseWrapper(localName = "addDayExceptionToDayExceptionGroupResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionToDayExceptionGroupResponse")
    public void addDayExceptionToDayExceptionGroup(
        @WebParam(name = "dayExceptionGroupId", targetNamespace = "")
        String dayExceptionGroupId,
        @WebParam(name = "dayExceptionId", targetNamespace = "")
        String dayExceptionId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorization
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAuthorization")
    @ResponseWrapper(localName = "addAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAuthorizationResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addAuthorization(
        @WebParam(name = "authorization", targetNamespace = "")
        Authorization authorization,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @param logEntryEndDate
     * @param logEntryStartDate
     * @returns com.assaabloy.xml.dsr._2.LogEntryResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getLogsByDateRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getLogsByDateResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getLogsByDate/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getLogsByDate", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetLogsByDate")
    @ResponseWrapper(localName = "getLogsByDateResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetLogsByDateResponse")
    @WebResult(name = "logEntry", targetNamespace = "")
    public LogEntryResponse getLogsByDate(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "logEntryStartDate", targetNamespace = "")
        XMLGregorianCalendar logEntryStartDate,
        @WebParam(name = "logEntryEndDate", targetNamespace = "")
        XMLGregorianCalendar logEntryEndDate)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @returns com.assaabloy.xml.dsr._2.LogEntryResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getNewLogsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getNewLogsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getNewLogs/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getNewLogs", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetNewLogs")
    @ResponseWrapper(localName = "getNewLogsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetNewLogsResponse")
    @WebResult(name = "logEntry", targetNamespace = "")
    public LogEntryResponse getNewLogs(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointMode
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAccessPointModeRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAccessPointModeResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAccessPointMode/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyAccessPointMode", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyAccessPointMode")
    @ResponseWrapper(localName = "modifyAccessPointModeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyAccessPointModeResponse")
    public void modifyAccessPointMode(
        @WebParam(name = "accessPointMode", targetNamespace = "")
        AccessPointMode accessPointMode,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionGroupIds
     * @returns com.assaabloy.xml.dsr._2.DayExceptionGroupsResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptionGroupsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptionGroupsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptionGroups/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findDayExceptionGroups", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayExceptionGroups")
    @ResponseWrapper(localName = "findDayExceptionGroupsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayExceptionGroupsResponse")
    @WebResult(name = "dayExceptionGroups", targetNamespace = "")
    public DayExceptionGroupsResponse findDayExceptionGroups(
        @WebParam(name = "dayExceptionGroupIds", targetNamespace = "")
        List<String> dayExceptionGroupIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayException/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayException", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayException")
    @ResponseWrapper(localName = "removeDayExceptionResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionResponse")
    public void removeDayException(
        @WebParam(name = "dayExceptionId", targetNamespace = "")
        String dayExceptionId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayPeriodIds
     * @returns com.assaabloy.xml.dsr._2.DayPeriodsResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayPeriodsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayPeriodsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayPeriods/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findDayPeriods", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayPeriods")
    @ResponseWrapper(localName = "findDayPeriodsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayPeriodsResponse")
    @WebResult(name = "dayPeriods", targetNamespace = "")
    public DayPeriodsResponse findDayPeriods(
        @WebParam(name = "dayPeriodIds", targetNamespace = "")
        List<String> dayPeriodIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointModeIds
     * @returns com.assaabloy.xml.dsr._2.AccessPointModesResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAccessPointModesRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAccessPointModesResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findAccessPointModes/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findAccessPointModes", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAccessPointModes")
    @ResponseWrapper(localName = "findAccessPointModesResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAccessPointModesResponse")
    @WebResult(name = "accessPointModes", targetNamespace = "")
    public AccessPointModesResponse findAccessPointModes(
        @WebParam(name = "accessPointModeIds", targetNamespace = "")
        List<String> accessPointModeIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deleteAllOrphanEntitiesRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deleteAllOrphanEntitiesResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deleteAllOrphanEntities/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "deleteAllOrphanEntities", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DeleteAllOrphanEntities")
    @ResponseWrapper(localName = "deleteAllOrphanEntitiesResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DeleteAllOrphanEntitiesResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<OrphanedEntities> deleteAllOrphanEntities(
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param authorizationType
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setAuthorizationTypeForAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setAuthorizationTypeForAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setAuthorizationTypeForAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "setAuthorizationTypeForAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetAuthorizationTypeForAuthorization")
    @ResponseWrapper(localName = "setAuthorizationTypeForAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetAuthorizationTypeForAuthorizationResponse")
    public void setAuthorizationTypeForAuthorization(
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "authorizationType", targetNamespace = "")
        AuthorizationType authorizationType,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param scheduleId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setNewScheduleInAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setNewScheduleInAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/setNewScheduleInAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "setNewScheduleInAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetNewScheduleInAuthorization")
    @ResponseWrapper(localName = "setNewScheduleInAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetNewScheduleInAuthorizationResponse")
    public void setNewScheduleInAuthorization(
        @WebParam(name = "scheduleId", targetNamespace = "")
        String scheduleId,
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param entityType
     * @param accessPointId
     * @param allowDuplicates
     * @returns java.lang.Long
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getEntityIdCountForAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getEntityIdCountForAccessPointResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getEntityIdCountForAccessPoint/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getEntityIdCountForAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetEntityIdCountForAccessPoint")
    @ResponseWrapper(localName = "getEntityIdCountForAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetEntityIdCountForAccessPointResponse")
    @WebResult(name = "count", targetNamespace = "")
    public Long getEntityIdCountForAccessPoint(
        @WebParam(name = "entityType", targetNamespace = "")
        EntityType entityType,
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "allowDuplicates", targetNamespace = "")
        boolean allowDuplicates)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param userIds
     * @returns com.assaabloy.xml.dsr._2.UsersResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findUsersRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findUsersResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findUsers/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findUsers", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindUsers")
    @ResponseWrapper(localName = "findUsersResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindUsersResponse")
    @WebResult(name = "users", targetNamespace = "")
    public UsersResponse findUsers(
        @WebParam(name = "userIds", targetNamespace = "")
        List<String> userIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @param deviceSpecificCommandType
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deviceSpecificCommandRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deviceSpecificCommandResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/deviceSpecificCommand/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "deviceSpecificCommand", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DeviceSpecificCommand")
    @ResponseWrapper(localName = "deviceSpecificCommandResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DeviceSpecificCommandResponse")
    public void deviceSpecificCommand(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "deviceSpecificCommandType", targetNamespace = "")
        DeviceSpecificCommandType deviceSpecificCommandType)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/reloadAccessPointProvisioningDataRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/reloadAccessPointProvisioningDataResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/reloadAccessPointProvisioningData/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "reloadAccessPointProvisioningData", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ReloadAccessPointProvisioningData")
    @ResponseWrapper(localName = "reloadAccessPointProvisioningDataResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ReloadAccessPointProvisioningDataResponse")
    public void reloadAccessPointProvisioningData(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param userId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUsersFromAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUsersFromAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUsersFromAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeUsersFromAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUsersFromAuthorization")
    @ResponseWrapper(localName = "removeUsersFromAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUsersFromAuthorizationResponse")
    public void removeUsersFromAuthorization(
        @WebParam(name = "userId", targetNamespace = "")
        List<String> userId,
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayPeriodId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriodRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriodResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayPeriod/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayPeriod", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayPeriod")
    @ResponseWrapper(localName = "removeDayPeriodResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayPeriodResponse")
    public void removeDayPeriod(
        @WebParam(name = "dayPeriodId", targetNamespace = "")
        String dayPeriodId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/unlockRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/unlockResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/unlock/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "unlock", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.Unlock")
    @ResponseWrapper(localName = "unlockResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.UnlockResponse")
    public void unlock(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param scheduleId
     * @param dayExceptionGroupId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroupFromScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroupFromScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroupFromSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayExceptionGroupFromSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionGroupFromSchedule")
    @ResponseWrapper(localName = "removeDayExceptionGroupFromScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionGroupFromScheduleResponse")
    public void removeDayExceptionGroupFromSchedule(
        @WebParam(name = "scheduleId", targetNamespace = "")
        String scheduleId,
        @WebParam(name = "dayExceptionGroupId", targetNamespace = "")
        String dayExceptionGroupId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @returns javax.xml.datatype.XMLGregorianCalendar
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDateTimeRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDateTimeResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDateTime/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getDateTime", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDateTime")
    @ResponseWrapper(localName = "getDateTimeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDateTimeResponse")
    @WebResult(name = "return", targetNamespace = "")
    public XMLGregorianCalendar getDateTime(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param entityType
     * @param accessPointId
     * @param allowDuplicates
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findEntityIdsForAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findEntityIdsForAccessPointResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findEntityIdsForAccessPoint/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findEntityIdsForAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindEntityIdsForAccessPoint")
    @ResponseWrapper(localName = "findEntityIdsForAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindEntityIdsForAccessPointResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse findEntityIdsForAccessPoint(
        @WebParam(name = "entityType", targetNamespace = "")
        EntityType entityType,
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "allowDuplicates", targetNamespace = "")
        boolean allowDuplicates)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAuthorizationIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAuthorizationIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAuthorizationIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getAuthorizationIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAuthorizationIds")
    @ResponseWrapper(localName = "getAuthorizationIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAuthorizationIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getAuthorizationIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param scheduleId
     * @param dayPeriodId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriodToScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriodToScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriodToSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayPeriodToSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayPeriodToSchedule")
    @ResponseWrapper(localName = "addDayPeriodToScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayPeriodToScheduleResponse")
    public void addDayPeriodToSchedule(
        @WebParam(name = "scheduleId", targetNamespace = "")
        String scheduleId,
        @WebParam(name = "dayPeriodId", targetNamespace = "")
        String dayPeriodId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param userId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUsersToAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUsersToAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUsersToAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addUsersToAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddUsersToAuthorization")
    @ResponseWrapper(localName = "addUsersToAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddUsersToAuthorizationResponse")
    public void addUsersToAuthorization(
        @WebParam(name = "userId", targetNamespace = "")
        List<String> userId,
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointMode
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointModeRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointModeResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointMode/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addAccessPointMode", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAccessPointMode")
    @ResponseWrapper(localName = "addAccessPointModeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAccessPointModeResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addAccessPointMode(
        @WebParam(name = "accessPointMode", targetNamespace = "")
        AccessPointMode accessPointMode,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayPeriod
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriodRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriodResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayPeriod/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayPeriod", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayPeriod")
    @ResponseWrapper(localName = "addDayPeriodResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayPeriodResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addDayPeriod(
        @WebParam(name = "dayPeriod", targetNamespace = "")
        DayPeriod dayPeriod,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getDayExceptionIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayExceptionIds")
    @ResponseWrapper(localName = "getDayExceptionIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayExceptionIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getDayExceptionIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionGroup
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroupRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroupResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroup/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayExceptionGroup", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionGroup")
    @ResponseWrapper(localName = "addDayExceptionGroupResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionGroupResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addDayExceptionGroup(
        @WebParam(name = "dayExceptionGroup", targetNamespace = "")
        DayExceptionGroup dayExceptionGroup,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getUserIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getUserIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getUserIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getUserIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetUserIds")
    @ResponseWrapper(localName = "getUserIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetUserIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getUserIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayException
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayExceptionRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayExceptionResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyDayException/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyDayException", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayException")
    @ResponseWrapper(localName = "modifyDayExceptionResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyDayExceptionResponse")
    public void modifyDayException(
        @WebParam(name = "dayException", targetNamespace = "")
        DayException dayException,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/resetRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/resetResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/reset/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "reset", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.Reset")
    @ResponseWrapper(localName = "resetResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ResetResponse")
    public void reset(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getScheduleIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getScheduleIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getScheduleIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getScheduleIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetScheduleIds")
    @ResponseWrapper(localName = "getScheduleIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetScheduleIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getScheduleIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAllAuthorizationsFromAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAllAuthorizationsFromAccessPointResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeAllAuthorizationsFromAccessPoint/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeAllAuthorizationsFromAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAllAuthorizationsFromAccessPoint")
    @ResponseWrapper(localName = "removeAllAuthorizationsFromAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAllAuthorizationsFromAccessPointResponse")
    @WebResult(name = "return", targetNamespace = "")
    public List<String> removeAllAuthorizationsFromAccessPoint(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionId
     * @param dayExceptionGroupId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionFromDayExceptionGroupRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionFromDayExceptionGroupResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionFromDayExceptionGroup/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayExceptionFromDayExceptionGroup", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionFromDayExceptionGroup")
    @ResponseWrapper(localName = "removeDayExceptionFromDayExceptionGroupResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionFromDayExceptionGroupResponse")
    public void removeDayExceptionFromDayExceptionGroup(
        @WebParam(name = "dayExceptionGroupId", targetNamespace = "")
        String dayExceptionGroupId,
        @WebParam(name = "dayExceptionId", targetNamespace = "")
        String dayExceptionId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAccessPointModeIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAccessPointModeIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getAccessPointModeIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getAccessPointModeIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointModeIds")
    @ResponseWrapper(localName = "getAccessPointModeIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointModeIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getAccessPointModeIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorizationId
     * @param accessPointId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointsToAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointsToAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addAccessPointsToAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addAccessPointsToAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAccessPointsToAuthorization")
    @ResponseWrapper(localName = "addAccessPointsToAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAccessPointsToAuthorizationResponse")
    public void addAccessPointsToAuthorization(
        @WebParam(name = "accessPointId", targetNamespace = "")
        List<String> accessPointId,
        @WebParam(name = "authorizationId", targetNamespace = "")
        String authorizationId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param schedule
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifySchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifySchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifySchedule")
    @ResponseWrapper(localName = "modifyScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyScheduleResponse")
    public void modifySchedule(
        @WebParam(name = "schedule", targetNamespace = "")
        Schedule schedule,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param userId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUserCascadingRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUserCascadingResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUserCascading/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeUserCascading", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUserCascading")
    @ResponseWrapper(localName = "removeUserCascadingResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUserCascadingResponse")
    public void removeUserCascading(
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param user
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUserRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUserResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addUser/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addUser", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddUser")
    @ResponseWrapper(localName = "addUserResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddUserResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addUser(
        @WebParam(name = "user", targetNamespace = "")
        User user,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param scheduleId
     * @param dayExceptionGroupId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroupToScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroupToScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionGroupToSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayExceptionGroupToSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionGroupToSchedule")
    @ResponseWrapper(localName = "addDayExceptionGroupToScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionGroupToScheduleResponse")
    public void addDayExceptionGroupToSchedule(
        @WebParam(name = "scheduleId", targetNamespace = "")
        String scheduleId,
        @WebParam(name = "dayExceptionGroupId", targetNamespace = "")
        String dayExceptionGroupId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/clearAllRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/clearAllResponse")
    @RequestWrapper(localName = "clearAll", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ClearAll")
    @ResponseWrapper(localName = "clearAllResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ClearAllResponse")
    public void clearAll(
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
    ;

    /**
     * 
     * @param schedule
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addScheduleRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addScheduleResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addSchedule/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addSchedule", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddSchedule")
    @ResponseWrapper(localName = "addScheduleResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddScheduleResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addSchedule(
        @WebParam(name = "schedule", targetNamespace = "")
        Schedule schedule,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionGroupIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionGroupIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayExceptionGroupIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getDayExceptionGroupIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayExceptionGroupIds")
    @ResponseWrapper(localName = "getDayExceptionGroupIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayExceptionGroupIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getDayExceptionGroupIds()
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionGroupId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroupRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroupResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeDayExceptionGroup/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeDayExceptionGroup", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionGroup")
    @ResponseWrapper(localName = "removeDayExceptionGroupResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveDayExceptionGroupResponse")
    public void removeDayExceptionGroup(
        @WebParam(name = "dayExceptionGroupId", targetNamespace = "")
        String dayExceptionGroupId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param user
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyUserRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyUserResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyUser/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyUser", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyUser")
    @ResponseWrapper(localName = "modifyUserResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyUserResponse")
    public void modifyUser(
        @WebParam(name = "user", targetNamespace = "")
        User user,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayException
     * @returns java.lang.String
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayExceptionResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addDayException/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addDayException", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayException")
    @ResponseWrapper(localName = "addDayExceptionResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddDayExceptionResponse")
    @WebResult(name = "return", targetNamespace = "")
    public String addDayException(
        @WebParam(name = "dayException", targetNamespace = "")
        DayException dayException,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param userId
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUserRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUserResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/removeUser/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "removeUser", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUser")
    @ResponseWrapper(localName = "removeUserResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveUserResponse")
    public void removeUser(
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param bulkImportType
     * @param arg0
     * @returns boolean
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/uploadBulkProvisioningDataFileRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/uploadBulkProvisioningDataFileResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/uploadBulkProvisioningDataFile/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "uploadBulkProvisioningDataFile", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.UploadBulkProvisioningDataFile")
    @ResponseWrapper(localName = "uploadBulkProvisioningDataFileResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.UploadBulkProvisioningDataFileResponse")
    @WebResult(name = "return", targetNamespace = "")
    public boolean uploadBulkProvisioningDataFile(
        @WebParam(name = "arg0", targetNamespace = "")
        DataHandler arg0,
        @WebParam(name = "bulkImportType", targetNamespace = "")
        BulkImportType bulkImportType)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param authorization
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAuthorizationRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAuthorizationResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/modifyAuthorization/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "modifyAuthorization", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyAuthorization")
    @ResponseWrapper(localName = "modifyAuthorizationResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ModifyAuthorizationResponse")
    public void modifyAuthorization(
        @WebParam(name = "authorization", targetNamespace = "")
        Authorization authorization,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param dayExceptionIds
     * @returns com.assaabloy.xml.dsr._2.DayExceptionsResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptionsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptionsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/findDayExceptions/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "findDayExceptions", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayExceptions")
    @ResponseWrapper(localName = "findDayExceptionsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindDayExceptionsResponse")
    @WebResult(name = "dayExceptions", targetNamespace = "")
    public DayExceptionsResponse findDayExceptions(
        @WebParam(name = "dayExceptionIds", targetNamespace = "")
        List<String> dayExceptionIds)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/lockRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/lockResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/lock/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "lock", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.Lock")
    @ResponseWrapper(localName = "lockResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.LockResponse")
    public void lock(
        @WebParam(name = "accessPointId", targetNamespace = "")
        String accessPointId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @param cardholderEvent
     * @param cardholder
     * @throws DoorServiceRouterException
     * @param requestId
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addOrUpdateCardholderRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addOrUpdateCardholderResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/addOrUpdateCardholder/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "addOrUpdateCardholder", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddOrUpdateCardholder")
    @ResponseWrapper(localName = "addOrUpdateCardholderResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddOrUpdateCardholderResponse")
    public void addOrUpdateCardholder(
        @WebParam(name = "cardholder", targetNamespace = "")
        Cardholder cardholder,
        @WebParam(name = "cardholderEvent", targetNamespace = "")
        DsrEntityEventType cardholderEvent,
        @WebParam(name = "requestId", targetNamespace = "")
        DsrUUID requestId)
        throws DoorServiceRouterException
    ;

    /**
     * 
     * @returns com.assaabloy.xml.dsr._2.GetIdResponse
     * @throws DoorServiceRouterException
     */
    @WebMethod
    @Action(input = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayPeriodIdsRequest", output = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayPeriodIdsResponse", fault = {
        @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/AccessControlInterface/getDayPeriodIds/Fault/DoorServiceRouterException")
    })
    @RequestWrapper(localName = "getDayPeriodIds", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayPeriodIds")
    @ResponseWrapper(localName = "getDayPeriodIdsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetDayPeriodIdsResponse")
    @WebResult(name = "entity", targetNamespace = "")
    public GetIdResponse getDayPeriodIds()
        throws DoorServiceRouterException
    ;

}
