/*
 * Turns plugin widget files in a directory into drawer entries and creates views for them.
 * loadWidgetInfos parses each matching file through PluginInfoParser and emits one
 * DrawerWidgetInfo per size key of the parsed client. Each entry gets type 1004, spans taken from
 * an "AxB" size string, a preview icon from PluginWidgetLoader and an update flag from
 * UpgradeHintManager. createWidgetView rebuilds the same "AxB" string from cell counts to ask the
 * loader for a view.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.dynamic.loader.PluginInfoParser;
import com.nd.hilauncherdev.dynamic.loader.PluginWidgetLoader;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetClient;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetView;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 动态插件部件加载器
 */
public class DynamicWidgetLoader {


    /**
     * Separates columns from rows in size strings such as "4x2", both when splitting them and when
     * building them.
     */
    private static String separator = "x";


    /**
     * 加载部件
     *
     * @param drawerFilter 插件文件后缀
     */
    public static ArrayList loadWidgetInfos(String path, Context context, String drawerFilter) {
        // A missing path or a plain file gives an empty list, and so does a null directory
        // listing.
        File dir = new File(path);
        ArrayList resultList = new ArrayList();
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String widgetPath = file.getPath();
                    String fileName = file.getName();
                    // A plain suffix match with no dot added, while the preview path below inserts
                    // a '.' before the same suffix.
                    if (fileName.endsWith(drawerFilter)) {
                        DynamicWidgetClient client = getDynamicInfo(widgetPath);
                        if (client != null) {
                            Map<String, DynamicWidgetView> infos = client.getWidgetViews();
                            if (infos != null && infos.keySet() != null) {
                                for (String sizeKey : infos.keySet()) {
                                    DrawerWidgetInfo itemInfo = new DrawerWidgetInfo();
                                    itemInfo.setSourceId(client.getId());
                                    itemInfo.setComponent(client.getComponent());
                                    itemInfo.setVersionCodeValue(client.getVersionCode());
                                    itemInfo.setWidgetType(1004);
                                    itemInfo.setFavorite(true);

                                    // Each size key yields its own entry, so a plugin offering 2x1
                                    // and 4x2 adds two items that share source id, component and
                                    // version code.
                                    String type = ((DynamicWidgetView) infos
                                            .get(sizeKey)).getType();
                                    itemInfo.setSizeSpec(type);
                                    Log.v("zdy", "cwv.getType()="
                                            + type);
                                    String[] types = type
                                            .split(separator);
                                    // A type without 'x' gets only the default preview icon, and
                                    // its title and spans stay unset.
                                    if (types.length > 1) {
                                        // path is joined directly to the id, so it must end with a
                                        // separator for this to name a file inside the directory.
                                        String filePath = path
                                                + client.getId()
                                                + "." + drawerFilter;
                                        Drawable drawable;
                                        try {
                                            Log.v("zdy", "cwv.getPreviewName()="
                                                    + infos.get(sizeKey).getPreviewName());
                                            drawable = PluginWidgetLoader.getLoader(context,
                                                    filePath).getPreviewDrawable(type);
                                            Log.v("zdy", "h="
                                                    + drawable
                                                    .getIntrinsicHeight()
                                                    + " w="
                                                    + drawable
                                                    .getIntrinsicWidth());
                                            itemInfo.setIcon(drawable);

                                        } catch (Exception e) {
                                            itemInfo.setIcon(context
                                                    .getResources()
                                                    .getDrawable(R.drawable.widget_default_preview_img));
                                            e.printStackTrace();
                                        }

                                        // The title starts empty, so for type "4x2" both title and
                                        // preview name become "(4x2)".
                                        itemInfo.setTitle(itemInfo.getTitle()
                                                + "(" + type + ")");
                                        itemInfo.setPreviewName(itemInfo.getTitle());

                                        // This is outside any try block: a non-numeric part such
                                        // as "4xA" throws NumberFormatException out of
                                        // loadWidgetInfos.
                                        itemInfo.setSpanX(Integer.parseInt(types[0]));
                                        itemInfo.setSpanY(Integer.parseInt(types[1]));
                                    } else {
                                        itemInfo.setIcon(context
                                                .getResources()
                                                .getDrawable(
                                                        R.drawable.widget_default_preview_img));
                                    }
                                    try {
                                        // 判断是否有更新
                                        UpgradeInfo hint = UpgradeHintManager.getUpgradeInfo(5, itemInfo.getPackageName());
                                        // Any exception, such as a non-numeric hint version, is
                                        // printed and leaves hasUpdate false.
                                        if (hint != null && Integer.parseInt(hint.versionCode) > itemInfo.getVersionCode()) {
                                            itemInfo.setHasUpdate(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    resultList.add(itemInfo);
                                }
                            }
                        } else {
                            Log.e("DynamicWidgetManager", "client is null");
                        }
                    }
                }
            }
        }
        return resultList;
    }


    public static View createWidgetView(Context context, String name, int placeX, int placeY, int cellCount, String path) {
        // name is appended to path directly. placeX 4 and placeY 2 give "4x2", matching the size
        // keys used when loading. Returns null if loading or view creation throws.
        String filePath = path + name;
        String size = placeX + separator + placeY;
        try {
            return PluginWidgetLoader.getLoader(context, filePath).createView(size, cellCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DynamicWidgetClient getDynamicInfo(
            String path) {
        // A null result makes loadWidgetInfos log an error and skip that file.
        return PluginInfoParser.parse(path);
    }

}
