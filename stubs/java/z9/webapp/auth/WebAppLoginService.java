// Stand-in for the platform's login service for the web application's users (the platform is not part of this project).
package z9.webapp.auth;

import java.util.List;
import java.util.Set;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.security.RolePrincipal;
import org.eclipse.jetty.security.UserPrincipal;

import z9.daemon.Z9DaemonGlobals;
import z9.om.cred.priv.AppPrivRole;

/** Sign-in is not rebuilt: this service knows no user, so it refuses every login. */
public class WebAppLoginService extends AbstractLoginService {

    public WebAppLoginService(String realm, String logPrefix, Z9DaemonGlobals daemonGlobals, boolean restrictAppPrivRoles, Set<AppPrivRole> restrictToAppPrivRoles) {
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
