/*
 * Starts one embedded web server per enabled listener in the driver config and publishes a SOAP
 * callback endpoint on each, so that a remote DSR system can push log events and access-point
 * updates into the daemon. run checks the licence and platform, then reads the config inside a
 * database session. For each listener it builds a WebServer with a chained login service and role
 * constraints, a dedicated CXF bus, a CXF servlet under the callback path, and an endpoint bound
 * to a bundled WSDL. Callbacks come back through this object as the listener and are forwarded to
 * the AssaDsrDriver. stop shuts down the executor, then the servers, then the buses, and join may
 * only follow stop.
 */
package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.sun.net.httpserver.HttpContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.EndpointImpl;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.apache.cxf.wsdl.WSDLManager;
import org.apache.cxf.wsdl11.WSDLManagerImpl;
import org.apache.logging.log4j.Logger;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.ee10.servlet.security.ConstraintMapping;
import org.eclipse.jetty.ee10.servlet.security.ConstraintSecurityHandler;
import org.eclipse.jetty.http.spi.JettyHttpServer;
import org.eclipse.jetty.security.Constraint;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.Callback;
import org.hibernate.Session;

import z9.config.AssaDsrCallbackWebServicePublisherConfig;
import z9.config.WebServerConfig;
import z9.config.Z9DaemonConfigIO;
import z9.daemon.Z9DaemonGlobals;
import z9.db.DbFacade;
import z9.drivers.DriverBase;
import z9.drivers.TrackingThreadFactory;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.assa.dsr.client.callback.DsrCallbackInterfaceImpl;
import z9.license.LicenseFacade;
import z9.obfuscation.Obfuscate;
import z9.om.cred.priv.AppPrivRole;
import z9.om.dev.DevPlatform;
import z9.platform.DevPlatformMgr;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.Threads;
import z9.util.UnobfuscatedLoggerFactory;
import z9.webapp.auth.LdapLoginService;
import z9.webapp.auth.NoDbLoginService;
import z9.webapp.auth.WebAppLoginService;
import z9.webserver.ChainedLoginService;
import z9.webserver.WebServer;

@Obfuscate
public class AssaDsrCallbackWebServicePublisher extends DriverBase implements AssaDsrCallbackListener {

