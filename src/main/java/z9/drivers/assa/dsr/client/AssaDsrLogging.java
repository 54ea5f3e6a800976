/*
 * Renders DSR schema objects as single-line text for log messages, with one static toString
 * overload per type. Each overload returns "null" for null input and otherwise writes "TypeName
 * [field=value, ...]", skipping most null reference fields. Nested schema objects are handed to
 * the matching overload, so a User prints its credentials and validity in full. Dates and times
 * are written zero-padded. Device-specific command payloads that are DOM elements are serialized
 * to XML text through DeviceSpecificCommandBuilder.
 */
package z9.drivers.assa.dsr.client;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointAttributeValue;
import com.assaabloy.xml.dsr._2.AccessPointAttributes;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointType;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialValue;
import com.assaabloy.xml.dsr._2.DateTimePeriod;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;
import com.assaabloy.xml.dsr._2.LocalDate;
import com.assaabloy.xml.dsr._2.LocalDateTime;
import com.assaabloy.xml.dsr._2.LocalTime;
import com.assaabloy.xml.dsr._2.LogData;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogOrigin;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.TimePeriod;
import com.assaabloy.xml.dsr._2.User;

import org.w3c.dom.Element;

import z9.drivers.assa.dsr.DeviceSpecificCommandBuilder;
import z9.obfuscation.Obfuscate;

@Obfuscate
public class AssaDsrLogging
{
	
