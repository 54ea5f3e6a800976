/*
 * Checks two things. First, DeviceSpecificCommandBuilder turns config tuples into a SETCONFIGPARAM
 * command whose payload is a DOM Configuration element with one configitem per tuple, each holding
 * a paramname and a typed paramvalue. Second, ConfigTuple refuses a value outside its param type's
 * range or of the wrong Java type.
 */
package z9.drivers.assa.dsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import z9.drivers.assa.dsr.r3.ConfigItem;

/** Device-specific commands and the range checks of ConfigTuple. */
class DeviceSpecificCommandBuilderTest {

    @Test
    void setConfigParamCarriesConfigurationOfTuples() {
        // Two tuples of different types are used: the unlock time 10 is expected as U8 text 10,
        // and the boolean true as BOOL text 1.
        DeviceSpecificCommandType cmd = DeviceSpecificCommandBuilder.buildCommand_SETCONFIGPARAM(
                DeviceSpecificCommandBuilder.buildTuple_CONFIGITEM_UNLOCK_TIME(10),
                new ConfigTuple(ConfigItem.CONFIGITEM_LOCAL_LED, ConfigTuple.PARAM_TYPE_BOOL, true));

        assertEquals("SETCONFIGPARAM", cmd.getCommandName());
        Element root = (Element) cmd.getCommandPayload().getAny();
        assertEquals("Configuration", root.getTagName());
        assertEquals(2, root.getElementsByTagName("configitem").getLength());
        Element first = (Element) root.getElementsByTagName("configitem").item(0);
        // paramname carries the ConfigItem's ordinal as decimal text, not its enum name.
        assertEquals(String.valueOf(ConfigItem.CONFIGITEM_UNLOCK_TIME.ordinal()), first.getElementsByTagName("paramname").item(0).getTextContent());
        Element firstValue = (Element) first.getElementsByTagName("paramvalue").item(0);
        assertEquals("U8", firstValue.getAttribute("paramtype"));
        assertEquals("10", firstValue.getTextContent());
        // Indexing paramvalue over the whole root to reach the second tuple's value relies on each
        // configitem holding one paramvalue.
        Element secondValue = (Element) root.getElementsByTagName("paramvalue").item(1);
        assertEquals(String.valueOf(ConfigItem.CONFIGITEM_LOCAL_LED.ordinal()), root.getElementsByTagName("paramname").item(1).getTextContent());
        assertEquals("BOOL", secondValue.getAttribute("paramtype"));
        assertEquals("1", secondValue.getTextContent());
    }

    @Test
    void configTupleRefusesOutOfRangeValuesAndWrongTypes() {
        // 256 is one above the U8 maximum of 255, and the unlock-time builder applies the same
        // check.
        assertThrows(IllegalArgumentException.class, () -> DeviceSpecificCommandBuilder.buildTuple_CONFIGITEM_UNLOCK_TIME(256));
        assertThrows(IllegalArgumentException.class, () -> new ConfigTuple(ConfigItem.CONFIGITEM_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_U8, -1));
        // 65536 is one above the U16 maximum of 65535.
        assertThrows(IllegalArgumentException.class, () -> new ConfigTuple(ConfigItem.CONFIGITEM_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_U16, 65536));
        // BOOL takes only a Boolean, and U8 refuses both a Boolean and the String "1".
        assertThrows(IllegalArgumentException.class, () -> new ConfigTuple(ConfigItem.CONFIGITEM_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_BOOL, 1));
        assertThrows(IllegalArgumentException.class, () -> new ConfigTuple(ConfigItem.CONFIGITEM_LOCAL_LED, ConfigTuple.PARAM_TYPE_U8, true));
        assertThrows(IllegalArgumentException.class, () -> new ConfigTuple(ConfigItem.CONFIGITEM_LOCAL_LED, ConfigTuple.PARAM_TYPE_U8, "1"));
    }
}
