package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.nd.android.pandahome2.R;

/**
 * Advanced settings of the home screen, dock, drawer, icons and folders. Values that the settings
 * store keeps in memory go through its setters, so the launcher reads the new value when the
 * store tells it of the change.
 */
public class AdvancedSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(SettingsScreens.container(this, R.string.settings_advanced_title,
                new FinishClickListener(this)));
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_advanced);
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            screen.getPreference(i).setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsPreferences prefs = SettingsPreferences.getInstance2();
        String key = preference.getKey();
        if ("settings_personal_status_bar_switch".equals(key)) {
            prefs.setStatusBarSwitch((Boolean) newValue);
        } else if ("settings_screen_navigation_view".equals(key)) {
            prefs.setNavigationView((Boolean) newValue);
        } else if ("settings_drawer_rolling_cycle".equals(key)) {
            prefs.setDrawerRollingCycle((Boolean) newValue);
        } else if ("settings_personal_icon_mask_switch".equals(key)) {
            prefs.setIconMaskSwitch(this, (Boolean) newValue);
        } else if ("settings_personal_large_icon_switch".equals(key)) {
            prefs.setLargeIconSwitch(this, (Boolean) newValue);
        } else if ("settings_screen_icon_title_background".equals(key)) {
            prefs.setIconTitleBackground(this, (Boolean) newValue);
        } else if ("settings_personal_folder_style".equals(key)) {
            prefs.setFolderStyle(this, Integer.parseInt((String) newValue));
        }
        // the rest are read from the preferences each time, so storing them is enough
        return true;
    }
}
