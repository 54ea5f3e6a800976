/*
 * Holds one configuration parameter for a device-specific command: the item, a type tag, and the
 * value already rendered as a string. Each constructor accepts only the type tags that match its
 * Java value type and throws IllegalArgumentException for any other tag, including null.
 */
package z9.drivers.assa.dsr;

import z9.drivers.assa.dsr.r3.ConfigItem;
import z9.obfuscation.Obfuscate;
import z9.util.NullSafe;

@Obfuscate
public class ConfigTuple
{
    public final static String PARAM_TYPE_U8 = "U8";
    public final static String PARAM_TYPE_U16 = "U16";
    public final static String PARAM_TYPE_BOOL = "BOOL";
    public final static String PARAM_TYPE_STRING = "STRING";

    private final ConfigItem configItem;
    private final String paramTypeStr;
    private final String paramValueStr;

    /**
     * Accepts only U8 (0 to 255) or U16 (0 to 65535). For example, 300 as U8 throws, while 300 as
     * U16 is stored as "300".
     */
    public ConfigTuple(ConfigItem configItem, String paramTypeStr, int paramValue)
    {
        if (NullSafe.equals(paramTypeStr, PARAM_TYPE_U8)) {
            if (paramValue < 0 || paramValue > 255) {
                throw new IllegalArgumentException("Out of range for " + PARAM_TYPE_U8 + ": " + paramValue);
            }
        } else if (NullSafe.equals(paramTypeStr, PARAM_TYPE_U16)) {
            if (paramValue < 0 || paramValue > 65535) {
                throw new IllegalArgumentException("Out of range for " + PARAM_TYPE_U16 + ": " + paramValue);
            }
        } else {
            throw new IllegalArgumentException("Must be " + PARAM_TYPE_U8 + " or " + PARAM_TYPE_U16 + ": " + paramTypeStr);
        }
        this.configItem = configItem;
        this.paramTypeStr = paramTypeStr;
        this.paramValueStr = String.valueOf(paramValue);
    }

    public ConfigTuple(ConfigItem configItem, String paramTypeStr, boolean paramValue)
    {
        if (!NullSafe.equals(paramTypeStr, PARAM_TYPE_BOOL)) {
            throw new IllegalArgumentException("Must be " + PARAM_TYPE_BOOL + ": " + paramTypeStr);
        }
        this.configItem = configItem;
        this.paramTypeStr = paramTypeStr;
        // Booleans are stored as "1" or "0".
        this.paramValueStr = paramValue ? "1" : "0";
    }

    public ConfigTuple(ConfigItem configItem, String paramTypeStr, String paramValueStr)
    {
        if (!NullSafe.equals(paramTypeStr, PARAM_TYPE_STRING)) {
            throw new IllegalArgumentException("Must be " + PARAM_TYPE_STRING + ": " + paramTypeStr);
        }
        this.configItem = configItem;
        this.paramTypeStr = paramTypeStr;
        // The string value is stored as given and is not checked.
        this.paramValueStr = paramValueStr;
    }

    public ConfigItem getConfigItem()
    {
        return configItem;
    }

    public String getParamTypeStr()
    {
        return paramTypeStr;
    }

    public String getParamValueStr()
    {
        return paramValueStr;
    }
}
