package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointMode;
import com.assaabloy.xml.dsr._2.AccessPointModeType;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.AuthorizationType;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialFormat;
import com.assaabloy.xml.dsr._2.CredentialValue;
import com.assaabloy.xml.dsr._2.DateTimePeriod;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.LocalDate;
import com.assaabloy.xml.dsr._2.LocalDateTime;
import com.assaabloy.xml.dsr._2.LocalTime;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogData;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.TimePeriod;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.UserFlag;
import com.assaabloy.xml.dsr._2.WeekDay;

import edu.umd.cs.findbugs.annotations.CheckForNull;
import edu.umd.cs.findbugs.annotations.NonNull;

import java.math.BigInteger;
import java.sql.Time;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import org.joda.time.DateTime;

import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.commondata.CommonDoorModes;
import z9.drivers.SchedHardwareSupport;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.UnconvertableDomainObjectException;
import z9.drivers.access.AccessDeniedReason;
import z9.drivers.access.AccessTransaction;
import z9.drivers.access.DerivedDoorAccessRestrictions;
import z9.drivers.access.DoorAccessTransaction;
import z9.drivers.access.RestrictionEvaluator;
import z9.drivers.access.dataformat.BitBuffer;
import z9.drivers.access.dataformat.DecodedRead;
import z9.drivers.access.dataformat.DecodedReadElement;
import z9.drivers.access.dataformat.DecodedReadFields_Tuple;
import z9.drivers.access.dataformat.DecodedRead_DataLayout_Tuple;
import z9.drivers.access.dataformat.binary.BinaryFormatter;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.om.AssaDsrDoorDevModConfig;
import z9.drivers.assa.dsr.r3.ConfigItem;
import z9.meta.ObjectModel;
import z9.obfuscation.Obfuscate;
import z9.om.IntUnique;
import z9.om.Uuidable;
import z9.om.cred.CardPin;
import z9.om.cred.CardPinTemplate;
import z9.om.cred.CommandCredTemplateType;
import z9.om.cred.Cred;
import z9.om.cred.CredCommandBehavior;
import z9.om.cred.CredLifecycle;
import z9.om.cred.CredTemplate;
import z9.om.cred.dataformat.DataFormat;
import z9.om.cred.dataformat.DataFormatField;
import z9.om.cred.dataformat.DataFormatType;
import z9.om.cred.dataformat.binary.BinaryFormat;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.datalayout.DataLayoutType;
import z9.om.cred.datalayout.basic.BasicDataLayout;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.PrivBinding;
import z9.om.cred.priv.RolePrivBinding;
import z9.om.credholder.CredHolderPrivBinding;
import z9.om.dev.Dev;
import z9.om.dev.DevMod;
import z9.om.dev.DevModConfig;
import z9.om.dev.DevModConfigType;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.dev.types.DoorConfig;
import z9.om.dev.types.DoorMode;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtCodeAndSubCode;
import z9.om.evt.EvtCredRef;
import z9.om.evt.EvtSubCode;
import z9.om.policy.PolicyTemplateType;
import z9.om.policy.templated.ScheduledDoorModePolicy;
import z9.om.policy.templated.TemplatedPolicy;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedDay;
import z9.om.sched.SchedElement;
import z9.om.sched.SchedLevel;
import z9.util.Bytes;
import z9.util.Dates;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;
import z9.xml.CredRef;
import z9.xml.CredTemplateRef;
import z9.xml.DataLayoutRef;
import z9.xml.DevRef;
import z9.xml.DoorAccessPrivRef;
import z9.xml.DoorRef;
import z9.xml.HolTypeRef;
import z9.xml.SchedRef;


/**
 * Converts between z9 domain objects and ASSA DSR objects.
 *
 * @see AssaDsrDriver
 */
@Obfuscate
public class Domain2AssaDsr {
    /**
     * Shared by every static method; where a debug or trace message concatenates long strings it
     * is guarded by isDebugEnabled or isTraceEnabled first.
     */
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(Domain2AssaDsr.class, "z9.drivers.assa.dsr", "Domain2AssaDsr");

    /**
     * Passed as the owner to toId_Any for objects whose id depends only on their own unid;
     * toId_Any maps this null to NO_OWNER_UNID, so the owner half of the synthetic UUID is zero.
     */
    static final IntUnique NO_OWNER = null;

    /**
     * Owner slot value for unowned ids; e.g. a Sched with unid 5 gets owner 0 and object 5 packed
     * into the least significant 64 bits of its UUID.
     */
    static final int NO_OWNER_UNID = 0;


    /*
     * The DSR's built-in schedule id meaning "always".
     */
    public static final boolean USE_DSR_BUILT_IN_ALWAYS_SCHED_ID = true;
    /**
     * Used as the scheduleId wherever a grant or a mode has no schedule restriction, because
     * USE_DSR_BUILT_IN_ALWAYS_SCHED_ID is true; toAuthorization uses it without consulting that
     * flag at all.
     */
    public static final String DSR_BUILT_IN_ALWAYS_SCHED_ID = "ffffffff-ffff-ffff-ffff-ffffffffffff";

    static final boolean EXCLUDE_IF_HOL_TYPE_DIFFERENCES_BETWEEN_SCHED_INTERVALS = false;
    /**
     * toId_Hol maps repetitions 0..10 onto the eleven discriminators HOL_YEAR_0..HOL_YEAR_10, so
     * raising this bound needs matching enum constants appended in order.
     */
    public static final int MAX_YEAR_REPETITIONS = 10;


    /*
     * Id used for an explicit 24/7 schedule.
     */
    public static final int EXPLICIT_24_7_UNID = 0x7FFFFFFF;
    /**
     * ONLY_USE_SYNTHETIC_UUIDS returns true for SCHED, so this resolves to the synthetic id with
     * owner 0 and object 0x7FFFFFFF under ordinal 3, i.e. most significant bits 3 and least
     * 0x000000007FFFFFFF, printed '00000000-0000-0003-0000-00007fffffff'. It is only used as a
     * scheduleId when USE_DSR_BUILT_IN_ALWAYS_SCHED_ID is false. Calling static methods in this
     * initializer works because NO_OWNER_UNID and EXPLICIT_24_7_UNID are compile-time constants
     * and the enum needs no field of this class.
     */
    public static final String EXPLICIT_24_7_UUID =
            ONLY_USE_SYNTHETIC_UUIDS(DsrIdDiscriminator.SCHED)
            ? toSyntheticUuid(NO_OWNER_UNID, EXPLICIT_24_7_UNID, DsrIdDiscriminator.SCHED)
            : "b182ea8a-c49f-43b8-a668-62f3c7dcd8a7";


    public static final boolean GENERATE_ACCESS_POINT_MODE_FOR_DEFAULT_DOOR_MODE = true;




    /* ----------------------------------------------------------------- */
    /* -- constants specific to ASSA DSR models                       -- */
    /* ----------------------------------------------------------------- */


    public static boolean isAssaDsrDoorDevMod(DevMod devMod){
        if(devMod == null) return false;

        // Recognizes the generic DSR door model and the three Sargent variants; every other
        // DevMod, including non-door models, falls to default and returns false.
        switch(devMod){
            case DOOR_ASSA_DSR:
            case DOOR_ASSA_DSR_SARGENT_IN120:
            case DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR:
            case DOOR_ASSA_DSR_SARGENT_IN220:
                return true;
            default:
                return false;
        }
    }


    /**
     * @return true iff this model only connects periodically (battery powered).
     */
    public static boolean callsInPeriodically(DevMod devModel){
        // Only the battery IN120 counts as periodic; the wired-power IN120 and the IN220 do not,
        // and this decides whether device actions are disabled and whether a scheduler period is
        // configured.
        return devModel == DevMod.DOOR_ASSA_DSR_SARGENT_IN120;
    }


    /**
     * @return true iff this model has wired power.
     */
    public static boolean hasWiredPower(DevMod devModel){
        return (devModel == DevMod.DOOR_ASSA_DSR_SARGENT_IN220 ||
                devModel == DevMod.DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR);
    }


    /**
     * Fills a DoorConfig with the driver defaults: strike 10 s, extended strike 30 s and held 30 s
     * (stored in milliseconds), card-only mode, and ignoring a parent's emergency locked state.
     * Device actions are disabled only for battery IN120 doors; a null devMod simply compares
     * unequal there and leaves actions enabled.
     */
    public static void setDoorConfigDefaults(DoorConfig doorConfig, @CheckForNull DevMod devMod){
        doorConfig.setStrikeTime(DEFAULT_STRIKE_TIME);
        doorConfig.setExtendedStrikeTime(DEFAULT_EXT_STRIKE_TIME);
        doorConfig.setHeldTime(DEFAULT_HELD_TIME);

        doorConfig.setDefaultDoorMode(CommonDoorModes.CARD_ONLY());
        doorConfig.setDevActionsDisabled(Domain2AssaDsr.callsInPeriodically(devMod));
        doorConfig.setIgnoreParentEmergencyStaticStateLocked(true);
    }


    /**
     * Milliseconds; toConfigTuples sends them in whole seconds via toSecondsRoundUp, so 10000
     * becomes 10 and 30000 becomes 30.
     */
    public static final int DEFAULT_STRIKE_TIME = 10000;
    public static final int DEFAULT_EXT_STRIKE_TIME = 30000;
    public static final int DEFAULT_HELD_TIME = 30000;


    /**
     * Writes the ASSA-specific defaults into the given config. Defaults declared null leave that
     * setting unset, and toConfigTuples then omits the matching ConfigTuple unless the door's
     * config supplies a value.
     */
    public static void setDoorDevModConfigDefaults(@NonNull AssaDsrDoorDevModConfig c, @CheckForNull DevMod devMod){
        c.setVisibleFeedback(DEFAULT_VISIBLE_FEEDBACK);
        c.setAudibleFeedback(DEFAULT_AUDIBLE_FEEDBACK);
        c.setVisibleIndicators(DEFAULT_VISIBLE_INDICATORS);
        c.setAudibleIndicators(DEFAULT_AUDIBLE_INDICATORS);
        c.setLockoutAttempts(DEFAULT_LOCKOUT_ATTEMPTS);
        c.setLockoutDuration(DEFAULT_LOCKOUT_DURATION);
        c.setPanicMode(DEFAULT_PANIC_MODE);

        // Mirrors toConfigTuples, which only sends CONFIGITEM_SCHEDULER_PERIOD for battery IN120
        // doors, so other models never get a period here either.
        if(Domain2AssaDsr.callsInPeriodically(devMod)){
            c.setSchedulerPeriodMinutes(DEFAULT_SCHEDULER_PERIOD_MINUTES);
        }

        c.setLowVoltage(DEFAULT_LOW_VOLTAGE);
        c.setFailOpenSecure(DEFAULT_FAIL_OPEN_SECURE);
        c.setRexHeldTime(DEFAULT_REX_HELD_TIME);
        c.setAudibleAccess(DEFAULT_AUDIBLE_ACCESS);
    }


    /**
     * A null default means no ConfigTuple for that item unless the door's own config sets it; the
     * defaults declared as primitive booleans are never null, so their items are always sent.
     */
    public static final Boolean DEFAULT_VISIBLE_FEEDBACK = null;
    public static final boolean DEFAULT_AUDIBLE_FEEDBACK = true;
    public static final boolean DEFAULT_VISIBLE_INDICATORS = true;
    public static final boolean DEFAULT_AUDIBLE_INDICATORS = true;
    public static final Integer DEFAULT_LOCKOUT_ATTEMPTS = null;
    public static final Integer DEFAULT_LOCKOUT_DURATION = null;
    public static final Boolean DEFAULT_PANIC_MODE = null;
    /**
     * One day in minutes, 1440, sent as a U16 item, well inside its 0..65535 range.
     */
    public static final int DEFAULT_SCHEDULER_PERIOD_MINUTES = 24 * 60;
    public static final Integer DEFAULT_LOW_VOLTAGE = null;
    public static final Boolean DEFAULT_FAIL_OPEN_SECURE = null;
    public static final Integer DEFAULT_REX_HELD_TIME = null;
    /**
     * The three sentinel settings are not read from any per-door config; toConfigTuples always
     * sends these constants as they are.
     */
    public static final boolean DEFAULT_PROX_STRIP_SENTINEL = true;
    public static final boolean DEFAULT_ICLASS_PROX_STRIP_SENTINEL = true;
    public static final boolean DEFAULT_PROX_37_ADD_SENTINEL = false;
    public static final Boolean DEFAULT_AUDIBLE_ACCESS = null;


    /**
     * Bounds the ASCII-only door name sent as CONFIGITEM_LOCKDESCRIPTION; longer names are cut by
     * truncateToLen.
     */
    static final int MAX_LOCK_DESCRIPTION_LEN = 32; // max length of 'LockDescription'


    static final boolean SEND_NON_ENABLED_CREDS_AS_SUSPENDED = false;


    /**
     * When the CredTemplate is set to 'anyDataLayout' and only one DataLayout
     * is applied, choose the first usable DataLayout.
     */
    static final boolean CHOOSE_FIRST_AVAILABLE_DATA_LAYOUT_FOR_ANY_DATA_LAYOUT = true;


    /**
     * Index 0 names both the single User of a cred whose format is fixed and the first applied
     * layout of an anyDataLayout cred, so both cases produce the same User id for index 0.
     */
    static final int SPECIFIED_DATA_LAYOUT_INDEX = 0;
    /**
     * Allowed range of numDataLayoutsToApplyWhenUnspecified, enforced by toId_Cred with
     * IllegalArgumentException; each applied layout yields a separate User id, so one cred maps to
     * at most four Users.
     */
    static final int MIN_NUM_DATA_LAYOUTS_TO_APPLY = 1;
    static final int MAX_NUM_DATA_LAYOUTS_TO_APPLY = 4;

    /* -------------------------------------------- *
     * The power type of an ASSA DSR device is encoded
     * at a fixed position in its serial number.
     * -------------------------------------------- */
    static final int SERIAL_NUMBER_LENGTH = 16;
    /**
     * Zero-based, so the 15th character of a serial at least SERIAL_NUMBER_LENGTH long selects the
     * power type.
     */
    static final int SERIAL_NUMBER_POWER_POS = 14;
    static final char SERIAL_NUMBER_POWER_BATTERIES = 'A';
    static final char SERIAL_NUMBER_POWER_EXTERNAL = 'B';
    static final char SERIAL_NUMBER_POWER_POE = 'C';
    static final char SERIAL_NUMBER_POWER_EXTERNAL_WITH_BATTERY_BACKUP = 'D';
    static final char SERIAL_NUMBER_POWER_POE_WITH_BATTERY_BACKUP = 'E';

