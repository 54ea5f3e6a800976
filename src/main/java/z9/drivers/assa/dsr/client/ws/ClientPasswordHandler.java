/*
 * Answers WSS4J password callbacks by reading the private key password from a classpath properties
 * file and setting it on each callback in the batch.
 */
package z9.drivers.assa.dsr.client.ws;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;

/**
 * Supplies WSS4J with the private key password of the client key (signing out, decrypting in).
 * It is read from the same clientKeystore.properties that names the keystore, under
 * org.apache.wss4j.crypto.merlin.keystore.private.password. WSS4J instantiates this class by name.
 */
public class ClientPasswordHandler implements CallbackHandler {

    private static final String PROPERTIES = "clientKeystore.properties";
    private static final String PRIVATE_PASSWORD = "org.apache.wss4j.crypto.merlin.keystore.private.password";

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        // The file is read again on every handle call, once for the whole batch, so each callback
        // in the batch gets the same password.
        String password = loadPrivatePassword();
        for (Callback callback : callbacks) {
            // Any other callback type aborts the batch, and callbacks earlier in the array have
            // already been given the password by then.
            if (!(callback instanceof WSPasswordCallback)) {
                throw new UnsupportedCallbackException(callback);
            }
            ((WSPasswordCallback) callback).setPassword(password);
        }
    }

    private static String loadPrivatePassword() throws IOException {
        try (InputStream in = ClientPasswordHandler.class.getClassLoader().getResourceAsStream(PROPERTIES)) {
            // getResourceAsStream returns null when the resource is absent, and that case becomes
            // an IOException here; try-with-resources closes the stream on every path.
            if (in == null) {
                throw new IOException(PROPERTIES + " is not on the classpath");
            }
            Properties properties = new Properties();
            properties.load(in);
            String password = properties.getProperty(PRIVATE_PASSWORD);
            if (password == null) {
                throw new IOException(PRIVATE_PASSWORD + " is not set in " + PROPERTIES);
            }
            return password;
        }
    }
}
