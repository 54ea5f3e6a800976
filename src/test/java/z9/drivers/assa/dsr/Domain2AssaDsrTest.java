/*
 * Tests Domain2AssaDsr, which maps credentials, schedules, holidays, door privileges and door
 * settings to the router's XML types. It also builds synthetic UUID ids, picks a door's DevMod
 * from its access point and maps router log entries back to events. Objects are built in memory by
 * small helpers and the results are compared with literal ids and values; only the log-entry test
 * needs an H2 database, because it looks up doors and credentials in a session. The ids seen here
 * put a type discriminator in the third group, and the owner and object unids in hex in the last
 * group.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.AccessPointType;
import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.AuthorizationType;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialFormat;
import com.assaabloy.xml.dsr._2.DayException;
import com.assaabloy.xml.dsr._2.DayExceptionGroup;
import com.assaabloy.xml.dsr._2.DayPeriod;
import com.assaabloy.xml.dsr._2.LocalTime;
import com.assaabloy.xml.dsr._2.LogCode;
import com.assaabloy.xml.dsr._2.LogData;
import com.assaabloy.xml.dsr._2.LogDataType;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2.LogOrigin;
import com.assaabloy.xml.dsr._2.Schedule;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2.WeekDay;

import java.math.BigInteger;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

import z9.db.DbMgr;
import z9.db.EvtBuilder;
import z9.drivers.SkipDomainObjectException;
import z9.drivers.assa.dsr.Domain2AssaDsr.DsrIdDiscriminator;
import z9.drivers.assa.dsr.om.AssaDsrDoorDevModConfig;
import z9.om.cred.AllowedPrivTypes;
import z9.om.cred.CardPin;
import z9.om.cred.CardPinTemplate;
import z9.om.cred.Cred;
import z9.om.cred.CredTemplate;
import z9.om.cred.dataformat.binary.BinaryFormat;
import z9.om.cred.datalayout.basic.BasicDataLayout;
import z9.om.cred.priv.DoorAccessModifiers;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.evt.Evt;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtSubCode;
import z9.om.sched.Hol;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedDay;
import z9.om.sched.SchedElement;
import z9.om.sched.SchedRestriction;

/** The conversion rules the jobs rest on: domain objects to the router's types, log entries to events, ids. */
class Domain2AssaDsrTest {

    /** 26 bits: facility code in bits 1-8, card number in bits 9-24 (no parity). */
    private static BasicDataLayout layout26() {
        // Bit positions count from the most significant of the 26 bits, so a field starting at s
        // with length n is shifted left by 26 - s - n. That gives 17 for the facility code and 1
        // for the card number, as the expected values below show.
        BinaryFormat f = new BinaryFormat();
        f.setMinBits(26);
        f.setMaxBits(26);
        f.setFacilityCodeStart(1);
        f.setFacilityCodeLen(8);
        f.setCredNumStart(9);
        f.setCredNumLen(16);
        BasicDataLayout layout = new BasicDataLayout();
        layout.setDataFormat(f);
        layout.setEnabled(true);
        return layout;
    }

    /** An enabled door credential; a null layout means the template takes any data layout. */
    private static Cred cred(Integer unid, BasicDataLayout layout, long credNum, Integer facilityCode, String pin) {
        // anyDataLayout is set exactly when no layout is given, and the layout field is then null.
        CardPinTemplate cardPinTemplate = new CardPinTemplate();
        cardPinTemplate.setAnyDataLayout(layout == null);
        cardPinTemplate.setDataLayout(layout);
        CredTemplate template = new CredTemplate();
        template.setCardPinTemplate(cardPinTemplate);
        CardPin cardPin = new CardPin();
        cardPin.setCredNum(BigInteger.valueOf(credNum));
        cardPin.setFacilityCode(facilityCode);
        cardPin.setPin(pin);
        Cred cred = new Cred();
        cred.setUnid(unid);
        cred.setEnabled(true);
        // The tests below replace this with AllowedPrivTypes(false) to get a credential that
        // toUser skips and toAuthorizations leaves out.
        cred.setAllowedPrivTypes(new AllowedPrivTypes(true));
        cred.setCredTemplate(template);
        cred.setCardPin(cardPin);
        return cred;
    }