    /**
     * Picks a model first from the serial's power character, then from the AccessPointType id,
     * then falls back to the generic DOOR_ASSA_DSR. E.g. a 16-character serial with 'D' at index
     * 14 maps to the wired-power IN120, while a 10-character serial skips straight to the type
     * check after the warning.
     */
    public static DevMod devModFromAccessPoint(@NonNull AccessPoint ap){
        if (ap.getSerialNumber() != null && ap.getSerialNumber().length() >= SERIAL_NUMBER_LENGTH){
            char powerChar = ap.getSerialNumber().charAt(SERIAL_NUMBER_POWER_POS);
            switch(powerChar){
                case SERIAL_NUMBER_POWER_BATTERIES:
                    return DevMod.DOOR_ASSA_DSR_SARGENT_IN120;
                case SERIAL_NUMBER_POWER_EXTERNAL:
                case SERIAL_NUMBER_POWER_EXTERNAL_WITH_BATTERY_BACKUP:
                    return DevMod.DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR;
                case SERIAL_NUMBER_POWER_POE:
                case SERIAL_NUMBER_POWER_POE_WITH_BATTERY_BACKUP:
                    return DevMod.DOOR_ASSA_DSR_SARGENT_IN220;
            }
        }
        // Unable to determine DevMod from serial number, try the AccessPointType
        logger.warn("devModFromAccessPoint: unable to determine DevMod from serialNumber: " + ap.getSerialNumber());

        // A long serial with an unrecognized power character also reaches this point, after the
        // same warning as a short or null serial.
        if(ap.getAccessPointType() != null){
            if(NullSafe.equals(ap.getAccessPointType().getId(), ACCESS_POINT_TYPE_ID_SX_PX_BATTERIES)){
                return DevMod.DOOR_ASSA_DSR_SARGENT_IN120;
            }else if(NullSafe.equals(ap.getAccessPointType().getId(), ACCESS_POINT_TYPE_ID_SX_PX_POWERED)){
                return DevMod.DOOR_ASSA_DSR_SARGENT_IN220;
            }
        }

        // Couldn't determine it, so just return the 'generic' model.
        return DevMod.DOOR_ASSA_DSR;
    }

    // AccessPointType ids
    static final String ACCESS_POINT_TYPE_ID_SX_PX_BATTERIES = "SxPx_Batteries";
    /**
     * Compared with NullSafe.equals, so an AccessPointType with a null id matches neither constant
     * and yields the generic model.
     */
    static final String ACCESS_POINT_TYPE_ID_SX_PX_POWERED = "SxPx_Powered";




    /* ------------------------------------------------------------------------ */
    /* -- Convert Domain Objects to ASSA DSR objects                            */
    /* ------------------------------------------------------------------------ */


    static String asciiOnly(String s){
        // NFKD splits accented letters into a base letter plus combining marks, and the regex then
        // drops every non-ASCII character, so 'Café' becomes 'Cafe'; characters with no ASCII
        // decomposition vanish entirely. Normalizer rejects null with a NullPointerException, so
        // callers substitute an empty string first.
        return Normalizer.normalize(s, Normalizer.Form.NFKD).replaceAll("[^\\p{ASCII}]", "");
    }


