// Stand-in for the platform's device platform info (the platform is not part of this project).
package z9.platform;

import java.util.Collections;
import java.util.Set;

import z9.om.dev.DevPlatform;
import z9.om.dev.DevSubType;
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
    public final DevSubType[] devSubTypes;
    public final DevActionCapabilities devActionCapabilities;
    public final CredCapabilities credCapabilities;
    public final Set<EvtCode> evtCodes;
    public final Set<EvtSubCode> evtSubCodes;
    public final Set<DoorModeType> doorModeTypes;
    public final Set<PolicyTemplateType> commandCredPolicyTemplateTypes;

    DevPlatformInfo(DevPlatform devPlatform, DevType[] devTypes, DevSubType[] devSubTypes, DevActionCapabilities devActionCapabilities, CredCapabilities credCapabilities, Set<EvtCode> evtCodes, Set<EvtSubCode> evtSubCodes, Set<DoorModeType> doorModeTypes, Set<PolicyTemplateType> commandCredPolicyTemplateTypes) {
        this.devPlatform = devPlatform;
        this.devTypes = devTypes;
        this.devSubTypes = devSubTypes;
        this.devActionCapabilities = devActionCapabilities;
        this.credCapabilities = credCapabilities;
        this.evtCodes = evtCodes;
        this.evtSubCodes = evtSubCodes;
        this.doorModeTypes = doorModeTypes;
        this.commandCredPolicyTemplateTypes = commandCredPolicyTemplateTypes;
    }
}
