// Stand-in for the platform's device platform info (the platform is not part of this project).
package z9.platform;

import java.util.Collections;
import java.util.Set;

import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtSubCode;
import z9.om.policy.PolicyTemplateType;

/** What a device platform supports. */
public class DevPlatformInfo {

    public static final Set<PolicyTemplateType> NO_COMMAND_CRED_POLICY_TEMPLATE_TYPES = Collections.emptySet();

    public final DevPlatform devPlatform;
    public final DevType[] devTypes;
    public final DevActionCapabilities devActionCapabilities;
    public final Set<EvtCode> evtCodes;
    public final Set<EvtSubCode> evtSubCodes;
    public final Set<DoorModeType> doorModeTypes;

    DevPlatformInfo(DevPlatform devPlatform, DevType[] devTypes, DevActionCapabilities devActionCapabilities, Set<EvtCode> evtCodes, Set<EvtSubCode> evtSubCodes, Set<DoorModeType> doorModeTypes) {
        this.devPlatform = devPlatform;
        this.devTypes = devTypes;
        this.devActionCapabilities = devActionCapabilities;
        this.evtCodes = evtCodes;
        this.evtSubCodes = evtSubCodes;
        this.doorModeTypes = doorModeTypes;
    }
}
