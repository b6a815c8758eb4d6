/*
 * Singleton store for launcher settings backed by the shared preferences from LauncherSettings.
 * getInstance2 must attach those preferences before the first instance is built, because the
 * constructor reads them. Drawer, effect, filter, mask and top menu values are cached in fields,
 * updated by their setters and re-read by refreshConfig. Other getters read the preferences
 * directly. The constructor registers a PrefChangeForwarder, so changes to any key reach the
 * callback stored for it through addPrefCallback.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 专门用于保存设置的preferences
 * 
 *
 */
public class SettingsPreferences extends LauncherSettings{

    /**
     * Shared by every instance. The constructor and all accessors read through it, so it must be
     * set before construction.
     */
    private static SharedPreferences prefs;
    private static SettingsPreferences instance;
    /**
     * Kept in a static field so it stays strongly reachable; SharedPreferences holds registered
     * listeners only weakly.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Maps a preference key to its PrefChangeCallback. Only one callback per key is kept, and it
     * is read by PrefChangeForwarder.
     */
    static Map prefCallbacks = new HashMap();

    /**
     * 是否允许滚动,false不允许，ture允许
     */
    private boolean drawerRollingCycle = false;

    /**
     * 抽屉显示方式
     */
    private int drawerShowHide;

    /**
     * 安全中心版本号
     */
    private int safecenterVersion;

    /**
     * 最后一次保存锁屏id
     */
    private String maskId;
    private String maskName;
    
    /**
     * 特效样式 id
     */
    private int particleEffect;
    
    /**
     * 特效样式 themeId
     */
    private String particleEffectThemeId;

    /**
     * 滤镜样式
     */
    private String filterEffect;

    /**
     * 个人中心顶部菜单开关
     */
    private boolean topMenu;
    
    /**
     * 是否上传用户地理位置信息
     */
    private static final String SETTINGS_COMMUNICATE_LOCATION =
            "settings_communicate_location";
    /**
     * Dockbar文本显示是否跟随主题
     */
    private static final String SETTINGS_DOCKBAR_TEXT_SHOW_FOLLOW_THEME =
            "settings_dockbar_text_show_follow_theme";
    /**
     * 上传用户安装程序列表状态
     */
    private static final String SETTINGS_APP_MOVE =
            "settings_communicate_app_move";
    
    
    private static final String SETTINGS_DRAWER_ROLLING_CYCLE =
    		"settings_drawer_rolling_cycle";
    
    private static final String SETTINGS_DRAWER_SHOWHIDE =
    		"settings_drawer_showhide";
    
    private static final String SETTINGS_WIFI_AUTO_DOWNLOAD_FILE_ID =
    		"settings_wifi_auto_download_file_id";
    
    private static final String SETTINGS_FILTER_EFFECT = 
    		"settings_filter_effect";
    
    /**
     * 上滑手势启动程序
     */
    private static final String GESTURE_UP_APPLICATION_INTENT =
            "setting_personal_gesture_up_application_intent";

    private static final String GESTURE_UP_APPLICATION_NAME =
            "setting_personal_gesture_up_application_name";
    
    /**
     * 下滑手势启动程序
     */
    private static final String GESTURE_DOWN_APPLICATION_INTENT =
            "setting_personal_gesture_down_application_intent";

    private static final String GESTURE_DOWN_APPLICATION_NAME =
            "setting_personal_gesture_down_application_name";
    
    /**
     * 双拉手势启动程序
     */
    private static final String DOUBLE_GESTURE_DOWN_APPLICATION_INTENT =
            "setting_personal_double_gesture_down_application_intent";

    private static final String DOUBLE_GESTURE_DOWN_APPLICATION_NAME =
            "setting_personal_double_gesture_down_application_name";
    
