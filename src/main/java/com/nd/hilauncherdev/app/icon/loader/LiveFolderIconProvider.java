/*
 * Returns a theme drawable, converted to a bitmap, for a live folder item according to its icon
 * type. Three icon types are recognised, and any other type or tag gives null. The parent's
 * loading always runs first. One shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.IconItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

public class LiveFolderIconProvider extends BaseIconBehavior {

    private static LiveFolderIconProvider instance = null;

    private LiveFolderIconProvider() {
    }

    public static LiveFolderIconProvider getInstance() {
        if (instance == null) {
            instance = new LiveFolderIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag,
                             final Context context, Handler handler) {
        // Runs for every tag, including ones that are not IconItemInfo and so get no bitmap here.
        super.loadBitmap(iconView, tag, context, handler);
        // The folder kind is told apart by reusing the app, folder and shortcut icon-type
        // constants; an unmatched type falls through to null.
        if (tag instanceof IconItemInfo) {
            IconItemInfo iconItem = (IconItemInfo) tag;
            
            // 最近安装
            if (iconItem.iconType == IconItemInfo.iconTypeApp) {
                return BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("latest_install_app_live_folder"));
            }
            // 常用程序文件夹
            else if (iconItem.iconType == IconItemInfo.iconTypeFolder) {
                return BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("often_used_live_folder"));
            }
            // 应用推荐文件夹
            else if (iconItem.iconType == IconItemInfo.iconTypeShortcut) {
                return BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("recommend_live_folder"));
            }
        }

        return null;
    }
}