	/**
	 * Reference fields are written only when non-null, each followed by ", ". The nested type, the
	 * attributes and the last alarm go through their own overloads.
	 */
	public static String toString(AccessPoint o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("AccessPoint [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getSerialNumber() != null)
		{
			builder.append("serialNumber=");
			builder.append(o.getSerialNumber());
			builder.append(", ");
		}
		if (o.getAccessPointType() != null)
		{
			builder.append("accessPointType=");
			builder.append(AssaDsrLogging.toString(o.getAccessPointType()));
			builder.append(", ");
		}
		// online and confirmed are written without a null check, so they appear even when every
		// other field is absent.
		builder.append("online=");
		builder.append(o.isOnline());
		builder.append(", confirmed=");
		builder.append(o.isConfirmed());
		builder.append(", ");
		if (o.getSyncStatus() != null)
		{
			builder.append("syncStatus=");
			builder.append(o.getSyncStatus());
			builder.append(", ");
		}
		if (o.getLastSeen() != null)
		{
			builder.append("lastSeen=");
			builder.append(o.getLastSeen());
			builder.append(", ");
		}
		if (o.getTimeOfLastCommunicationError() != null)
		{
			builder.append("timeOfLastCommunicationError=");
			builder.append(o.getTimeOfLastCommunicationError());
			builder.append(", ");
		}
		if (o.getAccessPointAttributes() != null)
		{
			builder.append("accessPointAttributes=");
			builder.append(AssaDsrLogging.toString(o.getAccessPointAttributes()));
			builder.append(", ");
		}
		if (o.getLastAlarm() != null)
		{
			builder.append("lastAlarm=");
			builder.append(AssaDsrLogging.toString(o.getLastAlarm()));
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(AccessPointType o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("AccessPointType [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getDisplayName() != null)
		{
			builder.append("displayName=");
			builder.append(o.getDisplayName());
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(AccessPointAttributes o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("AccessPointAttributes [");
		// The list is wrapped in brackets with ", " only between items, because the first flag
		// suppresses the separator before the first item. Two values print as
		// "attribute=[AccessPointAttributeValue [...], AccessPointAttributeValue [...]]". A null
		// list is left out entirely.
		if (o.getAttribute() != null)
		{
			builder.append("attribute=");
			builder.append("[");
			boolean first = true;
			for (AccessPointAttributeValue v : o.getAttribute())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(AssaDsrLogging.toString(v));
			}
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(AccessPointAttributeValue o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("AccessPointAttributeValue [");
		// Value is written before name in the output.
		if (o.getValue() != null)
		{
			builder.append("value=");
			builder.append(o.getValue());
			builder.append(", ");
		}
		if (o.getName() != null)
		{
			builder.append("name=");
			builder.append(o.getName());
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(LogOrigin o)
	{
		if (o == null)
			return "null";

		// Both fields are concatenated without null checks, so a missing one shows as the text
		// "null" instead of being skipped as in the builder-based overloads.
		return "LogOrigin [logOriginType=" + o.getLogOriginType() + ", originId=" + o.getOriginId() + "]";
	}

	public static String toString(LogData o)
	{
		if (o == null)
			return "null";

		StringBuilder sb = new StringBuilder("LogData [");
		// The name is wrapped in single quotes: a name door prints as name='door', and a null name
		// prints as name='null'.
		sb.append("name='").append(o.getName()).append('\'');
		sb.append(", value=").append(o.getValue());
		sb.append(']');
		return sb.toString();
	}

	public static String toString(LogEntry o)
	{
		if (o == null)
			return "null";
		StringBuilder builder = new StringBuilder();
		builder.append("LogEntry [");
		if (o.getOrigin() != null)
		{
			builder.append("origin=");
			builder.append(AssaDsrLogging.toString(o.getOrigin()));
			builder.append(", ");
		}
		if (o.getFamily() != null)
		{
			builder.append("family=");
			builder.append(o.getFamily());
			builder.append(", ");
		}
		if (o.getCode() != null)
		{
			builder.append("code=");
			builder.append(o.getCode());
			builder.append(", ");
		}
		if (o.getTimeStamp() != null)
		{
			builder.append("timeStamp=");
			builder.append(o.getTimeStamp());
			builder.append(", ");
		}
		// The request id is a wrapper object. Both the wrapper and its inner id must be non-null
		// for it to appear, and only the inner value is printed.
		if (o.getRequestId() != null && o.getRequestId().getRequestId() != null)
		{
			builder.append("requestId=");
			builder.append(o.getRequestId().getRequestId());
			builder.append(", ");
		}
		if (o.getLogData() != null)
		{
			builder.append("logData=[");
			// Unlike the other list loops, every entry here, including the last, is followed by ",
			// ". One entry therefore prints as "logData=[LogData [...], ]".
			for (LogData e : o.getLogData())
				builder.append(toString(e) + ", ");
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Fields are printed through their own string form in the order id, type, use count, schedule,
	 * user, access point. Each is omitted when null.
	 */
	public static String toString(Authorization o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("Authorization [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getAuthorizationType() != null)
		{
			builder.append("authorizationType=");
			builder.append(o.getAuthorizationType());
			builder.append(", ");
		}
		if (o.getUseCount() != null)
		{
			builder.append("useCount=");
			builder.append(o.getUseCount());
			builder.append(", ");
		}
		if (o.getScheduleId() != null)
		{
			builder.append("scheduleId=");
			builder.append(o.getScheduleId());
			builder.append(", ");
		}
		if (o.getUserId() != null)
		{
			builder.append("userId=");
			builder.append(o.getUserId());
			builder.append(", ");
		}
		if (o.getAccessPointId() != null)
		{
			builder.append("accessPointId=");
			builder.append(o.getAccessPointId());
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(User o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("User [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getUserFlags() != null)
		{
			builder.append("userFlags=");
			builder.append(o.getUserFlags());
			builder.append(", ");
		}
		// Credentials are listed in brackets and separated by commas, each through the Credential
		// overload, which in turn prints its CredentialValue.
		if (o.getCredentials() != null)
		{
			builder.append("credentials=");
			builder.append("[");
			boolean first = true;
			for (Credential c : o.getCredentials())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(AssaDsrLogging.toString(c));
			}
			builder.append("]");
			builder.append(", ");
		}
		if (o.getValidity() != null)
		{
			builder.append("validity=");
			builder.append(AssaDsrLogging.toString(o.getValidity()));
			builder.append(", ");
		}
		if (o.getCardholderId() != null)
		{
			builder.append("cardholderId=");
			builder.append(o.getCardholderId());
			builder.append(", ");
		}
		// The time-to-live is written without a null check, so even a User with no other fields
		// prints "User [timeToLiveInSeconds=...]".
		builder.append("timeToLiveInSeconds=");
		builder.append(o.getTimeToLiveInSeconds());
		builder.append("]");
		return builder.toString();
	}

	public static String toString(DateTimePeriod o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("DateTimePeriod [");
		// Start and end are each delegated to the overload matching their type and omitted when
		// null.
		if (o.getStart() != null)
		{
			builder.append("start=");
			builder.append(AssaDsrLogging.toString(o.getStart()));
			builder.append(", ");
		}
		if (o.getEnd() != null)
		{
			builder.append("end=");
			builder.append(AssaDsrLogging.toString(o.getEnd()));
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(LocalDateTime o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("LocalDateTime [");
		// Delegates to the LocalDate and LocalTime overloads, so a time of 9 h 5 min 3 s 42 ms
		// shows as "localTime=09:05:03.042".
		if (o.getLocalDate() != null)
		{
			builder.append("localDate=");
			builder.append(AssaDsrLogging.toString(o.getLocalDate()));
			builder.append(", ");
		}
		if (o.getLocalTime() != null)
		{
			builder.append("localTime=");
			builder.append(AssaDsrLogging.toString(o.getLocalTime()));
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(LocalDate o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		// Month and day are zero-padded to two digits, so month 3 becomes "03". The year is
		// written as is, so a year below 1000 gets fewer than four digits.
		builder.append(o.getYear());
		builder.append("-");
		if (o.getMonth() < 10)
			builder.append("0");
		builder.append(o.getMonth());
		builder.append("-");
		if (o.getDayOfMonth() < 10)
			builder.append("0");
		builder.append(o.getDayOfMonth());
		return builder.toString();
	}

	public static String toString(LocalTime o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		// Hour, minute and second each get one leading zero when below 10, so 9 becomes "09".
		if (o.getHour() < 10)
			builder.append("0");
		builder.append(o.getHour());
		builder.append(":");
		if (o.getMinute() < 10)
			builder.append("0");
		builder.append(o.getMinute());
		builder.append(":");
		if (o.getSecond() < 10)
			builder.append("0");
		builder.append(o.getSecond());
		builder.append(".");
		// Milliseconds are padded to three digits by two separate checks. 420 stays "420", 42
		// passes the first check and becomes "042", and 5 passes both and becomes "005".
		if (o.getMillisecond() < 100)
			builder.append("0");
		if (o.getMillisecond() < 10)
			builder.append("0");
		builder.append(o.getMillisecond());
		return builder.toString();
	}

	public static String toString(Credential o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		// Ordinal and facility code are written without null checks, so they appear even when
		// value and format are missing.
		builder.append("Credential [ordinal=");
		builder.append(o.getOrdinal());
		builder.append(", ");
		if (o.getValue() != null)
		{
			builder.append("value=");
			builder.append(AssaDsrLogging.toString(o.getValue()));
			builder.append(", ");
		}
		if (o.getFormat() != null)
		{
			builder.append("format=");
			builder.append(o.getFormat());
			builder.append(", ");
		}
		builder.append("facilityCode=");
		builder.append(o.getFacilityCode());
		builder.append("]");
		return builder.toString();
	}

	public static String toString(CredentialValue o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("CredentialValue [");
		// The int and string forms are each printed only when set. If both are set, both appear,
		// int first.
		if (o.getIntValue() != null)
		{
			builder.append("intValue=");
			builder.append(o.getIntValue());
			builder.append(", ");
		}
		if (o.getStringValue() != null)
		{
			builder.append("stringValue=");
			builder.append(o.getStringValue());
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(Schedule o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("Schedule [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getDayPeriodIds() != null)
		{
			builder.append("dayPeriodIds=");
			// Unlike the other collection fields, these id lists are appended through the list's
			// own toString instead of a manual loop, so their format depends on the list
			// implementation.
			builder.append(o.getDayPeriodIds());
			builder.append(", ");
		}
		if (o.getDayExceptionGroupIds() != null)
		{
			builder.append("dayExceptionGroupIds=");
			builder.append(o.getDayExceptionGroupIds());
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(AccessPointMode o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("AccessPointMode [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getAccessPointModeType() != null)
		{
			builder.append("accessPointModeType=");
			builder.append(o.getAccessPointModeType());
			builder.append(", ");
		}
		if (o.getScheduleId() != null)
		{
			builder.append("scheduleId=");
			builder.append(o.getScheduleId());
			builder.append(", ");
		}
		// Access point ids are plain strings and are appended verbatim between ", " separators.
		if (o.getAccessPointIds() != null)
		{
			builder.append("accessPointIds=");
			builder.append("[");
			boolean first = true;
			for (String s : o.getAccessPointIds())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(s);
			}
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(DayException o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("DayException [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getLocalDate() != null)
		{
			builder.append("localDate=");
			builder.append(AssaDsrLogging.toString(o.getLocalDate()));
			builder.append(", ");
		}
		// Each time period goes through the TimePeriod overload, so the exception prints its
		// periods with their start and end.
		if (o.getTimePeriods() != null)
		{
			builder.append("timePeriods=");
			builder.append("[");
			boolean first = true;
			for (TimePeriod tp : o.getTimePeriods())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(AssaDsrLogging.toString(tp));
			}
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(DayExceptionGroup o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("DayExceptionGroup [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		// An empty id list prints as "dayExceptionIds=[]", while a null list is omitted
		// completely.
		if (o.getDayExceptionIds() != null)
		{
			builder.append("dayExceptionIds=");
			builder.append("[");
			boolean first = true;
			for (String s : o.getDayExceptionIds())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(s);
			}
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(DayPeriod o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("DayPeriod [");
		if (o.getId() != null)
		{
			builder.append("id=");
			builder.append(o.getId());
			builder.append(", ");
		}
		if (o.getWeekDays() != null)
		{
			builder.append("weekDays=");
			// Week days are appended through the object's own toString, not a loop, so their
			// format is whatever that object produces.
			builder.append(o.getWeekDays());
			builder.append(", ");
		}
		if (o.getTimePeriods() != null)
		{
			builder.append("timePeriods=");
			builder.append("[");
			boolean first = true;
			for (TimePeriod tp : o.getTimePeriods())
			{
				if (first)
					first = false;
				else
					builder.append(", ");
				builder.append(AssaDsrLogging.toString(tp));
			}
			builder.append("]");
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(TimePeriod o)
	{
		if (o == null)
			return "null";

		StringBuilder builder = new StringBuilder();
		builder.append("TimePeriod [");
		if (o.getStart() != null)
		{
			builder.append("start=");
			builder.append(AssaDsrLogging.toString(o.getStart()));
			builder.append(", ");
		}
		if (o.getEnd() != null)
		{
			builder.append("end=");
			builder.append(AssaDsrLogging.toString(o.getEnd()));
		}
		builder.append("]");
		return builder.toString();
	}

	public static String toString(DeviceSpecificCommandType o)
	{
		if (o == null)
			return "null";

		StringBuilder sb = new StringBuilder("DeviceSpecificCommandType [");
		// The command name is quoted like LogData's name, so a null name prints as
		// commandName='null'.
		sb.append("commandName='").append(o.getCommandName()).append('\'');

		
		// When the payload content is a DOM Element, the element's whole owner document is
		// serialized, not just the element itself. Any other content, or a null payload, falls
		// back to the payload's own string form or "null".
		if (o.getCommandPayload() != null && o.getCommandPayload().getAny() != null && o.getCommandPayload().getAny() instanceof Element)
		{
			Element element = (Element) o.getCommandPayload().getAny();
			String xml = DeviceSpecificCommandBuilder.xmlDocumentToString(element.getOwnerDocument());
			sb.append(", commandPayload=").append(xml);
		}
		else
			sb.append(", commandPayload=").append(o.getCommandPayload());
		sb.append(']');
		return sb.toString();
	}

}