    /**
     * Builds the ordered list of configuration items pushed to a DSR lock for one door: the name,
     * three timing items converted from milliseconds to seconds, then the ASSA-specific settings
     * from the door's AssaDsrDoorDevModConfig, each falling back to the class defaults. Items
     * whose value and default are both null are left out, so the list length varies; the name,
     * timing and sentinel items are always present. A door lacking DoorConfig or a DSR
     * devModConfig gets fresh empty objects instead of failing.
     */
    @NonNull
    public static List<ConfigTuple> toConfigTuples(@NonNull Door door){
        List<ConfigTuple> result = new ArrayList<ConfigTuple>();

        /* -- LockDescription (Door Name) -- */
        String  value = truncateToLen(asciiOnly(valueOrDefault(door.getName(), "")), MAX_LOCK_DESCRIPTION_LEN);
        // A null name becomes an empty description; the order is default, ASCII-fold, then cut to
        // MAX_LOCK_DESCRIPTION_LEN.
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_LOCKDESCRIPTION, ConfigTuple.PARAM_TYPE_STRING, value));

        /* -- Unlock Time (Strike Time) -- */
        DoorConfig doorConfig = door.getDoorConfig();
        // An empty DoorConfig lets the timing items below fall back to their defaults instead of
        // failing on a door that has no config.
        if(doorConfig == null) doorConfig = new DoorConfig();

        int  valueI = valueOrDefault(doorConfig.getStrikeTime(), Domain2AssaDsr.DEFAULT_STRIKE_TIME);
        // E.g. a strike time of 7500 ms is sent as 8 seconds; anything above 255 s comes back as
        // -1 from toSecondsRoundUp and is sent that way.
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_U8, toSecondsRoundUp(valueI)));

        /* -- ExtUnlockTime (Extended Strike Time) -- */
        valueI = valueOrDefault(doorConfig.getExtendedStrikeTime(), Domain2AssaDsr.DEFAULT_EXT_STRIKE_TIME);
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_EXT_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_U8, toSecondsRoundUp(valueI)));

        /* -- DoorAjarTime (Held Time) -- */
        valueI = valueOrDefault(doorConfig.getHeldTime(), Domain2AssaDsr.DEFAULT_HELD_TIME);
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_DOOR_AJAR_TIME, ConfigTuple.PARAM_TYPE_U8, toSecondsRoundUp(valueI)));


        // Build AssaDsrDoorDevModConfig
        AssaDsrDoorDevModConfig assaDsrDoorDevModConfig;
        DevModConfig devModConfig = door.getDevModConfig();
        // The type check guards the cast: only a config of type DOOR_ASSA_DSR is read, and any
        // other or missing config is replaced by a new AssaDsrDoorDevModConfig whose values, or
        // the defaults, feed the items below.
        if(devModConfig != null && devModConfig.getType() == DevModConfigType.DOOR_ASSA_DSR){
            assaDsrDoorDevModConfig = ObjectModel.proxySafeCast(devModConfig, AssaDsrDoorDevModConfig.class);
        }else{
            assaDsrDoorDevModConfig = new AssaDsrDoorDevModConfig();
        }


        // Pattern for the rest of the method: take the door's value, else the default, and add the
        // item only when the result is non-null.
        Boolean valueB = valueOrDefault(assaDsrDoorDevModConfig.getVisibleFeedback(), DEFAULT_VISIBLE_FEEDBACK);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_VISIBLE_FEEDBACK, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        valueB = valueOrDefault(assaDsrDoorDevModConfig.getAudibleFeedback(), DEFAULT_AUDIBLE_FEEDBACK);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_AUDIBLE_FEEDBACK, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        valueB = valueOrDefault(assaDsrDoorDevModConfig.getVisibleIndicators(), DEFAULT_VISIBLE_INDICATORS);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_VISIBLE_INDICATORS, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        valueB = valueOrDefault(assaDsrDoorDevModConfig.getAudibleIndicators(), DEFAULT_AUDIBLE_INDICATORS);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_AUDIBLE_INDICATORS, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        Integer valueN = valueOrDefault(assaDsrDoorDevModConfig.getLockoutAttempts(), DEFAULT_LOCKOUT_ATTEMPTS);
        if(valueN != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_LOCKOUT_ATTEMPTS, ConfigTuple.PARAM_TYPE_U8, valueN));
        }
        
        valueN = valueOrDefault(assaDsrDoorDevModConfig.getLockoutDuration(), DEFAULT_LOCKOUT_DURATION);
        if(valueN != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_LOCKOUT_DURATION, ConfigTuple.PARAM_TYPE_U8, valueN));
        }
        
        valueB = valueOrDefault(assaDsrDoorDevModConfig.getPanicMode(), DEFAULT_PANIC_MODE);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_PANIC_MODE, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        // Only battery IN120 doors get a scheduler period; other models never receive this item
        // even if their config holds a value.
        if(Domain2AssaDsr.callsInPeriodically(door.getDevMod())){
            valueN = valueOrDefault(assaDsrDoorDevModConfig.getSchedulerPeriodMinutes(), DEFAULT_SCHEDULER_PERIOD_MINUTES);
            if(valueN != null){
                result.add(new ConfigTuple(ConfigItem.CONFIGITEM_SCHEDULER_PERIOD, ConfigTuple.PARAM_TYPE_U16, valueN));
            }
        }

        valueN = valueOrDefault(assaDsrDoorDevModConfig.getLowVoltage(), DEFAULT_LOW_VOLTAGE);
        if(valueN != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_LOW_VOLTAGE, ConfigTuple.PARAM_TYPE_U8, valueN));
        }

        valueB = valueOrDefault(assaDsrDoorDevModConfig.getFailOpenSecure(), DEFAULT_FAIL_OPEN_SECURE);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_FAILOPENSECURE, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        valueN = valueOrDefault(assaDsrDoorDevModConfig.getRexHeldTime(), DEFAULT_REX_HELD_TIME);
        if(valueN != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_RX_HELD_TIME, ConfigTuple.PARAM_TYPE_U8, valueN));
        }

        // The sentinel items ignore the door config and always carry the fixed constants.
        valueB = DEFAULT_PROX_STRIP_SENTINEL;
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_PROXSTRIPSENTINEL, ConfigTuple.PARAM_TYPE_BOOL, valueB));

        valueB = DEFAULT_ICLASS_PROX_STRIP_SENTINEL;
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_ICLASSPROXSTRIPSENTINEL, ConfigTuple.PARAM_TYPE_BOOL, valueB));

        valueB = DEFAULT_PROX_37_ADD_SENTINEL;
        result.add(new ConfigTuple(ConfigItem.CONFIGITEM_PROX37ADDSENTINEL, ConfigTuple.PARAM_TYPE_BOOL, valueB));

        valueB = valueOrDefault(assaDsrDoorDevModConfig.getAudibleAccess(), DEFAULT_AUDIBLE_ACCESS);
        if(valueB != null){
            result.add(new ConfigTuple(ConfigItem.CONFIGITEM_AUDIBLE_ACCESS, ConfigTuple.PARAM_TYPE_BOOL, valueB));
        }

        return result;
    }


    /**
     * Three overloads, for String, Boolean and Integer, chosen by argument type; a primitive
     * default such as DEFAULT_STRIKE_TIME autoboxes on the way in, and the Integer result unboxes
     * into an int at the call site.
     */
    private static String valueOrDefault(String value, String defaultValue){
        return (value != null ? value : defaultValue);
    }


    @NonNull
    private static String truncateToLen(@NonNull String s, int len){
        // Keeps at most MAX_LOCK_DESCRIPTION_LEN characters; e.g. a 40-character name keeps its
        // first 32, and a shorter one is returned unchanged.
        return (s.length() > MAX_LOCK_DESCRIPTION_LEN ? s.substring(0, MAX_LOCK_DESCRIPTION_LEN) : s);
    }


    private static Boolean valueOrDefault(Boolean value, Boolean defaultValue){
        return (value != null ? value : defaultValue);
    }


    private static Integer valueOrDefault(Integer value, Integer defaultValue){
        return (value != null ? value : defaultValue);
    }


    /**
     * Converts milliseconds to seconds, rounding up.
     * @return -1 if too big to fit in ASSA DSR's U8 format, 0 if negative
     */
    static int toSecondsRoundUp(int millis){
        if(millis < 0) return 0;

        // Integer division plus one for any remainder rounds up: 1500 ms gives 1 + 1 = 2 s, 1000
        // gives exactly 1, 0 gives 0. 300000 ms is 300 s, above the U8 maximum of 255, so -1 is
        // returned; the byte cast widens back to int -1.
        int secs = (millis / 1000) + ((millis % 1000) != 0 ? 1 : 0);
        if(secs > 255) return (byte) -1;

        return secs;
    }


    /**
     * @return information from <code>Cred</code> that is required for
     * the xml <code>User</code> element, or null if <code>o</code> is null.
     * <p>
     * <b>Note:</b> this method does not consider whether or not the
     * <code>Cred</code> and the DSR are in the same account.
     * 
     * @param dataLayouts the dataLayouts to match up with any
     *        <code>CredTemplate</code>s that have 'anyDataLayout' set
     * @param dataLayoutIndex if 'anyDataLayout' is specified, the index of
     *        the acceptable DataLayout to use from the dataLayouts passed in
     * @param numDataLayoutsToApplyWhenUnspecified between MIN_NUM_DATA_LAYOUTS_TO_APPLY
     *        and MAX_NUM_DATA_LAYOUTS_TO_APPLY
     * @throws SkipDomainObjectException if this <code>Cred</code> isn't eligible for conversion
     */
    public static User toUser(Cred o, @NonNull List<DataLayout> dataLayouts,
            int dataLayoutIndex, int numDataLayoutsToApplyWhenUnspecified, String timeZone)
            throws UnconvertableDomainObjectException
            {
        // Checks run in this order and the first failure decides: non-door cred, missing CardPin,
        // no usable BinaryFormat (thrown by getBinaryFormat), disabled cred, disabled holder,
        // missing credNum. The skip exceptions mean the cred is left out; a format problem
        // surfaces as UnconvertableDomainObjectException.
        if (o == null)
            return null;

        /* -- only doors -- */
        if (o.getAllowedPrivTypes() == null || !NullSafe.equals(o.getAllowedPrivTypes().getDoor(), true))
            throw new SkipDomainObjectException("Not Door Cred");


        /* -- binary only -- */
        CardPin  cardPin = o.getCardPin();
        if (cardPin == null)
            throw new SkipDomainObjectException("No CardPin");

        // Resolved before the User is built, so a cred whose format cannot be found never yields a
        // User; with anyDataLayout the dataLayoutIndex selects which acceptable layout encodes the
        // card bits, which is how one cred can appear as several Users.
        BinaryFormat  binaryFormat_Specified = getBinaryFormat(o, dataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified);


        User  result = new User();

        // Must equal the ids that toAuthorization and buildDoorAccessPrivElementAuthorization put
        // into userId lists for the same cred and index, otherwise those Authorizations refer to
        // no User.
        result.setId(toId_Cred(o, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified));


        /* -- must be enabled -- */
        boolean enabled = true;

        if (!o.getEnabled())
            throw new SkipDomainObjectException("Not enabled");

        // A holder whose enabled flag is false skips the cred; a cred with no holder at all is
        // still sent.
        if(o.getCredHolder() != null && o.getCredHolder().getEnabled() == false){
            throw new SkipDomainObjectException("CredHolder not enabled");
        }

        /* -- UserFlags -- */
        if (!enabled) {
            result.getUserFlags().add(UserFlag.SUSPENDED);
        }


        /* -- Validity as Date Range -- */
        java.util.Date effective= AccessTransaction.getEffective(o);
        java.util.Date expires= AccessTransaction.getExpires(o);

        // Validity is only set when at least one bound exists, and a missing bound is then filled,
        // so a period always has both a start and an end.
        if (effective != null || expires != null) {
            DateTimePeriod  validity = new DateTimePeriod();
            if(effective != null){
                validity.setStart(toLocalDateTime(effective, 0, timeZone));
            }else{
                // default start range to 2020
                validity.setStart(toLocalDateTime(Dates.buildSqlDate(2020, 1, 1), Dates.buildSqlTime(0, 0, 0), 0));
            }

            if(expires != null){
                // The end uses millisecond 999 while starts use 0, so an expiry at 17:00:00 covers
                // that entire second; both given bounds are converted in timeZone.
                validity.setEnd(toLocalDateTime(expires, 999, timeZone));
            }else{
                // 10 years from now
                DateTime dt = new DateTime();
                // For a cred with a start but no expiry, the end becomes midnight on January 1 ten
                // years after the current year, e.g. the start of year Y+10 when run in year Y.
                // Both fallbacks are built directly from date and time parts, without the timeZone
                // conversion.
                dt = dt.year().addToCopy(10);
                validity.setEnd(toLocalDateTime(Dates.buildSqlDate(dt.getYear(), 1, 1), Dates.buildSqlTime(0, 0, 0), 0));
            }
            result.setValidity(validity);
        }


        /* -- Extended Access -- */
        DoorAccessModifiers doorAccessModifiers = AccessTransaction.getDoorAccessModifiers(o);

        // The flag comes from the modifiers AccessTransaction.getDoorAccessModifiers returns for
        // the cred; privilege-level modifiers are not consulted here.
        if (NullSafe.equals(doorAccessModifiers.getExtDoorTime(), true)) {
            result.getUserFlags().add(UserFlag.EXTENDED);
        }

        // The card credential takes ordinal 0 through the post-increment, leaving 1 for a PIN
        // credential added afterwards.
        int ordinal = 0;

        /* -- CredNum -- */
        BigInteger  credNum = cardPin.getCredNum();
        if (credNum == null)
            throw new SkipDomainObjectException("No credNum");


        Credential   cred_xml = new Credential();

        cred_xml.setOrdinal(ordinal++);

        // Always PROX_RAW: the value is the complete encoded card bit pattern as hex; the facility
        // code, when present, is also set as its own field.
        cred_xml.setFormat(CredentialFormat.PROX_RAW);

        // optional facility code
        Integer  facilityCode= DbFacade.getFacilityCode(o);
        if(facilityCode != null){
            cred_xml.setFacilityCode(facilityCode);
        }


        BigInteger issueCode = o.getCardPin().getIssueCode(); // shouldn't be null but it might be
        // Only used for debug logging inside toCredentialValueString; absent facility or issue
        // codes print as empty text.
        String credInfoForLogging = new CredRef(o).toString() +
                " (credNum=" + credNum +
                " facilityCode=" + (facilityCode == null ? "" : facilityCode) +
                " issueCode=" + (issueCode == null ? "" : issueCode) + ")";

        String credentialValue = toCredentialValueString(binaryFormat_Specified, credNum,
                facilityCode, issueCode, credInfoForLogging);

        CredentialValue  value = new CredentialValue();
        value.setStringValue(credentialValue);

        cred_xml.setValue(value);

        result.getCredentials().add(cred_xml);


        // A PIN becomes a second Credential of format PIN_CODE on the same User, so the User
        // carries card and PIN together.
        String  pin = DbFacade.getPin(o);
        if (pin != null) {
            cred_xml = new Credential();
            cred_xml.setOrdinal(ordinal);
            cred_xml.setFormat(CredentialFormat.PIN_CODE);

            value = new CredentialValue();
            value.setStringValue(pin);
            cred_xml.setValue(value); 

            result.getCredentials().add(cred_xml);
        }


        return result;
            }


    /**
     * Encodes the cred info with the <code>BinaryFormat</code> and returns the
     * resulting bits as a hex string.
     * 
     * A UnconvertableDomainObjectException will be thrown if anything goes wrong
     * while converting the cred info to the card format.
     */
    public static String toCredentialValueString(BinaryFormat binaryFormat,
            BigInteger credNum, Integer facilityCode, BigInteger issueCode,
            String credInfoForLogging) throws UnconvertableDomainObjectException {

        // Fields go into a BitBuffer sized to the format's maxBits; the formatter places credNum,
        // facility code and issue code, and optional fields that are null are simply not offered
        // to it.
        BinaryFormatter binaryFormatter = new BinaryFormatter(binaryFormat);

        BitBuffer  bb = new BitBuffer(binaryFormat.getMaxBits(), binaryFormat.getMaxBits());
        DecodedRead  decodedRead = new DecodedRead();
        decodedRead.getElements().add(new DecodedReadElement(DataFormatField.CRED_NUM, credNum));
        if (facilityCode != null)
            decodedRead.getElements().add(new DecodedReadElement(DataFormatField.FACILITY_CODE, BigInteger.valueOf(facilityCode)));
        if (issueCode != null)
            decodedRead.getElements().add(new DecodedReadElement(DataFormatField.ISSUE_CODE, issueCode));

        try{
            // Any encoder exception is wrapped, so callers see every card-format problem as
            // UnconvertableDomainObjectException.
            binaryFormatter.encode(bb, decodedRead);
        }catch (Exception e){
            throw new UnconvertableDomainObjectException(e);
        }

        // convert the bits into a BigInteger (a sequence of 1s and 0s read as the equivalent number)
        String cardNumberBitsString = bb.toBinaryString();
        // Radix-2 parse followed by radix-16 print: bits 00101101 read as 45 and are returned as
        // '2d'. Leading zero bits do not appear in the hex text, so the bit count is not carried
        // by the returned string.
        BigInteger cardNumberBitsBigInteger = new BigInteger(cardNumberBitsString, 2);

        if(logger.isDebugEnabled()){
            logger.debug("toCredentialValue: " + credInfoForLogging + " cardNumberBitsString: " + cardNumberBitsString + " cardNumberBitsBigInteger: " + cardNumberBitsBigInteger);
        }

        return cardNumberBitsBigInteger.toString(16);
    }


    /**
     * The same tests getUnspecifiedBinaryFormat applies after choosing, so a layout picked from
     * the filtered list always passes them.
     */
    static boolean isAcceptable(@NonNull DataLayout candidate){
        if (candidate.getLayoutType() != DataLayoutType.BASIC)
            return false;

        BasicDataLayout  basicDataLayoutCandidate = ObjectModel.proxySafeCast(candidate, BasicDataLayout.class);

        DataFormat  dataFormatCandidate = basicDataLayoutCandidate.getDataFormat();
        if (dataFormatCandidate == null)
            return false;
        if (dataFormatCandidate.getDataFormatType() != DataFormatType.BINARY)
            return false;

        return true;
    }


    /**
     * Keeps the input order, which matters because dataLayoutIndex selects by position in this
     * filtered list: with layouts [binary A, non-binary B, binary C], index 1 means C.
     */
    static List<DataLayout> acceptableDataLayouts(@NonNull List<DataLayout> dataLayouts){
        List<DataLayout>  acceptableCandidates = new ArrayList<DataLayout>();
        for (DataLayout candidate : dataLayouts) {
            if (!isAcceptable(candidate))
                continue;
            acceptableCandidates.add(candidate);
        }
        return acceptableCandidates;
    }


    /**
     * Returns the specified or unspecified <code>BinaryFormat</code>.
     * 
     * @param dataLayouts the candidates used when the <code>CredTemplate</code>
     *        has 'anyDataLayout' set
     * @param dataLayoutIndex index of the acceptable <code>DataLayout</code> to use
     *        when the format is unspecified
     * @param numDataLayoutsToApplyWhenUnspecified the number of dataLayouts total that we intend to apply
     *                                           in the case where the format is unspecified
     *
     * @throws UnconvertableDomainObjectException
     * @return not <code>null</code>
     */
    @NonNull
    static BinaryFormat getBinaryFormat(@NonNull Cred cred, @NonNull List<DataLayout> dataLayouts,
            int dataLayoutIndex, int numDataLayoutsToApplyWhenUnspecified) throws UnconvertableDomainObjectException{

        // A layout fixed on the CardPinTemplate wins; only for an anyDataLayout template does the
        // index-based choice run. Both helpers throw when the cred has no CredTemplate or
        // CardPinTemplate, so those errors surface before any data layout is looked at.
        BinaryFormat  result = getSpecifiedBinaryFormat(cred);
        if (result != null)
            return result;

        result = getUnspecifiedBinaryFormat(cred, dataLayouts, dataLayoutIndex, numDataLayoutsToApplyWhenUnspecified);
        if (result != null)
            return result;


        throw new UnconvertableDomainObjectException("No DataLayout");
    }


    /**
     * @param numDataLayoutsToApplyWhenUnspecified the number of dataLayouts total that we intend to apply
     *                                           in the case where the format is unspecified
     * @return the <code>BinaryFormat</code> chosen from <code>dataLayouts</code> if the
     * <code>CredTemplate</code> has 'anyDataLayout' set, otherwise null.
     */
    @CheckForNull
    static BinaryFormat getUnspecifiedBinaryFormat(@NonNull Cred cred, @NonNull List<DataLayout> dataLayouts,
                                                   int dataLayoutIndex, int numDataLayoutsToApplyWhenUnspecified) throws UnconvertableDomainObjectException{

        DataLayout  dataLayout = null;

        CredTemplate  credTemplate = cred.getCredTemplate();
        if (credTemplate == null)
            throw new UnconvertableDomainObjectException("No CredTemplate");


        CardPinTemplate  cardPinTemplate = credTemplate.getCardPinTemplate();
        if (cardPinTemplate == null)
            throw new UnconvertableDomainObjectException("No CardPinTemplate");


        // Only anyDataLayout templates are handled here; for any other template this returns null,
        // leaving the choice to getSpecifiedBinaryFormat.
        if (NullSafe.equals(cardPinTemplate.getAnyDataLayout(), true)) {
            // An empty input list only logs; dataLayout stays null and the check after this block
            // throws UnconvertableDomainObjectException.
            if (dataLayouts.isEmpty()) {
                logger.warn(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: no data layouts");
            } else {
                /* -- remove data layouts which don't have a binary DataFormat -- */
                List<DataLayout>  acceptableCandidates = acceptableDataLayouts(dataLayouts);


                // Single-layout mode, one layout applied at index 0: one acceptable candidate is
                // taken quietly, several mean the first is taken with a warning, and none leaves
                // dataLayout null so the exception below is thrown.
                if(numDataLayoutsToApplyWhenUnspecified == 1 && dataLayoutIndex == SPECIFIED_DATA_LAYOUT_INDEX){

                    if (acceptableCandidates.size() == 1) {
                        dataLayout = acceptableCandidates.get(0);
                        if (logger.isDebugEnabled())
                            logger.debug("getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: 1 suitable data layout, choosing: " + new DataLayoutRef(dataLayout));
                    } else if (acceptableCandidates.isEmpty()) {
                        logger.warn(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: no suitable data layouts");
                    } else {
                        dataLayout = acceptableCandidates.get(0);
                        logger.warn(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: " + acceptableCandidates.size() + " suitable data layouts, choosing: " + new DataLayoutRef(dataLayout));
                    }
                }else{

                    /* -- several DataLayouts are applied; use the one at dataLayoutIndex -- */
                    if (dataLayoutIndex == SPECIFIED_DATA_LAYOUT_INDEX && acceptableCandidates.size() >= numDataLayoutsToApplyWhenUnspecified){
                        // Logged only for index 0 and only when there are at least as many
                        // acceptable layouts as are to be applied; it reports the counts and does
                        // not change which layout is chosen.
                        logger.warn(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: " + acceptableCandidates.size() + ", numDataLayoutsToApplyWhenUnspecified=" + numDataLayoutsToApplyWhenUnspecified);
                    }

                    if (acceptableCandidates.isEmpty()) {
                        logger.warn(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: no suitable data layouts");
                    } else {
                        // E.g. two acceptable layouts with four to apply: indexes 0 and 1 get
                        // layouts, indexes 2 and 3 throw SkipDomainObjectException, so those Users
                        // are left out instead of failing the conversion.
                        if (acceptableCandidates.size() > dataLayoutIndex) {
                            dataLayout = acceptableCandidates.get(dataLayoutIndex);
                            if (logger.isDebugEnabled()){
                                logger.debug(Logging.logPrefix(cred) + "getBinaryFormat: " + new CredTemplateRef(credTemplate) + ": anyDataLayout=true: dataLayoutIndex=" + dataLayoutIndex + ", using: " + new DataLayoutRef(dataLayout));
                            }
                        } else {
                            throw new SkipDomainObjectException("no DataLayout for dataLayoutIndex=" + dataLayoutIndex);
                        }
                    }
                }
            }


            // Reached with null when nothing was chosen; the checks after it repeat the
            // acceptability tests on the chosen layout before the cast to BinaryFormat.
            if (dataLayout == null)
                throw new UnconvertableDomainObjectException("No DataLayout");
            if (dataLayout.getLayoutType() != DataLayoutType.BASIC)
                throw new UnconvertableDomainObjectException("Unsupported DataLayoutType: " + dataLayout.getLayoutType());

            BasicDataLayout  basicDataLayout = ObjectModel.proxySafeCast(dataLayout, BasicDataLayout.class);


            DataFormat  dataFormat = basicDataLayout.getDataFormat();
            if (dataFormat == null)
                throw new UnconvertableDomainObjectException("No DataFormat");
            if (dataFormat.getDataFormatType() != DataFormatType.BINARY)
                throw new UnconvertableDomainObjectException("Unsupported DataFormatType: " + dataFormat.getDataFormatType());


            BinaryFormat binaryFormat = ObjectModel.proxySafeCast(dataFormat, BinaryFormat.class);

            return binaryFormat;
        }

        return null;
    }


    /**
     * Returns null only for anyDataLayout templates. A fixed layout must be BASIC with a BINARY
     * DataFormat; anything else throws UnconvertableDomainObjectException whose message names the
     * reason, e.g. 'Unsupported DataLayoutType: ' with the type.
     */
    @CheckForNull
    static BinaryFormat getSpecifiedBinaryFormat(@NonNull Cred cred) throws UnconvertableDomainObjectException{
        DataLayout  dataLayout = null;

        CredTemplate  credTemplate = cred.getCredTemplate();
        if (credTemplate == null)
            throw new UnconvertableDomainObjectException("No CredTemplate");


        CardPinTemplate  cardPinTemplate = credTemplate.getCardPinTemplate();
        if (cardPinTemplate == null)
            throw new UnconvertableDomainObjectException("No CardPinTemplate");


        if (NullSafe.equals(cardPinTemplate.getAnyDataLayout(), true)) {
            return null;

        }else{
            dataLayout = cardPinTemplate.getDataLayout();

            if (dataLayout == null)
                throw new UnconvertableDomainObjectException("No DataLayout");
            if (dataLayout.getLayoutType() != DataLayoutType.BASIC)
                throw new UnconvertableDomainObjectException("Unsupported DataLayoutType: " + dataLayout.getLayoutType());

            BasicDataLayout  basicDataLayout = ObjectModel.proxySafeCast(dataLayout, BasicDataLayout.class);

            DataFormat  dataFormat = basicDataLayout.getDataFormat();
            if (dataFormat == null)
                throw new UnconvertableDomainObjectException("No DataFormat");
            if (dataFormat.getDataFormatType() != DataFormatType.BINARY)
                throw new UnconvertableDomainObjectException("Unsupported DataFormatType: " + dataFormat.getDataFormatType());

            BinaryFormat binaryFormat = ObjectModel.proxySafeCast(dataFormat, BinaryFormat.class);

            return binaryFormat;
        }
    }


    /**
     * Non-throwing form of the same resolution: a layout that is not BASIC, has no DataFormat or
     * is not BINARY yields null. The layout itself must be non-null, since its type is read first.
     */
    @CheckForNull
    static BinaryFormat getBinaryFormat(DataLayout dataLayout) {

        if (dataLayout.getLayoutType() != DataLayoutType.BASIC)
            return null;

        BasicDataLayout  basicDataLayout = ObjectModel.proxySafeCast(dataLayout, BasicDataLayout.class);

        DataFormat  dataFormat = basicDataLayout.getDataFormat();
        if (dataFormat == null)
            return null;
        if (dataFormat.getDataFormatType() != DataFormatType.BINARY)
            return null;

        BinaryFormat binaryFormat = ObjectModel.proxySafeCast(dataFormat, BinaryFormat.class);

        return binaryFormat;
    }


    /**
     * Checks eligibility as defined by <code>Authorization.userId</code>.
     * @throws SkipDomainObjectException if the <code>Cred</code> is not
     * eligible.
     */
    static void checkCredEligibilityForAuthorizationUserId(@NonNull Cred cred)
            throws SkipDomainObjectException {

        /* -- only doors -- */
        if (cred.getAllowedPrivTypes() == null ||
                !NullSafe.equals(cred.getAllowedPrivTypes().getDoor(), true)){
            throw new SkipDomainObjectException("Not Door Cred");
        }


        /* -- binary only -- */
        CardPin  cardPin = cred.getCardPin();
        // These are the door, CardPin and credNum checks toUser makes, so a cred passing here has
        // the data a User needs; the enabled and format checks of toUser are not repeated, and
        // format is checked separately by the callers.
        if (cardPin == null)
            throw new SkipDomainObjectException("No CardPin");

        BigInteger  credNum = cardPin.getCredNum();
        if (credNum == null)
            throw new SkipDomainObjectException("No credNum");
    }


    /**
     * @return true iff the physical parent of <code>door</code> is <code>dsrController</code>.
     */
    public static boolean isPhysicalParentMatchingDsr(Dev door, @NonNull Controller dsrController){
        // The match is by unid through NullSafe.equals, not by object reference; a dev with no
        // physical parent never matches.
        if(door == null) return false;
        if(door.getPhysicalParent() == null) return false;
        if(NullSafe.equals(door.getPhysicalParent().getUnid(), dsrController.getUnid())) return true;

        return false;
    }


    /**
     * Evaluates whether the passed <code>cred</code> qualifies for an <code>AccessOverrideDeadBolt</code>
     * (privacy exempt).
     */
    static boolean isPrivacyExemptViaAccessLevel(@NonNull Cred cred, @NonNull DoorAccessPriv doorAccessPriv){

        // The priv's modifiers are applied on top of those derived for the cred, and only the
        // combined privacyExempt flag is read.
        DoorAccessModifiers doorAccessModifiers = AccessTransaction.getDoorAccessModifiers(cred);
        doorAccessModifiers.apply(doorAccessPriv.getDoorAccessModifiers());

        return NullSafe.equals(doorAccessModifiers.getPrivacyExempt(), true);
    }


    /**
     * This method will produce two xml <code>Authorization</code>s if there are at least one 'privacy exempt'
     * and one non-'privacy-exempt' <code>Cred</code>s referred to by the <code>DoorAccessPriv</code>.
     * 
     * @param creds this method will 'decide' whether each one should be an 'exempt cred'
     */
    public static List<Authorization> toAuthorizations(@NonNull Controller dsrController, DoorAccessPriv o, DoorAccessPrivElement e,
            @NonNull List<Cred> creds, int numDataLayoutsToApplyWhenUnspecified) throws UnconvertableDomainObjectException {

        // A null priv or element yields an empty list; a missing door throws
        // UnconvertableDomainObjectException, while a door on another DSR is a skip.
        if (o == null || e == null)
            return Collections.emptyList();
        if (e.getDoor() == null)
            throw new UnconvertableDomainObjectException("no Door");

        if(!isPhysicalParentMatchingDsr(e.getDoor(), dsrController)){
            throw new SkipDomainObjectException("physicalParent is not this DSR");
        }

        String  accessPointId = toId_Door(e.getDoor());

        Sched  sched = null;
        if (e.getSchedRestriction() != null)
            sched = e.getSchedRestriction().getSched();

        String scheduleId;
        // With the built-in flag on, an element without a schedule restriction uses the DSR's
        // always id; with it off, the explicit 24/7 id is used instead.
        if(USE_DSR_BUILT_IN_ALWAYS_SCHED_ID && sched == null){
            // no schedule restriction means "always"
            scheduleId = DSR_BUILT_IN_ALWAYS_SCHED_ID;
        }else{
            scheduleId = (sched != null ? toId_Sched(sched) : EXPLICIT_24_7_UUID);
        }


        // Each cred is sorted by its combined privacy-exempt flag; e.g. three creds of which one
        // is exempt give one ACCESS and one ACCESS_OVERRIDE_DEADBOLT Authorization.
        List<Cred>  exemptCreds    = new ArrayList<Cred>();
        List<Cred>  nonExemptCreds = new ArrayList<Cred>();
        for (Cred cred : creds) {
            if (isPrivacyExemptViaAccessLevel(cred, o))
                exemptCreds.add(cred);
            else
                nonExemptCreds.add(cred);
        }


        List<Authorization>  result = new ArrayList<Authorization>();

        // When nobody is exempt, the ACCESS Authorization lists all creds, and when everybody is
        // exempt the override one takes the plain element id; only the mixed case needs the
        // OVERRIDE-discriminated id, which keeps the two ids distinct.
        if (exemptCreds.isEmpty()) {
            result.add(buildDoorAccessPrivElementAuthorization(toId_DoorAccessPrivElement(o, e), AuthorizationType.ACCESS, creds, o, accessPointId, scheduleId, numDataLayoutsToApplyWhenUnspecified));

        } else if (nonExemptCreds.isEmpty()) {
            result.add(buildDoorAccessPrivElementAuthorization(toId_DoorAccessPrivElement(o, e), AuthorizationType.ACCESS_OVERRIDE_DEADBOLT, exemptCreds, o, accessPointId, scheduleId, numDataLayoutsToApplyWhenUnspecified));

        } else {
            result.add(buildDoorAccessPrivElementAuthorization(toId_DoorAccessPrivElement(o, e), AuthorizationType.ACCESS, nonExemptCreds, o, accessPointId, scheduleId, numDataLayoutsToApplyWhenUnspecified));
            result.add(buildDoorAccessPrivElementAuthorization(toId_DoorAccessPrivElement_Override(o, e), AuthorizationType.ACCESS_OVERRIDE_DEADBOLT, exemptCreds, o, accessPointId, scheduleId, numDataLayoutsToApplyWhenUnspecified));
        }

        return result;
            }


    /**
     * @param creds must not be null but may be empty
     * @param authorizationType the type of access granted by this 'Authorization'
     * @return the <code>Authorization</code>
     */
    private static Authorization buildDoorAccessPrivElementAuthorization(@NonNull String id,
            @NonNull AuthorizationType authorizationType, @NonNull List<Cred> creds,
            @NonNull DoorAccessPriv o, @NonNull String accessPointId, @NonNull String scheduleId, int numDataLayoutsToApplyWhenUnspecified) {
        // Each Authorization names exactly one type, one access point and one schedule; only the
        // userId list grows with the creds.
        Authorization  result = new Authorization();
        result.setId(id);
        result.getAuthorizationType().add(authorizationType);
        result.getAccessPointId().add(accessPointId);
        result.setScheduleId(scheduleId);


        if (logger.isTraceEnabled()) {
            logger.trace("buildDoorAccessPrivElementAuthorization: " + new DoorAccessPrivRef(o) +
                    ": creds=" + creds.size() +
                    " authorizationType=" + authorizationType);
        }


        List<String>  userId = result.getUserId();

        // For a cred without a fixed format, one id per applied layout is listed, e.g. three
        // layouts give the ids toId_Cred builds for indexes 0, 1 and 2. Ineligible creds are
        // dropped silently and unconvertable ones logged at info, so an Authorization may end up
        // with no users.
        for (Cred cred : creds) {
            try {
                checkCredEligibilityForAuthorizationUserId(cred);
                BinaryFormat specifiedBinaryFormat = getSpecifiedBinaryFormat(cred);

                if(specifiedBinaryFormat != null){ // if the binary format is known for this cred
                    userId.add(toId_Cred(cred, SPECIFIED_DATA_LAYOUT_INDEX, numDataLayoutsToApplyWhenUnspecified)); // then there is only one User for it

                }else{

                    for(int i = 0; i < numDataLayoutsToApplyWhenUnspecified; i++){
                        // the format comes from the data layouts, one User per applied data layout
                        userId.add(toId_Cred(cred, i, numDataLayoutsToApplyWhenUnspecified));
                    }
                }

            } catch (SkipDomainObjectException ex) {
                // not eligible, skip
            } catch (UnconvertableDomainObjectException ex) {
                logger.info("buildDoorAccessPrivElementAuthorization: " + new DoorAccessPrivRef(o) + ": " + new CredRef(cred) + ex);
            }
        }
        return result;
    }


    /**
     * @return e.g. <code>CRED_HOLDER_PRIV_BINDING</code> for a <code>CredHolderPrivBinding</code>.
     */
    @NonNull
    static DsrIdDiscriminator dsrIdDiscriminatorForPrivBinding(@NonNull PrivBinding pb){
        // Any PrivBinding that is neither a holder nor a role binding is treated as a cred
        // binding; the choice only changes the UUID's discriminator, so bindings of different
        // kinds with equal unids get different ids.
        if (pb instanceof CredHolderPrivBinding)
            return DsrIdDiscriminator.CRED_HOLDER_PRIV_BINDING;
        if (pb instanceof RolePrivBinding)
            return DsrIdDiscriminator.ROLE_PRIV_BINDING;

        return DsrIdDiscriminator.CRED_PRIV_BINDING;
    }


    /**
     * Command creds get exactly one type from their command template, e.g. RESYNC becomes WAKEUP;
     * all other creds get ACCESS_OVERRIDE_DEADBOLT when their modifiers mark them privacy exempt,
     * else ACCESS. A command cred missing its behavior or template type is skipped.
     */
    static List<AuthorizationType> toAuthorizationTypes(@NonNull Cred cred) throws UnconvertableDomainObjectException{
        List<AuthorizationType> result = new ArrayList<AuthorizationType>();

        /* -- command -- */
        if (cred.getLifecycle() == CredLifecycle.COMMAND) {
            CredCommandBehavior  commandBehavior = cred.getCommandBehavior();
            if (commandBehavior == null)
                throw new SkipDomainObjectException("No CredCommandBehavior");

            CommandCredTemplateType  commandCredTemplateType = commandBehavior.getCommandCredTemplateType();
            if (commandCredTemplateType == null)
                throw new SkipDomainObjectException("No CommandCredTemplateType");

            result.add(toAuthorizationType(commandCredTemplateType));
            return result;
        }


        DoorAccessModifiers  doorAccessModifiers = AccessTransaction.getDoorAccessModifiers(cred);
        if (logger.isDebugEnabled()) {
            logger.debug("toAuthorizationTypes " + new CredRef(cred) + ": " + Logging.doorAccessModifiersToString(doorAccessModifiers));
        }

        if (NullSafe.equals(doorAccessModifiers.getPrivacyExempt(), true)) {
            result.add(AuthorizationType.ACCESS_OVERRIDE_DEADBOLT);
        } else {
            result.add(AuthorizationType.ACCESS);
        }

        return result;
    }


    @NonNull
    static AuthorizationType toAuthorizationType(@NonNull CommandCredTemplateType src) throws UnconvertableDomainObjectException{
        // Both static-unlocked toggles share UAPM; any command type not listed falls out of the
        // switch and throws with the enum name as message.
        switch (src) {
            case RESYNC:
                return AuthorizationType.WAKEUP;

            case DOOR_MODE_EMERGENCY_STATIC_STATE_UNLOCKED:
                return AuthorizationType.UNLOCK;
            case DOOR_MODE_EMERGENCY_STATIC_STATE_LOCKED:
                return AuthorizationType.LOCK;

            case DOOR_MODE_STATIC_STATE_UNLOCKED_TOGGLE:
            case DOOR_MODE_EMERGENCY_STATIC_STATE_UNLOCKED_TOGGLE:
                return AuthorizationType.UAPM;
        }

        throw new UnconvertableDomainObjectException("" + src);
    }


    /**
     * Takes a <code>Cred</code> and a <code>PrivBinding</code> and creates an
     * <code>Authorization</code>. The schedule restriction on the <code>PrivBinding</code> is used
     * as the schedule in the DSR <code>Authorization</code>.
     * 
     * @return an <code>Authorization</code>, or null if <code>cred</code> or <code>pb</code> is null
     * 
     * @throws SkipDomainObjectException if the <code>PrivBinding</code> has no door
     * or the door is not on this DSR
     */
    public static Authorization toAuthorization(@NonNull Controller dsrController, Cred cred,
            int numDataLayoutsToApplyWhenUnspecified, PrivBinding pb)
            throws UnconvertableDomainObjectException {

        if (cred == null || pb == null)
            return null;

        Authorization result = new Authorization();
        // Packs the cred's unid as owner and the binding's unid as object, under a discriminator
        // chosen by the binding's class, so one binding shared by several creds yields one id per
        // cred.
        result.setId(toId_PrivBinding(cred, pb));


        /* -- entry points -- */
        result.getAuthorizationType().addAll(toAuthorizationTypes(cred));

        // Authorization types are computed before this door check, so a command cred missing its
        // behavior is skipped even when the binding has no door.
        if (pb.getDevAsDoorAccessPriv() == null)
            throw new SkipDomainObjectException("no Door");

        if(!isPhysicalParentMatchingDsr(pb.getDevAsDoorAccessPriv(), dsrController)){
            throw new SkipDomainObjectException("physicalParent is not this DSR");
        }

        // The dev is cast to Door to build the access point id; toId_Door uses the door's stored
        // UUID when it has one.
        result.getAccessPointId().add(toId_Door(ObjectModel.proxySafeCast(pb.getDevAsDoorAccessPriv(), Door.class)));



        /* -- schedule -- */
        Sched  sched = null;
        if (pb.getSchedRestriction() != null)
            sched = pb.getSchedRestriction().getSched();

        // Unlike toAuthorizations this does not read USE_DSR_BUILT_IN_ALWAYS_SCHED_ID: no schedule
        // restriction always means the built-in always id.
        result.setScheduleId((sched != null ? toId_Sched(sched) : DSR_BUILT_IN_ALWAYS_SCHED_ID));



        /* -- user -- */
        List<String>  userId = result.getUserId();

        // Same user-id expansion as buildDoorAccessPrivElementAuthorization; a failure leaves
        // userId empty, and the Authorization is still returned.
        try {
            checkCredEligibilityForAuthorizationUserId(cred);
            BinaryFormat specifiedBinaryFormat = getSpecifiedBinaryFormat(cred);

            if(specifiedBinaryFormat != null){ // if the binary format is known for this cred
                userId.add(toId_Cred(cred, SPECIFIED_DATA_LAYOUT_INDEX, numDataLayoutsToApplyWhenUnspecified)); // then there is only one User for it

            }else{
                for(int i = 0; i < numDataLayoutsToApplyWhenUnspecified; i++){
                    // the format comes from the data layouts, one User per applied data layout
                    userId.add(toId_Cred(cred, i, numDataLayoutsToApplyWhenUnspecified));
                }
            }

        } catch (SkipDomainObjectException ex) {
            // not eligible, skip
        } catch (UnconvertableDomainObjectException ex) {
            logger.info("toAuthorization: " + new CredRef(cred) + ": " + ex);
        }

        return result;
    }


    /**
     * @throws UnconvertableDomainObjectException if not a basic weekly sched
     */
    public static Schedule toSchedule(Sched  o, List<HolType> allHolTypes)
            throws UnconvertableDomainObjectException {

        if (o == null)
            return null;

        // Anything but a basic weekly schedule is rejected with UnconvertableDomainObjectException
        // before ids are built.
        SchedHardwareSupport.requireBasicWeeklySched(o);

        Schedule  result = new Schedule();
        result.setId(toId_Sched(o));

        Set<HolType> holTypesExcludedOnAnyElement = new HashSet<HolType>();
        Set<HolType> holTypesIncludedOnAnyElement = new HashSet<HolType>();

        // Each element becomes one DayPeriod id in sorted order, the same ids toDayPeriod assigns,
        // and every HolType is tallied as included or excluded for that element.
        for (SchedElement e : DbFacade.getSortedElements(o)) {
            result.getDayPeriodIds().add(toId_SchedElement(o, e));

            // record, per HolType, whether this element applies on it
            for(HolType holType : allHolTypes){
                if(!appliesOnHolType(e, holType)){
                    holTypesExcludedOnAnyElement.add(holType);
                }else{
                    holTypesIncludedOnAnyElement.add(holType);
                }
            }
        }

        // A HolType that some elements apply on and others don't cannot be expressed per period,
        // so it stays included for the whole schedule with a warning. Example: types A and B, one
        // holiday element limited to A and one non-holiday element; A is both included and
        // excluded and is warned about, B is included by neither.
        for(HolType holType : holTypesExcludedOnAnyElement){
            if(holTypesIncludedOnAnyElement.contains(holType)){
                logger.warn("toSchedule: " + new SchedRef(o) + ": HolType is excluded on at least one SchedInterval and included on at least one SchedInterval, including: " + new HolTypeRef(holType));
            }
        }

        // HolTypes not included by any element are excluded from the whole schedule
        for(HolType holType : allHolTypes){
            // Continuing the example, only B's DayExceptionGroup id is added to the schedule; with
            // no HolTypes passed in, no groups are referenced.
            if(holTypesIncludedOnAnyElement.contains(holType) == false){
                result.getDayExceptionGroupIds().add(toId_HolType(holType));
            }
        }

        return result;
    }


    /**
     * An element applies on a HolType only if it runs on holidays; with no HolTypes listed it
     * applies on every type, otherwise RestrictionEvaluator matches against a one-element set.
     */
    static boolean appliesOnHolType(@NonNull SchedElement e, @NonNull HolType holType){
        if(!e.isHolidays()) return false;
        if(e.getHolTypes().isEmpty()) return true;

        Set<HolType> holTypes = new HashSet<HolType>();
        holTypes.add(holType);
        return RestrictionEvaluator.matchAnyHolType(e, holTypes);
    }


    /**
     * @param yearRepetition 0 = same year
     * @throws SkipDomainObjectException if yearRepetition is greater than MAX_YEAR_REPETITIONS
     */
    public static DayException toDayException(Hol o, int yearRepetition)
            throws UnconvertableDomainObjectException {

        // Only the upper bound is checked here; a negative repetition is rejected later by
        // toId_Hol with IllegalArgumentException.
        if (o == null)
            return null;
        if(yearRepetition > MAX_YEAR_REPETITIONS){
            throw new SkipDomainObjectException("yearRepetition out of range: " + yearRepetition);
        }


        DayException  result = new DayException();
        result.setId(toId_Hol(o, yearRepetition));


        /* -- Local Date -- */
        result.setLocalDate(toLocalDate(o.getDate()));
        if(yearRepetition > 0){
            // Only the year field is shifted: a holiday on day D of month M in year Y with
            // repetition 2 becomes day D of month M in year Y+2.
            result.getLocalDate().setYear(result.getLocalDate().getYear() + yearRepetition); // mod according to yearRepetition
        }

        /* -- start and stop, as applicable -- */
        if (o.getStart() != null && o.getStop() != null) {
            // A holiday with only one of start or stop set gets no TimePeriod at all.
            result.getTimePeriods().add(toTimePeriod(o.getStart(), o.getStop()));
        }


        return result;
    }


    /**
     * @return <code>DayException</code>s for all <code>Hol</code>s of the <code>HolCal</code>
     */
    public static List<DayException> toDayExceptions(@CheckForNull HolCal holCal){
        List<DayException> result = new ArrayList<DayException>();

        if(holCal == null) return result;


        // Each Hol expands to at most eleven DayExceptions, one per scanned year, concatenated in
        // the order DbFacade returns the holidays.
        List<Hol>  hols = DbFacade.getSortedElements_IgnoreYear(holCal);
        if(hols.isEmpty()) return result;

        for(Hol hol : hols){
            result.addAll(toDayExceptions(hol));
        }

        return result;
    }


    /**
     * @return <code>DayException</code>s with dates from the current year through
     * MAX_YEAR_REPETITIONS years ahead, skipping those more than a day in the past
     */
    public static List<DayException> toDayExceptions(Hol hol){
        List<DayException> result = new ArrayList<DayException>();

        // get information about current date/time
        long now = System.currentTimeMillis();
        DateTime nowDateTime = new DateTime(now);
        java.sql.Date  today = new java.sql.Date(now);

        int thisYear= Dates.extractYear(today);

        // Scans the current year and the ten after it; a holiday contributes for each scanned year
        // on or after its own year that it repeats into, never for an earlier one.
        for(int yearOffset = 0; yearOffset <= MAX_YEAR_REPETITIONS; yearOffset++){

            int year = thisYear + yearOffset;
            int holYear = Dates.extractYear(hol.getDate());

            // A holiday dated in a future year is only emitted from that year on.
            if(holYear > year) continue;

            // number of years after the Hol's own year
            int yearRepetition;

            // Example: holiday in year Y-2, repeating with numYearsRepeat 3, current year Y: year
            // Y gives repetition 2, Y+1 gives 3, and Y+2 onward is skipped because Y-2+3 is less
            // than Y+2. A repeating holiday without numYearsRepeat continues through every scanned
            // year.
            if(hol.isRepeat()){
                // With numYearsRepeat set, years after holYear + numYearsRepeat are skipped.
                if(hol.getNumYearsRepeat() != null && (holYear + hol.getNumYearsRepeat()) < year){
                    continue;
                }
                // For an old holiday this can exceed MAX_YEAR_REPETITIONS, e.g. 15 years after its
                // own year; toDayException then throws SkipDomainObjectException, which is caught
                // below and only logged at debug.
                yearRepetition = year - holYear;
            }else{
                if(holYear != year){
                    // does not repeat, only its own year applies
                    continue;
                }
                yearRepetition = 0;
            }

            // Dates before one day ago are not sent, so a holiday that began within the last day
            // still goes out; e.g. this year's occurrence from last week is dropped while next
            // year's repetition is kept.
            DateTime holDateTime = new DateTime(hol.getDate()).plusYears(yearRepetition);

            // skip dates more than a day in the past
            if(!holDateTime.isBefore(nowDateTime.minusDays(1))){
                try{
                    DayException dayException = toDayException(hol, yearRepetition);
                    result.add(dayException);
                }catch(SkipDomainObjectException e){
                    if(logger.isDebugEnabled()) logger.debug("toDayExceptions: " + e);
                }catch(UnconvertableDomainObjectException e){
                    logger.warn("toDayExceptions: " + e);
                }
            }
        }

        return result;
    }


    /**
     * @return a <code>DayExceptionGroup</code> referring to the <code>DayException</code>s
     * of all <code>Hol</code>s that apply to the <code>HolType</code>
     */
    public static DayExceptionGroup toDayExceptionGroup(HolType  o, List<Hol> hols)
            throws UnconvertableDomainObjectException {

        DayExceptionGroup result = new DayExceptionGroup();

        result.setId(toId_HolType(o));


        // A Hol belongs to the group when it applies to all HolTypes or lists this one; its
        // DayException ids are regenerated from the current time, so the group names the same
        // years toDayExceptions(Hol) produces at that moment.
        for (Hol hol : hols) {

            /* -- only add hols for this DayExceptionGroup -- */
            if(hol.isAllHolTypes() || hol.getHolTypes().contains(o)){

                List<DayException> days = toDayExceptions(hol);
                for (DayException dayException : days) {
                    result.getDayExceptionIds().add(dayException.getId());
                }
            }
        }

        return result;
    }


    public static DayPeriod toDayPeriod(Sched sched, SchedElement  o)
            throws UnconvertableDomainObjectException {

        // One DayPeriod per element: its days become WeekDays and its start and stop one
        // TimePeriod; the schedule check runs even before the null-element check.
        SchedHardwareSupport.requireBasicWeeklySched(sched);

        if (o == null)
            return null;


        DayPeriod  result = new DayPeriod();
        result.setId(toId_SchedElement(sched, o));


        /* -- weekdays -- */
        for (SchedDay d : o.getSchedDays()) {
            result.getWeekDays().add(toWeekDay(d));
        }


        /* -- single time period -- */
        TimePeriod  timePeriod = new TimePeriod();
        // Start at millisecond 0 and end at 999, so the end second is covered; a null start or
        // stop gives a null LocalTime here.
        timePeriod.setStart(toLocalTime(o.getStart(), 0)); 
        timePeriod.setEnd(toLocalTime(o.getStop(), 999));
        result.getTimePeriods().add(timePeriod);

        return result;
    }


    /**
     * Returns the default <code>AccessPointMode</code> of the <code>Door</code>, if any,
     * followed by those of its first scheduled door mode policy.
     */
    @NonNull
    public static List<AccessPointMode> toAccessPointModes(@NonNull Door door)
            throws UnconvertableDomainObjectException{
        List<AccessPointMode>  result = new ArrayList<AccessPointMode>();

        // Failures of the default mode are logged and swallowed, so a door without a usable
        // default still gets its scheduled modes.
        try {
            AccessPointMode accessPointMode_Default = toAccessPointMode_Default(door);
            if (accessPointMode_Default != null) {
                logger.info("default AccessPointMode for " + new DoorRef(door) + ": " + AssaDsrLogging.toString(accessPointMode_Default));
                result.add(accessPointMode_Default);
            } else {
                logger.info("no default AccessPointMode for " + new DoorRef(door));
            }
        } catch (SkipDomainObjectException e) {
            if (logger.isDebugEnabled())
                logger.debug("toAccessPointModes for " + new DoorRef(door) + ": " + e);
        } catch (UnconvertableDomainObjectException e) {
            logger.warn("toAccessPointModes for " + new DoorRef(door) + ": " + e);
        }


        // Only the first SCHEDULED_DOOR_MODE policy is converted, and any exception from it
        // propagates to the caller.
        for(TemplatedPolicy  p : door.getTemplatedPolicies()){
            if(p.getType() == PolicyTemplateType.SCHEDULED_DOOR_MODE){
                ScheduledDoorModePolicy  scheduledDoorModePolicy = ObjectModel.proxySafeCast(p, ScheduledDoorModePolicy.class);

                result.addAll(toAccessPointModes(door, scheduledDoorModePolicy));
                break;
            }
        }

        return result;
    }


    /**
     * This method might return null, if the <code>Door</code> doesn't
     * have a default <code>DoorMode</code>.
     */
    @CheckForNull
    public static AccessPointMode toAccessPointMode_Default(@NonNull Door door)
            throws UnconvertableDomainObjectException{
        AccessPointMode  result;

        DoorConfig doorConfig = door.getDoorConfig();
        if(doorConfig == null) return null;

        // A default mode that CommonDoorModes cannot map to a type yields null, the same as a door
        // with no DoorConfig.
        DoorModeType doorModeType = CommonDoorModes.doorModeToDoorModeType(doorConfig.getDefaultDoorMode());
        if(doorModeType == null) return null;


        result = new AccessPointMode();

        result.setId(toId_Door_DefaultDoorMode(door));

        // The default mode applies at all times, so its schedule is an always id; scheduled policy
        // modes follow it in toAccessPointModes.
        if(USE_DSR_BUILT_IN_ALWAYS_SCHED_ID){
            result.setScheduleId(DSR_BUILT_IN_ALWAYS_SCHED_ID);
        }else{
            result.setScheduleId(EXPLICIT_24_7_UUID);
        }

        result.setAccessPointModeType(toAccessPointModeType(doorModeType));
        result.getAccessPointIds().add(toId_Door(door));

        return result;
    }


    /**
     * Return a list of <code>AccessPointMode</code>s for the <code>ScheduledDoorModePolicy</code>.
     * For a non multi-level <code>Sched</code> this is a single <code>AccessPointMode</code>;
     * for a multi-level one there is one per <code>SchedElement</code>, covering all doors
     * of the DSR that have a policy with that <code>Sched</code>.
     * 
     * @throws UnconvertableDomainObjectException if the policy has no <code>Sched</code>
     * or no <code>DoorModeType</code>
     */
    @NonNull
    public static List<AccessPointMode> toAccessPointModes(@NonNull Door door,
            @NonNull ScheduledDoorModePolicy  src) throws UnconvertableDomainObjectException {

        Sched  sched = src.getSched();
        if (sched == null)
            throw new UnconvertableDomainObjectException("No Sched");

        // A null multiLevel flag counts as single-level.
        if(NullSafe.equals(sched.getMultiLevel(), true) == false){

            DoorModeType doorModeType_Active = src.getDoorModeType();
            if (doorModeType_Active == null)
                throw new UnconvertableDomainObjectException("No DoorModeType");

            AccessPointMode accessPointMode = toAccessPointMode(door, sched, doorModeType_Active);
            List<AccessPointMode> result = new ArrayList<AccessPointMode>();
            result.add(accessPointMode);
            return result;
        }


        // For multi-level schedules, make one AccessPointMode for each SchedElement with all the ids on it
        Controller  dsr = ObjectModel.proxySafeCast(door.getPhysicalParent(), Controller.class);

        // Multi-level modes depend only on the controller and the schedule, so every door of the
        // same DSR with a policy on this schedule yields the same list.
        List<AccessPointMode> ampSch = toAccessPointModes_MultiLevel(dsr, sched);
        return ampSch;
    }


    /**
     * Return a single <code>AccessPointMode</code> for the specified
     * <code>Sched</code> and <code>DoorModeType</code> <b>regardless of <code>Sched.multilevel</code></b>
     * (which we care about in the calling method).
     * 
     * @throws UnconvertableDomainObjectException if this was not a basic weekly schedule
     */
    @NonNull
    public static AccessPointMode toAccessPointMode(@NonNull Door door, @NonNull Sched sched,
            @NonNull DoorModeType  doorModeType_Active) throws UnconvertableDomainObjectException {

        SchedHardwareSupport.requireBasicWeeklySched(sched);

        AccessPointMode  result = new AccessPointMode();
        // The id depends only on the door, so a door has at most one single-level scheduled mode
        // id.
        result.setId(toId_Door_TemplatedPolicy(door));
        result.setScheduleId(toId_Sched(sched));
        result.setAccessPointModeType(toAccessPointModeType(doorModeType_Active));
        result.getAccessPointIds().add(toId_Door(door));

        return result;
    }


    /**
     * Returns one <code>AccessPointMode</code> per <code>SchedElement</code> of a multi-level
     * sched, using the <code>DoorModeType</code> of the element's level.
     */
    @NonNull
    public static List<AccessPointMode> toAccessPointModes_MultiLevel(@NonNull Controller dsrController,
            @NonNull Sched sched) throws UnconvertableDomainObjectException{

        SchedHardwareSupport.requireBasicWeeklySched(sched);

        List<AccessPointMode> result = new ArrayList<AccessPointMode>();

        // Each element is converted on its own: a missing level, SchedLevel mapping or
        // DoorModeType, or an unconvertible mode type, logs and drops only that element.
        for (SchedElement e : DbFacade.getSortedElements(sched)) {
            try {
                Integer levelThisElement = e.getLevel();
                if (levelThisElement == null)
                    throw new UnconvertableDomainObjectException("No level");

                // Looked up by the element's Integer level, e.g. an element at level 2 takes the
                // DoorModeType of mapping 2.
                SchedLevel schedLevel = sched.getLevelMappings().get(levelThisElement);
                if (schedLevel == null)
                    throw new UnconvertableDomainObjectException("No SchedLevel for level: " + levelThisElement);

                DoorModeType doorModeType_Active = schedLevel.getDoorModeType();
                if (doorModeType_Active == null)
                    throw new UnconvertableDomainObjectException("No DoorModeType for level: " + levelThisElement);

                AccessPointMode accessPointMode = new AccessPointMode();
                // Combines schedule and element under SCHED_FOR_TEMPLATED_POLICY, so it differs
                // from the element's DayPeriod id built with SCHED_ELEMENT.
                accessPointMode.setId(toId_SchedElement_TemplatedPolicy(sched, e));
                accessPointMode.setScheduleId(toId_Sched(sched));
                accessPointMode.setAccessPointModeType(toAccessPointModeType(doorModeType_Active));

                // add all doors with a policy on this sched that are attached to this DSR
                Set<Integer> doorsUnidsForThisDsr = DbFacade.unidSet(dsrController.getPhysicalChildren());
                for (ScheduledDoorModePolicy p : sched.getScheduledDoorModePolicies()) {

                    Door  door = p.getDoor();
                    if (door == null)
                        continue;
                    if (door.getDevPlatform() != DevPlatform.ASSA_DSR)
                        continue;
                    if(!doorsUnidsForThisDsr.contains(door.getUnid()))
                        continue;

                    accessPointMode.getAccessPointIds().add(toId_Door(door));
                }

                result.add(accessPointMode);
            } catch (SkipDomainObjectException ex) {
                if (logger.isDebugEnabled())
                    logger.debug("toAccessPointModes_MultiLevel: " + ex);
            } catch (UnconvertableDomainObjectException ex) {
                logger.warn("toAccessPointModes_MultiLevel: " + ex);
            }

        }

        return result;
    }


    @NonNull
    public static AccessPointModeType toAccessPointModeType(@NonNull DoorModeType doorModeType)
            throws UnconvertableDomainObjectException {

        // Direct mappings first; static unlocked and emergency static unlocked both become UNLOCK.
        switch(doorModeType){
            case CARD_ONLY:                              return AccessPointModeType.ACCESSMODE_PRIMARY;
            case CARD_ONLY_OR_UNIQUE_PIN:                return AccessPointModeType.ACCESSMODE_PRIMARY_OR_SECONDARY;
            case CARD_AND_CONFIRMING_PIN:                return AccessPointModeType.ACCESSMODE_PRIMARY_THEN_SECONDARY;
            case FIRST_CRED_UNLOCK_CARD_ONLY:            return AccessPointModeType.FIRST_PERSON_THROUGH;
            case STATIC_STATE_UNLOCKED:
            case EMERGENCY_STATIC_STATE_UNLOCKED:        return AccessPointModeType.UNLOCK;
        }


        /* -- other door modes with first cred unlock -- */
        DoorMode doorMode = CommonDoorModes.forDoorModeType(doorModeType);
        // Any remaining door mode whose CommonDoorModes definition has firstCredUnlock set becomes
        // FIRST_PERSON_THROUGH; every other mode cannot be expressed and throws.
        if (NullSafe.equals(doorMode.getFirstCredUnlock(), true)) {
            return AccessPointModeType.FIRST_PERSON_THROUGH;
        }

        throw new UnconvertableDomainObjectException("Unable to convert to AccessPointModeType: " + doorModeType);
    }


    public static LocalDate toLocalDate(java.sql.Date date){
        if (date == null) return null;

        LocalDate  result = new LocalDate();

        // Day, month and year come from Dates helpers; a null date gives null instead.
        result.setDayOfMonth(Dates.extractDay(date));
        result.setMonth(Dates.extractMonth(date));
        result.setYear(Dates.extractYear(date));

        return result;
    }


    /**
     * @param millisecond 999 for an end time, 0 for a start time
     */
    public static LocalTime toLocalTime(Time time, int millisecond){
        if (time == null) return null;

        LocalTime  result = new LocalTime();

        result.setHour(Dates.extractHours(time));
        result.setMinute(Dates.extractMinutes(time));
        result.setSecond(Dates.extractSeconds(time));
        // Seconds come from the Time, and the caller picks the millisecond so that end times
        // include their whole final second.
        result.setMillisecond(millisecond);

        return result;
    }


    /**
     * Converts <code>date</code> to a local date and time in the given time zone.
     */
    public static LocalDateTime toLocalDateTime(Date date, int millisecond, @CheckForNull String timeZone){
        if (date == null) return null;

        // The instant is moved into timeZone by Dates.toDateTime and then split into a date and a
        // time, so the fields are wall-clock values in that zone; a null timeZone is passed on to
        // Dates unchanged.
        DateTime dateTime = Dates.toDateTime(date, null, timeZone);

        java.sql.Date sqlDate = Dates.toSqlDate(dateTime);
        Time sqlTime = Dates.toSqlTime(dateTime);

        return toLocalDateTime(sqlDate, sqlTime, millisecond);
    }


    /**
     * A null date or time gives null parts, since toLocalDate and toLocalTime return null for
     * null.
     */
    public static LocalDateTime toLocalDateTime(java.sql.Date sqlDate, Time sqlTime, int millisecond){
        LocalDateTime  result = new LocalDateTime();

        result.setLocalDate(toLocalDate(sqlDate));
        result.setLocalTime(toLocalTime(sqlTime, millisecond));

        return result;
    }


    /**
     * @return a <code>TimePeriod</code>, or null if either parameter is null
     */
    public static TimePeriod toTimePeriod(Time start, Time stop){
        if (start == null || stop == null)
            return null;

        TimePeriod  result = new TimePeriod();

        result.setStart(toLocalTime(start, 0));
        result.setEnd(toLocalTime(stop, 999));

        return result;
    }


    public static WeekDay toWeekDay(SchedDay d){
        if (d == null) return null;

        switch (d) {
            case MON:  return WeekDay.MONDAY;
            case TUES: return WeekDay.TUESDAY;
            case WED:  return WeekDay.WEDNESDAY;
            case THUR: return WeekDay.THURSDAY;
            case FRI:  return WeekDay.FRIDAY;
            case SAT:  return WeekDay.SATURDAY;
            case SUN:  return WeekDay.SUNDAY;
        }

        // Reached only for a SchedDay constant outside the seven handled above.
        throw new IllegalArgumentException("" + d);
    }


    //---- Logging


    /**
     * @return the <code>EvtCodeAndSubCode</code> for the <code>LogCode</code>,
     * or null if there is no mapping.
     */
    public static EvtCodeAndSubCode toEvtCodeAndSubCode(@NonNull LogCode logCode,
            @CheckForNull String proprietaryCode) {
        switch(logCode){
            case DOOR_FORCED:                       return EvtCodeAndSubCode.DOOR_FORCED;
            case DOOR_HELD:                         return EvtCodeAndSubCode.DOOR_HELD;
            case DOOR_BOLTTHROWN:                   return EvtCodeAndSubCode.DEADBOLT_ACTIVE;
            case DOOR_BOLTRETRACTED:                return EvtCodeAndSubCode.DEADBOLT_INACTIVE;

            case BATTERY_DEPLETED:                  return EvtCodeAndSubCode.BATTERY_FAIL;
            case BATTERY_CRITICAL:                  return EvtCodeAndSubCode.BATTERY_CRITICAL;
            case BATTERY_WARN:                      return EvtCodeAndSubCode.BATTERY_LOW;

            case ACCESS_DENIED:
                // The proprietary code refines only a plain ACCESS_DENIED: exactly the string
                // 'EVENT_NOTACTIVATED' selects the not-effective subcode.
                if(NullSafe.equals(proprietaryCode, "EVENT_NOTACTIVATED")){
                    return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_NOT_EFFECTIVE;
                }
                return EvtCodeAndSubCode.DOOR_ACCESS_DENIED;
            case ACCESS_DENIED_INVALID_PIN:         return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_INCORRECT_CONFIRMING_PIN;
            case ACCESS_DENIED_SCHEDULE:            return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_OUTSIDE_SCHED;
            case ACCESS_DENIED_LOCKOUT:             return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_DOOR_MODE_STATIC_LOCKED;
            case ACCESS_DENIED_BOLTED:              return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_DEADBOLT;
            case ACCESS_DENIED_EXPIRED:             return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_EXPIRED;
            case ACCESS_DENIED_BUSY:
            case ACCESS_DENIED_SUSPENDED:
            case ACCESS_DENIED_PANIC:
            // These four denials, like the not-activated and deactivated ones below, map to the
            // EXTERNAL denial subcode.
            case ACCESS_DENIED_PASSAGE:             return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__EXTERNAL;

            case ACCESS_GRANTED:
            case ACCESS_GRANTED_REMOTEUNLOCK:
            case ACCESS_GRANTED_ONE_TIME_USER:
            case ACCESS_GRANTED_NOTIFY:
            case ACCESS_GRANTED_DEADBOLT_OVERRIDE:  return EvtCodeAndSubCode.DOOR_ACCESS_GRANTED;

            case ACCESS_KEYOVERRIDE:                return EvtCodeAndSubCode.KEY_OVERRIDE;

            case FIRMWARE_UPDATE_ERROR:             return EvtCodeAndSubCode.SOFTWARE_UPDATE_FAILED;
            case FIRMWARE_UPDATE_SUCCESS:           return EvtCodeAndSubCode.SOFTWARE_UPDATE;

            case ACCESSPOINT_ONLINE:                return EvtCodeAndSubCode.DOOR_ONLINE;
            case ACCESSPOINT_OFFLINE:               return EvtCodeAndSubCode.DOOR_OFFLINE;

            case FIRMWARE_TAMPERED:
            case LOCK_TAMPERED:                     return EvtCodeAndSubCode.TAMPER;

            case ESCAPE_RETURN_START:               return EvtCodeAndSubCode.DOOR_LOCAL_ESCAPE_AND_RETURN;

            case PRIVACY_START:                     return EvtCodeAndSubCode.DOOR_LOCAL_PRIVACY;
            case PRIVACY_END:                       return EvtCodeAndSubCode.DOOR_LOCAL_NOT_PRIVACY;
            case ACCESS_DENIED_PRIVACY:             return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__ACCESS_DENIED_DOOR_PRIVACY;

            case DOOR_OPEN:                         return EvtCodeAndSubCode.DOOR_OPENED;
            case DOOR_CLOSE:                        return EvtCodeAndSubCode.DOOR_CLOSED;
            case DOOR_EXIT:                         return EvtCodeAndSubCode.EXIT_REQUESTED;

            case ACCESS_DENIED_NOTACTIVATED:
            case ACCESS_DENIED_DEACTIVATED:         return EvtCodeAndSubCode.DOOR_ACCESS_DENIED__EXTERNAL;
        }

        // no mapping
        return null;
    }


    /**
     * For <code>Evt.text</code>.
     */
    public static String toText(@NonNull LogCode logCode){
        // Gives the text stored with an event for a code; codes not listed render as the enum name
        // between exclamation marks, e.g. '!FOO!' for a constant FOO.
        switch(logCode){
            case PROPRIETARY: return "Proprietary";
            case DOOR_FORCED: return "Door Forced";
            case DOOR_HELD: return "Door Held";
            case DOOR_BOLTTHROWN: return "Door Bolt Thrown";
            case DOOR_BOLTRETRACTED: return "Door Bolt Retracted";
            case MODE_PROGRAMMING: return "Mode Programming";
            case MODE_LOCKOUT: return "Mode Lockout";
            case MODE_LOCKOUT_TIMED: return "Mode Lockout Timed";
            case MODE_LOCKOUT_USER: return "Mode Lockout User";
            case MODE_RELOCK: return "Mode Relock";
            case MODE_EMERGENCY: return "Mode Emergency";
            case MODE_PANIC: return "Mode Panic";
            case MODE_RESET: return "Mode Reset";
            case MODE_NORMAL: return "Mode Normal";
            case MODE_PASSAGE: return "Mode Passage";
            case MODE_PASSAGE_TIMED: return "Mode Passage Timed";
            case MODE_PASSAGE_USER: return "Mode Passage User";
            case MODE_LOCKED: return "Mode Locked";
            case MODE_LOCKED_TIMED: return "Mode Locked Timed";
            case MODE_LOCKED_USER: return "Mode Locked User";
            case MODE_SECURED: return "Mode Secured";
            case MODE_PANIC_END: return "Mode Panic End";
            case BATTERY_DEPLETED: return "Battery Depleted";
            case BATTERY_REPLACED: return "Battery Replaced";
            case BATTERY_CRITICAL: return "Battery Critical";
            case BATTERY_WARN: return "Battery Warn";
            case BATTERY_CHECK_ERROR: return "Battery Check Error";
            case USER_MODIFY: return "User Modify";
            case USER_REVOKE: return "User Revoke";
            case USER_ADD: return "User Add";
            case USER_BADTIME: return "User Bad Time";
            case USER_INVALID: return "User Invalid";
            case USER_OK: return "User OK";
            case ACCESS_DENIED: return "Access Denied";
            case ACCESS_DENIED_INVALID_PIN: return "Access Denied Invalid Pin";
            case ACCESS_DENIED_SCHEDULE: return "Access Denied Schedule";
            case ACCESS_DENIED_LOCKOUT: return "Access Denied Lockout";
            case ACCESS_DENIED_BOLTED: return "Access Denied Bolted";
            case ACCESS_DENIED_EXPIRED: return "Access Denied Expired";
            case ACCESS_DENIED_BUSY: return "Access Denied Busy";
            case ACCESS_DENIED_SUSPENDED: return "Access Denied Suspended";
            case ACCESS_DENIED_PANIC: return "Access Denied: Panic";
            case ACCESS_DENIED_PASSAGE: return "Access Denied: Passage";
            case ACCESS_GRANTED: return "Access Granted";
            case ACCESS_GRANTED_REMOTEUNLOCK: return "Access Granted Remote Unlock";
            case ACCESS_GRANTED_ONE_TIME_USER: return "Access Granted One Time User";
            case ACCESS_GRANTED_NOTIFY: return "Access Granted Notify";
            case ACCESS_GRANTED_DEADBOLT_OVERRIDE: return "Access Granted Deadbolt Override";
            case ACCESS_KEYOVERRIDE: return "Access Key Override";
            case ACCESS_INVALIDENTRY: return "Access Invalid Entry";
            case AUTHORIZATION_SUCCESS_COMMUSER: return "Authorization Success Comm User";
            case AUTHORIZATION_DENY_COMMUSER: return "Authorization Deny Comm User";
            case AUTHORIZATION_SUCCESS_MASTER: return "Authorization Success Master";
            case AUTHORIZATION_FAIL_MASTER: return "Authorization Fail Master";
            case LOG_LOGCLEARED: return "Log Cleared";
            case LOG_LOGWRAPPED: return "Log Wrapped";
            case FIRMWARE_UPDATE_ABORT: return "Firmware Update Abort";
            case FIRMWARE_UPDATE_ERROR: return "Firmware Update Error";
            case FIRMWARE_UPDATE_TIMEOUT: return "Firmware Update Timeout";
            case FIRMWARE_UPDATE_SUCCESS: return "Firmware Update Success";
            case FIRMWARE_UPDATE_FAIL: return "Firmware Update Fail";
            case DB_USERDB_RESET: return "User DB Reset";
            case DB_USERDB_RESET_USER: return "User DB Reset User";
            case CLOCK_DATETIMESET: return "Date/Time Set";
            case CLOCK_DSTFORWARD: return "DST Forward";
            case CLOCK_DSTBACK: return "DST Back";
            case CLOCK_ERROR: return "Clock Error";
            case CLOCK_RESET: return "Clock Reset";
            case NVRAM_CLEAR: return "NVRAM Clear";
            case NVRAM_OK: return "NVRAM OK";
            case NVRAM_CLEAR_USER: return "NVRAM Clear User";
            case NVRAM_LAYUT_CHANGED: return "NVRAM Layout Changed";
            case NVRAM_CHECKSUM: return "NVRAM Checksum";
            case HW_MORTISE_ERROR: return "Hardware Mortise Error";
            case HW_POWER_ERROR: return "Hardware Power Error";
            case HW_DPAC_ERROR: return "Hardware DPAC Error";
            case COMMUNICATION_ERROR: return "Communication Error";
            case COMMUNICATION_TIMEOUT: return "Communication Timeout";
            case COMMUNICATION_HW_DISABLED: return "Communication Hardware Disabled";
            case COMMUNICATION_START: return "Communication Start";
            case COMMUNICATION_END: return "Communication End";
            case RESET_PERFORMED: return "Reset Perfomed";
            case REMOTE_AUTHORIZATION_REQUEST: return "Remote Authorization Request";
            case RXOVERRUN: return "RX Overrun";
            case ACCESSPOINT_RXHELD: return "Access Point RX Held";
            case ACCESSPOINT_DELETED: return "Access Point Deleted";
            case ACCESSPOINT_CREATED: return "Access Point Created";
            case ACCESSPOINT_REPLACED: return "Access Point Replaced";
            case ACCESSPOINT_CONFIRMED: return "Access Point Confirmed";
            case ACCESSPOINT_UNCONFIRMED: return "Access Point Unconfirmed";
            case ACCESSPOINT_ONLINE: return "Access Point Online";
            case ACCESSPOINT_OFFLINE: return "Access Point Offline";
            case ACCESSPOINT_REQUEST_CLOCK_RESET: return "Access Point Request Clock Reset";
            case INTERNAL_ERROR: return "Internal Error";
            case LOG_RETRIEVED: return "Log Retrieved";
            case FIRMWARE_TAMPERED: return "Firmware Tampered";
            case LOCK_TAMPERED: return "Lock Tampered";
            case AUDIT_LOG: return "Audit Log";
            case MISSED_CALLBACKS_FROM_DSR: return "Missed Callbacks From DSR";
            case INTEGRITY_CHECK_FAILED: return "Integrity Check Failed";
            case PRESENT_ON_BLACKLIST: return "Present On Blacklist";
            case BLACKLIST_CLEARED: return "Blacklist Cleared";
            case BLACKLIST_LOADED: return "Blacklist Loaded";
            case ESCAPE_RETURN_START: return "Escape and Return Start";
            case ESCAPE_RETURN_END: return "Escape and Return End";
            case ACCESSPOINT_ENABLE_ENHANCED_MODE: return "Access Point Enable Enhanced Mode";
            case ACCESSPOINT_DISABLE_ENHANCED_MODE: return "Access Point Disable Enhanced Mode";
            case ACCESSPOINT_CHANGE_POWER_TYPE: return "Access Point Change Power Type";
            case BULK_IMPORT_STATUS: return "Bulk Import Status";
            case PRIVACY_START: return "Privacy Start";
            case PRIVACY_END: return "Privacy End";
            case ACCESS_DENIED_PRIVACY: return "Access Denied Privacy";
            case DOOR_OPEN: return "Door Open";
            case DOOR_CLOSE: return "Door Closed";
            case DOOR_EXIT: return "Door Exit";
            case ACCESS_DENIED_NOTACTIVATED: return "Access Denied Not Activated";
            case ACCESS_DENIED_DEACTIVATED: return "Access Denied Deactivated";
            case RESPONSETYPE_PINEXISTS: return "Response Type PIN Exists";
        }

        // unknown code
        return "!" + logCode + "!";
    }



    /* ------------------------------------------------------------------------ */
    /* -- DSR LogEntry to Evt                                                   */
    /* ------------------------------------------------------------------------ */

    /**
     * @return an <code>EvtBuilder</code>, or null.
     */
    @CheckForNull
    public static EvtBuilder fromLogEntry(Session session, LogEntry logEntry){
        // Processing order: drop alarms, entries without origin and unknown devices; collect named
        // LogData values; resolve the user id to a door Cred of the device's account; require a
        // timestamp; map the code and try to refine a generic denial; build the event, dropping it
        // if the door's config ignores it; then attach the cred or raw card data. Every early exit
        // returns null.
        String  originId = (logEntry.getOrigin() == null ? null : logEntry.getOrigin().getOriginId());


        if(logEntry.getFamily() == LogFamily.ALARM){
            logger.warn("fromLogEntry: ignoring LogFamily.ALARM: " + AssaDsrLogging.toString(logEntry));
            return null;
        }


        if(originId == null){
            logger.info("fromLogEntry: no originId" + AssaDsrLogging.toString(logEntry));
            return null;
        }


        // The origin id is matched against the Dev's external id; nothing further runs without a
        // matching device.
        Dev dev = DbFacade.findByExternalId(session, Dev.class, originId);
        if(dev == null){
            logger.warn("fromLogEntry: Unable to find Dev by externalId: " + originId + ": " + AssaDsrLogging.toString(logEntry));
            return null;
        }

        String logPrefix = "";
        // The prefix names the controller only when the parent is an ASSA DSR IO controller, else
        // '[?] ', followed by the door or device reference.
        if(dev.getPhysicalParent() != null &&
                dev.getPhysicalParent().getDevType() == DevType.IO_CONTROLLER &&
                dev.getPhysicalParent().getDevMod() == DevMod.IO_CONTROLLER_ASSA_DSR){
            logPrefix = AssaDsrDriver.logPrefix(ObjectModel.proxySafeCast(dev.getPhysicalParent(), Controller.class));
        }else{
            logPrefix = "[?] ";
        }

        if(dev.getDevType() == DevType.DOOR){
            logPrefix += new DoorRef(ObjectModel.proxySafeCast(dev, Door.class)) + ": ";
        }else{
            logPrefix += new DevRef(dev) + ": ";
        }

        logger.info(logPrefix + "fromLogEntry: " + AssaDsrLogging.toString(logEntry));


        String  userId= null;
        String  primaryCredentialHex = null;
        Integer primaryCredentialBits = null;
        String  proprietaryCode = null;

        if(logEntry.getLogData().isEmpty() == false){
            logger.info(logPrefix + " logData:");

            // Later entries with the same name overwrite earlier ones; unnamed entries are
            // skipped, and names are compared case-sensitively with equals.
            for(LogData logData : logEntry.getLogData()){
                if(logData.getName() == null){
                    continue;
                }

                logger.info(logPrefix + "  " + logData.getName() + " stringValue=" + logData.getValue().getStringValue() + " intValue=" + logData.getValue().getIntValue());

                if (logData.getName().equals(LOGDATA_KEY_USER_ID)){
                    userId = logData.getValue().getStringValue();

                } else if (logData.getName().equals(LOGDATA_KEY_PRIMARY_CREDENTIAL)){
                    primaryCredentialHex = logData.getValue().getStringValue();

                } else if (logData.getName().equals(LOGDATA_KEY_PRIMARY_CREDENTIAL_BITS)){
                    try{
                        if (logData.getValue().getStringValue() != null){
                            // An unparsable bit count is logged and left null, which later makes
                            // the hex be stored as plain data.
                            primaryCredentialBits = Integer.parseInt(logData.getValue().getStringValue());
                        }
                    }catch(NumberFormatException e){
                        logger.warn(logPrefix + "fromLogEntry: Unable to parse integer: " + logData.getValue().getStringValue());
                    }

                } else if (logData.getName().equals(LOGDATA_PROPRIETARY_CODE)){
                    proprietaryCode = logData.getValue().getStringValue();
                    logger.info(logPrefix + "fromLogEntry: proprietaryCode: " + proprietaryCode);
                }
            }
        }

        logger.info(logPrefix + "fromLogEntry: userId=" + userId +
                " primaryCredentialHex=" + primaryCredentialHex +
                " primaryCredentialBits=" + primaryCredentialBits);


        Cred  cred;
        if (userId != null) {
            // Ids built by toId_Cred carry the CRED discriminator, so their low 32 bits are the
            // cred's unid and the lookup is by primary key; the dataLayoutIndex in the owner slot
            // is ignored, so Users for different layouts of one cred all resolve to it. Any other
            // id is looked up as a stored UUID.
            boolean isSynth = isSyntheticUuid(userId, DsrIdDiscriminator.CRED);
            if(isSynth){
                logger.info(logPrefix + "fromLogEntry: looking up Cred with (synthetic) UUID=" + userId);
                cred = session.get(Cred.class, fromSyntheticUuid_ToObjectUnid(userId, DsrIdDiscriminator.CRED));
            }else{
                logger.info(logPrefix + "fromLogEntry: looking up Cred with UUID=" + userId);
                cred = DbFacade.findByUuid(session, Cred.class, userId);
            }

            if (cred == null) {
                if(isSynth){
                    logger.warn(logPrefix + "fromLogEntry: Unable to find Cred from synthetic UUID=" + userId + " translated to unid=" + fromSyntheticUuid_ToObjectUnid(userId, DsrIdDiscriminator.CRED));
                }else{
                    logger.warn(logPrefix + "fromLogEntry: Unable to find Cred from UUID=" + userId);
                }

            } else if (cred.getAllowedPrivTypes() == null || !NullSafe.equals(cred.getAllowedPrivTypes().getDoor(), true)){
                logger.warn(logPrefix + "fromLogEntry: found " + new CredRef(cred) + " from " + userId + ", but it is not a Door Cred, ignoring");
                cred = null;

            } else {
                // A found cred is kept only if it is a door cred belonging to the device's
                // account; otherwise the event carries no cred and no raw card data either, since
                // primaryCredentialHex is only used when cred is null.
                if(DbFacade.accountsMatch(cred, dev.getAccount()) == false){
                    logger.warn(logPrefix + "fromLogEntry: Ignoring Cred not belonging to " + new DevRef(dev) + " account: " + Logging.toRefString(cred));
                    cred = null;
                }else{
                    logger.info(logPrefix + "fromLogEntry: found " + new CredRef(cred) + " from " + userId);
                }
            }
        }else{
            cred = null;
        }


        // get hardware timestamp
        if(logEntry.getTimeStamp() == null){
            logger.warn(logPrefix + "fromLogEntry: no timestamp, skipping");
            return null;
        }
        // The hardware time from the XML timestamp, also used as the moment for the access
        // re-evaluation below.
        DateTime hwDateTime = new DateTime(logEntry.getTimeStamp().toGregorianCalendar().getTime());


        /*
         * Convert, using proprietary codes where provided.
         */
        EvtCodeAndSubCode codeAndSub = toEvtCodeAndSubCode(logEntry.getCode(), proprietaryCode);

        /* -- try to refine a generic access denied -- */
        if(codeAndSub == EvtCodeAndSubCode.DOOR_ACCESS_DENIED &&
                cred != null &&
                dev != null &&
                dev.getDevType() == DevType.DOOR){

            logger.info(logPrefix + "fromLogEntry: generic access denied, attempting to determine more precise reason");

            Door  door = ObjectModel.proxySafeCast(dev, Door.class);
            // Only a generic denial with a resolved door cred on a door is refined: the access
            // rules are recomputed at the hardware time, and the first recorded denial reason
            // replaces the generic subcode when it maps to one.
            DerivedDoorAccessRestrictions  derivedDoorAccessRestrictions = new DerivedDoorAccessRestrictions();

            List<AccessDeniedReason> accessDeniedReasons = new ArrayList<AccessDeniedReason>();

            if (!DoorAccessTransaction.computeDerivedDoorAccessRestrictions(cred, door, derivedDoorAccessRestrictions,
                    hwDateTime, DerivedDoorAccessRestrictions.EffectiveExpiresApplication.ALL, accessDeniedReasons)) {
                logger.info(logPrefix + "fromLogEntry: computeDerivedDoorAccessRestrictions returned false");
                EvtSubCode evtSubCode = AccessDeniedReason.toEvtSubCode(accessDeniedReasons.get(0));

                logger.info(logPrefix + "fromLogEntry: " + new DoorRef(door) + " cred: " + new CredRef(cred) +
                        " accessDeniedReason: " + accessDeniedReasons.get(0) + " evtSubCode: " + evtSubCode);

                if (evtSubCode != null) {
                    codeAndSub = EvtCodeAndSubCode.forEvtCodeAndSubCode(EvtCode.DOOR_ACCESS_DENIED, evtSubCode);
                }
            }else{
                logger.info(logPrefix + "fromLogEntry: computeDerivedDoorAccessRestrictions returned true");
            }
        }


        EvtBuilder  b;

        // Codes with no mapping still produce an event, as EXTERNAL with the DSR code name as id
        // and toText as its text.
        if (codeAndSub == null) { // log unmapped codes as external
            b = new EvtBuilder(EvtCode.EXTERNAL);
            b.externalEvtCodeId(logEntry.getCode().toString());
            b.externalEvtCodeText(toText(logEntry.getCode()));

        } else {
            // set Evt.code and Evt.subCode
            b = new EvtBuilder(codeAndSub);
        }

        if (dev.getDevType() == DevType.DOOR) {
            Door door = ObjectModel.proxySafeCast(dev, Door.class);
            // Checked after the code is final, so the config sees a refined denial subcode rather
            // than the generic one.
            if(DbFacade.ignoreBasedOnConfig(b, door)){
                logger.warn(logPrefix + "fromLogEntry: ignoring based on config for " + new DoorRef(door) + ": " + AssaDsrLogging.toString(logEntry));
                return null;
            }
        }

        b.hwDateTime(hwDateTime);


        /* -- The 'dev' -- */
        b.dev(dev);



        /* -- The cred -- */
        if (cred != null) {
            // A resolved cred wins. Otherwise, with a bit count the bits are decoded by
            // DoorAccessTransaction.decode for the device's account into credNum, facility and
            // issue codes, falling back to the binary string; without a bit count the hex is
            // stored as is. If the hex cannot be turned into bits, nothing card-related is
            // attached.
            b.credAndCredHolder(cred);


        } else if (primaryCredentialHex != null) {

            if (primaryCredentialBits != null) {

                BitBuffer  bb = null;

                try {
                    bb = primaryCredentialHexToBitBuffer(primaryCredentialHex, primaryCredentialBits);
                } catch (Exception e) {
                    logger.warn(logPrefix + "fromLogEntry: Unable to convert to BitBuffer: primaryCredentialHex=" + primaryCredentialHex + " primaryCredentialBits=" + primaryCredentialBits + ": " + e);
                }

                EvtCredRef credRef = null;
                if(bb != null){
                    // attempt to parse cred bits into credential reference data
                    try{
                        DecodedRead_DataLayout_Tuple decodedRead_dataLayout_tuple =  DoorAccessTransaction.decode(bb, logPrefix, session, dev.getAccount() == null ? null : dev.getAccount().getUnid());
                        DecodedRead  decodedRead = decodedRead_dataLayout_tuple.decodedRead;

                        DecodedReadFields_Tuple tuple = DoorAccessTransaction.extractDecodedReadFields_Tuple(decodedRead);
                        BigInteger credNum = tuple.credNum;
                        Integer facilityCode = tuple.facilityCode;
                        BigInteger issueCode = tuple.issueCode;

                        // decode succeeded but not matched to a Cred
                        credRef = new EvtCredRef(credNum, facilityCode, issueCode);
                    }catch(Exception e){
                        logger.warn(logPrefix + "fromLogEntry: Unable to convert BitBuffer to a parsed card read: " + bb.toBinaryString() + ": " + e);
                    }

                    if(credRef != null){
                        b.evtCredRef(credRef);

                    }else{
                        // couldn't decode, log the raw bits
                        b.data(bb.toBinaryString());
                    }

                }
            }else{
                // no bit count, just log the hex
                b.data(primaryCredentialHex);
            }

        }

        return b;
    }


    @NonNull
    static BitBuffer primaryCredentialHexToBitBuffer(@NonNull String hex, int numBits){
        // Keeps the last numBits bits, relying on Bytes.toBinaryString giving eight characters per
        // byte: hex '0A1B' is 16 bits, and numBits 12 keeps '101000011011'. A count larger than
        // the bytes provide throws IllegalArgumentException.
        byte[] bytes = Bytes.fromHexString(hex);
        if(numBits > (bytes.length * 8)){
            throw new IllegalArgumentException("numBits=" + numBits + " exceeds size of byte array bits for hex: " + hex);
        }
        String binaryString = Bytes.toBinaryString(bytes).substring((bytes.length * 8) - numBits);
        return BitBuffer.fromBinaryString(binaryString);
    }


    /**
     * Holds the User id the lock logged, which for Users built by toUser is a synthetic CRED UUID.
     */
    private static final String LOGDATA_KEY_USER_ID = "userId";
    private static final String LOGDATA_KEY_PRIMARY_CREDENTIAL = "primaryCredential";
    private static final String LOGDATA_KEY_USER_NUMBER = "userNumber";
    /**
     * Its value arrives as a string and is parsed into the number of meaningful card bits.
     */
    private static final String LOGDATA_KEY_PRIMARY_CREDENTIAL_BITS = "primaryCredentialBits";
    private static final String LOGDATA_KEY_PRIMARY_CREDENTIAL_TYPE = "primaryCredentialType";

    /**
     * Its string value can refine ACCESS_DENIED in toEvtCodeAndSubCode.
     */
    private static final String LOGDATA_PROPRIETARY_CODE = "proprietaryCode";



    /* ------------------------------------------------------------------------ */
    /* -- IDs                                                                   */
    /* ------------------------------------------------------------------------ */


    /**
     * The ordinal is encoded in the synthetic UUIDs, so the order must not be changed.
     */
    public enum DsrIdDiscriminator {
        /**
         * Ordinal 0; fromLogEntry checks logged user ids against this discriminator.
         */
        CRED,
        DOOR_ACCESS_PRIV_ELEMENT,
        DOOR,
        SCHED,
        SCHED_ELEMENT,
        CRED_PRIV_BINDING,
        HOL_TYPE,
        /**
         * HOL_YEAR_0 through HOL_YEAR_10 must stay contiguous and in order, because toId_Hol picks
         * values()[HOL_YEAR_0.ordinal() + yearRepetition]; e.g. repetition 3 gives HOL_YEAR_3,
         * ordinal 10.
         */
        HOL_YEAR_0,
        HOL_YEAR_1,
        HOL_YEAR_2,
        HOL_YEAR_3,
        HOL_YEAR_4,
        HOL_YEAR_5,
        HOL_YEAR_6,
        HOL_YEAR_7,
        HOL_YEAR_8,
        HOL_YEAR_9,
        HOL_YEAR_10,
        DOOR_TEMPLATED_POLICY,
        SCHED_FOR_TEMPLATED_POLICY,
        CRED_HOLDER_PRIV_BINDING,
        ROLE_PRIV_BINDING,
        DOOR_DEFAULT_DOOR_MODE,

        /**
         * The deadbolt override <code>Authorization</code> for the privacy exempt
         * <code>Cred</code>s of a <code>DoorAccessPrivElement</code>.
         */
        DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE;
    }


    /**
     * Only door ids may come from the object's stored UUID; every other discriminator always gets
     * a synthetic id, which is also why EXPLICIT_24_7_UUID is synthetic.
     */
    static boolean ONLY_USE_SYNTHETIC_UUIDS(DsrIdDiscriminator t){
        switch(t){
            case DOOR: return false;
        }
        return true;
    }


    @NonNull
    static String toId_Cred(@NonNull Cred o, int dataLayoutIndex, int numDataLayoutsToApplyWhenUnspecified){
        // The count is only range-checked; the id packs dataLayoutIndex into the owner slot and
        // the cred's unid into the object slot, e.g. cred 42 at index 1 gives
        // '00000000-0000-0000-0000-00010000002a'.
        if(numDataLayoutsToApplyWhenUnspecified > MAX_NUM_DATA_LAYOUTS_TO_APPLY || numDataLayoutsToApplyWhenUnspecified < MIN_NUM_DATA_LAYOUTS_TO_APPLY) throw new IllegalArgumentException("numDataLayoutsToApplyWhenUnspecified=" + numDataLayoutsToApplyWhenUnspecified);
        return toSyntheticUuid(dataLayoutIndex, o.getUnid(), DsrIdDiscriminator.CRED);
    }

    @NonNull
    static String toId_Door(@NonNull Door o){
        // Uses the door's stored UUID when it has one, and a synthetic DOOR id otherwise.
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.DOOR);
    }

    @NonNull
    static String toId_Door_DefaultDoorMode(@NonNull Door o){
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.DOOR_DEFAULT_DOOR_MODE);
    }

    @NonNull
    static String toId_Door_TemplatedPolicy(@NonNull Door o){
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.DOOR_TEMPLATED_POLICY);
    }

    @NonNull
    static String toId_DoorAccessPrivElement(@NonNull DoorAccessPriv owner, @NonNull DoorAccessPrivElement o){
        // The owner's unid fills the upper half of the low 64 bits, so the same element under
        // different privs gets different ids.
        return toId_Any(owner, o, DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT);
    }

    @NonNull
    static String toId_DoorAccessPrivElement_Override(@NonNull DoorAccessPriv owner, @NonNull DoorAccessPrivElement o){
        return toId_Any(owner, o, DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT_OVERRIDE);
    }

    @NonNull
    public static String toId_Sched(@NonNull Sched o){
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.SCHED);
    }

    @NonNull
    public static String toId_SchedElement(@NonNull Sched owner, @NonNull SchedElement o){
        return toId_Any(owner, o, DsrIdDiscriminator.SCHED_ELEMENT);
    }

    @NonNull
    public static String toId_SchedElement_TemplatedPolicy(@NonNull Sched owner, @NonNull SchedElement o){
        return toId_Any(owner, o, DsrIdDiscriminator.SCHED_FOR_TEMPLATED_POLICY);
    }

    @NonNull
    public static String toId_HolType(HolType o){
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.HOL_TYPE);
    }

    @NonNull
    public static String toId_PrivBinding(@NonNull Cred owner, @NonNull PrivBinding pb){
        // The cred is the owner, so one binding granted to several creds gives each its own
        // Authorization id.
        return toId_Any(owner, pb, dsrIdDiscriminatorForPrivBinding(pb));
    }

    @NonNull
    public static String toId_Hol(@NonNull Hol o, int yearRepetition){
        if(yearRepetition < 0 || yearRepetition > MAX_YEAR_REPETITIONS) throw new IllegalArgumentException("yearRepetition out of range: " + yearRepetition);
        // Each year repetition of a holiday has its own discriminator, so the ids of one Hol
        // across the eleven years differ.
        return toId_Any(NO_OWNER, o, DsrIdDiscriminator.values()[DsrIdDiscriminator.HOL_YEAR_0.ordinal()+yearRepetition]);
    }

    @NonNull
    private static String toId_Any(@NonNull IntUnique owner, @NonNull IntUnique o, @NonNull DsrIdDiscriminator t){
        // A stored UUID is used only where ONLY_USE_SYNTHETIC_UUIDS allows it and the object is
        // Uuidable with a non-null uuid; otherwise the synthetic form is built, with a null owner
        // mapped to 0.
        if(ONLY_USE_SYNTHETIC_UUIDS(t) == false){
            if(o instanceof Uuidable){
                String uuid = ((Uuidable) o).getUuid();
                if(uuid != null) return uuid;
            }
        }

        return toSyntheticUuid((owner == null ? NO_OWNER_UNID : owner.getUnid().intValue()), o.getUnid(), t);
    }


    /**
     * Most significant bits: discriminator ordinal; least significant bits: owner unid (high) and object unid (low).
     */
    @NonNull
    static String toSyntheticUuid(int ownerUnid, int objectUnid, @NonNull DsrIdDiscriminator t){
        // Example: SCHED (ordinal 3) with owner 7 and object 5 gives most significant bits 3 and
        // least 0x0000000700000005, printed '00000000-0000-0003-0000-000700000005'. Each unid is
        // widened with Bytes.unsignedIntToLong before the shift, placing the owner in bits 32..63
        // and the object in bits 0..31.
        return new UUID(Bytes.unsignedIntToLong(t.ordinal()),
                Bytes.unsignedIntToLong(ownerUnid) << 32 | Bytes.unsignedIntToLong(objectUnid)).toString();
    }

    static boolean isSyntheticUuid(String uuid, @NonNull DsrIdDiscriminator t){
        // Tests only the text prefix: fourteen zero hex digits followed by the ordinal as
        // Bytes.toHexString renders one byte; owner and object parts are not examined.
        return uuid.startsWith("00000000-0000-00" + Bytes.toHexString((byte) t.ordinal()));
    }

    static boolean isSyntheticUuid(UUID uuid, @NonNull DsrIdDiscriminator t){
        return isSyntheticUuid(uuid.toString(), t);
    }

    /**
     * A string that passes the prefix test but is not a valid UUID returns null instead of
     * throwing.
     */
    static Integer fromSyntheticUuid_ToObjectUnid(String uuid, @NonNull DsrIdDiscriminator t){
        if(!isSyntheticUuid(uuid, t)) return null;
        try{
            return fromSyntheticUuid_ToObjectUnid(UUID.fromString(uuid), t);
        }catch(IllegalArgumentException e){
            return null;
        }
    }

    static Integer fromSyntheticUuid_ToObjectUnid(UUID uuid, @NonNull DsrIdDiscriminator t){
        if(!isSyntheticUuid(uuid, t)) return null;
        // Masks the low 32 bits, undoing toSyntheticUuid: the example with owner 7 and object 5
        // yields 5, and intValue restores the original 32 bits even for unids above
        // Integer.MAX_VALUE.
        return Long.valueOf(uuid.getLeastSignificantBits() & 0x00000000FFFFFFFFL).intValue();
    }

    static Integer fromSyntheticUuid_ToOwnerUnid(String uuid, @NonNull DsrIdDiscriminator t){
        if(!isSyntheticUuid(uuid, t)) return null;
        try{
            return fromSyntheticUuid_ToOwnerUnid(UUID.fromString(uuid), t);
        }catch(IllegalArgumentException e){
            return null;
        }
    }

    static Integer fromSyntheticUuid_ToOwnerUnid(UUID uuid, @NonNull DsrIdDiscriminator t){
        if(!isSyntheticUuid(uuid, t)) return null;
        // The unsigned shift brings the owner half down, so that example yields 7; for cred ids
        // this is the dataLayoutIndex.
        return Long.valueOf((uuid.getLeastSignificantBits() >>> 32) & 0x00000000FFFFFFFFL).intValue();
    }
}
