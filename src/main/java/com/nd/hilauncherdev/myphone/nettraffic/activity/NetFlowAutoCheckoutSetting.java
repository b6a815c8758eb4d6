/*
 * Shows the auto-correction settings screen and its two entries, the correction cycle and the data
 * plan info, both stored in the "settings" shared preferences. Clicks go through
 * onPreferenceClick. The cycle entry opens a choice dialog with a SettingChangeCallback. The plan
 * entry either asks for the number's home region through SimBelongActivity, or shows a plan
 * dialog. That dialog is filled from two strings stored in NetTrafficPrefs, which loadSimMessage
 * and getSimBelong parse. A receiver stays registered from creation to destruction, and onDestroy
 * also dismisses whatever dialog is still open.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.util.DialogUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowSimHelper;

/**
 * 网络流量校正设置界面
 * 
 */
public class NetFlowAutoCheckoutSetting extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    Preference                            autoCalibrationPref;          // 定期自动校正
    private Preference                    flowMessagePref;              // 流量套餐信息

    Dialog                                dialog;
    FlowSimHelper                         flowHelper;
    /**
     * Holds the two parts of the stored "sim_message" value, which loadSimMessage fills; slots
     * stay null until a well-formed value has been read once.
     */
    String[]                              simInfo = new String[2];

    /**
     * Created with this activity and listens for the "com.refresh.flow.message.content" broadcast;
     * registered in initPreferences and unregistered in onDestroy.
     */
    private BroadcastReceiver             refreshReceiver = new FlowRefreshReceiver(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because PreferenceActivity's own onCreate installs its
        // content view and window features cannot be requested after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);

        // Set before the XML is inflated so the inflated preferences read and write the "settings"
        // file instead of the default shared preferences.
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_net_auto_calibration_flow_setting);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        ((TextView) findViewById(R.id.preference_activity_title_text)).setText(R.string.netflow_auto_checkout);
        findViewById(R.id.preference_activity_title_image).setOnClickListener(new NetFlowCloseListener(this));

        // 初始化数据
        initPreferences();
        initFlowHelper();
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initPreferences; the dialog is dismissed as well so it
        // does not outlive the activity's window.
        unregisterReceiver(refreshReceiver);
        dismissDialog();
    }

    /**
     * 初始化Preference
     */
    private void initPreferences() {
        autoCalibrationPref = findPreference("settings_regular_auto_calibration");
        flowMessagePref = findPreference("settings_flow_message");

        autoCalibrationPref.setOnPreferenceClickListener(this);
        flowMessagePref.setOnPreferenceClickListener(this);

        // The summary shows the stored cycle text from NetTrafficPrefs rather than any value the
        // Preference persisted itself.
        autoCalibrationPref.setSummary(NetTrafficPrefs.getInstance(this).getCycleDate(this));

        IntentFilter intentFilter = new IntentFilter("com.refresh.flow.message.content");
        registerReceiver(refreshReceiver, intentFilter);
    }

    private void initFlowHelper() {
        if (flowHelper == null) {
            flowHelper = new FlowSimHelper(this);
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when the dialog was showing; a dialog that was already closed stays
            // referenced until the next call replaces it.
            dialog = null;
        }
    }

    /**
     * 获取号码归属地,用于界面显示
     * @return
     */
    final String getSimBelong() {
        String province = "";
        String cityName = "";
        String simCode = NetTrafficPrefs.getInstance(this).getString("sim_belong", "");

        // Expects "#"-separated groups whose first group has exactly four "*"-separated fields,
        // with province in field 1 and city in field 2; for example "a*b*c*d#e" yields "b/c".
        if (simCode != null && !simCode.equals("")) {
            String[] simStr = simCode.split("[#]");
            String[] simArray = simStr[0].split("[*]");
            if (simArray.length == 4) {
                province = simArray[1];
                cityName = simArray[2];
            }
        }

        // With no stored value, or a first group that does not have four fields, both parts stay
        // empty and the result is just "/".
        return province + "/" + cityName;
    }

    final void loadSimMessage() {
        // 获取SIM卡信息
        String simStr = NetTrafficPrefs.getInstance(this).getString("sim_message", "");
        if (simStr != null && !simStr.equals("")) {
            // The split takes a regex, so "|" is bracketed to match the literal bar; a value such
            // as "x|y" fills simInfo with "x" and "y", and any other field count leaves simInfo as
            // it was.
            String[] simStrs = simStr.split("[|]");
            if (simStrs.length == 2) {
                simInfo[0] = simStrs[0];
                simInfo[1] = simStrs[1];
            }
        }
    }

    @Override
	public boolean onPreferenceClick(Preference preference) {
        final String key = preference.getKey();
        if ("settings_regular_auto_calibration".equals(key)) {
            DialogUtils.showChoiceDialog(this, R.string.netflow_fix_auto_check_cycle, FlowSimHelper.getCycleItems(this),
                            new SettingChangeCallback(this));
        } else if ("settings_flow_message".equals(key)) {
            // Until the home region has been set, the user is sent to pick it (request code 1)
            // instead of seeing a plan dialog with empty location text.
            if (!FlowSimHelper.isSimBelongSet(this)) {
                Intent simIntent = new Intent(this, SimBelongActivity.class);
                startActivityForResult(simIntent, 1);
            } else {
                // Closes any dialog that is still open before a new one is assigned, so only one
                // plan dialog is ever tracked in the field.
                dismissDialog();
                loadSimMessage();
                dialog = flowHelper.showFlowMessageDialog(this, getSimBelong(), simInfo[0], simInfo[1]);
            }
        }

        // Returning true marks every click as handled, including keys that match neither branch.
        return true;
    }

}