    private static Time time(String hhmmss) {
        return Time.valueOf(hhmmss);
    }

    private static String timeOf(LocalTime t) {
        // Milliseconds are printed too, so the 999 ms added to an end time shows in the asserted
        // text.
        return String.format("%02d:%02d:%02d.%03d", t.getHour(), t.getMinute(), t.getSecond(), t.getMillisecond());
    }

    @Test
    void credentialBecomesUserWithEncodedCardAndPin() throws Exception {
        // With a fixed layout the layout list may be empty. Unid 42 is 2a in hex, in the object
        // slot, and the owner slot is 0.
        User user = Domain2AssaDsr.toUser(cred(42, layout26(), 12345, 17, "1234"), Collections.emptyList(), 0, 1, null);

        assertEquals("00000000-0000-0000-0000-00000000002a", user.getId());
        // A card and a PIN give two credentials, with ordinals 0 and 1 in that order.
        assertEquals(2, user.getCredentials().size());
        Credential card = user.getCredentials().get(0);
        assertEquals(0, card.getOrdinal());
        assertEquals(CredentialFormat.PROX_RAW, card.getFormat());
        assertEquals(17, card.getFacilityCode());
        // Worked value: (17 << 17) | (12345 << 1) = 2228224 + 24690 = 2252914, sent as lowercase
        // hex without padding.
        assertEquals(BigInteger.valueOf((17L << 17) | (12345L << 1)).toString(16), card.getValue().getStringValue());
        Credential pin = user.getCredentials().get(1);
        assertEquals(1, pin.getOrdinal());
        assertEquals(CredentialFormat.PIN_CODE, pin.getFormat());
        assertEquals("1234", pin.getValue().getStringValue());

        // under anyDataLayout the layout at the index is used, and the index takes the id's owner slot
        BasicDataLayout other = layout26();
        ((BinaryFormat) other.getDataFormat()).setCredNumStart(0);
        // The null layout makes the template any-data-layout, so index 1 picks other, whose card
        // number starts at bit 0 and so is shifted by 26 - 0 - 16 = 10.
        User second = Domain2AssaDsr.toUser(cred(42, null, 5, null, null), List.of(layout26(), other), 1, 2, null);
        assertEquals("00000000-0000-0000-0000-00010000002a", second.getId());
        // No PIN and no facility code leave a single credential, whose value is 5 << 10 = 5120 in
        // hex.
        assertEquals(1, second.getCredentials().size());
        assertEquals(BigInteger.valueOf(5L << 10).toString(16), second.getCredentials().get(0).getValue().getStringValue());
    }

    @Test
    void disabledCardlessAndNonDoorCredentialsAreSkipped() {
        // Each of the three differs from a valid credential in one property only: it is disabled,
        // has no CardPin, or does not allow door privileges.
        Cred disabled = cred(1, layout26(), 1, null, null);
        disabled.setEnabled(false);
        Cred cardless = cred(2, layout26(), 1, null, null);
        cardless.setCardPin(null);
        Cred notForDoors = cred(3, layout26(), 1, null, null);
        notForDoors.setAllowedPrivTypes(new AllowedPrivTypes(false));

        for (Cred c : List.of(disabled, cardless, notForDoors)) {
            // toUser signals a credential to leave out by throwing SkipDomainObjectException
            // rather than returning a value.
            assertThrows(SkipDomainObjectException.class,
                    () -> Domain2AssaDsr.toUser(c, Collections.emptyList(), 0, 1, null));
        }
    }

