/*
 * Keeps the launcher's settings in one SharedPreferences object taken from LauncherConfig, and
 * reads and writes each value under a fixed key. getInstance must run first: it stores that
 * preferences object in a static field, and only then builds the single instance, whose
 * constructor reads from it. Navigation, icon and recommend versions and the scene theme id are
 * cached in fields when the instance is built, and their setters update both the field and the
 * store. Most other values are read from the store on every call. Each setter commits at once.
 */
package com.nd.hilauncherdev.kitset.storage;

import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.settings.LauncherConfig;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * 
 * @description 配置文件存取类
 */
public class LauncherPreferences extends LauncherConfig{

	/**
	 * Created lazily by getInstance and kept for the life of the process, so the constructor runs
	 * once through that path.
	 */
	private static LauncherPreferences instance;

	/**
	 * Shared by all accessors and set once in getInstance from LauncherConfig; it must be non-null
	 * before the constructor or any accessor runs.
	 */
	private static SharedPreferences prefs;
	
	/**
	 * Cached copy of current_navigation_version; the setter writes both this field and the store,
	 * and the getter returns only the field.
	 */
	private int navigationVersion = 1; // 导航版本
	private int navigationIconVersion = 0;//导航图片版本
	private int recommendVersion = 0;//推荐应用版本
	public String defaultSceneThemeId = "0";//默认情景主题id
	private int widgetListVersion;

    /**
     * Reads the cached values once. The defaults are 1 for navigation and widget list version, 0
     * for icon and recommend version, and "0" for the scene theme id.
     */
    protected LauncherPreferences(){
    	navigationVersion = prefs.getInt("current_navigation_version", 1);
    	navigationIconVersion = prefs.getInt("current_navigation_icon_version", 0);
    	recommendVersion = prefs.getInt("current_recommend_version", 0);
        widgetListVersion = prefs.getInt("widget_list_version", 1);
        defaultSceneThemeId = prefs.getString("default_scene_theme_id", "0");
	}
    
	public static synchronized LauncherPreferences getInstance() {
		// prefs is assigned before the instance is created because the constructor reads from it.
		if (prefs == null) {
			prefs = LauncherConfig.getInstance().getPreferences();
		}
		if (instance == null) {
			instance = new LauncherPreferences();
		}
		return instance;
	}
	
    public String readString(String key, String defStr){
    	return prefs.getString(key, defStr);
    }

    // ****** 存取方法

	/**
	 * 存入搜索引擎选择的值
	 * @param value
	 */
	public void setWidgetSearchEngine(int value){
        // Mode 0 is Context.MODE_PRIVATE. The search engine is kept in the separate "configsp"
        // file, not in prefs, so getEditor and the key summary never see it.
        SharedPreferences widgetPrefs = DataModelUtils.getContext().getSharedPreferences("configsp", 0);
        widgetPrefs.edit().putInt("widget_search_engine", value).commit();
	}

    public void setLastCrashTime(long crashTime) {
        prefs.edit().putLong("last_crash_time", crashTime).commit();
    }

	/**
	 * 获取搜索引擎参数值
	 * 默认值：海外版本为0，否则为2
	 * @return
	 */
	public int getWidgetSearchEngine(){
		// Only the default differs by build: a stored value is returned as it is, and with none
		// stored, overseas builds get 0 and others get 2.
		if(DataModelUtils.isOverseasVersion()){
			SharedPreferences widgetPrefs = DataModelUtils.getContext().getSharedPreferences("configsp", 0);
			return widgetPrefs.getInt("widget_search_engine", 0);
		}else{
			SharedPreferences widgetPrefs = DataModelUtils.getContext().getSharedPreferences("configsp", 0);
			return widgetPrefs.getInt("widget_search_engine", 2);
		}
	}

    /**
     * 存放桌面当前导航版本
     * @param value
     */
    public void setNavigationVersion(int value) {
    	this.navigationVersion = value;
        prefs.edit().putInt("current_navigation_version", value).commit();
    }
    
    public void setLastDetectUpgradeTime(long time) {
        prefs.edit().putLong("last_detect_upgrade_time", time).commit();
    }

    /**
     * Writes false instead of removing the key, so a later read with default true, such as
     * isBatteryFullTipsShown, returns false.
     */
    public void resetBooleanFlag(String key) {
        prefs.edit().putBoolean(key, false).commit();
    }

    public void setBatteryFullTipsShown(boolean isShown) {
        prefs.edit().putBoolean("is_battery_full_tips", isShown).commit();
    }

    public void setSearchEngineSelectShown(boolean isShown) {
        prefs.edit().putBoolean("has_show_search_engine_select", isShown).commit();
    }

    public int getNavigationVersion() {
        return this.navigationVersion;
    }
    
    public void setNavigationIconVersion(int value) {
    	this.navigationIconVersion = value;
        prefs.edit().putInt("current_navigation_icon_version", value).commit();
    }

	public void setLastDefaultIconId(long id) {
		prefs.edit().putLong("key_id_of_last_default_icon", id).commit();
	}

	public void setDefaultSceneThemeId(String sceneThemeId) {
		this.defaultSceneThemeId = sceneThemeId;
		prefs.edit().putString("default_scene_theme_id", sceneThemeId).commit();
	}

	public int getNavigationIconVersion() {
		return this.navigationIconVersion;
	}
	
