package com.nd.hilauncherdev.shop.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads DOM nodes of the theme store's replies.
 */
public class DomUtil {

    /** The text of the first child element of that name, or null. */
    public static String getChildText(Node node, String name) {
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n instanceof Element && name.equals(n.getNodeName())) {
                return n.getTextContent();
            }
        }
        return null;
    }
}