    /**
     * personal上滑表面动作
     */
    private static final String SETTINGS_GESTURE_UP =
            "settings_personal_gesture_up";
    /**
     * personal下滑表面动作
     */
    private static final String SETTINGS_GESTURE_DOWN =
            "settings_personal_gesture_down";
    /**
     * personal双拉表面动作
     */
    private static final String SETTINGS_DOUBLE_GESTURE_DOWN =
            "settings_personal_double_gesture_down";
    /**
     * 双击屏幕，启动锁屏(编辑模式抽屉下拉)
     */
    private static final String SETTINGS_PERSONAL_LOCK_SWITCH =
            "settings_personal_lock_switch";
    
    /**
     * 粒子特效主题id
     */
    private static final String SETTINGS_PARTICLE_EFFECT_THEME_ID =
    		"settings_particle_effect_theme_id";

    /**
     * 粒子特效
     */
    private static final String SETTINGS_PARTICLE_EFFECT = 
    		"settings_particle_effect";

    private static final String SETTINGS_PERSONAL_TOP_MENU = "settings_personal_top_menu";

    /**
     * Uses the launcher's global context; only getInstance2 calls it.
     */
    private SettingsPreferences() {
        this(LauncherState.getContext());
    }

    /**
     * The cached fields are filled from prefs, so prefs must already be non-null when this runs.
     */
    protected SettingsPreferences(Context context) {
        super(context);

        // The rolling flag is stored as a boolean, while the show/hide and particle values are
        // stored as numeric strings. A non-numeric stored string makes parseInt throw here.
        drawerRollingCycle = prefs.getBoolean(SETTINGS_DRAWER_ROLLING_CYCLE, false);
        // Defaults to 1 when the key has never been written.
        drawerShowHide = Integer.parseInt(prefs.getString(SETTINGS_DRAWER_SHOWHIDE, String.valueOf(1)));
        //粒子特效默认值
        String defalutParticle = ScreenUtils.isLowEndDevice() ? "0" : "1";
        // The default depends on the device: "0" on low-end devices and "1" otherwise.
        particleEffect = Integer.parseInt(prefs.getString(SETTINGS_PARTICLE_EFFECT, defalutParticle));
        particleEffectThemeId = prefs.getString(SETTINGS_PARTICLE_EFFECT_THEME_ID, "0");
        filterEffect = prefs.getString(SETTINGS_FILTER_EFFECT, "no_filter");
        // Below API 14 the inherited drawerSlideEffect defaults to 0; from 14 up it defaults to 2.
        // A stored value always wins.
        if (Build.VERSION.SDK_INT < 14) {		//14以下的版本

            drawerSlideEffect = Integer.parseInt(prefs.getString(
                    "settings_drawer_slide_effect", String.valueOf(0)));

        } else {

            drawerSlideEffect = Integer.parseInt(prefs.getString(
                    "settings_drawer_slide_effect", String.valueOf(2)));
        }
        safecenterVersion = prefs.getInt("safecenter_version", 0);
        
        // The default mask id comes from ThemeManager, and the default name from a string
        // resource.
        maskId = prefs.getString("current_mask_id", ThemeManager.getInstance(context).getDefaultMaskId());
        maskName = prefs.getString("current_mask_name", context.getString(R.string.theme_nameothersetting));
        
        topMenu = prefs.getBoolean(SETTINGS_PERSONAL_TOP_MENU, false);
        // 偏好设置监听器初始化
        prefListener = new PrefChangeForwarder(this);
        // 向preference添加监听器
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and register only one
     * listener.
     */
    public static synchronized SettingsPreferences getInstance2() {
        // Takes the preferences from the LauncherSettings singleton before the constructor, which
        // reads them, runs.
        if (prefs == null) {
        	prefs = LauncherSettings.getInstance().getPreferences();
        }
        if (instance == null) {
            instance = new SettingsPreferences();
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * 获取滤镜效果
     */
    public String getFilterEffect() {
        return filterEffect;
    }

    /**
     * 获取当前锁屏id
     */
    public String getMaskId() {
    	return maskId;
    }
    
    /**
     * 获取粒子特效主题id
     */
    public String getParticleEffectThemeId() {
    	return particleEffectThemeId;
    }
    
    /**
     * Gesture indexes are stored as strings. "nil" marks an index never set, and the first read
     * writes 4 and returns it. A later read parses the stored string.
     */
    public int getGestureUpIndex() {
    	String gestureIndex = prefs.getString(SETTINGS_GESTURE_UP, "nil");
		if ("nil".equals(gestureIndex)) {
			setGestureUpIndex(4);
			return 4;
		} else {
			return Integer.parseInt(gestureIndex);
		}
    }
    
    /**
     * 上滑手势表面启动程序
     */
    public SerializableAppInfo getGestureUpApp() {
    	// Rebuilds the app from the stored name and intent URI. It returns null if no intent is
    	// stored or if the URI fails to parse.
    	ShortcutInfo item = new ShortcutInfo();
    	item.title = prefs.getString(GESTURE_UP_APPLICATION_NAME, "");
    	String intent = prefs.getString(GESTURE_UP_APPLICATION_INTENT, "");
    	if (!intent.equals("")) {
    		try {
    			item.intent = Intent.parseUri(intent, 0);
    			return new SerializableAppInfo(item);
    		} catch (URISyntaxException e) {
        		return null;
        	}
    	} else {
    		return null;
    	}
    }
    
    /**
     * 获取personal下拉表面功能选项
     */
    public int getGestureDownIndex() 
    {
    	// Same scheme as the up gesture: a missing value is written as 4 on first read.
    	String gestureIndex = prefs.getString(SETTINGS_GESTURE_DOWN, "nil");
		if ("nil".equals(gestureIndex)) {
			setGestureDownIndex(4);
			return 4;
		} else {
			return Integer.parseInt(gestureIndex);
		}
    }
    /**
     * 下拉手势表面启动程序
     */
    public SerializableAppInfo getGestureDownApp() {
    	// Returns null when the stored intent is empty, as after setGestureDownApp(null), or
    	// cannot be parsed.
    	ShortcutInfo item = new ShortcutInfo();
    	item.title = prefs.getString(GESTURE_DOWN_APPLICATION_NAME, "");
    	String intent = prefs.getString(GESTURE_DOWN_APPLICATION_INTENT, "");
    	if (!intent.equals("")) {
    		try {
    			item.intent = Intent.parseUri(intent, 0);
    			return new SerializableAppInfo(item);
    		} catch (URISyntaxException e) {
        		return null;
        	}
    	} else {
    		return null;
    	}
    }
    
    /**
     * 获取personal双拉表面功能选项
     */
    public int getDoubleGestureDownIndex()
    {
    	// A double gesture that was never set becomes 4 on its first read and is written back.
    	String gestureIndex = prefs.getString(SETTINGS_DOUBLE_GESTURE_DOWN, "nil");
		if ("nil".equals(gestureIndex)) {
			setDoubleGestureDownIndex(4);
			return 4;
		} else {
			return Integer.parseInt(gestureIndex);
		}
    }
    
    /**
     * Reads the app stored by setDoubleGestureDownApp; null means none is set or the URI is
     * invalid.
     */
    public SerializableAppInfo getDoubleGestureDownApp() {
    	ShortcutInfo item = new ShortcutInfo();
    	item.title = prefs.getString(DOUBLE_GESTURE_DOWN_APPLICATION_NAME, "");
    	String intent = prefs.getString(DOUBLE_GESTURE_DOWN_APPLICATION_INTENT, "");
    	if (!intent.equals("")) {
    		try {
    			item.intent = Intent.parseUri(intent, 0);
    			return new SerializableAppInfo(item);
    		} catch (URISyntaxException e) {
        		return null;
        	}
    	} else {
    		return null;
    	}
    }
    
    /**
     * 是否上传用户地理位置信息
     */
    public boolean isCommunicateLocation() {
        return prefs.getBoolean(SETTINGS_COMMUNICATE_LOCATION, false);
    }
    
    /**
     * Dockbar文本显示是否跟随主题
     */
    public boolean isDockbarTextFollowTheme() {
    	return prefs.getBoolean(SETTINGS_DOCKBAR_TEXT_SHOW_FOLLOW_THEME, true);
    }
    
    /**
     * 获取个人中心顶部菜单设置状态
     */
    public boolean isTopMenu() {
    	return topMenu;
    }
 
    /**
     * 是否上传安装列表
     */
    public boolean isCommunicateAppMove() {
        return prefs.getBoolean(SETTINGS_APP_MOVE, false);
    }

    /**
     * wifi自动下载的文件的fileId
     */
    public String getWifiAutoDownloadFileId() {
    	return  prefs.getString(SETTINGS_WIFI_AUTO_DOWNLOAD_FILE_ID, "");
    }
    
    /**
     * 粒子特效
     */
    public int getParticleEffect() {
    	return particleEffect;
    }
    
    /**
     * @return 抽屉显示方式
     */
    public int getDrawerShowHide() {
    	return drawerShowHide;
    }
    
    /**
     * @return 是否允许滚动
     */
    public boolean isDrawerRollingCycle() {
        return drawerRollingCycle;
    }
    
    /**
     * Saves the app's intent as a URI string together with its title. Passing null stores empty
     * strings, which getGestureUpApp reads back as null.
     */
    public void setGestureUpApp(SerializableAppInfo aGestureUpApplication) {
    	String gestureUpApplicationIntent = "";
        String gestureUpApplicationName = "";
        // Both intent and title are read from the app, so neither may be null when an app is
        // given.
        if(aGestureUpApplication != null) {
        	gestureUpApplicationIntent = aGestureUpApplication.intent.toUri(0);
        	gestureUpApplicationName = aGestureUpApplication.title.toString();
        }
        // Both keys are written in one commit, so name and intent change together.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(GESTURE_UP_APPLICATION_INTENT, gestureUpApplicationIntent);
        editor.putString(GESTURE_UP_APPLICATION_NAME, gestureUpApplicationName);
        editor.commit();
	}

    /**
     * 添加回调方法，用于偏好更改时处理
     * 
     * @param key
     * @param callback
     */
    public void addPrefCallback(String key, PrefChangeCallback callback) {
        // A second callback for the same key replaces the first. The map is static, so
        // registration is shared across the process.
        prefCallbacks.put(key, callback);
    }

    /**
     * 设置当前锁屏
     */
    public void setMask(String id, String name) {
    	// The cached id and name are updated before being written, so getMaskId matches the stored
    	// value immediately. A null id throws in the equals check below.
    	maskId = id;
    	// For the default id the given name is ignored and replaced by the localized default name.
    	if(!id.equals("0")) { //0为表示默认了的
    		maskName = name;
    	} else {
    		maskName = LauncherState.getContext().getString(R.string.theme_nameothersetting);
    	}
    	 //保存
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_mask_id", maskId);
        editor.putString("current_mask_name", maskName);
        editor.commit();
    }
    
    /**
     * 设置下拉手势启动程序
     */
    public void setGestureDownApp(SerializableAppInfo aGestureDownApplication) {
    	// Null clears both down gesture keys to empty strings, which getGestureDownApp reports as
    	// no app.
    	String gestureDownApplicationIntent = "";
        String gestureDownApplicationName = "";
        if(aGestureDownApplication != null) {
        	gestureDownApplicationIntent = aGestureDownApplication.intent.toUri(0);
        	gestureDownApplicationName = aGestureDownApplication.title.toString();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(GESTURE_DOWN_APPLICATION_INTENT, gestureDownApplicationIntent);
        editor.putString(GESTURE_DOWN_APPLICATION_NAME, gestureDownApplicationName);
        editor.commit();
    }
    
    /**
     * Same storage scheme as the single down gesture, using the double gesture keys.
     */
    public void setDoubleGestureDownApp(SerializableAppInfo aGesturepDoubleDownApplication) {
    	String gestureDownApplicationIntent = "";
        String gestureDownApplicationName = "";
        if(aGesturepDoubleDownApplication != null) {
        	gestureDownApplicationIntent = aGesturepDoubleDownApplication.intent.toUri(0);
        	gestureDownApplicationName = aGesturepDoubleDownApplication.title.toString();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DOUBLE_GESTURE_DOWN_APPLICATION_INTENT, gestureDownApplicationIntent);
        editor.putString(DOUBLE_GESTURE_DOWN_APPLICATION_NAME, gestureDownApplicationName);
        editor.commit();
    }
    
    
    /**
     * 设置滤镜效果
     */
    public void setFilterEffect(String aFilterEffect) {
        filterEffect = aFilterEffect;
        prefs.edit().putString(SETTINGS_FILTER_EFFECT, filterEffect).commit();
    }
    
    /**
     * 设置当前粒子特效主题id
     */
    public void setParticleEffectThemeId(String aThemeId) {
    	particleEffectThemeId = aThemeId;
    	prefs.edit().putString(SETTINGS_PARTICLE_EFFECT_THEME_ID, particleEffectThemeId).commit();
    }
    
    /*
     * 设置wifi自动下载的fileId(即推荐框中的应用)
     */
    public void setWifiAutoDownloadFileId(String fileId){
    	// Null or empty ids are ignored, so this method cannot clear a stored id.
    	if(!StringUtils.isEmpty(fileId)) {
    		prefs.edit().putString(SETTINGS_WIFI_AUTO_DOWNLOAD_FILE_ID, fileId).commit();
    	}
    }
    
    public void setCommunicateLocation(boolean communicateLocation) {
    	prefs.edit().putBoolean(SETTINGS_COMMUNICATE_LOCATION, communicateLocation).commit();
    }
    
    public void setDockbarTextFollowTheme(boolean dockbarTextFollowTheme) {
    	prefs.edit().putBoolean(SETTINGS_DOCKBAR_TEXT_SHOW_FOLLOW_THEME, dockbarTextFollowTheme).commit();
    }

    /**
     * Stored as a string to match the "nil" check in getGestureUpIndex.
     */
    public void setGestureUpIndex(int aGestureUpIndex) {
		prefs.edit().putString(SETTINGS_GESTURE_UP, String.valueOf(aGestureUpIndex)).commit();
	}
    
    public void setTopMenu(boolean aTopMenu) {
    	this.topMenu = aTopMenu;
    	prefs.edit().putBoolean(SETTINGS_PERSONAL_TOP_MENU, aTopMenu).commit();
	}
    
    public void setGestureDownIndex(int aGestureDownIndex) {
		prefs.edit().putString(SETTINGS_GESTURE_DOWN, String.valueOf(aGestureDownIndex)).commit();		
	}
    
    public void setCommunicateAppMove(boolean communicateAppMove) {
    	prefs.edit().putBoolean(SETTINGS_APP_MOVE, communicateAppMove).commit();
    }
    
    public void setDoubleGestureDownIndex(int aDoubleGestureDownIndex) {
		prefs.edit().putString(SETTINGS_DOUBLE_GESTURE_DOWN, String.valueOf(aDoubleGestureDownIndex)).commit();		
	}
    
    /**
     * 设置是否允许滚动
     * @param status ture允许
     */
    public void setDrawerRollingCycle(boolean status) {
        // Cached field and stored value are updated together so isDrawerRollingCycle matches the
        // preference.
        this.drawerRollingCycle = status;
        prefs.edit().putBoolean(SETTINGS_DRAWER_ROLLING_CYCLE, status).commit();
    }
    
    /**
     * 设定双击屏幕是否启动锁屏
     */
    public void setPersonalLockSwitch(int onOrOff) {
    	prefs.edit().putInt(SETTINGS_PERSONAL_LOCK_SWITCH, onOrOff).commit();
    }
    
    /**
     * 设置粒子样式id
     * 
     * @param type
     */
    public void setParticleEffect(int type) {
    	 // The value is stored as a string because the constructor and refreshConfig parse it with
    	 // parseInt.
    	 particleEffect = type;
         prefs.edit().putString(SETTINGS_PARTICLE_EFFECT, String.valueOf(particleEffect)).commit();
    }
    
    /**
     * Also stored as a string, for the same parseInt reads in the constructor and refreshConfig.
     */
    public void setDrawerShowHide(int type) {
   	 	drawerShowHide = type;
        prefs.edit().putString(SETTINGS_DRAWER_SHOWHIDE, String.valueOf(drawerShowHide)).commit();
    }

    /**
     * Reads the cached drawer, effect, mask and top menu values again, for example after a theme
     * was applied.
     */
    public void refreshConfig() {
        // Unlike the constructor, the show/hide and particle values fall back to the current
        // cached values when their keys are absent. A missing key therefore leaves them unchanged
        // rather than resetting them.
        drawerRollingCycle = prefs.getBoolean(SETTINGS_DRAWER_ROLLING_CYCLE, false);
        drawerShowHide = Integer.parseInt(prefs.getString(SETTINGS_DRAWER_SHOWHIDE, String.valueOf(drawerShowHide)));
        particleEffect = Integer.parseInt(prefs.getString(SETTINGS_PARTICLE_EFFECT, String.valueOf(particleEffect)));
        particleEffectThemeId = prefs.getString(SETTINGS_PARTICLE_EFFECT_THEME_ID, "0");
        filterEffect = prefs.getString(SETTINGS_FILTER_EFFECT, "no_filter");
        // The mask id and name also fall back to the cached values, so a missing key keeps the
        // current mask.
        maskId = prefs.getString("current_mask_id", maskId);
        maskName = prefs.getString("current_mask_name", maskName);
        topMenu = prefs.getBoolean(SETTINGS_PERSONAL_TOP_MENU, false);
    }

    /** Themes can be used at all; on unless turned off. */
    public boolean isThemeSupported() {
        return prefs.getBoolean("settings_theme_supported", true);
    }

    public boolean isThemeEnabled() {
        return prefs.getBoolean("settings_theme_enabled", true);
    }

    /** Keep the theme when the user sets another wallpaper. */
    public boolean isKeepThemeOnWallpaperChange() {
        return prefs.getBoolean("settings_keep_theme_on_wallpaper_change", false);
    }

    /** A custom theme is chosen instead of the built-in one. */
    public boolean isCustomThemeEnabled() {
        return prefs.getBoolean("settings_custom_theme_enabled", false);
    }

    /** Search opens the launcher's own search panel rather than a web page. */
    public boolean isLauncherSearchEnabled() {
        return prefs.getBoolean("settings_launcher_search", true);
    }

    /** Widgets draw the user's own background instead of the theme's. */
    public boolean isCustomBackground() {
        return prefs.getBoolean("settings_custom_background", false);
    }

    /** Where the launcher goes when started: 0 the home screen; other values are one-off requests. */
    public int getIntentToWhere() {
        // Stored as an int, so it must be written with putInt as setIntentToWhere does.
        return prefs.getInt("settings_intent_to_where", 0);
    }

    public void setIntentToWhere(Context context, int where) {
        prefs.edit().putInt("settings_intent_to_where", where).commit();
    }

    /** Index into the launcher_status_modes array. */
    public int getCycleIndex() {
        // Defaults to 0, the first entry, when the key has never been set.
        return prefs.getInt("settings_status_mode_index", 0);
    }

    public void setCycleIndex(int index) {
        prefs.edit().putInt("settings_status_mode_index", index).commit();
    }

    /** Notify the user when a new app is installed. */
    public boolean isNewAppNotifyEnabled() {
        // All the remaining flags default to true when their key has never been written.
        return prefs.getBoolean("settings_new_app_notify", true);
    }

    /** Keep the database of apps whose notifications are managed. */
    public boolean isAppNotifyManageEnabled() {
        return prefs.getBoolean("settings_app_notify_manage", true);
    }

    /** Whether the companion phone manager app may show its own hints. */
    public boolean getOtherAppToggle() {
        return prefs.getBoolean("settings_other_app_toggle", true);
    }
}