	public void setRecommendVersion(int value) {
    	this.recommendVersion = value;
        prefs.edit().putInt("current_recommend_version", value).commit();
    }

    /**
     * 存放不再提示更新的版本
     * @param value
     */
    public void setNotAlertUpdateVersion(String value) {
        prefs.edit().putString("not_alert_update_version", value).commit();
    }
    
    
	public int getRecommendVersion() {
		return this.recommendVersion;
	}

    public boolean isBatteryFullTipsShown() {
        // Returns true when nothing has been stored yet.
        return prefs.getBoolean("is_battery_full_tips", true);
    }

    public long getLastCrashTime() {
        return prefs.getLong("last_crash_time", 0);
    }

    public boolean hasShownSearchEngineSelect() {
        return prefs.getBoolean("has_show_search_engine_select", false);
    }

	public long getLastDetectUpgradeTime() {
        return prefs.getLong("last_detect_upgrade_time", 0);
    }

	public String getDefaultSceneThemeId() {
		return this.defaultSceneThemeId;
	}
    
	public void setCumulativeCrashNums(int value) {
		 prefs.edit().putInt("cumulative_crash_nums", value).commit();
	}
	
	public int getCumulativeCrashNums() {
		return prefs.getInt("cumulative_crash_nums", 0);
	}
	
	public void setLauncherTip(String value) {
		 prefs.edit().putString("settings_launcher_show_tip", value).commit();
	}

	public String getNotAlertUpdateVersion() {
		return prefs.getString("not_alert_update_version", "");
	}

    public boolean isWhitespotSettingEnabled(String key) {
        // Only this one key, compared ignoring case, is looked up, with default true; any other
        // key returns false without reading prefs.
        if ("com.nd.android.pandahome2.SETTING_SETTING_WHITESPOT".equalsIgnoreCase(key)) {
        	return prefs.getBoolean(key, true);
        }
        return false;
    }

	/**
	 * Joins with "-" the keys from SettingsPreferences that start with "3.", then the keys in
	 * prefs that start with "3." or "5."; order within each group follows the map's key set.
	 */
	public String getPreferenceKeysSummary() {
		StringBuffer buffer = new StringBuffer();
		Set<String> keys = SettingsPreferences.getInstance2().getPrefs().getAll().keySet();
		for (String string : keys) {
			if (string.startsWith("3.")) {
				buffer.append(string + "-");
			}
		}
        keys = prefs.getAll().keySet();
        for (String string : keys) {
            if (string.startsWith("3.")||string.startsWith("5.")) {
                buffer.append(string + "-");
            }
        }
		// Removes the trailing "-": for example, keys "3.a" and "5.b" give "3.a-5.b", and no
		// matching keys give "".
		return buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : buffer.toString();
	}

	
	public void setAbTestFlag(int abTestFlag) {
		 prefs.edit().putInt("abtest_flag", abTestFlag).commit();
	}
	
	public int getAbTestFlag() {
		// -1 means no flag is stored; getAbTestVersion uses the same default.
		return prefs.getInt("abtest_flag", -1);
	}
	
	public int getAbTestVersion() {
		return prefs.getInt("abtest_version", -1);
	}
	
	public void setRecommendAppName(String value) {
		 prefs.edit().putString("recommend_app_name", value).commit();
	}
	
	public void setRecommendAppUrl(String value) {
		 prefs.edit().putString("recommend_app_url", value).commit();
	}

    public void setRecommendAppPackageName(String value) {
         prefs.edit().putString("recommend_app_packagename", value).commit();
    }
	
	public String getRecommendAppName() {
		return prefs.getString("recommend_app_name", "");
	}
	
	public String getRecommendAppUrl() {
		return prefs.getString("recommend_app_url", "");
	}

    public String getRecommendAppPackageName() {
        return prefs.getString("recommend_app_packagename", "");
    }
	
	/**
	 * Returns the numbers that follow "#" in the keys of prefs, as Integers sorted in ascending
	 * order.
	 */
	public ArrayList getSortedIndexes(){
		ArrayList list = new ArrayList();
		Set<String> keys = prefs.getAll().keySet();
		for(String key: keys) {
			if(key.startsWith("#")) {
				// startsWith makes indexOf return 0, so this takes the text after the first
				// character; for example, keys "#12", "#3" and "#x" give [3, 12].
				String val = key.substring(key.indexOf("#") + 1);
				try {
					list.add(new Integer(val));
				} catch (NumberFormatException e) {
					// A suffix that is not a number is printed and skipped, not added to the list.
					e.printStackTrace();
				}
			}
		}
		
		Collections.sort(list);
		return list;
	}
	
	public void setAbTestVersion(int abTestVersion) {
        prefs.edit().putInt("abtest_version", abTestVersion).commit();
	}

    /**
     * Returns a fresh editor that the caller must commit or apply; values written through it for
     * cached keys do not change this instance's cached fields.
     */
    public SharedPreferences.Editor getEditor(){
        return prefs.edit();
    }
    
    public boolean isLaunHdNoLongerRecommend(){
        return prefs.getBoolean("laun_hd_no_longer_recommend",false);
    }
    /**
     * Apart from resetBooleanFlag with this key, nothing in this class sets the value back to
     * false.
     */
    public void disableLaunHdRecommend(){
        prefs.edit().putBoolean("laun_hd_no_longer_recommend",true).commit();
    }
}
