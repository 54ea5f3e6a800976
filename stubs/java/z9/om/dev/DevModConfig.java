// Stand-in for the platform's device model config (the platform is not part of this project).
// Not an entity: a Dev keeps it serialized in a column, so a driver's own subclass needs no mapping.
package z9.om.dev;

import java.io.Serializable;

public class DevModConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private DevModConfigType type;

    public DevModConfig() {
    }

    protected DevModConfig(DevModConfigType type) {
        this.type = type;
    }

    public DevModConfigType getType() {
        return type;
    }
}
