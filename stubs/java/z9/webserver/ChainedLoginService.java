// Stand-in for the platform's chained login service (the platform is not part of this project).
package z9.webserver;

import java.util.List;
import java.util.function.Function;

import org.eclipse.jetty.security.DefaultIdentityService;
import org.eclipse.jetty.security.IdentityService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.security.UserIdentity;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Session;
import org.eclipse.jetty.util.component.ContainerLifeCycle;

/** Asks each login service in turn; the first that signs the user in wins. */
public class ChainedLoginService extends ContainerLifeCycle implements LoginService {

    private final String name;

    private final List<LoginService> loginServices;

    private IdentityService identityService = new DefaultIdentityService();

    public ChainedLoginService(String name, LoginService... loginServices) {
        this.name = name;
        this.loginServices = List.of(loginServices);
        for (LoginService loginService : this.loginServices) {
            loginService.setIdentityService(identityService);
            addBean(loginService);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UserIdentity login(String username, Object credentials, Request request, Function<Boolean, Session> getOrCreateSession) {
        for (LoginService loginService : loginServices) {
            final UserIdentity userIdentity = loginService.login(username, credentials, request, getOrCreateSession);
            if (userIdentity != null) {
                return userIdentity;
            }
        }
        return null;
    }

    @Override
    public boolean validate(UserIdentity user) {
        for (LoginService loginService : loginServices) {
            if (loginService.validate(user)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IdentityService getIdentityService() {
        return identityService;
    }

    @Override
    public void setIdentityService(IdentityService identityService) {
        this.identityService = identityService;
        for (LoginService loginService : loginServices) {
            loginService.setIdentityService(identityService);
        }
    }

    @Override
    public void logout(UserIdentity user) {
        for (LoginService loginService : loginServices) {
            loginService.logout(user);
        }
    }
}
