/*
 * Compares two DSR entities of the same type and returns true only when every field the driver
 * sends matches, so a cached copy that passes needs no modify call. Id, week-day and
 * authorization-type lists go through sameElements, which compares them as sets. Time period lists
 * go through equivalentTimePeriods, which compares them position by position. Dates and times are
 * compared by their numeric fields, not by object equality.
 */
package z9.drivers.assa.dsr;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.LocalDate;
import com.assaabloy.xml.dsr._2.LocalTime;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.TimePeriod;

import z9.obfuscation.Obfuscate;
import z9.util.NullSafe;

/**
 * Decides whether the DSR's copy of an entity (as cached) needs no modify, that is whether every
 * field the driver sends is equal. Lists of ids, week days and authorization types are sets to
 * the DSR, so their order is ignored; time periods are compared in order.
 */
@Obfuscate
final class AssaDsrObjectEquivalence
{
    /**
     * Holds only static methods, so no instance is ever made.
     */
    private AssaDsrObjectEquivalence() {
    }

    static boolean equivalent(DayException a, DayException b) {
        return equivalent(a.getLocalDate(), b.getLocalDate())
            && equivalentTimePeriods(a.getTimePeriods(), b.getTimePeriods());
    }

    static boolean equivalent(DayExceptionGroup a, DayExceptionGroup b) {
        return sameElements(a.getDayExceptionIds(), b.getDayExceptionIds());
    }

    static boolean equivalent(DayPeriod a, DayPeriod b) {
        return sameElements(a.getWeekDays(), b.getWeekDays())
            && equivalentTimePeriods(a.getTimePeriods(), b.getTimePeriods());
    }

    static boolean equivalent(Schedule a, Schedule b) {
        return sameElements(a.getDayPeriodIds(), b.getDayPeriodIds())
            && sameElements(a.getDayExceptionGroupIds(), b.getDayExceptionGroupIds());
    }

    static boolean equivalent(AccessPointMode a, AccessPointMode b) {
        return a.getAccessPointModeType() == b.getAccessPointModeType()
            && NullSafe.equals(a.getScheduleId(), b.getScheduleId())
            && sameElements(a.getAccessPointIds(), b.getAccessPointIds());
    }

    /**
     * Authorization types are also compared as a set, so [ACCESS, ACCESS] and [ACCESS] count as
     * equal.
     */
    static boolean equivalent(Authorization a, Authorization b) {
        return sameElements(a.getAuthorizationType(), b.getAuthorizationType())
            && NullSafe.equals(a.getUseCount(), b.getUseCount())
            && NullSafe.equals(a.getScheduleId(), b.getScheduleId())
            && sameElements(a.getUserId(), b.getUserId())
            && sameElements(a.getAccessPointId(), b.getAccessPointId());
    }

    /**
     * Copies both collections into HashSets, so order and duplicates are ignored: [a, b, a] equals
     * [b, a]. A null collection makes the HashSet constructor throw NullPointerException.
     */
    private static boolean sameElements(Collection<?> a, Collection<?> b) {
        return new HashSet<>(a).equals(new HashSet<>(b));
    }

    private static boolean equivalentTimePeriods(List<TimePeriod> a, List<TimePeriod> b) {
        // The size check comes first so that b.get(i) below cannot run past the end of b. Order
        // matters: [08:00-12:00, 13:00-17:00] is not equivalent to the same two periods swapped.
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!equivalent(a.get(i).getStart(), b.get(i).getStart())
                || !equivalent(a.get(i).getEnd(), b.get(i).getEnd())) {
                return false;
            }
        }
        return true;
    }

    private static boolean equivalent(LocalDate a, LocalDate b) {
        // Two nulls are equivalent and a null against a value is not; the field reads below run
        // only when both are present.
        if (a == null || b == null) return a == b;
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDayOfMonth() == b.getDayOfMonth();
    }

    private static boolean equivalent(LocalTime a, LocalTime b) {
        // Milliseconds count too, so 08:00:00.000 and 08:00:00.500 are not equivalent.
        if (a == null || b == null) return a == b;
        return a.getHour() == b.getHour() && a.getMinute() == b.getMinute()
            && a.getSecond() == b.getSecond() && a.getMillisecond() == b.getMillisecond();
    }
}
