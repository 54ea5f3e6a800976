// Stand-in for the platform's device action capabilities (the platform is not part of this project).
package z9.platform;

import z9.om.dev.actions.DevActionType;

/** The device actions a platform supports. */
public class DevActionCapabilities {

    public final DevActionType[] devActionTypes;

    public DevActionCapabilities(DevActionType[] devActionTypes) {
        this.devActionTypes = devActionTypes;
    }
}
