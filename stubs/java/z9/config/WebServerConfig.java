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

    /** Keystore of the HTTPS server certificate. */
    private String keyStorePath;

    private String keyStorePassword;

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

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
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

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public String getKeyStorePath() {
        return keyStorePath;
    }

    public void setKeyStorePath(String keyStorePath) {
        this.keyStorePath = keyStorePath;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    public boolean isUseAuthorization() {
        return useAuthorization;
    }

    public void setUseAuthorization(boolean useAuthorization) {
        this.useAuthorization = useAuthorization;
    }

    public String getRealmProperties() {
        return realmProperties;
    }

    public void setRealmProperties(String realmProperties) {
        this.realmProperties = realmProperties;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public Boolean getRestrictAppPrivRoles() {
        return restrictAppPrivRoles;
    }

    public void setRestrictAppPrivRoles(Boolean restrictAppPrivRoles) {
        this.restrictAppPrivRoles = restrictAppPrivRoles;
    }

    public Set<AppPrivRole> getAppPrivRoles() {
        return appPrivRoles;
    }

    public void setAppPrivRoles(Set<AppPrivRole> appPrivRoles) {
        this.appPrivRoles = appPrivRoles;
    }
}
