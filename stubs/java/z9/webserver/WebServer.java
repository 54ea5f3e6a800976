// Stand-in for the platform's embedded web server (the platform is not part of this project).
package z9.webserver;

import org.apache.logging.log4j.Logger;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

import z9.config.WebServerConfig;

/**
 * A Jetty server on the config's listen port, HTTP or HTTPS. The user sets the server's handler
 * between createServer and run. When the config asks for authorization, run puts the handler made
 * by createConstraintSecurityHandler into the servlet context, which then asks for BASIC sign-in
 * where its constraints say so.
 */
public class WebServer {

    protected final String name;

    protected final Logger logger;

    protected final String logPrefix;

    private Server server;

    private ConstraintSecurityHandler constraintSecurityHandler;

    public WebServer(String name, Logger logger, String logPrefix) {
        this.name = name;
        this.logger = logger;
        this.logPrefix = logPrefix;
    }

    /** The login service of the realm; this one knows no user. */
    protected LoginService createLoginService(String realm, WebServerConfig webServerConfig) {
        return new ChainedLoginService(realm);
    }

    /** The security handler of the realm, or null when the config asks for no authorization. */
    protected ConstraintSecurityHandler createConstraintSecurityHandler(String realm, WebServerConfig webServerConfig) {
        if (!webServerConfig.isUseAuthorization()) {
            return null;
        }
        final ConstraintSecurityHandler ret = new ConstraintSecurityHandler();
        ret.setRealmName(realm);
        ret.setLoginService(createLoginService(realm, webServerConfig));
        return ret;
    }

    public void createServer(WebServerConfig webServerConfig, ThreadGroup threadGroup) throws Exception {
        final QueuedThreadPool threadPool = new QueuedThreadPool(200, 8, 60000, -1, null, threadGroup);
        threadPool.setName(name);
        server = new Server(threadPool);

        final ServerConnector connector;
        if (webServerConfig.isUseHttps()) {
            final SslContextFactory.Server sslContextFactory = new SslContextFactory.Server();
            sslContextFactory.setKeyStorePath(webServerConfig.getKeyStorePath());
            sslContextFactory.setKeyStorePassword(webServerConfig.getKeyStorePassword());
            // The router calls back on an IP address, which the certificate's host name need not match.
            final SecureRequestCustomizer secureRequestCustomizer = new SecureRequestCustomizer();
            secureRequestCustomizer.setSniHostCheck(false);
            final HttpConfiguration httpConfiguration = new HttpConfiguration();
            httpConfiguration.addCustomizer(secureRequestCustomizer);
            connector = new ServerConnector(server, sslContextFactory, new HttpConnectionFactory(httpConfiguration));
        } else {
            connector = new ServerConnector(server);
        }
        connector.setPort(webServerConfig.getListenPort());
        server.addConnector(connector);

        constraintSecurityHandler = createConstraintSecurityHandler(name, webServerConfig);
        if (constraintSecurityHandler != null && constraintSecurityHandler.getAuthenticator() == null) {
            constraintSecurityHandler.setAuthenticator(new BasicAuthenticator());
        }
        logger.info(logPrefix + "Created " + name + " on port " + webServerConfig.getListenPort() + (webServerConfig.isUseHttps() ? " (HTTPS)" : " (HTTP)"));
    }

    public Server getServer() {
        return server;
    }

    public void run() throws Exception {
        if (constraintSecurityHandler != null) {
            final ServletContextHandler servletContextHandler = server.getDescendant(ServletContextHandler.class);
            if (servletContextHandler == null) {
                throw new IllegalStateException(logPrefix + "authorization needs a servlet context");
            }
            servletContextHandler.setSecurityHandler(constraintSecurityHandler);
        }
        server.start();
        logger.info(logPrefix + "Started " + name);
    }

    public void stop() throws Exception {
        if (server != null) {
            server.stop();
            logger.info(logPrefix + "Stopped " + name);
        }
    }
}