    @Test
    void scheduleBecomesDayPeriodsAndSchedule() throws Exception {
        HolType a = new HolType();
        a.setUnid(21);
        HolType b = new HolType();
        b.setUnid(22);
        Sched sched = new Sched();
        sched.setUnid(5);
        SchedElement weekdays = new SchedElement();
        weekdays.setUnid(11);
        weekdays.setStart(time("08:00:00"));
        weekdays.setStop(time("17:00:00"));
        weekdays.getSchedDays().addAll(List.of(SchedDay.MON, SchedDay.FRI));
        SchedElement holidaysA = new SchedElement();
        holidaysA.setUnid(12);
        holidaysA.setStart(time("10:00:00"));
        holidaysA.setStop(time("12:00:00"));
        holidaysA.setHolidays(true);
        holidaysA.getHolTypes().add(a);
        // The holiday element is added before the weekday one, yet the day period ids are expected
        // in unid order: 0b (11), then 0c (12).
        sched.getElements().addAll(List.of(holidaysA, weekdays));

        Schedule schedule = Domain2AssaDsr.toSchedule(sched, List.of(a, b));
        // The schedule id uses discriminator 0003 with Sched unid 5 as the object and owner 0. Day
        // period ids use 0004 with the Sched as owner and the element as object.
        assertEquals("00000000-0000-0003-0000-000000000005", schedule.getId());
        assertEquals(List.of("00000000-0000-0004-0000-00050000000b", "00000000-0000-0004-0000-00050000000c"),
                schedule.getDayPeriodIds());
        // only the holiday type no element includes is excluded from the schedule
        assertEquals(List.of("00000000-0000-0006-0000-000000000016"), schedule.getDayExceptionGroupIds());

        DayPeriod dayPeriod = Domain2AssaDsr.toDayPeriod(sched, weekdays);
        assertEquals(schedule.getDayPeriodIds().get(0), dayPeriod.getId());
        assertEquals(List.of(WeekDay.MONDAY, WeekDay.FRIDAY), dayPeriod.getWeekDays());
        assertEquals("08:00:00.000", timeOf(dayPeriod.getTimePeriods().get(0).getStart()));
        // The end is the stop second plus 999 ms, so the period runs through the end of its stop
        // second.
        assertEquals("17:00:00.999", timeOf(dayPeriod.getTimePeriods().get(0).getEnd()));

        // the router's copy with its ids in another order needs no modify; a changed id does
        Schedule copy = new Schedule();
        // Swapping the two day period ids shows that equivalence compares the id lists regardless
        // of order.
        copy.getDayPeriodIds().addAll(List.of(schedule.getDayPeriodIds().get(1), schedule.getDayPeriodIds().get(0)));
        copy.getDayExceptionGroupIds().addAll(schedule.getDayExceptionGroupIds());
        assertTrue(AssaDsrObjectEquivalence.equivalent(schedule, copy));
        // 0x15 is 21, the group id of type a, which the schedule does not list.
        copy.getDayExceptionGroupIds().set(0, "00000000-0000-0006-0000-000000000015");
        assertFalse(AssaDsrObjectEquivalence.equivalent(schedule, copy));
    }

    private static Hol hol(int unid, java.time.LocalDate date, HolType holType) {
        Hol hol = new Hol();
        hol.setUnid(unid);
        hol.setDate(java.sql.Date.valueOf(date));
        // A null type makes a holiday of all types, which every day exception group then includes.
        if (holType == null) {
            hol.setAllHolTypes(true);
        } else {
            hol.getHolTypes().add(holType);
        }
        return hol;
    }

