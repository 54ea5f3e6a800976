// Stand-in for the platform's daemon start (the platform is not part of this project).
package z9.daemon;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

import z9.config.AssaDsrCallbackWebServicePublisherConfig;
import z9.config.AssaDsrDriverConfig;
import z9.config.DaemonConfig;
import z9.config.WebServerConfig;
import z9.db.DbMgr;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.AssaDsrCallbackWebServicePublisher;
import z9.drivers.assa.dsr.AssaDsrDriver;
import z9.om.dev.DevMod;
import z9.om.dev.DevPlatform;
import z9.om.dev.types.Controller;
import z9.om.dev.types.ControllerConfig;

/**
 * Reads the settings (z9/daemon/z9daemon.properties, or the file named by the first argument),
 * builds the globals, makes sure a DSR controller row for the router exists, runs the publisher
 * and then the driver, and stops the running ones on exit.
 */
public class Z9Daemon {

    public static void main(String[] args) throws Exception {
        final Properties settings = new Properties();
        try (InputStream in = args.length > 0 ? new FileInputStream(args[0]) : Z9Daemon.class.getResourceAsStream("z9daemon.properties")) {
            settings.load(in);
        }

        final WebServerConfig webServerConfig = new WebServerConfig();
        webServerConfig.setListenPort(Integer.parseInt(settings.getProperty("callbackListenPort")));
        final AssaDsrCallbackWebServicePublisherConfig publisherConfig = new AssaDsrCallbackWebServicePublisherConfig();
        publisherConfig.getWebServerConfigs().add(webServerConfig);
        publisherConfig.setCallbackAddress(settings.getProperty("callbackAddress"));
        final Z9DaemonGlobals daemonGlobals = new Z9DaemonGlobals();
        daemonGlobals.dbMgr = new DbMgr(settings.getProperty("databaseUrl"));
        daemonGlobals.daemonConfig = new DaemonConfig();
        daemonGlobals.daemonConfig.setAssaDsrDriverConfig(new AssaDsrDriverConfig());
        daemonGlobals.daemonConfig.setAssaDsrCallbackWebServicePublisherConfig(publisherConfig);
        daemonGlobals.commandLine = new CommandLine();

        ensureController(daemonGlobals.dbMgr, settings.getProperty("routerAddress"), Integer.parseInt(settings.getProperty("routerPort")));

        final ThreadGroup threadGroup = new ThreadGroup("z9daemon");
        final List<DriverBase> running = new ArrayList<>();
        for (DriverBase plugIn : new DriverBase[] { new AssaDsrCallbackWebServicePublisher(), new AssaDsrDriver() }) {
            final String name = plugIn.getClass().getSimpleName();
            System.out.println("Starting " + name);
            try {
                plugIn.run(daemonGlobals, threadGroup);
                daemonGlobals.driverContainers.addDriver(plugIn);
                running.add(plugIn);
                System.out.println("Started " + name);
            } catch (Exception e) {
                System.out.println(name + " did not start: " + e);
            }
        }

        Collections.reverse(running);
        final Thread stopAll = new Thread(() -> {
            for (DriverBase plugIn : running) {
                System.out.println("Stopping " + plugIn.getClass().getSimpleName());
                plugIn.stop();
                try {
                    plugIn.join(0);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        if (running.isEmpty()) {
            System.out.println("No plug-in runs; exiting.");
        } else {
            Runtime.getRuntime().addShutdownHook(stopAll);
            System.out.println("Running; stop with Ctrl-C.");
        }
    }

    /** Saves an enabled DSR controller row for the router (HTTP, no encryption) unless one exists. */
    private static void ensureController(DbMgr dbMgr, String routerAddress, int routerPort) {
        final Session session = dbMgr.openSession();
        try {
            session.beginTransaction();
            final Criteria criteria = session.createCriteria(Controller.class);
            criteria.add(Restrictions.eq("devMod", DevMod.IO_CONTROLLER_ASSA_DSR));
            criteria.add(Restrictions.eq("address", routerAddress));
            criteria.add(Restrictions.eq("port", routerPort));
            if (criteria.list().isEmpty()) {
                final ControllerConfig controllerConfig = new ControllerConfig();
                controllerConfig.setDisableEncryption(true);
                final Controller controller = new Controller();
                controller.setName("DSR " + routerAddress + ":" + routerPort);
                controller.setAddress(routerAddress);
                controller.setPort(routerPort);
                controller.setEnabled(true);
                controller.setDevMod(DevMod.IO_CONTROLLER_ASSA_DSR);
                controller.setDevPlatform(DevPlatform.ASSA_DSR);
                controller.setControllerConfig(controllerConfig);
                session.save(controller);
                System.out.println("Saved controller row " + controller.getName());
            } else {
                System.out.println("Controller row for " + routerAddress + ":" + routerPort + " exists");
            }
            session.getTransaction().commit();
        } finally {
            session.close();
        }
    }
}
