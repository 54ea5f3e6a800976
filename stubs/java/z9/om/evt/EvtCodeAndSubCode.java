// Stand-in for the platform's event code and sub code pairs (the platform is not part of this project).
package z9.om.evt;

public enum EvtCodeAndSubCode {
    BATTERY_CRITICAL(EvtCode.BATTERY_CRITICAL, null),
    BATTERY_FAIL(EvtCode.BATTERY_FAIL, null),
    BATTERY_LOW(EvtCode.BATTERY_LOW, null),
    DEADBOLT_ACTIVE(EvtCode.DEADBOLT_ACTIVE, null),
    DEADBOLT_INACTIVE(EvtCode.DEADBOLT_INACTIVE, null),
    DOOR_ACCESS_DENIED(EvtCode.DOOR_ACCESS_DENIED, null),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_DEADBOLT(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_DEADBOLT),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_DOOR_MODE_STATIC_LOCKED(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_DOOR_MODE_STATIC_LOCKED),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_DOOR_PRIVACY(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_DOOR_PRIVACY),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_EXPIRED(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_EXPIRED),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_INCORRECT_CONFIRMING_PIN(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_INCORRECT_CONFIRMING_PIN),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_NOT_EFFECTIVE(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_NOT_EFFECTIVE),
    DOOR_ACCESS_DENIED__ACCESS_DENIED_OUTSIDE_SCHED(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.ACCESS_DENIED_OUTSIDE_SCHED),
    DOOR_ACCESS_DENIED__EXTERNAL(EvtCode.DOOR_ACCESS_DENIED, EvtSubCode.EXTERNAL),
    DOOR_ACCESS_GRANTED(EvtCode.DOOR_ACCESS_GRANTED, null),
    DOOR_CLOSED(EvtCode.DOOR_CLOSED, null),
    DOOR_FORCED(EvtCode.DOOR_FORCED, null),
    DOOR_HELD(EvtCode.DOOR_HELD, null),
    DOOR_LOCAL_ESCAPE_AND_RETURN(EvtCode.DOOR_LOCAL_ESCAPE_AND_RETURN, null),
    DOOR_LOCAL_NOT_PRIVACY(EvtCode.DOOR_LOCAL_NOT_PRIVACY, null),
    DOOR_LOCAL_PRIVACY(EvtCode.DOOR_LOCAL_PRIVACY, null),
    DOOR_OFFLINE(EvtCode.DOOR_OFFLINE, null),
    DOOR_ONLINE(EvtCode.DOOR_ONLINE, null),
    DOOR_OPENED(EvtCode.DOOR_OPENED, null),
    EXIT_REQUESTED(EvtCode.EXIT_REQUESTED, null),
    KEY_OVERRIDE(EvtCode.KEY_OVERRIDE, null),
    SOFTWARE_UPDATE(EvtCode.SOFTWARE_UPDATE, null),
    SOFTWARE_UPDATE_FAILED(EvtCode.SOFTWARE_UPDATE_FAILED, null),
    TAMPER(EvtCode.TAMPER, null);

    public final EvtCode evtCode;
    public final EvtSubCode evtSubCode;

    EvtCodeAndSubCode(EvtCode evtCode, EvtSubCode evtSubCode) {
        this.evtCode = evtCode;
        this.evtSubCode = evtSubCode;
    }

    /** @return the pair for the code and sub code, or null if there is none. */
    public static EvtCodeAndSubCode forEvtCodeAndSubCode(EvtCode evtCode, EvtSubCode evtSubCode) {
        for (EvtCodeAndSubCode c : values()) {
            if (c.evtCode == evtCode && c.evtSubCode == evtSubCode) return c;
        }
        return null;
    }
}
