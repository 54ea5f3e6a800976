/*
 * Holds the DSR door settings as nullable wrapper values on a DevModConfig whose type is always
 * DOOR_ASSA_DSR, since both constructors end in the same super call. Each setting is a plain field
 * with a getter and a setter. Nothing here checks ranges or fills defaults, so a field stays null
 * until a caller sets it.
 */
package z9.drivers.assa.dsr.om;

import z9.obfuscation.Obfuscate;
import z9.om.dev.DevModConfig;
import z9.om.dev.DevModConfigType;
import z9.om.dev.types.Door;

/**
 * The DSR door's settings, stored with its Door as the door's DevModConfig. A null value leaves
 * the lock's own setting in place (see Domain2AssaDsr.toConfigTuples).
 */
@Obfuscate
public class AssaDsrDoorDevModConfig extends DevModConfig
{
    /**
     * Used only by Java serialization; changing it makes copies serialized with the old value fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These are Boolean and Integer rather than boolean and int, so an unset value (null) can be
     * told apart from false or 0.
     */
    private Boolean visibleFeedback;
    private Boolean audibleFeedback;
    private Boolean visibleIndicators;
    private Boolean audibleIndicators;
    /**
     * The integer settings are stored as given, with no check of range or sign.
     */
    private Integer lockoutAttempts;
    private Integer lockoutDuration;
    private Boolean panicMode;
    private Integer schedulerPeriodMinutes;
    private Integer lowVoltage;
    private Boolean failOpenSecure;
    private Integer rexHeldTime;
    private Boolean audibleAccess;

    /**
     * The Door constructor delegates here, so both constructors produce the same config with every
     * setting null.
     */
    public AssaDsrDoorDevModConfig() {
        super(DevModConfigType.DOOR_ASSA_DSR);
    }

    /** The settings of <code>door</code>, which keeps them as its DevModConfig. */
    public AssaDsrDoorDevModConfig(Door door) {
        this();
    }

    public Boolean getVisibleFeedback() {
        return visibleFeedback;
    }

    public void setVisibleFeedback(Boolean visibleFeedback) {
        this.visibleFeedback = visibleFeedback;
    }

    public Boolean getAudibleFeedback() {
        return audibleFeedback;
    }

    public void setAudibleFeedback(Boolean audibleFeedback) {
        this.audibleFeedback = audibleFeedback;
    }

    public Boolean getVisibleIndicators() {
        return visibleIndicators;
    }

    public void setVisibleIndicators(Boolean visibleIndicators) {
        this.visibleIndicators = visibleIndicators;
    }

    public Boolean getAudibleIndicators() {
        return audibleIndicators;
    }

    public void setAudibleIndicators(Boolean audibleIndicators) {
        this.audibleIndicators = audibleIndicators;
    }

    public Integer getLockoutAttempts() {
        return lockoutAttempts;
    }

    public void setLockoutAttempts(Integer lockoutAttempts) {
        this.lockoutAttempts = lockoutAttempts;
    }

    public Integer getLockoutDuration() {
        return lockoutDuration;
    }

    public void setLockoutDuration(Integer lockoutDuration) {
        this.lockoutDuration = lockoutDuration;
    }

    public Boolean getPanicMode() {
        return panicMode;
    }

    public void setPanicMode(Boolean panicMode) {
        this.panicMode = panicMode;
    }

    public Integer getSchedulerPeriodMinutes() {
        return schedulerPeriodMinutes;
    }

    public void setSchedulerPeriodMinutes(Integer schedulerPeriodMinutes) {
        this.schedulerPeriodMinutes = schedulerPeriodMinutes;
    }

    public Integer getLowVoltage() {
        return lowVoltage;
    }

    public void setLowVoltage(Integer lowVoltage) {
        this.lowVoltage = lowVoltage;
    }

    public Boolean getFailOpenSecure() {
        return failOpenSecure;
    }

    public void setFailOpenSecure(Boolean failOpenSecure) {
        this.failOpenSecure = failOpenSecure;
    }

    public Integer getRexHeldTime() {
        return rexHeldTime;
    }

    public void setRexHeldTime(Integer rexHeldTime) {
        this.rexHeldTime = rexHeldTime;
    }

    /**
     * This is the last of the twelve settings; a new setting needs its own field, getter and
     * setter in the same pattern.
     */
    public Boolean getAudibleAccess() {
        return audibleAccess;
    }

    public void setAudibleAccess(Boolean audibleAccess) {
        this.audibleAccess = audibleAccess;
    }
}
