package com.nd.hilauncherdev.theme.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Key lists of the theme resources. The four caches map a resource key to its value (a path or
 * "" until the resource is loaded); subclasses seed them in initCaches.
 */
public class ThemeCacheBase {

    /**
     * Components ("package|activity class", lower case) whose icons a theme may replace; their
     * cached icons are reloaded after a theme change.
     */
    public static String[] themeIconNames = new String[]{
            "com.android.contacts|com.android.contacts.dialtactsactivity", // 拨号
            "com.android.contacts|com.android.contacts.dialtactscontactsentryactivity", // 联系人
            "com.android.mms|com.android.mms.ui.conversationlist", // 短信
            "com.android.browser|com.android.browser.browseractivity", // 浏览器
            "com.android.camera|com.android.camera.camera", // 相机
            "com.android.camera|com.android.camera.gallerypicker", // 图库
            "com.android.alarmclock|com.android.alarmclock.alarmclock", // 闹钟
            "com.android.settings|com.android.settings.settings", // 设置
            "com.android.calculator2|com.android.calculator2.calculator", // 计算器
            "com.android.music|com.android.music.musicbrowseractivity", // 音乐
            "com.android.calendar|com.android.calendar.calendaractivity", // 日历
            "com.android.email|com.android.email.activity.welcome", // 邮件
    };

    /** Default launcher resources (live folders, dock tools, built-in apps). */
    protected final Map<String, String> defaultResourceCache = new HashMap<String, String>();
    /** Resources listed with a type (dock, drawer, widgets, menus). */
    protected final Map<String, String> typedResourceCache = new HashMap<String, String>();
    /** Widget button resources. */
    protected final Map<String, String> widgetResourceCache = new HashMap<String, String>();
    /** Finger effect resources. */
    protected final Map<String, String> fingerEffectResourceCache = new HashMap<String, String>();

    /** Empties the four caches. */
    public void initCaches() {
        defaultResourceCache.clear();
        typedResourceCache.clear();
        widgetResourceCache.clear();
        fingerEffectResourceCache.clear();
    }
}
