/*
 * The low-battery settings screen: a reminder switch, a trigger percentage, an automatic-saving
 * switch, a power-below percentage and the pattern to enable. onCreate loads the XML into the
 * "intelligent_set" preferences, binds the entries by key, registers listeners and fills summaries
 * from BatterySettings and PatternStore. The switches toggle their stored value. The value entries
 * open ValuePickerDialog, starting from the stored value, with a callback object that receives the
 * choice.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ValuePickerDialog;

public class BatterySettingLowHitActivity extends PreferenceActivity implements
OnPreferenceChangeListener, OnPreferenceClickListener{
    
    private CheckBoxPreference remindSwitchPref;
    /**
     * Package-visible, unlike remindSwitchPref, so other code in the package can reach these
     * entries.
     */
    Preference triggerValuePref;
    CheckBoxPreference autoSavingPref;
    Preference powerBelowPref, enableModePref;
    
    /**
     * 绑定layout
     */
    private void bindPreferences() {
        remindSwitchPref = (CheckBoxPreference) findPreference("settings_low_battery_remind_switch");
        triggerValuePref = findPreference("settings_low_battery_trigger_value");
        autoSavingPref = (CheckBoxPreference) findPreference("settings_low_battery_auto_energysaving");
        powerBelowPref = findPreference("settings_power_below");
        enableModePref = findPreference("settings_enable_mode");
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        remindSwitchPref.setOnPreferenceChangeListener(this);
        triggerValuePref.setOnPreferenceClickListener(this);
        autoSavingPref.setOnPreferenceChangeListener(this);
        powerBelowPref.setOnPreferenceClickListener(this);
        enableModePref.setOnPreferenceClickListener(this);
    }
    
    /**
     * Each summary is read fresh from BatterySettings, so calling this again shows any stored
     * changes.
     */
    private void refreshSummaries(){
        remindSwitchPref.setChecked(BatterySettings.getInstance(this).isLowBatteryRemind());
        triggerValuePref.setSummary(BatterySettings.getInstance(this).getTriggerValueSummary());
        autoSavingPref.setChecked(BatterySettings.getInstance(this).isLowBatteryAutoSaving());
        // The automatic-saving summary embeds the power-below value with a percent sign; with no
        // stored value this gives 20 and "20%".
        autoSavingPref.setSummary(String.format(getString(R.string.settings_low_energy_auto_saving), BatterySettings.getInstance(this).getInt("LowhitSwitchValue", 20)+"%"));
        powerBelowPref.setSummary(BatterySettings.getInstance(this).getPowerBelowSummary());
        int modeID = BatterySettings.getInstance(this).getSwitchModeId();
        // When no stored pattern matches the mode id, the mode summary is left unchanged.
        AppType appType = PatternStore.getInstance(this).getPattern(modeID);
        if (appType != null) {
            enableModePref.setSummary(appType.name + "");
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 标识要设置标题
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("intelligent_set"); 
        addPreferencesFromResource(R.xml.mybattery_setting_lowhit);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.plugin_common_header_layout);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText(R.string.settings_battery_low_energy_set);
        findViewById(R.id.common_title_back).setOnClickListener(new LowHitBackListener(this));
        bindPreferences();
        bindListeners();
        refreshSummaries();
    }
    
   

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String prefKey = preference.getKey();
        // Both switches ignore newValue and negate the stored flag, writing the result to
        // BatterySettings and the check box.
        if("settings_low_battery_remind_switch".equals(prefKey)){
            boolean cleanEnabled = BatterySettings.getInstance(this).isLowBatteryRemind();
            BatterySettings.getInstance(this).setLowBatteryRemind(!cleanEnabled);
            remindSwitchPref.setChecked(!cleanEnabled);
        } else if("settings_low_battery_auto_energysaving".equals(prefKey)){
            boolean wifiEnabled = BatterySettings.getInstance(this).isLowBatteryAutoSaving();
            BatterySettings.getInstance(this).setLowBatteryAutoSaving(!wifiEnabled);
            autoSavingPref.setChecked(!wifiEnabled);
        }
        return true;
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        String prefKey = preference.getKey();
        if("settings_low_battery_trigger_value".equals(prefKey)){
            // When nothing is stored, the picker start values fall back to 30 for the trigger, 20
            // for power-below and 1 for the mode.
            ValuePickerDialog.showPercentPicker(this, BatterySettings.getInstance(this).getInt("SettingLowhitValue", 30), new TriggerValueCallback(this));
        } else if("settings_power_below".equals(prefKey)){
            ValuePickerDialog.showPercentPicker(this, BatterySettings.getInstance(this).getInt("LowhitSwitchValue", 20), new PowerBelowCallback(this));
        } else if("settings_enable_mode".equals(prefKey)){
            ValuePickerDialog.showModePicker(this, BatterySettings.getInstance(this).getInt("lowhitSwitchMode", 1), new EnableModeCallback(this));
        }
        return true;
    }
    
}
