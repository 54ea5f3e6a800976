// Stand-in for the platform's device platform info builder (the platform is not part of this project).
package z9.platform;

import java.util.Set;

import z9.om.dev.DevPlatform;
import z9.om.dev.DevSubType;
import z9.om.dev.DevType;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtSubCode;
import z9.om.policy.PolicyTemplateType;

public class DevPlatformInfoBuilder {

    private final DevPlatformInfo devPlatformInfo;

    public DevPlatformInfoBuilder(DevPlatform devPlatform, DevType[] devTypes, DevSubType[] devSubTypes, DevActionCapabilities devActionCapabilities, CredCapabilities credCapabilities, Set<EvtCode> evtCodes, Set<EvtSubCode> evtSubCodes, Set<DoorModeType> doorModeTypes, Set<PolicyTemplateType> commandCredPolicyTemplateTypes) {
        this.devPlatformInfo = new DevPlatformInfo(devPlatform, devTypes, devActionCapabilities, evtCodes, evtSubCodes, doorModeTypes);
    }

    public DevPlatformInfo build() {
        return devPlatformInfo;
    }
}
