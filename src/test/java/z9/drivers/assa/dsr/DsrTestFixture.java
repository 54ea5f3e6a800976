package z9.drivers.assa.dsr;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.sql.Time;
import java.time.LocalDate;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

import com.assaabloy.xml.dsr._2.AccessPoint;

import standin.dsr.DsrRouterStandIn;
import z9.config.AssaDsrCallbackWebServicePublisherConfig;
import z9.config.AssaDsrDriverConfig;
import z9.config.DaemonConfig;
import z9.config.WebServerConfig;
import z9.daemon.Z9DaemonGlobals;
import z9.db.DbMgr;
import z9.drivers.assa.dsr.om.AssaDsrDoorDevModConfig;
import z9.om.cred.AllowedPrivTypes;
import z9.om.cred.CardPin;
import z9.om.cred.CardPinTemplate;
import z9.om.cred.Cred;
import z9.om.cred.CredTemplate;
import z9.om.cred.dataformat.binary.BinaryFormat;
import z9.om.cred.datalayout.basic.BasicDataLayout;
import z9.om.cred.priv.CredPrivBinding;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.dev.Dev;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.ControllerConfig;
import z9.om.dev.types.Door;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedDay;
import z9.om.sched.SchedElement;
import z9.om.sched.SchedRestriction;

/**
 * Shared set-up of the driver tests: H2 in memory, the daemon globals with the DSR settings, the
 * router stand-in on a free loopback port, a DSR controller row for it, small data builders, and
 * the driver started behind the licence check.
 */
class DsrTestFixture implements AutoCloseable {

    /**
     * Holds the database manager, the daemon config and the driver containers that the driver and
     * the publisher are run with.
     */
    final Z9DaemonGlobals globals = new Z9DaemonGlobals();
    final AssaDsrDriverConfig driverConfig = new AssaDsrDriverConfig();
    final AssaDsrCallbackWebServicePublisherConfig publisherConfig = new AssaDsrCallbackWebServicePublisherConfig();
    /**
     * Both ports are chosen once, in the constructor. The controller rows point the driver at
     * routerPort.
     */
    final int routerPort;
    final int callbackPort;
    DsrRouterStandIn router;
    AssaDsrDriver driver;
    AssaDsrCallbackWebServicePublisher publisher;

    /**
     * Made by the first cred() call and reused by later calls, so all credentials of one fixture
     * share one format, layout and template.
     */
    private CredTemplate credTemplate;

    /** A fresh database named dbName and a router stand-in seeded with numAccessPoints access points. */
    DsrTestFixture(String dbName, int numAccessPoints) {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open.
        // Without it, the data would be lost between tx() calls. A dbName used again in the same
        // JVM opens the database that already exists.
        globals.dbMgr = new DbMgr("jdbc:h2:mem:" + dbName + ";DB_CLOSE_DELAY=-1");
        globals.daemonConfig = new DaemonConfig();
        globals.daemonConfig.setAssaDsrDriverConfig(driverConfig);
        WebServerConfig webServerConfig = new WebServerConfig();
        callbackPort = freePort();
        webServerConfig.setListenPort(callbackPort);
        publisherConfig.getWebServerConfigs().add(webServerConfig);
        publisherConfig.setCallbackAddress("127.0.0.1");
        globals.daemonConfig.setAssaDsrCallbackWebServicePublisherConfig(publisherConfig);
        routerPort = freePort();
        router = DsrRouterStandIn.start(routerPort, numAccessPoints);
    }

    /**
     * Port 0 makes the OS pick an unused port. The socket is closed on return, so the caller can
     * bind that port.
     */
    static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    //---- driver

    /** Starts a new driver behind the licence check. */
    AssaDsrDriver startDriver() throws Exception {
        driver = new AssaDsrDriver();
        driver.runLicensed(globals, new ThreadGroup("dsr-test"));
        return driver;
    }

    /**
     * Waits at most 5 s for the thread to end. The field is cleared either way, so a second call,
     * or a call when the driver was never started, does nothing.
     */
    void stopDriver() throws InterruptedException {
        if (driver != null) {
            driver.stop();
            driver.join(5000);
            driver = null;
        }
    }

    /** Starts the callback publisher behind the licence check, registered where it finds the driver. */
    AssaDsrCallbackWebServicePublisher startPublisher() throws Exception {
        publisher = new AssaDsrCallbackWebServicePublisher();
        publisher.runLicensed(globals, new ThreadGroup("dsr-test-publisher"));
        // The publisher is registered only after it runs.
        globals.driverContainers.addDriver(publisher);
        return publisher;
    }

