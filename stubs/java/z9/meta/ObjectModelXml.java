// Stand-in for the platform's object model XML writer (the platform is not part of this project).
package z9.meta;

import java.util.Map;

import z9.meta.intermediate.delta.Delta;
import z9.meta.intermediate.delta.ObjContentDelta;

/** Writes object model deltas as XML. */
public class ObjectModelXml {

    /**
     * The delta as an XML document: one <code>property</code> element per changed property, with its
     * <code>old</code> and <code>new</code> values; <code>indent</code> puts each element on its own
     * indented line, <code>xmlDeclaration</code> adds the XML declaration, a non-empty
     * <code>namespaceUri</code> becomes the default namespace.
     */
    public String deltaToXmlString(ObjContentDelta delta, boolean indent, boolean xmlDeclaration, String namespaceUri) {
        String nl = indent ? "\n" : "";
        StringBuilder sb = new StringBuilder();
        if (xmlDeclaration) {
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(nl);
        }
        sb.append("<objContentDelta");
        if (namespaceUri != null && !namespaceUri.isEmpty()) {
            sb.append(" xmlns=\"").append(escape(namespaceUri)).append('"');
        }
        sb.append(" class=\"").append(escape(delta.className)).append("\">").append(nl);
        for (Map.Entry<String, Delta> e : delta.properties.entrySet()) {
            sb.append(indent ? "  " : "").append("<property name=\"").append(escape(e.getKey())).append("\">").append(nl);
            sb.append(indent ? "    " : "").append("<old>").append(escape(String.valueOf(e.getValue().oldValue))).append("</old>").append(nl);
            sb.append(indent ? "    " : "").append("<new>").append(escape(String.valueOf(e.getValue().newValue))).append("</new>").append(nl);
            sb.append(indent ? "  " : "").append("</property>").append(nl);
        }
        sb.append("</objContentDelta>").append(nl);
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
