/*
 * Describes the fixed capabilities of the ASSA_DSR device platform. A single DevPlatformInfo is
 * built once when the class loads, from static lists of device types, action types, event codes
 * and door modes, and getInstance hands out that same object. It lists no device subtypes or event
 * sub-codes, and it uses a default-constructed CredCapabilities.
 */
package z9.platform;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import z9.obfuscation.NoObfuscate;
import z9.obfuscation.NoObfuscateReason;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevSubType;
import z9.om.dev.DevType;
import z9.om.dev.actions.DevActionType;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtSubCode;

@NoObfuscate(reason = NoObfuscateReason.REFLECTION)
public final class AssaDsrDevPlatformInfoHolder implements DevPlatformInfoHolder {
    
    /**
     * The seven event codes this platform can report.
     */
    private static final Set<EvtCode> EVT_CODES = EnumSet.of(
            EvtCode.CONTROLLER_ONLINE,
            EvtCode.CONTROLLER_OFFLINE,
            EvtCode.EXTERNAL,
            EvtCode.DOOR_ACCESS_GRANTED,
            EvtCode.DOOR_ACCESS_DENIED,
            EvtCode.EXIT_REQUESTED,
            EvtCode.MOMENTARY_UNLOCK
    );
    /**
     * The platform lists no event sub-codes, so this set stays empty and is passed to the builder
     * as is.
     */
    private static final Set<EvtSubCode> EVT_SUB_CODES = new HashSet<>();
    /**
     * Static fields are set up in the order they appear, so this must stay below EVT_CODES and
     * EVT_SUB_CODES, or the builder would receive null for them.
     */
    private static final DevPlatformInfo INSTANCE = new DevPlatformInfoBuilder(
            DevPlatform.ASSA_DSR,
            new DevType[]{DevType.IO_CONTROLLER, DevType.DOOR},
            new DevSubType[0],
            new DevActionCapabilities(new DevActionType[]{
                    DevActionType.CONTROLLER_RESYNC,
                    DevActionType.CONTROLLER_REBOOT,
                    DevActionType.DOOR_MOMENTARY_UNLOCK,
                    DevActionType.DOOR_MODE_CHANGE,
                    DevActionType.ACTUATOR_ACTIVATE,
                    DevActionType.ACTUATOR_DEACTIVATE,
                    DevActionType.ACTUATOR_PULSE
            }),
            new CredCapabilities(),
            EVT_CODES,
            EVT_SUB_CODES,
            EnumSet.of(DoorModeType.STATIC_STATE_UNLOCKED,
                    DoorModeType.STATIC_STATE_LOCKED,
                    DoorModeType.CARD_ONLY,
                    DoorModeType.CARD_AND_CONFIRMING_PIN,
                    DoorModeType.UNIQUE_PIN_ONLY,
                    DoorModeType.CARD_ONLY_OR_UNIQUE_PIN,
                    DoorModeType.EMERGENCY_STATIC_STATE_UNLOCKED,
                    DoorModeType.EMERGENCY_STATIC_STATE_LOCKED
            ),
            DevPlatformInfo.NO_COMMAND_CRED_POLICY_TEMPLATE_TYPES
    ).build();
    
    @Override
    public DevPlatformInfo getInstance() {
        // Every call returns the one object built when the class loaded.
        return INSTANCE;
    }
    
}
