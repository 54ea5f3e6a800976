// Stand-in for the platform's login service for users of a realm properties file (the platform is not part of this project).
package z9.webapp.auth;

import java.util.List;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.security.RolePrincipal;
import org.eclipse.jetty.security.UserPrincipal;

import z9.daemon.Z9DaemonGlobals;

/** Sign-in is not rebuilt: this service knows no user, so it refuses every login. */
public class NoDbLoginService extends AbstractLoginService {

    public NoDbLoginService(String realm, String realmProperties, Z9DaemonGlobals daemonGlobals, boolean restrictAppPrivRoles) {
        setName(realm);
    }

    @Override
    protected UserPrincipal loadUserInfo(String username) {
        return null;
    }

    @Override
    protected List<RolePrincipal> loadRoleInfo(UserPrincipal user) {
        return List.of();
    }
}
