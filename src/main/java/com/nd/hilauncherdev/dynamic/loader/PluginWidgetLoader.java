package com.nd.hilauncherdev.dynamic.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.dynamic.model.DynamicWidgetClient;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetView;

import java.io.InputStream;
import java.util.zip.ZipFile;

import dalvik.system.DexClassLoader;

/**
 * Loads what a widget plugin file holds: a size's preview picture, and a size's view, made by
 * the plugin's own class (a View with a (Context, int cellCount) constructor).
 */
public class PluginWidgetLoader {

    private final Context context;
    private final String path;
    private final DynamicWidgetClient client;

    private PluginWidgetLoader(Context context, String path) {
        this.context = context;
        this.path = path;
        this.client = PluginInfoParser.parse(path);
        if (client == null) {
            throw new IllegalArgumentException("no widget plugin: " + path);
        }
    }

    public static PluginWidgetLoader getLoader(Context context, String path) {
        return new PluginWidgetLoader(context, path);
    }

    public Drawable getPreviewDrawable(String size) throws Exception {
        DynamicWidgetView view = client.getWidgetViews().get(size);
        try (ZipFile zip = new ZipFile(path); InputStream in = zip.getInputStream(zip.getEntry(view.getPreviewName()))) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        }
    }

    public View createView(String size, int cellCount) throws Exception {
        DynamicWidgetView view = client.getWidgetViews().get(size);
        ClassLoader loader = new DexClassLoader(path, context.getCodeCacheDir().getAbsolutePath(), null,
                context.getClassLoader());
        return (View) loader.loadClass(view.getViewClass()).getConstructor(Context.class, int.class)
                .newInstance(context, cellCount);
    }
}
