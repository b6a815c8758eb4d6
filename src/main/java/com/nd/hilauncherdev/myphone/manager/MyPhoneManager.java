package com.nd.hilauncherdev.myphone.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own phone tools (cleaner, battery saver, data usage, private zone), shown as
 * shortcuts of item type 2012. Their icons come from the theme under the key made of the
 * lowercased activity class with dots turned to underscores.
 */
public class MyPhoneManager {

    public static final int ITEM_TYPE = 2012;

    static final String BATTERY = "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity";

    /** Activity class and title of each tool, in the order they are listed. */
    private static final Object[][] TOOLS = {
            {"com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity", R.string.myphone_cleaner},
            {BATTERY, R.string.myphone_battery},
            {"com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficMain", R.string.myphone_net_traffic},
            {"com.nd.hilauncherdev.privatezone.EntranceActivity", R.string.privatezone_title},
    };

    private static int indexOf(String className) {
        for (int i = 0; i < TOOLS.length; i++) {
            if (TOOLS[i][0].equals(className)) {
                return i;
            }
        }
        return -1;
    }

    private static ShortcutInfo create(Context context, int index) {
        ShortcutInfo info = new ShortcutInfo();
        String cls = (String) TOOLS[index][0];
        info.setComponent(new ComponentName(context.getPackageName(), cls));
        info.itemType = ITEM_TYPE;
        info.title = context.getString((Integer) TOOLS[index][1]);
        info.icon = toBitmap(ThemeResourceManager.getInstance().getDrawable(cls.toLowerCase().replace('.', '_')));
        return info;
    }

    private static Bitmap toBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }

    /** All tools as shortcuts. */
    public static List<ShortcutInfo> getSystemAppShortcuts(Context context) {
        List<ShortcutInfo> list = new ArrayList<ShortcutInfo>();
        for (int i = 0; i < TOOLS.length; i++) {
            list.add(create(context, i));
        }
        return list;
    }

    /** The tool whose activity the intent names, or null when it names none. */
    public static ShortcutInfo findShortcut(Context context, Intent intent) {
        ComponentName cn = intent != null ? intent.getComponent() : null;
        int i = cn != null ? indexOf(cn.getClassName()) : -1;
        return i >= 0 ? create(context, i) : null;
    }

    /** The tool of the component; for an unknown one a shortcut with no title and no icon. */
    public static ShortcutInfo getPhoneItem(Context context, ComponentName cn) {
        int i = indexOf(cn.getClassName());
        if (i >= 0) {
            return create(context, i);
        }
        ShortcutInfo info = new ShortcutInfo();
        info.setComponent(cn);
        info.itemType = ITEM_TYPE;
        return info;
    }

    /** The shortcut of a stored type-2012 intent (of its component); the intent is kept as stored. */
    public static ShortcutInfo createShortcutInfo(Context context, Intent intent) {
        ComponentName cn = intent != null ? intent.getComponent() : null;
        ShortcutInfo info = cn != null ? getPhoneItem(context, cn) : null;
        if (info == null) {
            info = new ShortcutInfo();
            info.itemType = ITEM_TYPE;
        }
        info.intent = intent;
        return info;
    }

    public static boolean isBatteryShortcut(ShortcutInfo info) {
        ComponentName cn = info.intent != null ? info.intent.getComponent() : info.componentName;
        return cn != null && BATTERY.equals(cn.getClassName());
    }
}
