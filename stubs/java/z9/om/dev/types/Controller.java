// Stand-in for the platform's controller device (the platform is not part of this project).
package z9.om.dev.types;

import jakarta.persistence.Entity;
import jakarta.persistence.Lob;

import z9.om.dev.Dev;
import z9.om.dev.DevType;

@Entity
public class Controller extends Dev {
    private String timeZone;

    @Lob
    private ControllerConfig controllerConfig;

    public Controller() {
        super(DevType.IO_CONTROLLER);
    }

    public String getTimeZone() {
        return timeZone;
    }

    public ControllerConfig getControllerConfig() {
        return controllerConfig;
    }

    public void setControllerConfig(ControllerConfig controllerConfig) {
        this.controllerConfig = controllerConfig;
    }
}
