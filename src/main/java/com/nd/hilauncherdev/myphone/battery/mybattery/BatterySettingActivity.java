/*
 * The main battery settings screen, backed by the "intelligent_set" shared preferences. onCreate
 * binds each preference by key, registers this activity as its click or change listener, then
 * fills summaries and check states from WhiteListManager and BatterySettings. Click entries open
 * the lock, whitelist and low-battery screens or the ringtone plugin. The whitelist and ringtone
 * screens send results back under request codes 1001 and 1003, which onActivityResult turns into
 * new summaries and stored values. The two check boxes are toggled against BatterySettings rather
 * than against the value passed in.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;
import com.nd.hilauncherdev.dynamic.util.PluginUtil;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.widget.shop.model.PluginType;
import com.nd.hilauncherdev.widget.shop.model.SourceType;

import java.io.File;
import java.util.Map;

public class BatterySettingActivity extends PreferenceActivity implements
        OnPreferenceChangeListener, OnPreferenceClickListener {

    private Preference lockScreenPref, whitelistPref, lowBatteryPref, ringtonePref;
    private CheckBoxPreference statebarIconPref, completeRemindPref;

    /**
     * 绑定layout
     */
    private void bindPreferences() {
        lockScreenPref = findPreference("settings_lockscreen_energysaving");
        whitelistPref = findPreference("settings_storage_clean_whitelist");
        lowBatteryPref = findPreference("settings_low_battery_remind");
        statebarIconPref = (CheckBoxPreference) findPreference("settings_mybattery_statebar_icon");
        completeRemindPref = (CheckBoxPreference) findPreference("settings_electricize_complete_remind");
        ringtonePref = findPreference("settings_electricize_complete_ringtone_selection");
    }

    /**
     * A positive count is formatted into the selected-items text, so 3 gives that text with 3.
     * Zero or less shows the no-whitelist-app text.
     */
    private void updateWhitelistSummary(int num){
        if(num>0){
            whitelistPref.setSummary(String.format(this.getResources().getString(R.string.settings_selected_item), num));
        } else {
            whitelistPref.setSummary(R.string.batt_app_clean_setting_no_wlapp);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        lockScreenPref.setOnPreferenceClickListener(this);
        whitelistPref.setOnPreferenceClickListener(this);
        lowBatteryPref.setOnPreferenceClickListener(this);
        statebarIconPref.setOnPreferenceChangeListener(this);
        completeRemindPref.setOnPreferenceChangeListener(this);
        ringtonePref.setOnPreferenceClickListener(this);
    }

    /**
     * A null whitelist map counts as zero entries.
     */
    private void refreshPreferenceStates() {
        Map map = WhiteListManager.getInstance(this).getWhiteList();
        if(map!=null){
            updateWhitelistSummary(map.size());
        } else {
            updateWhitelistSummary(0);
        }
        ringtonePref.setSummary(BatterySettings.getInstance(this).getRingtoneSummary(this));
        statebarIconPref.setChecked(BatterySettings.getInstance(this).isStatebarIconShown());
        completeRemindPref.setChecked(BatterySettings.getInstance(this).isCompleteRemindOn());
    }

    /**
     * The ring picker lives in a plugin jar. When the jar is missing it is installed from the
     * offline source first. The picker activity is then started through the plugin loader with
     * request code 1003 and the standard ringtone-picker action. Exceptions thrown here are caught
     * and printed by onPreferenceClick.
     */
    private void pickRingtone(){
        Intent intent = new Intent();
        intent.setClassName(this, "com.nd.hilauncherdev.myphone.myring.NdRingActivity");
        intent.setAction(RingtoneManager.ACTION_RINGTONE_PICKER);
        // 铃声插件不存在时先安装
        String jarFilePath = DataPaths.PLUGIN_DIR + "com.nd.hilauncherdev.myphone.myring.jar";
        File jarFile = new File(jarFilePath);
        if (!jarFile.exists()) {
            PluginUtil.installPlugin(this, PluginType.MYPHONE_TYPE, SourceType.OFFLINE_TYPE, "com.nd.hilauncherdev.myphone.myring",
                    "com.nd.hilauncherdev.myphone.myring.jar", null);
        }
        PluginLoaderActivity.startPluginActivity(this, DataPaths.PLUGIN_DIR
                + "com.nd.hilauncherdev.myphone.myring.jar", "com.nd.hilauncherdev.myphone.myring", intent, 1003, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1001: {
                        // The count of whitelisted apps sent back by the whitelist screen, or 0
                        // when it is absent.
                        int num = data.getIntExtra("lock_num", 0);
                        updateWhitelistSummary(num);
                        break;
                    }
                    case 1003: {
                        Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                        // The title and URI string are stored only when a ringtone was picked; the
                        // summary is refreshed either way.
                        if (pickedUri != null) {
                            Ringtone ringtone = RingtoneManager.getRingtone(this, pickedUri);
                            String rt = ringtone.getTitle(this);
                            BatterySettings.getInstance(this).putString("SettingLowhitVibrateAndRingTitle", rt);
                            BatterySettings.getInstance(this).putString("SettingLowhitVibrateAndRingUriToString", pickedUri.toString());
                        }
                        ringtonePref.setSummary(BatterySettings.getInstance(this).getRingtoneSummary(this));
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate adds content, because window features cannot be
        // requested after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 标识要设置标题
        super.onCreate(savedInstanceState);
        // Set before the XML is loaded so that the preferences read and write this shared
        // preferences file.
        getPreferenceManager().setSharedPreferencesName("intelligent_set");
        addPreferencesFromResource(R.xml.mybattery_settings);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.plugin_common_header_layout);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText(R.string.settings_battery);
        findViewById(R.id.common_title_back).setOnClickListener(new SettingBackListener(this));

        bindPreferences();
        bindListeners();
        refreshPreferenceStates();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        String prefKey = preference.getKey();
        if ("settings_mybattery_statebar_icon".equals(prefKey)) {
            // The new state is the negation of the stored one, not objValue. Showing the icon
            // starts the notification service; hiding it stops the service and clears the
            // notification.
            boolean isVisible = BatterySettings.getInstance(this).isStatebarIconShown();
            statebarIconPref.setChecked(!isVisible);
            BatterySettings.getInstance(this).setStatebarIconShown(!isVisible);
            Intent intent = new Intent(this, BatteryNotificationService.class);
            if (!isVisible) {
                this.startService(intent);
            } else {
                this.stopService(intent);
                BatteryHelper.cancelNotification(this); // 停止软件时移除通知栏
            }
        } else if ("settings_electricize_complete_remind".equals(prefKey)) {
            // Same toggle: the stored value is negated, then written to both the check box and
            // BatterySettings.
            boolean reminded = BatterySettings.getInstance(this).isCompleteRemindOn();
            completeRemindPref.setChecked(!reminded);
            BatterySettings.getInstance(this).setCompleteRemindOn(!reminded);
        }
        // Returning true lets the preference framework accept the change.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String prefKey = preference.getKey();
        if ("settings_lockscreen_energysaving".equals(prefKey)) {
            Intent intent = new Intent();
            intent.setClass(this, BatterySettingLockActivity.class);
            this.startActivity(intent);
        } else if ("settings_storage_clean_whitelist".equals(prefKey)) {
            Intent intent = new Intent();
            intent.setClass(this, CleanLockActivity.class);
            this.startActivityForResult(intent, 1001);
        } else if ("settings_low_battery_remind".equals(prefKey)) {
            Intent intent = new Intent();
            intent.setClass(this, BatterySettingLowHitActivity.class);
            this.startActivity(intent);
        } else if ("settings_electricize_complete_ringtone_selection".equals(prefKey)) {
            try {
                pickRingtone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