    @Test
    void holidaysBecomeDayExceptionsAndTheirGroups() throws Exception {
        HolType a = new HolType();
        a.setUnid(21);
        HolType b = new HolType();
        b.setUnid(22);
        // The date is relative to today, so the expected year, month and day are read from it
        // rather than written as literals.
        java.time.LocalDate date = java.time.LocalDate.now().plusDays(20);
        Hol once = hol(31, date, a);
        once.setStart(time("09:00:00"));
        once.setStop(time("12:00:00"));
        Hol repeating = hol(32, date, null);
        repeating.setRepeat(true);
        repeating.setNumYearsRepeat(2);
        Hol onceB = hol(33, date, b);

        // A non-repeating holiday gives one day exception, whose id is discriminator 0007 with
        // unid 31 (1f).
        List<DayException> onceDays = Domain2AssaDsr.toDayExceptions(once);
        assertEquals(1, onceDays.size());
        DayException day = onceDays.get(0);
        assertEquals("00000000-0000-0007-0000-00000000001f", day.getId());
        assertEquals(date.getYear(), day.getLocalDate().getYear());
        assertEquals(date.getMonthValue(), day.getLocalDate().getMonth());
        assertEquals(date.getDayOfMonth(), day.getLocalDate().getDayOfMonth());
        assertEquals("09:00:00.000", timeOf(day.getTimePeriods().get(0).getStart()));
        assertEquals("12:00:00.999", timeOf(day.getTimePeriods().get(0).getEnd()));

        // a holiday repeated for 2 years falls on its own date and on the 2 years after it
        List<DayException> repeatedDays = Domain2AssaDsr.toDayExceptions(repeating);
        // Each year's exception gets the id toId_Hol builds for offset i, and its year is the
        // start year plus i.
        assertEquals(3, repeatedDays.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(Domain2AssaDsr.toId_Hol(repeating, i), repeatedDays.get(i).getId());
            assertEquals(date.getYear() + i, repeatedDays.get(i).getLocalDate().getYear());
        }

        // Group a collects the exceptions of type-a and all-type holidays: once plus the three
        // repeated days, 4 ids in that order. onceB is of type b only, so it is left out. Group b
        // gets onceB's one plus the same three.
        DayExceptionGroup groupA = Domain2AssaDsr.toDayExceptionGroup(a, List.of(once, repeating, onceB));
        assertEquals("00000000-0000-0006-0000-000000000015", groupA.getId());
        List<String> expected = new ArrayList<>(List.of(day.getId()));
        repeatedDays.forEach(d -> expected.add(d.getId()));
        assertEquals(expected, groupA.getDayExceptionIds());
        assertEquals(4, Domain2AssaDsr.toDayExceptionGroup(b, List.of(once, repeating, onceB)).getDayExceptionIds().size());
    }

    private static Door door(Integer unid, Controller controller) {
        Door door = new Door();
        door.setUnid(unid);
        door.setPhysicalParent(controller);
        return door;
    }

    @Test
    void doorPrivilegeBecomesAuthorizationsForDoorsOfTheController() throws Exception {
        Controller controller = new Controller();
        controller.setUnid(1);
        Controller otherController = new Controller();
        otherController.setUnid(2);
        Door door = door(3, controller);
        // The door's own UUID, not a synthetic id, becomes the authorization's access point id.
        door.setUuid("6f1c2a34-1d2e-4f50-9a61-0b7c8d9e0f12");
        Sched sched = new Sched();
        sched.setUnid(5);
        DoorAccessPriv priv = new DoorAccessPriv();
        priv.setUnid(30);
        DoorAccessPrivElement element = new DoorAccessPrivElement();
        element.setUnid(31);
        element.setDoor(door);
        element.setSchedRestriction(new SchedRestriction(sched));

        Cred plain = cred(42, layout26(), 1, null, null);
        Cred exempt = cred(43, null, 2, null, null);
        // As the user lists below show, this modifier puts the credential only into the deadbolt
        // override authorization, not into the access one.
        exempt.setDoorAccessModifiers(new DoorAccessModifiers(null, true));
        Cred notForDoors = cred(44, layout26(), 3, null, null);
        notForDoors.setAllowedPrivTypes(new AllowedPrivTypes(false));

        // The last argument 2 is the number of data layouts applied to any-layout credentials.
        // notForDoors appears in neither authorization.
        List<Authorization> auths = Domain2AssaDsr.toAuthorizations(controller, priv, element, List.of(plain, exempt, notForDoors), 2);
        assertEquals(2, auths.size());
        Authorization access = auths.get(0);
        // Authorization ids put privilege unid 30 (1e) in the owner slot and element unid 31 (1f)
        // in the object slot. The access authorization uses discriminator 0001 and the override
        // uses 0017.
        assertEquals("00000000-0000-0001-0000-001e0000001f", access.getId());
        assertEquals(List.of(AuthorizationType.ACCESS), access.getAuthorizationType());
        assertEquals(List.of("00000000-0000-0000-0000-00000000002a"), access.getUserId());
        assertEquals(List.of(door.getUuid()), access.getAccessPointId());
        assertEquals("00000000-0000-0003-0000-000000000005", access.getScheduleId());
        Authorization override = auths.get(1);
        assertEquals("00000000-0000-0017-0000-001e0000001f", override.getId());
        assertEquals(List.of(AuthorizationType.ACCESS_OVERRIDE_DEADBOLT), override.getAuthorizationType());
        // a credential of any data layout has one user per applied layout
        assertEquals(List.of("00000000-0000-0000-0000-00000000002b", "00000000-0000-0000-0000-00010000002b"), override.getUserId());

        element.setSchedRestriction(null);
        // Without a schedule restriction the authorization uses the router's built-in always
        // schedule.
        assertEquals(Domain2AssaDsr.DSR_BUILT_IN_ALWAYS_SCHED_ID,
                Domain2AssaDsr.toAuthorizations(controller, priv, element, List.of(plain), 1).get(0).getScheduleId());
        // A door whose physical parent is another controller makes the element be skipped for this
        // controller.
        element.setDoor(door(4, otherController));
        assertThrows(SkipDomainObjectException.class,
                () -> Domain2AssaDsr.toAuthorizations(controller, priv, element, List.of(plain), 1));
    }

