package z9.drivers.assa.dsr.r3;

import z9.obfuscation.Obfuscate;

/**
 * Ordinal order is significant, as with ConfigItem; append new values only.
 */
@Obfuscate
public enum SchedulerType {
    SCHEDULERTYPE_ALWAYS_ON,
    SCHEDULERTYPE_SIMPLE, //awake for a time every period
    SCHEDULERTYPE_DOM, // Day of month (based on SCHEDULER_HOD)
    SCHEDULERTYPE_DOW, // Day of week
    
    SCHEDULERTYPE_COMMUSER,
    /**
     * HHMM example: 1230 means 12:30 in 24-hour form.
     */
    SCHEDULERTYPE_HOD, //hour of day (military format or HHMM.... 1230 for 12:30PM)
    SCHEDULERTYPE_OFF;
}