    @SuppressWarnings("hiding")
    private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrCallbackWebServicePublisher.class, "z9.drivers.assa.dsr", "AssaDsrCallbackWebServicePublisher");

    @SuppressWarnings("hiding")
    public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;

    @SuppressWarnings("hiding")
    public static final String NAME = "Assa Abloy DSR Callback Web Service Publisher";

    private static final String NAME_OF_PUBLISHED = "Assa Abloy DSR Callback Web Service";

    /**
     * Every server created by runLicensed, kept so that stop can shut each one down. If a later
     * listener fails during setup, the servers already added stay here.
     */
    private List<WebServer> webServers = new ArrayList<>();

    /**
     * One CXF bus per server, in the same order as webServers. stop shuts them down after the
     * servers.
     */
    private List<Bus> buses = new ArrayList<>();

    private AssaDsrCallbackWebServicePublisherConfig webServicePublisherDriverConfig;

    /**
     * Set once by stop and never cleared. A second call to stop returns at once, and join uses the
     * flag to check that stopping has begun. It is volatile so that a value written by one thread
     * is seen by the others.
     */
    private volatile boolean stopping = false;

    private TrackingThreadFactory executorThreadFactory;

    /**
     * Single-thread scheduled executor created in runLicensed. It is shut down in stop, awaited in
     * join and checked in healthCheck.
     */
    private ScheduledExecutorService executor;

    /**
     * Milliseconds that stop waits for the executor to end. join also uses this wait when it is
     * given 0.
     */
    final static int EXECUTOR_TERMINATE_TIMEOUT = 5000;
    public static final String CALLBACK_URI = "/DsrCallback"; //the last part of the URL the client will call





    public AssaDsrCallbackWebServicePublisher()
    {
        super(logger);
    }

    @Override
	public void run(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception {

        // The licence check comes first. runLicensed has package access, so outside this package
        // it can only be reached through run.
        LicenseFacade.verifyDevPlatformForDriver(PLATFORM);
        runLicensed(daemonGlobals, threadGroup);
    }

    /** The rest of run, behind the licence check. */
    void runLicensed(Z9DaemonGlobals daemonGlobals, ThreadGroup threadGroup) throws Exception {
        DevPlatformMgr.verifyDevPlatformsContains(PLATFORM);

        final long start = System.currentTimeMillis();

        logger.info(String.format("Starting %s", NAME));

        // These fields must be set before the session opens and before any callback can arrive,
        // because onNewEvent and onAccessPointUpdated read daemonGlobals.
        this.daemonGlobals = daemonGlobals;
        this.dbFacade = new DbFacade(AssaDsrCallbackWebServicePublisher.logger, daemonGlobals);
        this.executorThreadFactory = new TrackingThreadFactory(threadGroup, "<" + NAME + ">");
        this.executor = Threads.newScheduledExecutorService(executorThreadFactory, 1);

        // The session is needed only to read the driver config. It is closed in the finally block
        // even when setup throws.
        final Session session = this.dbFacade.openSession();


        try {
            this.webServicePublisherDriverConfig = Z9DaemonConfigIO.getDriverConfig(daemonGlobals.daemonConfig,
                                                                              daemonGlobals.commandLine, //
                                                                              this.dbFacade.getDbMgr().getObjectModel(),   //
                                                                              session,   //
                                                                              AssaDsrCallbackWebServicePublisherConfig.class);


            // A missing config fails the whole start instead of starting no servers.
            if (this.webServicePublisherDriverConfig == null) {
                throw new NullPointerException("No AssaDsrCallbackWebServicePublisherConfig");
            }
            logger.info(String.format("%d %s", //
                this.webServicePublisherDriverConfig.getWebServerConfigs().size(), //
                "AssaDsrCallbackWebServicePublisherConfig"));


            for (WebServerConfig wsc : this.webServicePublisherDriverConfig.getWebServerConfigs()) {
                // Only an explicit false skips a listener; a null enabled flag counts as enabled.
                if (NullSafe.equals(wsc.getEnabled(), false)) {
                    continue;
                }
                // A zero or negative port is logged and skipped, and the other listeners are
                // unaffected.
                if (wsc.getListenPort() <= 0) {
                    logger.info("Invalid port, skipping: " + wsc.getListenPort());
                    continue;
                }

                // 1. Create WebServer instance
                WebServer webServer = new WebServer(NAME_OF_PUBLISHED, logger, wsc.logPrefix()) {
                    // 2. Login service
                    @Override
                    protected LoginService createLoginService(final String realm, WebServerConfig webServerConfig) {
                        // The same flag is passed to all three login services.
                        final boolean restrictAppPrivRoles = true;
                        final NoDbLoginService noDbLoginService = new NoDbLoginService(realm, webServerConfig.getRealmProperties(), daemonGlobals, restrictAppPrivRoles);
                        // Null means no role restriction. When the restrict flag is true, the
                        // configured roles are used, or an empty set if none are configured. For
                        // example, restrict=true with no roles gives an empty set, while a null or
                        // false flag gives null.
                        final Set<AppPrivRole> restrictToAppPrivRoles = NullSafe.equals(webServerConfig.getRestrictAppPrivRoles(), true) ? (webServerConfig.getAppPrivRoles() != null ? webServerConfig.getAppPrivRoles() : new HashSet<>()) : null;
                        // Tries the realm properties without the database first, then web-app
                        // users, then LDAP, in that order.
                        final LoginService ret = new ChainedLoginService(realm, noDbLoginService, new WebAppLoginService(realm, webServerConfig.logPrefix(), daemonGlobals, restrictAppPrivRoles, restrictToAppPrivRoles), new LdapLoginService(realm, daemonGlobals, restrictAppPrivRoles));
                        return ret;
                    }

                    // 3. Security constraints
                    @Override
                    protected ConstraintSecurityHandler createConstraintSecurityHandler(//
                        final String realm, WebServerConfig webServerConfig) {

                        if (AssaDsrCallbackWebServicePublisher.logger.isDebugEnabled()) {
                            AssaDsrCallbackWebServicePublisher.logger.debug("Realm properties: " + webServerConfig.getRealmProperties());
                            AssaDsrCallbackWebServicePublisher.logger.debug("Realm: " + realm);
                            for (String role : webServerConfig.getRoles()) {
                                AssaDsrCallbackWebServicePublisher.logger.debug("Role: " + role);
                            }
                        }
                        // skip if not using authorization
                        if (!webServerConfig.isUseAuthorization()) {
                            // Returns null instead of a handler, so no constraint mapping is built
                            // for this server.
                            return null;
                        }

                        // every request to the callback service needs a signed-in user with one of the roles
                        final List<ConstraintMapping> constraintMappings = new ArrayList<>();
                        final ConstraintMapping constraintMapping = new ConstraintMapping();
                        constraintMapping.setPathSpec(CALLBACK_URI + "/*");
                        // An empty role list accepts any authenticated user. Otherwise the user
                        // must hold one of the configured roles.
                        constraintMapping.setConstraint(webServerConfig.getRoles().isEmpty() ? Constraint.ANY_USER : Constraint.from(webServerConfig.getRoles().toArray(new String[0])));
                        constraintMappings.add(constraintMapping);

                        final ConstraintSecurityHandler ret = new ConstraintSecurityHandler();
                        ret.setRealmName(realm);

                        // Each security handler gets a fresh login service from the
                        // createLoginService override above.
                        final LoginService loginService = createLoginService(realm, webServerConfig);
                        ret.setLoginService(loginService);
                        ret.setConstraintMappings(constraintMappings.toArray(new ConstraintMapping[constraintMappings.size()]));

                        return ret;
                    }
                };

                // 4. HTTPS needs no extra setup here

                if (wsc.isUseHttps() ) {
                }

                // Create server
                webServer.createServer(wsc, threadGroup);
                // Added right after creation so that stop can reach this server even if a later
                // step for the same listener throws.
                this.webServers.add(webServer);

                // 5. Request logging handler (optional)

                Handler.Abstract.NonBlocking loggingHandler = new Handler.Abstract.NonBlocking() {
                    // Returning false tells Jetty that this handler did not handle the request, so
                    // Handler.Sequence passes it on to the servlet context.
                    @Override
                    public boolean handle(Request request, Response response, Callback callback) {
                        // log the request
                        AssaDsrCallbackWebServicePublisher.logger.trace("Request received: {} {}", request.getMethod(), request.getHttpURI());

                        // do not complete the request
                        return false;
                    }
                };

                // 6. Create a dedicated CXF Bus for this webServer
                Bus dedicatedBus = BusFactory.newInstance().createBus();
                // Recorded so that stop can shut this bus down.
                this.buses.add(dedicatedBus);
                // Clears CXF's default bus. The dedicated bus, which is handed explicitly to the
                // servlet and the endpoint, is then not picked up implicitly by other servers or
                // other CXF code.
                BusFactory.setDefaultBus(null);

                // The endpoint below reads its WSDL through a WSDLManager. If the bus has none,
                // one is registered, and a failure to do so aborts the start.
                WSDLManager wsdlManager = dedicatedBus.getExtension(WSDLManager.class);
                if (wsdlManager == null) {
                    logger.info("WSDLManager not found in bus, registering WSDLManagerImpl");
                    try {
                        dedicatedBus.setExtension(new WSDLManagerImpl(), WSDLManager.class);
                    } catch (Exception e) {
                        logger.error("Failed to create WSDLManagerImpl: " + e.getMessage(), e);
                        throw new RuntimeException("Failed to initialize WSDLManager", e);
                    }
                }


                // 7. Create ServletContextHandler for CXF servlet at /DsrCallback to handle requests
                var servletContextHandler = new ServletContextHandler();

                // With the root context path, the servlet mapping alone decides the URL, so
                // callbacks are served under /DsrCallback.
                servletContextHandler.setContextPath("/");

                var cxfServlet = new CXFNonSpringServlet();
                // The servlet serves only endpoints published on this bus.
                cxfServlet.setBus(dedicatedBus);
                servletContextHandler.addServlet(new ServletHolder(cxfServlet), CALLBACK_URI + "/*");

                // The logging handler is put in front only when trace logging is on at startup.
                // Changing the log level later neither adds nor removes it.
                if (logger.isTraceEnabled()) {
                    // attach the logging handler first, then the servletContextHandler
                    webServer.getServer().setHandler(new Handler.Sequence(loggingHandler, servletContextHandler));
                }
                else {
                    webServer.getServer().setHandler(servletContextHandler);
                }
                // The server is started before the endpoint exists. The endpoint is published
                // afterwards onto the same bus that the running servlet serves.
                webServer.run();
                // Implement the JAX-WS service + include WSDL in resources
                DsrCallbackInterfaceImpl enabledCallbacksImpl = new DsrCallbackInterfaceImpl();
                // This object registers itself as the listener, so callbacks received by this
                // endpoint are passed to its onNewEvent and onAccessPointUpdated.
                enabledCallbacksImpl.addCallbackLister(this);

                final String contextString = CALLBACK_URI;
                logger.info("Publishing " + enabledCallbacksImpl.getClass().getSimpleName() + " endpoint: " + contextString);
                // Create and publish the web service


                EndpointImpl endpoint = new EndpointImpl(dedicatedBus, enabledCallbacksImpl);

                // The WSDL is loaded from the classpath. If it is absent, start fails for this
                // listener and for all listeners after it.
                final URL wsdlUrl = this.getClass().getClassLoader().getResource("z9/drivers/assa/dsr/DsrCallbackInterface.wsdl");

                if (wsdlUrl == null) {
                    logger.error("WSDL file for CallbackInterface is missing!");
                    throw new RuntimeException("WSDL file for CallbackInterface is missing!");
                } else {
                    logger.info("WSDL file for CallbackInterface found at: " + wsdlUrl);
                }

                endpoint.setWsdlLocation(wsdlUrl.toString());
                // The relative address binds the endpoint to the bus rather than to its own port,
                // so it is reached through the CXF servlet at /DsrCallback.
                endpoint.publish("/"); // Let CXF register itself in servlet context
                logger.info("Publishing " + enabledCallbacksImpl.getClass().getSimpleName() + " endpoint: " + contextString);
            }

        } finally {
            this.dbFacade.closeSession(session);
        }
        logger.info(String.format("Started %s in %s", NAME, Logging.formatElapsedTime(start)));
    }

    public static HttpContext build(Server server, String contextString) throws Exception {

        // Wraps the given Jetty server as a JDK HttpServer and returns a context for the given
        // path on it.
        JettyHttpServer jettyHttpServer = new JettyHttpServer(server, true);

        return jettyHttpServer.createContext(contextString);
    }


    @Override
    public void stop() {
        // A repeated call returns immediately.
        if (this.stopping) return;
        this.stopping = true;
        final long start = System.currentTimeMillis();

        logger.info(String.format("Stopping %s...", NAME));

        try {
            if (executor != null) {
                logger.info("Shutting down executor");
                // Interrupts running tasks, then waits up to EXECUTOR_TERMINATE_TIMEOUT. A timeout
                // is only logged, and any exception is logged without blocking the server and bus
                // shutdown below.
                executor.shutdownNow();
                executor.awaitTermination(EXECUTOR_TERMINATE_TIMEOUT, TimeUnit.MILLISECONDS);
                if (!executor.isTerminated()) {
                    logger.warn(String.format("Executor did not close in %s millis.", EXECUTOR_TERMINATE_TIMEOUT));
                }
            }
        } catch (Exception e) {
            logger.warn(e, e);
        }


        for (WebServer webServer : this.webServers) {
            // Each server is stopped in its own try block, so one failure does not keep the others
            // running.
            try {
                if (webServer != null) {
                    webServer.stop();
                }
            } catch (Exception e) {
                logger.error(e, e);
            }

        }
        // Shutting a bus down also stops the endpoints published on it.
        for (Bus bus : this.buses) {
            // Passing true makes the call wait for the bus shutdown to finish.
            bus.shutdown(true);
        }
        logger.info(String.format("Stopped %s in %s.", NAME, Logging.formatElapsedTime(start)));
    }

    @Override
    public void join(int millis) throws InterruptedException {

        // stop must have been called first.
        if (!this.stopping) throw new IllegalStateException("Not stopping");

        // A value of 0 is replaced by EXECUTOR_TERMINATE_TIMEOUT, so join(0) waits up to 5000 ms.
        if (this.executor != null)
            this.executor.awaitTermination(millis == 0 ? EXECUTOR_TERMINATE_TIMEOUT : millis, TimeUnit.MILLISECONDS);

    }

    @Override
    public void onNewEvent(LogEntry logType) {
        // The driver is looked up on each callback, so events go to whichever AssaDsrDriver is
        // present at that moment. With none present, the event is logged and dropped.
        AssaDsrDriver assaDsrDriver = daemonGlobals.driverContainers.findDriver(AssaDsrDriver.class);
        if (assaDsrDriver == null) {
            logger.warn("onNewEvent: no AssaDsrDriver");
        } else {
            assaDsrDriver.onNewEvent(logType);
        }
    }

    @Override
    public void onAccessPointUpdated(AccessPoint logType) {
        // Uses the same lookup as onNewEvent, and the update is likewise dropped when no driver is
        // present.
        AssaDsrDriver assaDsrDriver = daemonGlobals.driverContainers.findDriver(AssaDsrDriver.class);
        if (assaDsrDriver == null) {
            logger.warn("onAccessPointUpdated: no AssaDsrDriver");
        } else {
            assaDsrDriver.onAccessPointUpdated(logType);
        }
    }


    @Override
    public void healthCheck() throws Exception {
        super.healthCheck();
        // Adds a check of the executor and its thread factory to the base class checks.
        healthCheck(this.executor, this.executorThreadFactory);
    }


}
