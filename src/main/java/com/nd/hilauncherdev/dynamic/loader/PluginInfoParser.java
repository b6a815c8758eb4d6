package com.nd.hilauncherdev.dynamic.loader;

import android.content.ComponentName;

import com.nd.hilauncherdev.dynamic.model.DynamicWidgetClient;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a widget plugin file's description, the zip entry plugin.xml:
 * {@code <plugin id="7" package="p" class="c" versionCode="3"><widget type="4x2" preview="p.png"
 * view="cls"/>...</plugin>}.
 */
public class PluginInfoParser {

    static final String DESCRIPTION = "plugin.xml";

    /** The plugin at path, or null when it is none or can't be read. */
    public static DynamicWidgetClient parse(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(DESCRIPTION);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                DynamicWidgetClient client = new DynamicWidgetClient(Integer.parseInt(root.getAttribute("id")),
                        new ComponentName(root.getAttribute("package"), root.getAttribute("class")),
                        Integer.parseInt(root.getAttribute("versionCode")));
                NodeList widgets = root.getElementsByTagName("widget");
                for (int i = 0; i < widgets.getLength(); i++) {
                    Element w = (Element) widgets.item(i);
                    client.getWidgetViews().put(w.getAttribute("type"),
                            new DynamicWidgetView(w.getAttribute("type"), w.getAttribute("preview"), w.getAttribute("view")));
                }
                return client;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
