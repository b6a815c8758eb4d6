/*
 * A sub-screen with two check boxes for actions tied to the lock screen, stored in the
 * "intelligent_set" preferences. bindPreferences loads their states from BatterySettings and
 * registers this activity as the change listener. Each change negates the stored value and writes
 * it to both BatterySettings and the check box.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.TextView;

public class BatterySettingLockActivity extends PreferenceActivity implements OnPreferenceChangeListener{

    private CheckBoxPreference cleanStoragePref, closeWifiPref;
    
    /**
     * 绑定layout
     */
    private void bindPreferences() {
        cleanStoragePref = (CheckBoxPreference) findPreference("settings_lock_clean_storage");
        closeWifiPref = (CheckBoxPreference) findPreference("settings_lock_close_wifi_autosynchro");
        cleanStoragePref.setChecked(BatterySettings.getInstance(this).isLockCleanStorage());
        closeWifiPref.setChecked(BatterySettings.getInstance(this).isLockCloseWifiSync());
        cleanStoragePref.setOnPreferenceChangeListener(this);
        closeWifiPref.setOnPreferenceChangeListener(this);
    }

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the custom title can be installed.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 标识要设置标题
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("intelligent_set"); 
        addPreferencesFromResource(R.xml.mybattery_setting_lock);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.plugin_common_header_layout);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText(R.string.batt_app_msg_set_auto_sleep);
        findViewById(R.id.common_title_back).setOnClickListener(new LockBackListener(this));
        bindPreferences();
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String prefKey = preference.getKey();
        if("settings_lock_clean_storage".equals(prefKey)){
            boolean cleanEnabled = BatterySettings.getInstance(this).isLockCleanStorage();
            BatterySettings.getInstance(this).setLockCleanStorage(!cleanEnabled);
            cleanStoragePref.setChecked(!cleanEnabled);
        } else if("settings_lock_close_wifi_autosynchro".equals(prefKey)){
            boolean wifiEnabled = BatterySettings.getInstance(this).isLockCloseWifiSync();
            BatterySettings.getInstance(this).setLockCloseWifiSync(!wifiEnabled);
            closeWifiPref.setChecked(!wifiEnabled);
        }
        return true;
    }    
}
