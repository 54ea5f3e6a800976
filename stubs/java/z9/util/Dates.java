// Stand-in for the platform's date utility class (the platform is not part of this project).
package z9.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class Dates {
    private Dates() {
    }

    public static java.sql.Date buildSqlDate(int year, int month, int day) {
        return java.sql.Date.valueOf(java.time.LocalDate.of(year, month, day));
    }

    public static java.sql.Time buildSqlTime(int hours, int minutes, int seconds) {
        return java.sql.Time.valueOf(java.time.LocalTime.of(hours, minutes, seconds));
    }

    private static Calendar calendar(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    public static int extractYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int extractMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int extractDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int extractHours(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int extractMinutes(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    public static int extractSeconds(Date date) {
        return calendar(date).get(Calendar.SECOND);
    }

    /**
     * The instant of <code>date</code> in the time zone named by <code>timeZone</code>
     * (the default zone when null); a given <code>zone</code> wins over the name.
     */
    public static DateTime toDateTime(Date date, DateTimeZone zone, String timeZone) {
        if (zone == null) {
            zone = timeZone == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZone);
        }
        return new DateTime(date.getTime(), zone);
    }

    /** The date fields of <code>dateTime</code>, as seen in its own zone. */
    public static java.sql.Date toSqlDate(DateTime dateTime) {
        return buildSqlDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    /** The time fields of <code>dateTime</code>, as seen in its own zone. */
    public static java.sql.Time toSqlTime(DateTime dateTime) {
        return buildSqlTime(dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute());
    }
}
