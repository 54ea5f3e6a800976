// Stand-in for the platform's login service for directory (LDAP) users (the platform is not part of this project).
package z9.webapp.auth;

import java.util.List;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.security.RolePrincipal;
import org.eclipse.jetty.security.UserPrincipal;

import z9.daemon.Z9DaemonGlobals;

/** Sign-in is not rebuilt: this service knows no user, so it refuses every login. */
public class LdapLoginService extends AbstractLoginService {

    public LdapLoginService(String realm, Z9DaemonGlobals daemonGlobals, boolean restrictAppPrivRoles) {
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