    void stopPublisher() throws InterruptedException {
        if (publisher != null) {
            publisher.stop();
            publisher.join(5000);
            publisher = null;
        }
    }

    void stopRouter() {
        if (router != null) {
            router.stop();
            router = null;
        }
    }

    /**
     * Each stop skips a part that is already stopped, so close() may follow explicit stops in a
     * test.
     */
    @Override
    public void close() throws Exception {
        stopDriver();
        stopPublisher();
        stopRouter();
    }

    /** Waits up to timeoutMillis for the condition, polling; fails when it never holds. */
    static void await(BooleanSupplier condition, long timeoutMillis) {
        // The condition is checked before the deadline, so one that already holds returns at once,
        // even with a timeout of 0. Polling is every 50 ms, so the wait can run past timeoutMillis
        // by up to one poll plus one check. An interrupt ends the wait as an AssertionError.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    //---- database

    /** Runs work in one committed transaction of a new session. */
    <T> T tx(Function<Session, T> work) {
        // Commits only when work returns normally. Entities returned are detached once the session
        // closes, so associations that were not loaded inside work cannot be read afterwards.
        try (Session session = globals.dbMgr.openSession()) {
            session.beginTransaction();
            T result = work.apply(session);
            session.getTransaction().commit();
            return result;
        }
    }

    <T> T get(Class<T> clazz, Integer unid) {
        // Null when no row has this unid.
        return tx(s -> s.get(clazz, unid));
    }

    DevStateRecord stateRecord(Integer devUnid) {
        // no row limit: the record's maps are fetched by join, and a limit would cut them short
        return tx(s -> (DevStateRecord) s.createCriteria(DevStateRecord.class)
                .add(Restrictions.eq("dev.unid", devUnid)).list().stream().findFirst().orElse(null));
    }

    /** The device's comm state, or null while it has no state record. */
    CommState commState(Dev dev) {
        DevStateRecord record = stateRecord(dev.getUnid());
        return record == null ? null : record.getCommState();
    }

    /** The doors under the controller. */
    @SuppressWarnings("unchecked")
    java.util.List<Door> doors(Controller controller) {
        // Matches on the controller's unid only, so a controller detached from an earlier session
        // works.
        return tx(s -> s.createCriteria(Door.class).add(Restrictions.eq("physicalParent.unid", controller.getUnid())).list());
    }

    //---- data builders

    /** A DSR controller for the router stand-in: 127.0.0.1, its port, encryption disabled. */
    Controller controller(String name, boolean enabled) {
        return tx(s -> {
            Controller c = new Controller();
            c.setName(name);
            c.setAddress("127.0.0.1");
            c.setPort(routerPort);
            c.setEnabled(enabled);
            c.setDevMod(DevMod.IO_CONTROLLER_ASSA_DSR);
            c.setDevPlatform(DevPlatform.ASSA_DSR);
            ControllerConfig config = new ControllerConfig();
            config.setDisableEncryption(true);
            c.setControllerConfig(config);
            s.save(c);
            return c;
        });
    }

    /**
     * An enabled door credential with card number credNum and facility code 12, encoded by a
     * 26-bit binary format (even parity bit, 8-bit facility code, 16-bit card number, odd parity bit)
     * that its template names.
     */
    Cred cred(long credNum) {
        return tx(s -> {
            // Only the first call in a fixture builds and saves the template chain. Later calls
            // link the saved template to the new credential.
            if (credTemplate == null) {
                BinaryFormat format = new BinaryFormat();
                format.setName("26 bit");
                format.setMinBits(26);
                format.setMaxBits(26);
                // Bit positions count from 0: bit 0 is the even parity bit, bits 1 to 8 hold the
                // facility code, bits 9 to 24 hold the card number and bit 25 is the odd parity
                // bit. The facility code 12 fits in 8 bits (at most 255). The card number fits
                // only when credNum is 0 to 65535.
                format.setFacilityCodeStart(1);
                format.setFacilityCodeLen(8);
                format.setCredNumStart(9);
                format.setCredNumLen(16);
                s.save(format);
                BasicDataLayout layout = new BasicDataLayout();
                layout.setName("26 bit");
                layout.setEnabled(true);
                layout.setPriority(1);
                layout.setDataFormat(format);
                s.save(layout);
                CardPinTemplate cardPinTemplate = new CardPinTemplate();
                // False ties the template to this one layout rather than any layout.
                cardPinTemplate.setAnyDataLayout(false);
                cardPinTemplate.setDataLayout(layout);
                credTemplate = new CredTemplate();
                credTemplate.setName("card");
                credTemplate.setCardPinTemplate(cardPinTemplate);
                s.save(credTemplate);
            }
            Cred cred = new Cred();
            // A random uuid keeps credentials with the same credNum apart.
            cred.setUuid(UUID.randomUUID().toString());
            cred.setEnabled(true);
            cred.setAllowedPrivTypes(new AllowedPrivTypes(true));
            CardPin cardPin = new CardPin();
            cardPin.setCredNum(BigInteger.valueOf(credNum));
            cardPin.setFacilityCode(12);
            cred.setCardPin(cardPin);
            cred.setCredTemplate(credTemplate);
            s.save(cred);
            return cred;
        });
    }

    /** A schedule: Monday to Friday, 08:00 to 17:00. */
    Sched sched(String name) {
        return tx(s -> {
            Sched sched = new Sched();
            sched.setName(name);
            SchedElement e = new SchedElement();
            e.setSched(sched);
            e.setStart(Time.valueOf("08:00:00"));
            e.setStop(Time.valueOf("17:00:00"));
            // Only Monday to Friday; weekends fall outside the schedule.
            e.getSchedDays().addAll(java.util.List.of(SchedDay.MON, SchedDay.TUES, SchedDay.WED, SchedDay.THUR, SchedDay.FRI));
            sched.getElements().add(e);
            s.save(sched);
            return sched;
        });
    }

    /** An all-day holiday of every holiday type, in the one holiday calendar (made when missing). */
    Hol holiday(String name, LocalDate date) {
        return tx(s -> {
            // setMaxResults(1) keeps uniqueResult() from throwing when more than one calendar
            // exists; the first one found is used.
            HolCal holCal = (HolCal) s.createCriteria(HolCal.class).setMaxResults(1).uniqueResult();
            if (holCal == null) {
                holCal = new HolCal();
                s.save(holCal);
                // A holiday type is made only together with the first calendar. The hol is not
                // linked to it, but setAllHolTypes(true) covers every type.
                HolType holType = new HolType();
                holType.setName("Holiday");
                s.save(holType);
            }
            Hol hol = new Hol();
            hol.setName(name);
            hol.setHolCal(holCal);
            hol.setDate(java.sql.Date.valueOf(date));
            hol.setAllHolTypes(true);
            // Both sides of the link are set, so the calendar's list and the hol agree within this
            // session.
            holCal.getElements().add(hol);
            s.save(hol);
            return hol;
        });
    }

    /** The door the driver makes when it adopts the access point, made beforehand (as after an earlier run). */
    Door door(Controller controller, AccessPoint ap) {
        return tx(s -> {
            // The dev mod and defaults come from the access point through the same Domain2AssaDsr
            // calls. This makes the door's settings match those of the door the driver would make
            // for it.
            DevMod devMod = Domain2AssaDsr.devModFromAccessPoint(ap);
            Door door = new Door();
            Domain2AssaDsr.setDoorConfigDefaults(door.getDoorConfig(), devMod);
            AssaDsrDoorDevModConfig devModConfig = new AssaDsrDoorDevModConfig(door);
            Domain2AssaDsr.setDoorDevModConfigDefaults(devModConfig, devMod);
            door.setDevModConfig(devModConfig);
            door.setEnabled(true);
            door.setName(ap.getSerialNumber());
            door.setSerialNum(ap.getSerialNumber());
            // externalId and uuid both carry the access point id, and name and serial both carry
            // its serial number.
            door.setExternalId(ap.getId());
            door.setUuid(ap.getId());
            door.setDevMod(devMod);
            door.setDevPlatform(DevPlatform.ASSA_DSR);
            door.setPhysicalParent(controller);
            s.save(door);
            return door;
        });
    }

    /** A door privilege for the door during the schedule, given to the credentials. */
    DoorAccessPriv doorPriv(String name, Door door, Sched sched, Cred... creds) {
        return tx(s -> {
            DoorAccessPriv priv = new DoorAccessPriv();
            priv.setName(name);
            DoorAccessPrivElement e = new DoorAccessPrivElement();
            // The back-reference is set before saving, so the element is stored under this
            // privilege.
            e.setDoorAccessPriv(priv);
            e.setDoor(door);
            e.setSchedRestriction(new SchedRestriction(sched));
            priv.getElements().add(e);
            s.save(priv);
            // Bindings are saved after the privilege they point to. With no credentials, the
            // privilege is saved with no bindings.
            for (Cred cred : creds) {
                CredPrivBinding binding = new CredPrivBinding();
                binding.setCred(cred);
                binding.setPriv(priv);
                s.save(binding);
            }
            return priv;
        });
    }
}
