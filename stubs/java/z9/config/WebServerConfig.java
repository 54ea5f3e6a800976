// Stand-in for the platform's web server settings (the platform is not part of this project).
package z9.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import z9.om.cred.priv.AppPrivRole;

/** One web server: its port, HTTP or HTTPS, and whether sign-in is asked for. */
public class WebServerConfig {

    private Boolean enabled = true;

    private int listenPort;

    private boolean useHttps;

    private boolean useAuthorization;

    private String realmProperties;

    private List<String> roles = new ArrayList<>();

    private Boolean restrictAppPrivRoles;

    private Set<AppPrivRole> appPrivRoles;

    public String logPrefix() {
        return "[WebServer " + (useHttps ? "https" : "http") + ":" + listenPort + "] ";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int getListenPort() {
        return listenPort;
    }

    public void setListenPort(int listenPort) {
        this.listenPort = listenPort;
    }

    public boolean isUseHttps() {
        return useHttps;
    }

    public boolean isUseAuthorization() {
        return useAuthorization;
    }

    public String getRealmProperties() {
        return realmProperties;
    }

    public List<String> getRoles() {
        return roles;
    }

    public Boolean getRestrictAppPrivRoles() {
        return restrictAppPrivRoles;
    }

    public Set<AppPrivRole> getAppPrivRoles() {
        return appPrivRoles;
    }

}
