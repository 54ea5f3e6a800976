/*
 * Tests AssaDsrCache against a router reached over a real AssaDsrApiClient connection on a free
 * local port. The first test seeds the router with two users and an authorization, then loads the
 * cache. It checks lookups by credential value, the pruning of unknown references, and that a
 * device-specific command already cached for an access point is recognised. The second test checks
 * that re-caching a user id moves its credential lookup. It also checks that a load against a
 * stopped router fails and leaves the cache unusable.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.xml.dsr._2.Authorization;
import com.assaabloy.xml.dsr._2.AuthorizationType;
import com.assaabloy.xml.dsr._2.Credential;
import com.assaabloy.xml.dsr._2.CredentialFormat;
import com.assaabloy.xml.dsr._2.CredentialValue;
import com.assaabloy.xml.dsr._2.User;
import com.assaabloy.xml.dsr._2_0.AccessControlInterface;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.dsr.DsrRouterStandIn;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.om.dev.types.Door;

/** The cache, loaded from the router stand-in, finds users by credential value and knows a command it sent. */
class AssaDsrCacheTest {

    /**
     * Builds a user carrying exactly one credential of the given format, with the value set as its
     * string value.
     */
    private static User user(String id, CredentialFormat format, String value) {
        Credential credential = new Credential();
        credential.setFormat(format);
        CredentialValue credentialValue = new CredentialValue();
        credentialValue.setStringValue(value);
        credential.setValue(credentialValue);
        User user = new User();
        user.setId(id);
        user.getCredentials().add(credential);
        return user;
    }

    @Test
    void loadedCacheFindsUserByCredentialValueAndRepeatedDeviceSpecificCommand() throws Exception {
        int port = DsrTestFixture.freePort();
        // The router must hold at least one access point, since its first one is read below.
        DsrRouterStandIn router = DsrRouterStandIn.start(port, 1);
        try {
            AssaDsrApiClient client = new AssaDsrApiClient("127.0.0.1", port, false, "user", "pw", "/dsr", false);
            client.connect();
            AccessControlInterface ac = client.getAccessControlInterface();
            String apId = router.getAccessPoints().get(0).getId();
            User card = user("00000000-0000-0000-0000-00000000002a", CredentialFormat.PROX_RAW, "44c072");
            ac.addUser(card, null);
            User pinOnly = user("00000000-0000-0000-0000-00000000002b", CredentialFormat.PIN_CODE, "1234");
            ac.addUser(pinOnly, null);
            Authorization auth = new Authorization();
            auth.setId("00000000-0000-0001-0000-001e0000001f");
            auth.getAuthorizationType().add(AuthorizationType.ACCESS);
            // The second user id was never added to the router, so this authorization holds one
            // known and one unknown user reference.
            auth.getUserId().addAll(List.of(card.getId(), "00000000-0000-0000-0000-00000000002c"));
            auth.getAccessPointId().add(apId);
            auth.setScheduleId(Domain2AssaDsr.DSR_BUILT_IN_ALWAYS_SCHED_ID);
            ac.addAuthorization(auth, null);

            AssaDsrCache cache = new AssaDsrCache("[test] ");
            // Reading before load throws IllegalStateException; the load below is what makes the
            // lookups usable.
            assertThrows(IllegalStateException.class, cache::getUserIds);
            cache.load(client);

            assertEquals(card.getId(), cache.findUserIdForCredentialValueString("44c072"));
            // The match is by credential value alone: a user with a different id but the same
            // value still resolves to the card user.
            assertEquals(card.getId(), cache.findUserIdForCredentialValueString(user("other", CredentialFormat.PROX_RAW, "44c072")));
            assertTrue(cache.containsUserId(pinOnly.getId()));
            // The PIN-only user is held by id, yet a credential lookup for it yields no id.
            assertNull(cache.findUserIdForCredentialValueString(pinOnly));
            assertEquals(1, cache.findAuthorizationsByUserID(card.getId()).size());
            // a user the router does not hold is dropped from the authorization
            Authorization cached = cache.findAuthorization(auth.getId());
            // This changes the cached authorization in place, which is why cached itself is
            // checked afterwards.
            cache.removeInvalidReferences(cached);
            assertEquals(List.of(card.getId()), cached.getUserId());

            // the same SETCONFIGPARAM built again is known; one with a changed setting is not
            Door door = new Door();
            door.setName("Front Door");
            // The command is rebuilt from the door each time, so finding it again depends on the
            // build producing the same command for the same settings.
            cache.cache(apId, DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(Domain2AssaDsr.toConfigTuples(door)));
            assertTrue(cache.findDeviceSpecificCommand_Exact(apId,
                    DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(Domain2AssaDsr.toConfigTuples(door))));
            // A strike time of 7000 changes a config tuple, so the rebuilt command no longer
            // matches the cached one.
            door.getDoorConfig().setStrikeTime(7000);
            assertFalse(cache.findDeviceSpecificCommand_Exact(apId,
                    DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(Domain2AssaDsr.toConfigTuples(door))));
        } finally {
            router.stop();
        }
    }

    /** A user cached again with another credential is no longer found by the old one; a failed reload leaves the cache unloaded. */
    @Test
    void recachedUserAndFailedReload() throws Exception {
        int port = DsrTestFixture.freePort();
        DsrRouterStandIn router = DsrRouterStandIn.start(port, 0);
        AssaDsrApiClient client = new AssaDsrApiClient("127.0.0.1", port, false, "user", "pw", "/dsr", false);
        client.connect();
        AssaDsrCache cache = new AssaDsrCache("[test] ");
        cache.load(client);
        cache.cacheUserId("u", "44c072");
        // Caching the same id with a new value replaces the old value in the lookup, as the two
        // asserts below show.
        cache.cacheUserId("u", "44c073");
        assertNull(cache.findUserIdForCredentialValueString("44c072"));
        assertEquals("u", cache.findUserIdForCredentialValueString("44c073"));

        router.stop();
        // With the router stopped, load throws, and afterwards the cache is back in its unloaded
        // state.
        assertThrows(Exception.class, () -> cache.load(client));
        assertThrows(IllegalStateException.class, cache::getUserIds);
    }
}
