/*
 * Builds device-specific SETCONFIGPARAM commands. Their payload is a Configuration XML element
 * with one configitem child per ConfigTuple, in the order the tuples are given. The varargs
 * overloads copy their arguments into a list and defer to the list forms.
 * buildCommand_SETCONFIGPARAM wraps the element from buildConfigurationElement in a command
 * payload. xmlDocumentToString renders a DOM document as one line of text.
 */
package z9.drivers.assa.dsr;

import com.assaabloy.xml.dsr._2.DeviceSpecificCommandPayload;
import com.assaabloy.xml.dsr._2.DeviceSpecificCommandType;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import z9.drivers.assa.dsr.r3.ConfigItem;
import z9.obfuscation.Obfuscate;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class DeviceSpecificCommandBuilder
{
    @SuppressWarnings("hiding")
    private final static Logger logger = UnobfuscatedLoggerFactory.getLogger(DeviceSpecificCommandBuilder.class, "z9.drivers.assa.dsr", "DeviceSpecificCommandBuilder");

    // Number of seconds to keep a door unlocked (unlock time), 00-FF

    public static ConfigTuple buildTuple_CONFIGITEM_UNLOCK_TIME(int value)
    {
        return new ConfigTuple(ConfigItem.CONFIGITEM_UNLOCK_TIME, ConfigTuple.PARAM_TYPE_U8, value);
    }


    final static String COMMAND_TYPE_SETCONFIGPARAM = "SETCONFIGPARAM";

    @NonNull
    public static DeviceSpecificCommandType buildCommand_SETCONFIGPARAM(ConfigTuple... tuples)
    {
        List<ConfigTuple> tuplesList = new ArrayList<>();
        for (ConfigTuple tuple : tuples) {
            tuplesList.add(tuple);
        }
        return buildCommand_SETCONFIGPARAM(tuplesList);
    }

    @NonNull
    public static DeviceSpecificCommandType buildCommand_SETCONFIGPARAM(@NonNull List<ConfigTuple> tuples)
    {
        try {
            final DeviceSpecificCommandType deviceSpecificCommandType = new DeviceSpecificCommandType();
            deviceSpecificCommandType.setCommandName(COMMAND_TYPE_SETCONFIGPARAM);
            final DeviceSpecificCommandPayload payload = new DeviceSpecificCommandPayload();
            payload.setAny(buildConfigurationElement(tuples));
            deviceSpecificCommandType.setCommandPayload(payload);
            return deviceSpecificCommandType;
        } catch (ParserConfigurationException e) {
            // A ParserConfigurationException from the XML setup is rethrown unchecked, so callers
            // of the command builders need not handle it.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public static Element buildConfigurationElement(ConfigTuple... tuples) throws ParserConfigurationException
    {
        List<ConfigTuple> tuplesList = new ArrayList<>();
        for (ConfigTuple tuple : tuples) {
            tuplesList.add(tuple);
        }

        return buildConfigurationElement(tuplesList);
    }

    @NonNull
    public static Element buildConfigurationElement(@NonNull List<ConfigTuple> tuples) throws ParserConfigurationException
    {


        // Each call creates a new document, and the returned element stays attached to it as its
        // root. Callers get the element, not the document.
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        final DocumentBuilder builder = f.newDocumentBuilder();

        final Document doc = builder.newDocument();
        final Element root = doc.createElement("Configuration");
        doc.appendChild(root);

        // An empty list gives an empty Configuration element. For an unlock time of 5, a tuple
        // becomes <configitem><paramname>n</paramname><paramvalue
        // paramtype="U8">5</paramvalue></configitem>, where n is the item's ordinal.
        for (ConfigTuple tuple : tuples) {
            final Element configitemElement = doc.createElement("configitem");
            final Element paramnameElement = doc.createElement("paramname");
            // The parameter name sent is the numeric ordinal() of the ConfigItem, not its name.
            // The declaration order of ConfigItem therefore decides the number written here.
            paramnameElement.appendChild(doc.createTextNode(String.valueOf(tuple.getConfigItem().ordinal())));
            configitemElement.appendChild(paramnameElement);
            final Element paramvalueElement = doc.createElement("paramvalue");
            paramvalueElement.setAttribute("paramtype", tuple.getParamTypeStr());
            paramvalueElement.appendChild(doc.createTextNode(tuple.getParamValueStr()));
            configitemElement.appendChild(paramvalueElement);

            root.appendChild(configitemElement);
        }

        return root;

    }

    @NonNull
    public final static String xmlDocumentToString(@NonNull Document doc)
    {

        try {
            final TransformerFactory tf = TransformerFactory.newInstance();
            final Transformer transformer = tf.newTransformer();
            // The XML declaration is left out of the output.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            final StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            // Removes every CR and LF, including any inside text values, so the result fits on one
            // line.
            final String output = writer.getBuffer().toString().replaceAll("\n|\r", "");
            return output;
        } catch (TransformerException e) {
            // A transformation failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
