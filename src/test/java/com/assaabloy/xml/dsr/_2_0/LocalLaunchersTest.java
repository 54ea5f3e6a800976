/*
 * Starts the three local server launchers in one JVM and checks that each serves a WSDL containing
 * wsdl:definitions. It then calls one operation on each through the generated service classes and
 * asserts the matching log line. Log output from both Log4j and java.util.logging is captured into
 * one shared list. The finally block detaches both captures so they do not outlive the test.
 */
package com.assaabloy.xml.dsr._2_0;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.xml.dsr._2.LogEntry;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

/**
 * The three local launchers publish their skeletons on localhost:9090, serve ?wsdl and log
 * each call. Their constructors publish and return, so all three run here in one JVM (distinct paths).
 */
class LocalLaunchersTest {

    @Test
    void launchersServeWsdlAndLogCalls() throws Exception {
        // A thread-safe list, because both captures may add to it from threads other than the
        // test's own.
        List<String> messages = new CopyOnWriteArrayList<>();
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        AbstractAppender capture = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                messages.add(event.getMessage().getFormattedMessage());
            }
        };
        capture.start();
        // The appender is attached to the root logger at INFO, so INFO and higher events from
        // every Log4j logger reach it; updateLoggers makes the running loggers pick up the change.
        ctx.getConfiguration().getRootLogger().addAppender(capture, Level.INFO, null);
        ctx.updateLoggers();
        // AccessControlInterfaceImpl logs through java.util.logging
        Handler julCapture = new Handler() {
            @Override
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // A handler on the root java.util.logging logger sees records from every JUL logger;
        // record.getMessage() gives the raw message, not the formatted one.
        java.util.logging.Logger.getLogger("").addHandler(julCapture);
        try {
            new ManagementInterface_ManagementInterfacePort_Server();
            new AccessControlInterface_AccessControlInterfacePort_Server();
            new DsrCallbackInterface_DsrCallbackInterfacePort_Server();

            for (String path : List.of("ManagementInterfacePort", "AccessControlInterfacePort", "DsrCallbackInterfacePort")) {
                // A reply without wsdl:definitions fails the assertion, with the path as its
                // message.
                try (InputStream in = new URL("http://localhost:9090/" + path + "?wsdl").openStream()) {
                    assertTrue(new String(in.readAllBytes()).contains("wsdl:definitions"), path);
                }
            }

            // Each call goes over HTTP to the published port; getVersionInfo, getUserIds and
            // newEvent are the operations whose log lines are checked below.
            new ManagementInterfaceService(new URL("http://localhost:9090/ManagementInterfacePort?wsdl"))
                    .getManagementInterfacePort().getVersionInfo();
            new AccessControlInterfaceService(new URL("http://localhost:9090/AccessControlInterfacePort?wsdl"))
                    .getAccessControlInterfacePort().getUserIds();
            new DsrCallbackInterfaceService(new URL("http://localhost:9090/DsrCallbackInterfacePort?wsdl"))
                    .getDsrCallbackInterfacePort().newEvent(new LogEntry());

            for (String op : List.of("getVersionInfo", "getUserIds", "newEvent")) {
                // The log text must match exactly, for example "Executing operation getUserIds".
                assertTrue(messages.contains("Executing operation " + op), op);
            }
        } finally {
            java.util.logging.Logger.getLogger("").removeHandler(julCapture);
            ctx.getConfiguration().getRootLogger().removeAppender("capture");
            ctx.updateLoggers();
        }
    }
}
