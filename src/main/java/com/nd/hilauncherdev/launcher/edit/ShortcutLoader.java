/*
 * Builds the shortcut items for the launcher edit view from three sources: the SHORTCUT91 list
 * from PandaShortcutChooseActivity, the device's apps, and MyPhoneManager's system app shortcuts.
 * Each source's ShortcutInfo entries go through buildShortcutList, which wraps them as
 * ShortcutItemInfo tagged with their source. Loading apps takes two steps: loadShortcutsInto
 * fetches the apps and hands an idle task to ThreadUtil, and ShortcutIdleHandler later converts
 * appList and stores shortcutList back here. The static helpers sort sliding groups and items by
 * their type.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.framework.IdleTaskFactory;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutSource;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ShortcutLoader {
    /**
     * This one comparator instance is shared by all loaders; it casts each element to
     * ShortcutItemInfo and needs non-null titles.
     */
    private static final Comparator nameComparator = new ItemTitleComparator();
    private List installedApps;
    private Launcher launcher;

    LauncherEditView editView;
    List appList;
    List shortcutList;

    public ShortcutLoader(Launcher launcher, LauncherEditView editView) {
        this.launcher = launcher;
        this.editView = editView;
    }

    /**
     * Rebuilds shortcutList from scratch on each call and returns that same list object. Every
     * element of appList must be a ShortcutInfo with a non-null title.
     */
    final List buildShortcutList(List appList, ShortcutSource source) {
        shortcutList = new ArrayList();
        for (Iterator iterator = appList.iterator(); iterator.hasNext();) {
            ShortcutInfo shortcutInfo = (ShortcutInfo)iterator.next();
            ShortcutItemInfo shortcutItemInfo = new ShortcutItemInfo();
            shortcutItemInfo.title = shortcutInfo.title.toString();
            // Wrapping the bitmap with the launcher's resources sets the drawable's density to the
            // screen's density.
            shortcutItemInfo.icon = new BitmapDrawable(launcher.getResources(), shortcutInfo.icon);
            shortcutItemInfo.shortcut = shortcutInfo;
            shortcutItemInfo.source = source;
            shortcutList.add(shortcutItemInfo);

        }

        // SHORTCUT91 entries keep the order getShortcutList returned; entries from every other
        // source are sorted by title with ItemTitleComparator.
        if(source != ShortcutSource.SHORTCUT91)
        	Collections.sort(shortcutList, nameComparator);

        return shortcutList;
    }

    private void filterInstalled(List list) {
        List notInstalled = new ArrayList();
        if (installedApps == null || installedApps.size() == 0)
            return;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            ShortcutInfo shortcutInfo = (ShortcutInfo)iterator.next();
            boolean found = false;
            Iterator installedIterator = installedApps.iterator();
            do {
                if (!installedIterator.hasNext())
                    break;
                SerializableAppInfo serializableAppInfo = (SerializableAppInfo)installedIterator.next();
                if (shortcutInfo.equals(new ShortcutInfo(serializableAppInfo))) {
                    found = true;
                    break;
                }
            } while (true);
            if (!found)
                notInstalled.add(shortcutInfo);
        }

    }

    /**
     * This method and isThemeItem compare the group's type string exactly; a null type throws
     * NullPointerException.
     */
    public static boolean isWallpaperOrFilter(SlidingData group) {
        return group.getType().equals("wallpaper") || group.getType().equals("filter");
    }

    public static boolean isWidgetItem(SlidingItem item) {
        boolean flag = false;
        // Only DrawerWidgetInfo items with one of two fixed widget type codes count; any other
        // SlidingItem returns false.
        if (item instanceof DrawerWidgetInfo)
            if (((DrawerWidgetInfo)item).getWidgetType() == 0x3e8 || ((DrawerWidgetInfo)item).getWidgetType() == 0x3ed)
                flag = true;
        return flag;
    }

    public static boolean isThemeItem(SlidingData group) {
        boolean flag;
        if (group.getType().equals("theme"))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public List loadShortcuts() {
        List applist= new ArrayList();
        applist = PandaShortcutChooseActivity.getShortcutList(launcher);
        return buildShortcutList(applist, ShortcutSource.SHORTCUT91);
    }

    public void loadShortcutsInto(LinearLayout loadingView, ShortcutSource source, SlidingData dataSource, LauncherEditSlidingView slidingView,CommonLightbar lightbar) {
        // Only a null result falls back to the resolved apps; an empty list is kept as it is.
        appList = AppDataFactory.getInstance().loadAppInfos(launcher, false);
        // The drawer's table holds no apps yet: the launchable apps of the package manager.
        if (appList == null)
            appList = AppDataFactory.getInstance().loadResolvedApps(launcher, DataModelUtils.getIconCache());
        filterInstalled(appList);
        // Looper.myQueue() ties the idle work to the calling thread's queue, so this must be
        // called from a thread that has a Looper, such as the UI thread.
        ThreadUtil.execute(IdleTaskFactory.create(-1, launcher, Looper.myQueue(), appList, new ShortcutIdleHandler(this,loadingView, source, slidingView, dataSource)));
    }

    public List loadMyPhoneShortcuts() {
        return buildShortcutList(MyPhoneManager.getSystemAppShortcuts(launcher),ShortcutSource.MYPHONE);
    }
}
