/*
 * Asks DevPlatformMgr for the ASSA_DSR platform info and pins what it reports. It checks the
 * platform, its two device types in order, seven actions, seven event codes, no event sub-codes
 * and eight door modes.
 */
package z9.platform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.actions.DevActionType;
import z9.om.dev.types.DoorModeType;
import z9.om.evt.EvtCode;

/** The platform manager finds the DSR platform info by reflection. */
class AssaDsrDevPlatformInfoHolderTest {

    @Test
    void platformManagerFindsDsrPlatformInfoByReflection() throws Exception {
        DevPlatformMgr.verifyDevPlatformsContains(DevPlatform.ASSA_DSR);
        DevPlatformInfo info = DevPlatformMgr.getDevPlatformInfo(DevPlatform.ASSA_DSR);

        assertEquals(DevPlatform.ASSA_DSR, info.devPlatform);
        // assertArrayEquals also compares order, so IO_CONTROLLER must come before DOOR.
        assertArrayEquals(new DevType[]{DevType.IO_CONTROLLER, DevType.DOOR}, info.devTypes);
        List<DevActionType> actions = Arrays.asList(info.devActionCapabilities.devActionTypes);
        assertTrue(actions.containsAll(List.of(DevActionType.CONTROLLER_RESYNC, DevActionType.DOOR_MOMENTARY_UNLOCK,
                DevActionType.DOOR_MODE_CHANGE)));
        // containsAll checks only three named actions. Pinning the size at seven makes the test
        // fail when any action is added or removed, even among the four not named.
        assertEquals(7, actions.size());
        // Set equality is exact, so evtCodes must hold these seven codes and no others.
        // doorModeTypes below is held to its eight modes in the same way.
        assertEquals(EnumSet.of(EvtCode.CONTROLLER_ONLINE, EvtCode.CONTROLLER_OFFLINE, EvtCode.EXTERNAL,
                EvtCode.DOOR_ACCESS_GRANTED, EvtCode.DOOR_ACCESS_DENIED, EvtCode.EXIT_REQUESTED,
                EvtCode.MOMENTARY_UNLOCK), info.evtCodes);
        assertTrue(info.evtSubCodes.isEmpty());
        assertEquals(EnumSet.of(DoorModeType.STATIC_STATE_UNLOCKED, DoorModeType.STATIC_STATE_LOCKED,
                DoorModeType.CARD_ONLY, DoorModeType.CARD_AND_CONFIRMING_PIN, DoorModeType.UNIQUE_PIN_ONLY,
                DoorModeType.CARD_ONLY_OR_UNIQUE_PIN, DoorModeType.EMERGENCY_STATIC_STATE_UNLOCKED,
                DoorModeType.EMERGENCY_STATIC_STATE_LOCKED), info.doorModeTypes);
    }
}
