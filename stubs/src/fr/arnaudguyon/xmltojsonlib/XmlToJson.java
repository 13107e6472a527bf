// Stand-in for the XmlToJson library (not the real library): converts an XML document into an org.json JSONObject.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element with only text becomes its text, an empty one "", one with attributes or children an
 * object (attributes as strings, text under "content"); same-named siblings become an array.
 * Element names keep their prefix ("content:encoded"). toJson() is null when the XML does not parse.
 */
public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(String xml) {
        json = convert(xml);
    }

    public JSONObject toJson() {
        return json;
    }

    private static class Node {
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Node> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Node(String name) {
            this.name = name;
        }
    }

    private static JSONObject convert(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            Deque<Node> stack = new ArrayDeque<>();
            Node root = null;
            // next() reports CDATA sections and entity references as TEXT.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (stack.isEmpty()) {
                        root = node;
                    } else {
                        stack.peek().children.add(node);
                    }
                    stack.push(node);
                } else if (event == XmlPullParser.END_TAG) {
                    stack.pop();
                } else if (event == XmlPullParser.TEXT && !stack.isEmpty()) {
                    stack.peek().text.append(parser.getText());
                }
            }
            if (root == null) {
                return null;
            }
            JSONObject result = new JSONObject();
            result.put(root.name, value(root));
            return result;
        } catch (XmlPullParserException | IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    private static Object value(Node node) throws JSONException {
        String text = node.text.toString();
        boolean hasText = !text.trim().isEmpty();
        if (node.attributes.isEmpty() && node.children.isEmpty()) {
            return hasText ? text : "";
        }
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> attribute : node.attributes.entrySet()) {
            object.put(attribute.getKey(), attribute.getValue());
        }
        Map<String, List<Node>> byName = new LinkedHashMap<>();
        for (Node child : node.children) {
            List<Node> list = byName.get(child.name);
            if (list == null) {
                list = new ArrayList<>();
                byName.put(child.name, list);
            }
            list.add(child);
        }
        for (Map.Entry<String, List<Node>> entry : byName.entrySet()) {
            List<Node> list = entry.getValue();
            if (list.size() == 1) {
                object.put(entry.getKey(), value(list.get(0)));
            } else {
                JSONArray array = new JSONArray();
                for (Node child : list) {
                    array.put(value(child));
                }
                object.put(entry.getKey(), array);
            }
        }
        if (hasText) {
            object.put("content", text);
        }
        return object;
    }

    /**
     * This Builder takes only the XML string and has none of the library's options, such as
     * forceList. Text therefore always goes under "content", and a lone child is never made into
     * an array.
     */
    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }
}