    private static List<String> tuples(Door door) {
        List<String> result = new ArrayList<>();
        for (ConfigTuple t : Domain2AssaDsr.toConfigTuples(door)) {
            // Strips the CONFIGITEM_ prefix and joins the item, param type and value text, so a
            // whole tuple list compares as strings in order.
            result.add(t.getConfigItem().name().substring("CONFIGITEM_".length()) + " " + t.getParamTypeStr() + " " + t.getParamValueStr());
        }
        return result;
    }

    @Test
    void doorSettingsBecomeConfigTuples() {
        Door door = door(3, null);
        door.setName("Front Door");
        door.setDevMod(DevMod.DOOR_ASSA_DSR_SARGENT_IN120);
        // 1500 is expected as UNLOCK_TIME 2: 1500 / 1000 = 1.5, and the conversion does not
        // truncate it to 1.
        door.getDoorConfig().setStrikeTime(1500);
        AssaDsrDoorDevModConfig config = new AssaDsrDoorDevModConfig();
        // The defaults for the door's DevMod are applied first, and then lockout attempts is
        // changed to 5.
        Domain2AssaDsr.setDoorDevModConfigDefaults(config, door.getDevMod());
        config.setLockoutAttempts(5);
        door.setDevModConfig(config);

        assertEquals(List.of("LOCKDESCRIPTION STRING Front Door", "UNLOCK_TIME U8 2", "EXT_UNLOCK_TIME U8 30",
                "DOOR_AJAR_TIME U8 30", "AUDIBLE_FEEDBACK BOOL 1", "VISIBLE_INDICATORS BOOL 1",
                "AUDIBLE_INDICATORS BOOL 1", "LOCKOUT_ATTEMPTS U8 5", "SCHEDULER_PERIOD U16 1440",
                "PROXSTRIPSENTINEL BOOL 1", "ICLASSPROXSTRIPSENTINEL BOOL 1", "PROX37ADDSENTINEL BOOL 0"), tuples(door));

        // a wired lock gets no scheduler period; a long name is cut to the 32 characters the lock holds;
        // times up to 255 s fit the U8
        door.setDevMod(DevMod.DOOR_ASSA_DSR_SARGENT_IN220);
        door.setName("Main Entrance North Wing Door 0123456789");
        // A held time of 200000 becomes DOOR_AJAR_TIME 200, that is 200000 / 1000, which still
        // fits the U8.
        door.getDoorConfig().setHeldTime(200000);
        List<String> wired = tuples(door);
        assertEquals("LOCKDESCRIPTION STRING Main Entrance North Wing Door 01", wired.get(0));
        // Index 3 relies on the fixed order: description, unlock time, extended unlock time, then
        // door-ajar time.
        assertEquals("DOOR_AJAR_TIME U8 200", wired.get(3));
        assertFalse(wired.contains("SCHEDULER_PERIOD U16 1440"));
    }

    private static DevMod devMod(String serialNumber, String typeId) {
        AccessPoint ap = new AccessPoint();
        ap.setSerialNumber(serialNumber);
        if (typeId != null) {
            AccessPointType type = new AccessPointType();
            type.setId(typeId);
            ap.setAccessPointType(type);
        }
        // Builds an access point with the given serial number and, when typeId is not null, an
        // access point type, then maps it.
        return Domain2AssaDsr.devModFromAccessPoint(ap);
    }

