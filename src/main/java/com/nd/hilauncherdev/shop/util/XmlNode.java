package com.nd.hilauncherdev.shop.util;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An element of a theme-store XML reply: its child elements, text and attributes.
 */
public class XmlNode {

    private final Element element;

    private XmlNode(Element element) {
        this.element = element;
    }

    /**
     * The root element of the text, or null when it is not XML. The encoding of the text is
     * already decoded, so the second argument (a charset name) may be null.
     */
    public static XmlNode parse(String text, String charset) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // this platform's builder does not know the feature; parse without it
            }
            return new XmlNode(factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)))
                    .getDocumentElement());
        } catch (Exception e) {
            return null;
        }
    }

    /** The first child element of that name, or null. */
    public XmlNode getChild(String name) {
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n instanceof Element && name.equals(n.getNodeName())) {
                return new XmlNode((Element) n);
            }
        }
        return null;
    }

    /** The child elements in order. */
    public Vector<XmlNode> getChildren() {
        Vector<XmlNode> children = new Vector<XmlNode>();
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element) {
                children.add(new XmlNode((Element) list.item(i)));
            }
        }
        return children;
    }

    /** The text of the child element of that name, or def when there is none. */
    public String getValue(String name, String def) {
        XmlNode child = getChild(name);
        return child == null ? def : child.getText();
    }

    public String getText() {
        return element.getTextContent();
    }

    public String getAttr(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
