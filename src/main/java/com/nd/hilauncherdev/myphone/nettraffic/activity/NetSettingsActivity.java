/*
 * Shows the main network-assistant settings screen, backed by the "nettraffic" shared preferences.
 * On creation it binds each Preference by key, attaches this activity as change or click listener,
 * and then copies the current values from NetTrafficPrefs into checkboxes and summaries. Checkbox
 * changes toggle the matching NetTrafficPrefs flag; while the floating window is enabled they are
 * throttled to one per second. Clicks open dialogs or NetFlowAutoCheckoutSetting, and helper
 * callbacks such as onConfirmed refresh summaries. A receiver for the finish and flow-close
 * broadcasts stays registered for the activity's lifetime.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.myphone.nettraffic.data.stats.FlowStats;
import com.nd.hilauncherdev.myphone.nettraffic.util.DialogUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowDataUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowSimHelper;
import com.nd.hilauncherdev.myphone.nettraffic.util.FloatServiceController;
import com.nd.hilauncherdev.myphone.nettraffic.util.NetTrafficUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.TrafficDataClearer;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络助手设置界面
 * 
 */
public class NetSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
                Preference.OnPreferenceClickListener, LoadingCallback {

    /**
     * Public static broadcast actions; flowCloseAction is also one of the two actions registered
     * for finishReceiver.
     */
    public static String                  clearAllFlowAction        = "com.nettra.clear.all.flow.data";               // 广播action,用于清除流量
    public static String                  flowCloseAction           = "com.nettra.flow.close";                        // 广播action,用于停止流量监测

    private CheckBoxPreference            monitoringPref;                                                             // 流量监测
    private CheckBoxPreference            statebarIconPref;                                                           // 通知栏显示
    private Preference                    autoCalibrationPref;                                                        // 流量自动校正
    private Preference                    trafficPackagesPref;                                                        // 流量套餐
    private Preference                    adjustFlowPref;                                                             // 校正流量
    CheckBoxPreference                    suspensionPref;                                                             // 悬浮窗显示
    private CheckBoxPreference            fixedSuspensionPref;                                                        // 允许移出屏幕
    Preference                            suspensionModePref;                                                         // 悬浮窗显示方式
    private CheckBoxPreference            excessRemindersPref;                                                        // 超额提醒
    Preference                            surplusWarningPref;                                                         // 剩余流量预警
    Preference                            dailyLimitPref;                                                             // 日均流量预警
    private Preference                    emptyDataPref;                                                              // 清空流量统计信息

    /**
     * Progress dialog created in clearTrafficData and stored in a package-visible field rather
     * than kept as a local.
     */
    ProgressDialog                        clearDialog;                                                                // 清除流量

    /**
     * Minimum gap, in milliseconds, between accepted checkbox changes; only enforced while the
     * floating window is enabled.
     */
    private final int                     clickIntervalMs           = 1000;
    /**
     * Time of the last accepted change, never of a rejected one, so the one-second window is
     * measured from the last change that went through.
     */
    private long                          lastClickTime             = 0;                                              // 记录上次点击比对时间

    /**
     * Created with this activity; registered in registerFinishReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver             finishReceiver            = new NetSettingsReceiver(this);

    Handler                               handler                   = new NetSettingsHandler(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Has to run before super.onCreate, because PreferenceActivity's onCreate sets the content
        // view, after which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);

        // 初始化PreferenceActivity
        getPreferenceManager().setSharedPreferencesName("nettraffic");
        // Inflated only after the file name is set, so every key below reads from and writes to
        // the "nettraffic" file.
        addPreferencesFromResource(R.xml.preferences_net_settings);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        ((TextView) findViewById(R.id.preference_activity_title_text)).setText(R.string.net_traffic_bottom_text);
        findViewById(R.id.preference_activity_title_image).setOnClickListener(new NetSettingsCloseListener(this));

        // 绑定Preference
        bindPreferences();
        // 设置监听
        setListeners();
        // 根据本地SP更新Preference状态
        updatePreferenceStates();

        // 注册广播
        registerFinishReceiver();
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(finishReceiver);
    }

    /**
     * 绑定PreferenceActivity用到的preference对象
     */
    private void bindPreferences() {
        // Keys must match the XML, and each cast requires that item to be a CheckBoxPreference;
        // this runs before setListeners and updatePreferenceStates, which dereference these
        // fields.
        monitoringPref = (CheckBoxPreference) findPreference("settings_open_flow_monitoring");
        statebarIconPref = (CheckBoxPreference) findPreference("settings_statebar_icon");
        autoCalibrationPref = findPreference("settings_auto_calibration_flow");
        trafficPackagesPref = findPreference("settings_traffic_packages");
        adjustFlowPref = findPreference("settings_adjust_flow");
        suspensionPref = (CheckBoxPreference) findPreference("settings_open_flow_suspension");
        fixedSuspensionPref = (CheckBoxPreference) findPreference("settings_fixed_flow_suspension");
        suspensionModePref = findPreference("settings_suspension_display_mode");
        excessRemindersPref = (CheckBoxPreference) findPreference("settings_excess_reminders");
        surplusWarningPref = findPreference("settings_surplus_flow_earlywarning");
        dailyLimitPref = findPreference("settings_everday_flow_limit_remind");
        emptyDataPref = findPreference("settings_empty_statistical_data");
    }

    /**
     * 为PreferenceActivity用到的Preference设置监听
     */
    private void setListeners() {
        monitoringPref.setOnPreferenceChangeListener(this);
        statebarIconPref.setOnPreferenceChangeListener(this);
        autoCalibrationPref.setOnPreferenceClickListener(this);
        trafficPackagesPref.setOnPreferenceClickListener(this);
        adjustFlowPref.setOnPreferenceClickListener(this);
        suspensionPref.setOnPreferenceChangeListener(this);
        fixedSuspensionPref.setOnPreferenceChangeListener(this);
        suspensionModePref.setOnPreferenceClickListener(this);
        excessRemindersPref.setOnPreferenceChangeListener(this);
        surplusWarningPref.setOnPreferenceClickListener(this);
        dailyLimitPref.setOnPreferenceClickListener(this);
        emptyDataPref.setOnPreferenceClickListener(this);
    }

    /**
     * 根据本地SP更新Preference状态
     */
    private void updatePreferenceStates() {
        // Checkbox states and summaries are taken from NetTrafficPrefs, which is the same source
        // onPreferenceChange flips, so what the screen shows and what the toggles read agree.
        monitoringPref.setChecked(NetTrafficPrefs.getInstance(this).isStartNetLis());
        statebarIconPref.setChecked(NetTrafficPrefs.getInstance(this).isNotifyIcoWin());
        trafficPackagesPref.setSummary(NetTrafficPrefs.getInstance(this).getMealSettingDesc(this));
        adjustFlowPref.setSummary(NetTrafficPrefs.getInstance(this).getUsedTextDesc(this));
        suspensionPref.setChecked(NetTrafficPrefs.getInstance(this).isStartFlowWin());
        fixedSuspensionPref.setChecked(NetTrafficPrefs.getInstance(this).isFixFlowWin());
        suspensionModePref.setSummary(NetTrafficPrefs.getInstance(this).getWinDisModeDesc(this));
        excessRemindersPref.setChecked(NetTrafficPrefs.getInstance(this).isOverAlarm());
        surplusWarningPref.setSummary(NetTrafficPrefs.getInstance(this).getLeftAlarmDesc(this));
        dailyLimitPref.setSummary(NetTrafficPrefs.getInstance(this).getLimitAlarmDesc(this));
    }

    /**
     * 注册广播
     */
    private void registerFinishReceiver() {
        // Listens for both "com.nettra.auto.FINISH" and flowCloseAction with the same receiver.
        IntentFilter intentFilter = new IntentFilter("com.nettra.auto.FINISH");
        intentFilter.addAction(flowCloseAction);
        registerReceiver(finishReceiver, intentFilter);
    }

    /**
     * 清理流量统计信息
     */
	final void clearTrafficData() {
        // 进度等待对话框
        clearDialog = new ProgressDialog(this);
        clearDialog.setMessage(getString(R.string.net_traffic_clear_loading));
        // The progress dialog is shown before clearing starts; ClearTrafficTask is given this
        // activity for whatever follows the clear.
        clearDialog.show();

        // 调用清空方法
        TrafficDataClearer.clearAll(new ClearTrafficTask(this));
    }

	/**
     * 更新流量校准preference摘要显示
     */
	final void updateAdjustSummary() {
        // Builds the summary from the resource text, then the formatted FlowStats.usedFlow, then
        // "MB"; a formatted value of "12.5" ends the summary with "12.5MB". The plan summary is
        // reloaded from NetTrafficPrefs in the same step.
        String usedFlow = FlowDataUtils.formatFlow(FlowStats.usedFlow);
        adjustFlowPref.setSummary(String.format(getString(R.string.netflow_ajust_used_text_desc) + usedFlow + "MB"));
        trafficPackagesPref.setSummary(NetTrafficPrefs.getInstance(this).getMealSettingDesc(this));
    }


	/**
     * 打开流量套餐设置界面
     */
    public void openTrafficPackages(final Context context) {
            // Hands the plan Preference to the helper, which gives it access to that entry.
            FlowSimHelper.showMealSettingDialog(context, trafficPackagesPref);
    }

    /**
     * 校准流量
     * 
     * @param context
     */
    public void openAdjustDialog(final Context context, LoadingCallback callback) {
        // When called from onPreferenceClick, this activity is the callback, so onConfirmed or
        // onCancelled runs when the adjust dialog closes.
        FlowSimHelper.showAdjustDialog(context, callback);
    }

    /**
     * Cancelling the adjust dialog leaves both summaries as they were.
     */
    @Override
	public void onCancelled() {
    }

    @Override
    public void onConfirmed() {
        // 更新校正流量显示
        updateAdjustSummary();
    }

    /**
     * 显示策略
     * @param context
     */
	public void showDisplayModeDialog(final Context context) {
		// Mode defaults to 1 when nothing is stored; only the values "1" and "2" are offered.
		int winDisMode = NetTrafficPrefs.getInstance(context).getInt("win_dis_mode", 1);
		final List<DisplayModeItem> items = new ArrayList<DisplayModeItem>();
		DisplayModeItem first = new DisplayModeItem();
		DisplayModeItem second = new DisplayModeItem();
		first.title = getString(R.string.netflow_win_dis_mode_fir) + "(" + getString(R.string.netflow_win_dis_mode_other) + ")";
		second.title = getString(R.string.netflow_win_dis_mode_sec);
		first.value = "1";
		second.value = "2";
		// The checked flag mirrors the stored mode; a stored value other than 1 or 2 leaves
		// neither item checked.
		first.checked = winDisMode == 1;
		second.checked = winDisMode == 2;
		items.add(first);
		items.add(second);
		// The chosen item goes to WinDisModeCallback, which is given this activity.
		DialogUtils.showChoiceDialog(context, R.string.netflow_win_dis_mode_text, items, new WinDisModeCallback(this));
	}

	/**
	 * 剩余流量预警阀值preference点击事件
	 * @param context
	 */
	public void showLeftAlarmDialog(final Context context) {
		// Defaults to 5 when unset; a negative stored value pre-fills the input with an empty
		// string rather than the number.
		float leftAlarm = NetTrafficPrefs.getInstance(context).getFloat("left_alarm", 5f);
		DialogUtils.showInputDialog(context, R.string.netflow_left_alarm_text, R.string.netflow_left_alarm_dialog,
						leftAlarm >= 0 ? String.valueOf(leftAlarm) : "", new LeftAlarmInputCallback(this, context),
						null);
	}

	/**
	 * 日均流量预警阀值preference点击事件
	 * @param context
	 */
	public void showLimitAlarmDialog(final Context context) {
		// Same scheme as the remaining-traffic dialog, but with a default of 10 and
		// LimitAlarmInputCallback handling the entered value.
		float limitAlarm = NetTrafficPrefs.getInstance(context).getFloat("limit_alarm", 10f);
		DialogUtils.showInputDialog(context, R.string.netflow_limit_alarm_text, R.string.netflow_limit_alarm_dialog,
						limitAlarm >= 0 ? String.valueOf(limitAlarm) : "", new LimitAlarmInputCallback(this, context),
						null);
	}

	/**
     * 过于快速点击提示
     * 
     * @return boolean
     */
    private boolean isNotQuickClick(String key) {
        // The throttle applies only while the floating window is enabled; otherwise every change
        // is accepted.
        boolean startFlow = NetTrafficPrefs.getInstance(this).isStartFlowWin();
        if (startFlow) {
            long currentTime = System.currentTimeMillis();
            // For example, with lastClickTime at 10000 and now at 10500, the gap of 500 is under
            // 1000, so a toast is shown and the change is refused without moving lastClickTime.
            if (currentTime - lastClickTime < clickIntervalMs) {
                NetTrafficUtils.showToast(this, R.string.net_traffic_quick_click_toast);
                return false;
            }
        }
        // Updated on every accepted change, including those made while the throttle is inactive.
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Preference状态改变时回调
     */
    @Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false, which happens only when the throttle refuses, keeps the Preference from
        // applying newValue.
        boolean ret = true;
        String key = preference.getKey();
        if (isNotQuickClick(key)) {
            // Each branch ignores newValue: it reads the stored flag, shows the opposite state on
            // the checkbox, and writes that opposite state back to NetTrafficPrefs.
            if ("settings_open_flow_monitoring".equals(key)) { // 流量监测
                boolean isChecked = NetTrafficPrefs.getInstance(this).isStartNetLis();
                monitoringPref.setChecked(!isChecked);
                NetTrafficPrefs.getInstance(this).setStartNetLis(!isChecked);
                // Every branch except excess reminders refreshes the traffic display after writing
                // the new flag.
                NetTrafficUtils.refreshFlowDisplay(getBaseContext());
                // isChecked holds the value from before the toggle, so the float service is
                // stopped only when monitoring is being switched off.
                if(isChecked){
                    FloatServiceController.stopFloatService();
                }
            }else if("settings_statebar_icon".equals(key)){ // 通知栏显示
                boolean isChecked = NetTrafficPrefs.getInstance(this).isNotifyIcoWin();
                statebarIconPref.setChecked(!isChecked);
                NetTrafficPrefs.getInstance(this).setNotifyIcoWin(!isChecked);
                NetTrafficUtils.refreshFlowDisplay(getBaseContext());
            }else if("settings_open_flow_suspension".equals(key)){ // 悬浮窗显示
                boolean isChecked = NetTrafficPrefs.getInstance(this).isStartFlowWin();
                suspensionPref.setChecked(!isChecked);
                NetTrafficPrefs.getInstance(this).setStartFlowWin(!isChecked);
                NetTrafficUtils.refreshFlowDisplay(getBaseContext());
            }else if("settings_fixed_flow_suspension".equals(key)){ // 允许移出屏幕
                boolean isChecked = NetTrafficPrefs.getInstance(this).isFixFlowWin();
                fixedSuspensionPref.setChecked(!isChecked);
                NetTrafficPrefs.getInstance(this).setFixFlowWin(!isChecked);
                NetTrafficUtils.refreshFlowDisplay(getBaseContext());
            }else if("settings_excess_reminders".equals(key)){ // 超额提醒
                boolean isChecked = NetTrafficPrefs.getInstance(this).isOverAlarm();
                excessRemindersPref.setChecked(!isChecked);
                NetTrafficPrefs.getInstance(this).setOverAlarm(!isChecked);
            }
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
	public boolean onPreferenceClick(Preference preference) {
        // Routes clicks by key; every branch opens a screen or a dialog, and all results arrive
        // through callbacks rather than through the return value.
        String key = preference.getKey();
        if ("settings_auto_calibration_flow".equals(key)) { // 流量自动校正
        	Intent autoCheckoutIntent = new Intent(this, NetFlowAutoCheckoutSetting.class);
        	startActivity(autoCheckoutIntent);
        } else if ("settings_traffic_packages".equals(key)) { // 流量套餐
            openTrafficPackages(this);
        } else if ("settings_adjust_flow".equals(key)) { // 校准流量
            // This activity is passed as the LoadingCallback, so a confirmed adjustment comes back
            // to onConfirmed.
            openAdjustDialog(this, this);
        } else if ("settings_suspension_display_mode".equals(key)) { // 显示策略
            showDisplayModeDialog(this);
        } else if ("settings_surplus_flow_earlywarning".equals(key)) { // 剩余流量预警
            showLeftAlarmDialog(this);
        } else if ("settings_everday_flow_limit_remind".equals(key)) { // 日均流量预警
            showLimitAlarmDialog(this);
        } else if ("settings_empty_statistical_data".equals(key)) { // 清空流量统计数据
            // Clearing asks for confirmation first; NetSettingsDialogListener handles the confirm
            // button and the cancel button has no listener.
            Dialog dialog = DialogFactory.createDialog(this, -1, this.getResources().getText(R.string.net_traffic_clear_alter_title),
                            this.getResources().getText(R.string.net_traffic_clear_alter_desc),
                            getString(R.string.net_traffic_clear_alter_btn_ok), getString(R.string.common_button_cancel),
                            new NetSettingsDialogListener(this), null);
            dialog.show();
        }
        // Every click is reported as handled, whatever the key.
        return true;
    }

}