    @Test
    void accessPointSerialNumberAndTypeGiveItsDevMod() {
        // In these cases the letter second from the end of the 16-character serial picks the
        // model: A gives IN120, B and D give the wired-power IN120, and C and E give IN220. With a
        // short serial or the unmatched letter Z the result follows the type id. With neither
        // serial nor type the generic DOOR_ASSA_DSR is returned.
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN120, devMod("00000000000001A0", "SxPx_Powered"));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR, devMod("00000000000001B0", null));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR, devMod("00000000000001D0", null));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN220, devMod("00000000000001C0", null));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN220, devMod("00000000000001E0", null));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN120, devMod("short", "SxPx_Batteries"));
        assertEquals(DevMod.DOOR_ASSA_DSR_SARGENT_IN220, devMod("00000000000001Z0", "SxPx_Powered"));
        assertEquals(DevMod.DOOR_ASSA_DSR, devMod(null, null));
    }

    private static LogEntry logEntry(String originId, LogFamily family, LogCode code, String... nameValues) throws Exception {
        LogEntry entry = new LogEntry();
        LogOrigin origin = new LogOrigin();
        origin.setOriginId(originId);
        entry.setOrigin(origin);
        entry.setFamily(family);
        entry.setCode(code);
        entry.setTimeStamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        // nameValues alternate names and values, so it must have an even length; each value is
        // stored as a string.
        for (int i = 0; i < nameValues.length; i += 2) {
            LogData data = new LogData();
            data.setName(nameValues[i]);
            LogDataType value = new LogDataType();
            value.setStringValue(nameValues[i + 1]);
            data.setValue(value);
            entry.getLogData().add(data);
        }
        return entry;
    }

    @Test
    void logEntryBecomesEventOfItsDoorCodeAndCredential() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive for as long as the JVM runs, not
        // only while a connection is open.
        DbMgr dbMgr = new DbMgr("jdbc:h2:mem:Domain2AssaDsrTest;DB_CLOSE_DELAY=-1");
        try (Session session = dbMgr.openSession()) {
            session.beginTransaction();
            Controller controller = new Controller();
            controller.setDevMod(DevMod.IO_CONTROLLER_ASSA_DSR);
            controller.setDevPlatform(DevPlatform.ASSA_DSR);
            session.save(controller);
            Door door = door(null, controller);
            door.setExternalId("ap-1");
            door.setDevMod(DevMod.DOOR_ASSA_DSR_SARGENT_IN220);
            session.save(door);
            BasicDataLayout layout = layout26();
            // The data format and the template are saved before the layout and the credential that
            // refer to them.
            session.save(layout.getDataFormat());
            session.save(layout);
            Cred cred = cred(null, layout, 12345, 17, null);
            // An expiry one day ago (86400000 ms = 24 h) makes the credential expired for the
            // denial below.
            cred.setExpires(new Date(System.currentTimeMillis() - 86400000L));
            session.save(cred.getCredTemplate());
            session.save(cred);
            // Flushing writes the inserts, so the lookups inside fromLogEntry in this session find
            // the door and the credential.
            session.flush();
            // This is the credential's router user id for layout index 0, which the log entries
            // carry as userId.
            String userId = Domain2AssaDsr.toId_Cred(cred, 0, 1);

            // The event's door is the one whose externalId matches the origin id ap-1.
            Evt granted = Domain2AssaDsr.fromLogEntry(session, logEntry("ap-1", LogFamily.ACCESS, LogCode.ACCESS_GRANTED, "userId", userId)).getEvt();
            assertEquals(EvtCode.DOOR_ACCESS_GRANTED, granted.getEvtCode());
            assertEquals(door.getUnid(), granted.getDev().getUnid());
            assertEquals(cred.getUnid(), granted.getCred().getUnid());
            assertTrue(granted.getHwDate() != null);

            // a generic denial of a known credential is refined by the access rules (here: expired)
            Evt denied = Domain2AssaDsr.fromLogEntry(session, logEntry("ap-1", LogFamily.ACCESS, LogCode.ACCESS_DENIED, "userId", userId)).getEvt();
            assertEquals(EvtCode.DOOR_ACCESS_DENIED, denied.getEvtCode());
            assertEquals(EvtSubCode.ACCESS_DENIED_EXPIRED, denied.getEvtSubCode());

            // an unknown card read is decoded with the account's data layout
            String hex = String.format("%08x", (17L << 17) | (999L << 1));
            Evt read = Domain2AssaDsr.fromLogEntry(session, logEntry("ap-1", LogFamily.ACCESS, LogCode.ACCESS_DENIED,
                    "primaryCredential", hex, "primaryCredentialBits", "26")).getEvt();
            assertNull(read.getCred());
            assertEquals(BigInteger.valueOf(999), read.getEvtCredRef().getCredNum());
            assertEquals(Integer.valueOf(17), read.getEvtCredRef().getFacilityCode());

            // A log code with no mapping becomes an EXTERNAL event that keeps the code's name as
            // its external id.
            EvtBuilder unmapped = Domain2AssaDsr.fromLogEntry(session, logEntry("ap-1", LogFamily.GENERAL, LogCode.MODE_PANIC));
            assertEquals(EvtCode.EXTERNAL, unmapped.getEvt().getEvtCode());
            assertEquals("MODE_PANIC", unmapped.getEvt().getExternalEvtCodeId());

            // null means no event: the alarm DOOR_FORCED entry gives none, and neither does an
            // origin id that matches no door.
            assertNull(Domain2AssaDsr.fromLogEntry(session, logEntry("ap-1", LogFamily.ALARM, LogCode.DOOR_FORCED)));
            assertNull(Domain2AssaDsr.fromLogEntry(session, logEntry("ap-unknown", LogFamily.ACCESS, LogCode.DOOR_FORCED)));
            // Rolling back undoes every insert, so the named in-memory database holds none of
            // these rows afterwards.
            session.getTransaction().rollback();
        }
    }

    @Test
    void syntheticIdsDecodeToTheirOwnerAndObject() {
        DoorAccessPriv priv = new DoorAccessPriv();
        priv.setUnid(7);
        DoorAccessPrivElement element = new DoorAccessPrivElement();
        element.setUnid(-2);
        String id = Domain2AssaDsr.toId_DoorAccessPrivElement(priv, element);
        // Worked id: owner 7 becomes 0007, and element unid -2 becomes fffffffe, its 32-bit two's
        // complement, which decodes back to -2.
        assertEquals("00000000-0000-0001-0000-0007fffffffe", id);
        assertEquals(Integer.valueOf(7), Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(id, DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT));
        assertEquals(Integer.valueOf(-2), Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(id, DsrIdDiscriminator.DOOR_ACCESS_PRIV_ELEMENT));
        // Decoding with a discriminator the id does not carry returns null.
        assertNull(Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(id, DsrIdDiscriminator.CRED));

        Hol hol = new Hol();
        hol.setUnid(9);
        String holId = Domain2AssaDsr.toId_Hol(hol, 3);
        assertTrue(Domain2AssaDsr.isSyntheticUuid(holId, DsrIdDiscriminator.HOL_YEAR_3));
        assertEquals(Integer.valueOf(9), Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(holId, DsrIdDiscriminator.HOL_YEAR_3));
        // The year offset 3 selects the HOL_YEAR_3 discriminator, and the owner slot stays 0.
        assertEquals(Integer.valueOf(0), Domain2AssaDsr.fromSyntheticUuid_ToOwnerUnid(holId, DsrIdDiscriminator.HOL_YEAR_3));
        // 7fffffff is Integer.MAX_VALUE, in the object slot under the schedule discriminator 0003.
        assertEquals("00000000-0000-0003-0000-00007fffffff", Domain2AssaDsr.EXPLICIT_24_7_UUID);

        // a door keeps its own UUID, which is no synthetic id
        Door door = door(3, null);
        door.setUuid("6f1c2a34-1d2e-4f50-9a61-0b7c8d9e0f12");
        assertEquals(door.getUuid(), Domain2AssaDsr.toId_Door(door));
        // A door's real UUID is not read as a synthetic id, so decoding it gives null.
        assertNull(Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(door.getUuid(), DsrIdDiscriminator.DOOR));
        door.setUuid(null);
        // Without a UUID the door gets a synthetic id, which decodes back to its unid 3.
        assertEquals(Integer.valueOf(3), Domain2AssaDsr.fromSyntheticUuid_ToObjectUnid(Domain2AssaDsr.toId_Door(door), DsrIdDiscriminator.DOOR));
    }
}
