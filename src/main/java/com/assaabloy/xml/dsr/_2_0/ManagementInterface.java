package com.assaabloy.xml.dsr._2_0;

import com.assaabloy.xml.dsr._2.AccessPointBySerialNumber;
import com.assaabloy.xml.dsr._2.AccessPointStatus;
import com.assaabloy.xml.dsr._2.AccessPointTypes;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2.CredentialFormatResponse;
import com.assaabloy.xml.dsr._2.EndpointParam;
import com.assaabloy.xml.dsr._2.ObjectFactory;
import com.assaabloy.xml.dsr._2.OnlineSince;
import com.assaabloy.xml.dsr._2.VersionInfo;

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

/**
 * WSDL Service Interface for Door Service Router 2.0
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "ManagementInterface")
@XmlSeeAlso( { ObjectFactory.class })
public interface ManagementInterface {

	/**
	 * This method returns a list of provisioning status of available access points.
	 * 
	 * @return Returns a list of provisioning-statuses
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPointsOnlineRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPointsOnlineResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPointsOnline/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "listAccessPointsOnlineResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAccessPointsOnlineResponse")
	@RequestWrapper(localName = "listAccessPointsOnline", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAccessPointsOnline")
	@WebResult(name = "accessPoints", targetNamespace = "")
	public AccessPoints listAccessPointsOnline(
			@WebParam(name = "accessPointType", targetNamespace = "") String accessPointType)
			throws DoorServiceRouterException;

	/**
	 * A request to remove access point
	 * 
	 * @param accessPointId
	 *            access point id
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/removeAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/removeAccessPointResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/removeAccessPoint/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "removeAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPointResponse")
	@RequestWrapper(localName = "removeAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RemoveAccessPoint")
	public void removeAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId)
			throws DoorServiceRouterException;

	/**
	 * A request to disable access point
	 * 
	 * @param accessPointId
	 *            access point id
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/disableAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/disableAccessPointResponse")
	@ResponseWrapper(localName = "disableAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DisableAccessPointResponse")
	@RequestWrapper(localName = "disableAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DisableAccessPoint")
	public void disableAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId);

	/**
	 * A request to un-register the service for callback
	 * 
	 * @param callbackURL
	 *            call map for the provisioning status of device.
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/unRegisterCallbackRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/unRegisterCallbackResponse", fault = @FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/unRegisterCallback/Fault/DoorServiceRouterException"))
	@ResponseWrapper(localName = "unRegisterCallbackResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.UnRegisterCallbackResponse")
	@RequestWrapper(localName = "unRegisterCallback", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.UnRegisterCallback")
	public void unRegisterCallback(
			@WebParam(name = "callbackURL", targetNamespace = "") String callbackURL)
			throws DoorServiceRouterException;

	/**
	 * A request to list all access points
	 * 
	 * @return Returns a list of provisioning-statuses
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAllAccessPointsRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAllAccessPointsResponse")
	@ResponseWrapper(localName = "listAllAccessPointsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAllAccessPointsResponse")
	@RequestWrapper(localName = "listAllAccessPoints", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAllAccessPoints")
	@WebResult(name = "accessPoints", targetNamespace = "")
	public AccessPoints listAllAccessPoints();

	/**
	 * A request to get the supported access point types information
	 * 
	 * @return Returns the access point types information
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getAccessPointTypesRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getAccessPointTypesResponse")
	@ResponseWrapper(localName = "getAccessPointTypesResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointTypesResponse")
	@RequestWrapper(localName = "getAccessPointTypes", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointTypes")
	@WebResult(name = "return", targetNamespace = "")
	public AccessPointTypes getAccessPointTypes();

	/**
	 * A request to find a unique access point by the serial number
	 * 
	 * @param serialNumber
	 *            serial number
	 * @return Returns the basic access point information
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/findAccessPointBySerialNumberRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/findAccessPointBySerialNumberResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/findAccessPointBySerialNumber/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "findAccessPointBySerialNumberResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAccessPointBySerialNumberResponse")
	@RequestWrapper(localName = "findAccessPointBySerialNumber", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.FindAccessPointBySerialNumber")
	@WebResult(name = "accessPointBySerialNumber", targetNamespace = "")
	public AccessPointBySerialNumber findAccessPointBySerialNumber(
			@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber)
			throws DoorServiceRouterException;

	/**
	 * A request to list the callback endpoints related to access points
	 * 
	 * @return Returns the callback endpoints
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listCallbackEndpointsRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listCallbackEndpointsResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listCallbackEndpoints/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "listCallbackEndpointsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListCallbackEndpointsResponse")
	@RequestWrapper(localName = "listCallbackEndpoints", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListCallbackEndpoints")
	@WebResult(name = "accessPoints", targetNamespace = "")
	public CallbackEndpoints listCallbackEndpoints()
			throws DoorServiceRouterException;

	/**
	 * A request to disable enhanced callback mode
	 * 
	 * @param applyToAll
	 *            indicates whether the operation should be applied to all
	 * @param accessPointIds
	 *            list of access point ID which the operation shall apply to.
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/disableEnhancedModeRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/disableEnhancedModeResponse")
	@ResponseWrapper(localName = "disableEnhancedModeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DisableEnhancedModeResponse")
	@RequestWrapper(localName = "disableEnhancedMode", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.DisableEnhancedMode")
	public void disableEnhancedMode(
			@WebParam(name = "applyToAll", targetNamespace = "") boolean applyToAll,
			@WebParam(name = "accessPointIds", targetNamespace = "") List<String> accessPointIds);

	/**
	 * A request to enable access point
	 * 
	 * @param accessPointId
	 *            access point id
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/enableAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/enableAccessPointResponse")
	@ResponseWrapper(localName = "enableAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.EnableAccessPointResponse")
	@RequestWrapper(localName = "enableAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.EnableAccessPoint")
	public void enableAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId);

	/**
	 * A request to clear access point
	 * 
	 * @param accessPointId
	 *            the access point identification string
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/clearAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/clearAccessPointResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/clearAccessPoint/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "clearAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ClearAccessPointResponse")
	@RequestWrapper(localName = "clearAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ClearAccessPoint")
	public void clearAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId)
			throws DoorServiceRouterException;

	/**
	 * A request to register service for callback
	 * 
	 * @param callbackURL
	 *            call map for the provisioning status of device.
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/registerCallbackRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/registerCallbackResponse")
	@ResponseWrapper(localName = "registerCallbackResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RegisterCallbackResponse")
	@RequestWrapper(localName = "registerCallback", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.RegisterCallback")
	public void registerCallback(
			@WebParam(name = "callbackURL", targetNamespace = "") String callbackURL);

	/**
	 * A request to verify access point is online
	 * 
	 * @param accessPointId
	 *            access point id
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/verifyAccessPointOnlineRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/verifyAccessPointOnlineResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/verifyAccessPointOnline/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "verifyAccessPointOnlineResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.VerifyAccessPointOnlineResponse")
	@RequestWrapper(localName = "verifyAccessPointOnline", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.VerifyAccessPointOnline")
	@WebResult(name = "return", targetNamespace = "")
	public boolean verifyAccessPointOnline(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId)
			throws DoorServiceRouterException;

	/**
	 * A request to confirm access point
	 * 
	 * @param accessPointId
	 *            the access point identification string
	 * @param confirmed
	 *            specifies the state the to set/reset the access point flag
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/confirmAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/confirmAccessPointResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/confirmAccessPoint/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "confirmAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ConfirmAccessPointResponse")
	@RequestWrapper(localName = "confirmAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ConfirmAccessPoint")
	public void confirmAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId,
			@WebParam(name = "confirmed", targetNamespace = "") boolean confirmed)
			throws DoorServiceRouterException;

	/**
	 * A request to list access points
	 * 
	 * @return Returns a list of provisioning-statuses
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPointsRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPointsResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/listAccessPoints/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "listAccessPointsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAccessPointsResponse")
	@RequestWrapper(localName = "listAccessPoints", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ListAccessPoints")
	@WebResult(name = "accessPoints", targetNamespace = "")
	public AccessPoints listAccessPoints(
			@WebParam(name = "accessPointType", targetNamespace = "") String accessPointType)
			throws DoorServiceRouterException;

	/**
	 * A request to replace an access point with another reader
	 * 
	 * @param accessPointId
	 *            access point id to be replaced
	 * @param newSerialNumber
	 *            serial number of the new reader
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/replaceAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/replaceAccessPointResponse")
	@ResponseWrapper(localName = "replaceAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ReplaceAccessPointResponse")
	@RequestWrapper(localName = "replaceAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.ReplaceAccessPoint")
	public void replaceAccessPoint(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId,
			@WebParam(name = "newSerialNumber", targetNamespace = "") String newSerialNumber);

	/**
	 * A request to set access point endpoint specific params
	 * 
	 * @param accessPointId
	 *            the access point identification string
	 * @param endpointParam
	 *            the setting to apply
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/setAccessPointEndpointParamsRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/setAccessPointEndpointParamsResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/setAccessPointEndpointParams/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "setAccessPointEndpointParamsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetAccessPointEndpointParamsResponse")
	@RequestWrapper(localName = "setAccessPointEndpointParams", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.SetAccessPointEndpointParams")
	public void setAccessPointEndpointParams(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId,
			@WebParam(name = "endpointParam", targetNamespace = "") EndpointParam endpointParam)
			throws DoorServiceRouterException;

	/**
	 * A request to get the access point status
	 * 
	 * @param accessPointId
	 *            the access point identification string
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getAccessPointStatusRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getAccessPointStatusResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getAccessPointStatus/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "getAccessPointStatusResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointStatusResponse")
	@RequestWrapper(localName = "getAccessPointStatus", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetAccessPointStatus")
	@WebResult(name = "accessPointStatus", targetNamespace = "")
	public AccessPointStatus getAccessPointStatus(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId)
			throws DoorServiceRouterException;

	/**
	 * A request to get the status of the Door Service Router
	 * 
	 * @return online since time
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getStatusRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getStatusResponse")
	@ResponseWrapper(localName = "getStatusResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetStatusResponse")
	@RequestWrapper(localName = "getStatus", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetStatus")
	@WebResult(name = "onlineSince", targetNamespace = "")
	public OnlineSince getStatus();

	/**
	 * A request to add an online access point and confirm the access point in one step.
	 * 
	 * @param doorTypeId
	 *            type of door
	 * @param serialNumber
	 *            Serial number
	 * @return Returns the access point id
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addAndConfirmAccessPointRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addAndConfirmAccessPointResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addAndConfirmAccessPoint/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "addAndConfirmAccessPointResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAndConfirmAccessPointResponse")
	@RequestWrapper(localName = "addAndConfirmAccessPoint", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddAndConfirmAccessPoint")
	@WebResult(name = "return", targetNamespace = "")
	public String addAndConfirmAccessPoint(
			@WebParam(name = "doorTypeId", targetNamespace = "") String doorTypeId,
			@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber)
			throws DoorServiceRouterException;

	/**
	 * A request to fetch the versions of the software involved
	 * 
	 * @return version info
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getVersionInfoRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getVersionInfoResponse")
	@ResponseWrapper(localName = "getVersionInfoResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetVersionInfoResponse")
	@RequestWrapper(localName = "getVersionInfo", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetVersionInfo")
	@WebResult(name = "versionInfo", targetNamespace = "")
	public VersionInfo getVersionInfo();

	/**
	 * A request to enable enhanced callback mode
	 * 
	 * @param applyToAll
	 *            indicates whether the operation should be applied to all
	 * @param accessPointIds
	 *            list of access point ID which the operation shall apply to.
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/enableEnhancedModeRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/enableEnhancedModeResponse")
	@ResponseWrapper(localName = "enableEnhancedModeResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.EnableEnhancedModeResponse")
	@RequestWrapper(localName = "enableEnhancedMode", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.EnableEnhancedMode")
	public void enableEnhancedMode(
			@WebParam(name = "applyToAll", targetNamespace = "") boolean applyToAll,
			@WebParam(name = "accessPointIds", targetNamespace = "") List<String> accessPointIds);

	/**
	 * A request to add a reader name with its description
	 * 
	 * @param accessPointId
	 *            access point ID
	 * @param readerName
	 *            reader name
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addReaderDescriptionRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addReaderDescriptionResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/addReaderDescription/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "addReaderDescriptionResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddReaderDescriptionResponse")
	@RequestWrapper(localName = "addReaderDescription", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.AddReaderDescription")
	public void addReaderDescription(
			@WebParam(name = "accessPointId", targetNamespace = "") String accessPointId,
			@WebParam(name = "readerName", targetNamespace = "") String readerName)
			throws DoorServiceRouterException;

	/**
	 * A request to get supported credential format for certain access point type
	 * 
	 * @param accessPointTypeId
	 *            access point type id
	 * @return supported credential formats and some specific information
	 */
	@WebMethod
	@Action(input = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getSupportedCredentialFormatsRequest", output = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getSupportedCredentialFormatsResponse", fault = {
			@FaultAction(className = DoorServiceRouterException.class, value = "http://xml.assaabloy.com/dsr/2.0/ManagementInterface/getSupportedCredentialFormats/Fault/DoorServiceRouterException") })
	@ResponseWrapper(localName = "getSupportedCredentialFormatsResponse", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetSupportedCredentialFormatsResponse")
	@RequestWrapper(localName = "getSupportedCredentialFormats", targetNamespace = "http://xml.assaabloy.com/dsr/2.0", className = "com.assaabloy.xml.dsr._2.GetSupportedCredentialFormats")
	@WebResult(name = "return", targetNamespace = "")
	public CredentialFormatResponse getSupportedCredentialFormats(
			@WebParam(name = "accessPointTypeId", targetNamespace = "") String accessPointTypeId)
			throws DoorServiceRouterException;

}
