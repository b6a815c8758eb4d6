/*
 * Builds desktop views for live-folder items and widgets, and opens a live folder's contents.
 * createView sends widget items to FolderIconFactory and everything else to createLiveFolderView.
 * createLiveFolderView picks a label and a themed icon by iconType, tags the view with its item
 * and makes the launcher its click listener. showLiveFolderChooser uses the same iconType split to
 * fill a FolderInfo from AppDataFactory and hands it to the launcher's handleFolderClick.
 * addDragImageView places a shadow ImageView on the drag layer, reusing one cached in
 * LauncherEditView.tempItems.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.support.BaseViewFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 动态文件夹处理
 */
public class LiveFolderViews extends BaseViewFactory {

    /**
     * 创建动态文件夹容器
     *
     * @param context context
     * @param item    item
     * @return view
     */
    public static View createLiveFolderView(BaseLauncher context, ItemInfo item) {
        // Returns null unless the item is an IconItemInfo with itemType 5 and an iconType of
        // iconTypeApp, iconTypeFolder or iconTypeShortcut; each of those gets its own label string
        // and a theme drawable looked up by name, drawn without the icon mask.
        IconMaskTextView iconTextView = null;
        // itemType 5：动态文件夹
        if (item instanceof IconItemInfo && item.itemType == 5) {
            final IconItemInfo livefolderInfo = (IconItemInfo) item;
            if (livefolderInfo.iconType == IconItemInfo.iconTypeApp) {
                iconTextView = createLabelView(context, context.getText(R.string.shortcut_latest_install_livefolder_label), item);
                iconTextView.setDrawMask(false);
                iconTextView.setIconBitmap(BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("latest_install_app_live_folder")));
            } else if (livefolderInfo.iconType == IconItemInfo.iconTypeFolder) {
                iconTextView = createLabelView(context, context.getText(R.string.shortcut_often_used_live_folder_label), item);
                iconTextView.setDrawMask(false);
                iconTextView.setIconBitmap(BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("often_used_live_folder")));
            } else if (livefolderInfo.iconType == IconItemInfo.iconTypeShortcut) {
                iconTextView = createLabelView(context, context.getText(R.string.other_live_folder_title), item);
                iconTextView.setDrawMask(false);
                iconTextView.setIconBitmap(BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("recommend_live_folder")));
            }
        }
        return iconTextView;
    }

    /**
     * 添加拖动阴影层
     *
     * @param launcher    launcher
     * @param drawable    drawable
     * @param dragPoint   dragPoint
     * @param dragView    dragView
     * @param initialSize initialSize
     * @return view
     */
    public static View addDragImageView(Launcher launcher,
                                  Drawable drawable, int[] dragPoint, View dragView,
                                  int[] initialSize) {

        ImageView shdowView;
        // Slot 0 of tempItems caches the shadow view behind a SoftReference. It is reused while
        // still reachable, replaced in place once cleared, and appended when the list is empty.
        if (LauncherEditView.tempItems.size() > 0) {
            shdowView = (ImageView) ((SoftReference) LauncherEditView.tempItems.get(0)).get();
            if (shdowView == null) {
                shdowView = new ImageView(launcher);
                LauncherEditView.tempItems.set(0, new SoftReference<>(shdowView));
            }
        } else {
            shdowView = new ImageView(launcher);
            LauncherEditView.tempItems.add(new SoftReference<>(shdowView));
        }
        ScreenViewGroup workspace = launcher.workspace;
        int width = 0;
        int height = 0;
        // Size is initialSize scaled by the workspace scale; for example {100, 80} at scale 0.8
        // gives 80 x 64.
        if (initialSize != null) {
            width = (int) (initialSize[0] * workspace.getScale());
            height = (int) (initialSize[1] * workspace.getScale());
        } else {
            // 未指定大小时宽高都取同一个尺寸
            height = (int) (launcher.getResources().getDimensionPixelSize(R.dimen.default_cell_width) * workspace.getScale());
            width = height;
        }

        FrameLayout.LayoutParams splldrawerlp = new FrameLayout.LayoutParams(width, height);
        splldrawerlp.gravity = Gravity.TOP;
        // Centers the shadow on the dragged view with integer division: dragPoint x 200, dragView
        // width 120 and shadow width 80 give 200 + 60 - 40 = 220.
        int leftMargin = (int) (dragPoint[0] + dragView.getWidth() / 2 - splldrawerlp.width / 2);
        int topMargin = (int) (dragPoint[1] + dragView.getHeight() / 2 - splldrawerlp.height / 2);

        splldrawerlp.setMargins(leftMargin, topMargin, 0, 0);
        // The caller's dragPoint array is overwritten with the shadow's top-left corner.
        dragPoint[0] = leftMargin;
        dragPoint[1] = topMargin;
        shdowView.setLayoutParams(splldrawerlp);
        shdowView.setImageDrawable(drawable);
        launcher.dragLayer.addView(shdowView, splldrawerlp);
        return shdowView;
    }


    /**
     * Create view view.
     *
     * @param launcher the launcher
     * @param info     the info
     * @return the view
     */
    public static View createView(Launcher launcher, final LauncherAppWidgetInfo info) {
        // Widget items get their view entirely from FolderIconFactory.
        return FolderIconFactory.createWidgetView(info, launcher);
    }

    /**
     * The view of a desktop item that is neither a shortcut nor a folder: a widget, or a live
     * folder (null for an unknown one).
     */
    public static View createView(BaseLauncher launcher, ItemInfo item) {
        // The widget path casts the launcher to Launcher, so widget items require a Launcher
        // instance.
        if (item instanceof LauncherAppWidgetInfo) {
            return createView((Launcher) launcher, (LauncherAppWidgetInfo) item);
        }
        return createLiveFolderView(launcher, item);
    }

    /**
     * Create label view icon mask text view.
     *
     * @param launcher 上下文对象
     * @param title    标题
     * @param item     数据
     * @return the icon mask text view
     */
    private static IconMaskTextView createLabelView(BaseLauncher launcher, CharSequence title, ItemInfo item) {
        // The item is stored as the tag so the launcher, set as click listener, can read the item
        // back from the clicked view.
        IconMaskTextView textView = new IconMaskTextView(launcher);
        textView.setLabel(title);
        textView.setTag(item);
        textView.setOnClickListener(launcher);
        return textView;
    }

    /**
     * 显示动态文件夹列表，并绑定实际的data
     *
     * @param launcher launcher
     * @param launcherInfo 数据包装
     * @param iconView     图标View
     */
    public static void showLiveFolderChooser(Launcher launcher, ItemInfo launcherInfo, View iconView) {
        // eventId stays -1 for the iconTypeShortcut branch and for items that are not
        // IconItemInfo, so only the first two branches log an event (14011207 and 14011208).
        int eventId = -1;
        if (launcherInfo instanceof IconItemInfo) {
            IconItemInfo liveFolderInfo = (IconItemInfo) launcherInfo;
            FolderInfo folderInfo;
            if (liveFolderInfo.iconType == IconItemInfo.iconTypeApp) {
                eventId = 14011207;
                folderInfo = new FolderInfo();
                // When the loader returns null, contents keeps the FolderInfo's initial value and
                // the folder is still opened.
                List list = AppDataFactory.getInstance().loadRecentInstalled(launcher, 16);
                if (null != list) {
                    folderInfo.contents = list;
                }
                folderInfo.title = launcher.getText(R.string.shortcut_latest_install_livefolder_label);
                folderInfo.setIconView(iconView);
                launcher.handleFolderClick(folderInfo, iconView);
            } else if (liveFolderInfo.iconType == IconItemInfo.iconTypeFolder) {
                folderInfo = new FolderInfo();
                List list = AppDataFactory.getInstance().loadRecentTasks(launcher, 16);
                if (null != list) {
                    List<ShortcutInfo> switchAppList = new ArrayList<ShortcutInfo>();
                    PackageManager packageManager = launcher.getPackageManager();
                    for (Object aList : list) {
                        ShortcutInfo info = (ShortcutInfo) aList;
                        // Skips entries with no component or package name, entries in this
                        // launcher's own package, and the two listed packages.
                        if (info.componentName != null && info.componentName.getPackageName() != null
                                && !launcher.getPackageName().equals(info.componentName.getPackageName())
                                && !"com.nd.android.smarthome".equals(info.componentName.getPackageName())
                                && !"com.nd.android.widget.pandahome.flashlight".equals(info.componentName.getPackageName())) {
                            // 只加入能在应用程序抽屉中找到的应用
                            String packageName = info.componentName.getPackageName();
                            Intent launcherIntent = packageManager
                                    .getLaunchIntentForPackage(packageName);
                            // Keeps an entry only if its package's launch intent names the same
                            // package and class; for example, com.example/.Settings is dropped
                            // when the package launches com.example/.Main.
                            if (launcherIntent != null && launcherIntent.getComponent() != null
                                    && packageName.equals(launcherIntent.getComponent()
                                    .getPackageName())
                                    && info.componentName.getClassName().equals(
                                    launcherIntent.getComponent().getClassName())) {
                                switchAppList.add(info);
                            }
                        }
                    }
                    // Contents is replaced by the filtered list even when it is empty; in that
                    // case a short notice is shown but the folder still opens. If the loader
                    // returned null, no notice appears.
                    folderInfo.contents = switchAppList;
                    if (switchAppList.size() == 0) {
                        NotificationHelper.showShort(launcher, R.string.theme_no_switch_data);
                    }
                }

                folderInfo.title = launcher.getText(R.string.shortcut_often_used_live_folder_label);
                folderInfo.setIconView(iconView);
                launcher.handleFolderClick(folderInfo, iconView);
                // Set after handleFolderClick, but logging happens only at the end of the method,
                // so this order has no effect on it.
                eventId = 14011208;
            } else if (liveFolderInfo.iconType == IconItemInfo.iconTypeShortcut) {
                folderInfo = new FolderInfo();
                ArrayList list = AppDataFactory.getInstance()
                        .loadIntentApps(launcher, 8);
                if (null != list) {
                    folderInfo.contents = list;
                }

                folderInfo.title = launcher.getText(R.string.other_live_folder_title);
                folderInfo.setIconView(iconView);
                launcher.handleFolderClick(folderInfo, iconView);
            }
        }
        if (eventId != -1) {
            EventLogger.logEvent(launcher, eventId);
        }
    }

}
