// Stand-in for the platform's controller config (the platform is not part of this project).
// Not an entity: a Controller keeps it serialized in a column.
package z9.om.dev.types;

import java.io.Serializable;

public class ControllerConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String password;
    private Boolean disableEncryption;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getDisableEncryption() {
        return disableEncryption;
    }

    public void setDisableEncryption(Boolean disableEncryption) {
        this.disableEncryption = disableEncryption;
    }
}
