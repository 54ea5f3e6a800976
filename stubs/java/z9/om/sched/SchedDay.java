// Stand-in for the platform's schedule days (the platform is not part of this project).
package z9.om.sched;

public enum SchedDay {
    MON, TUES, WED, THUR, FRI, SAT, SUN
}
