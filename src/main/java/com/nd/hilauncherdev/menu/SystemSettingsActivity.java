/*
 * Screen of shortcuts to system settings pages, with a panel of device details. onCreate wraps the
 * inflated content in a MyphoneContainer and fills the model, OS version, a placeholder kernel
 * version and the IP address. It also starts a background thread running NetworkCheckRunnable and
 * binds each row to a listener that calls one of the open methods. Each open method starts a
 * settings intent; most fall back to another target or show a toast naming the page when starting
 * fails. Back press stops the thread if it is alive and finishes.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.ContextUtil;

/**
 * 系统设置
 *
 */
public class SystemSettingsActivity extends HiActivity {

    Handler handler = new SystemSettingsHandler(SystemSettingsActivity.this);

    private MyphoneContainer container;
    private View contentView;
    /**
     * Set by startInfoThread; stopThreadAndFinish stops the thread and drops this reference.
     */
    private Thread loadingThread;

    /**
     * A failure here is swallowed with no toast, unlike the other open methods.
     */
    final void openSettings() {
        try {
            startActivity(new Intent(
                    android.provider.Settings.ACTION_SETTINGS));
        } catch (Exception e) {
        }
    }

    /**
     * Null text shows nothing.
     */
    private void showToast(String toastText) {
        if (toastText != null) {
            Toast.makeText(SystemSettingsActivity.this, toastText, Toast.LENGTH_LONG).show();
        }
    }

    final void openWifiSettings() {
        try {
            startActivity(new Intent(
                    android.provider.Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            // The failure toast fills the shared format string with this page's name; the other
            // open methods use the same pattern.
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_wifi)));
        }
    }

    final void openPhoneSettings() {
        try {
            Intent intent = new Intent();
            // First tries the phone app's settings by explicit component. If that fails, it tries
            // the data roaming action aimed at the mobile network screen, and only a second
            // failure shows the toast.
            intent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent1 = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                intent1.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
                startActivity(intent1);
            } catch (Exception ex) {
                showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_settings_mobile_phone)));
            }
        }
    }

    final void openWirelessSettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_network)));
        }
    }

    final void openBluetoothSettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_bluetooth)));
        }
    }

    /**
     * 进入锁屏设置
     */
    final void openLockSettings() {
        // Records whether any attempt started, because the two tries are in separate try blocks
        // and the toast must show only when both fail or the second is skipped.
        boolean test = false;
        try {
            //通过包名启动
            Intent i = new Intent();
            i.setComponent(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"));
            startActivity(i);
            test = true;

        } catch (Exception e2) {
        }
        if (!test) {
            // The fallback through the set-new-password action is tried only on the M351 model;
            // other models go straight to the toast.
            if ("M351".equalsIgnoreCase(DeviceUtil.getModel())) {
                try {
                    // 通过触发系统锁屏页启动
                    Intent i = new Intent();
                    i.setAction("android.app.action.SET_NEW_PASSWORD");
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    // Request code 1 ties this launch to onActivityResult, which calls
                    // openLockSettings again after RESULT_OK.
                    startActivityForResult(i, 1);
                    test = true;
                } catch (Exception e3) {
                }
            }
        }
        if (!test) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_unlocked)));
        }
    }

    final void openDisplaySettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_display)));
        }
    }

    final void openSoundSettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_SOUND_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_sound)));
        }
    }

    final void openInputMethodSettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_keyboard)));
        }
    }

    final void openAppSettings() {
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_third_party_applications)));
        }
    }

    final void openStorageSettings() {
        try {
            // Internal storage settings are tried first; memory card settings are tried only if
            // that start fails.
            startActivity(new Intent(
                    android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        } catch (Exception e) {

            try {
                startActivity(new Intent(
                        android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS));
            } catch (Exception e1) {
                showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_storage)));
            }
        }
    }

    final void openPowerUsageSettings() {
        try {
            // 先尝试打开比较细的电池用量
            Intent intent = new Intent();
            // The detailed battery usage screen is tried first, with the VIEW action on an
            // explicit component.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.fuelgauge.PowerUsageSummary"));
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);

        } catch (Exception e) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.BatteryInfo"));
                // This setAction replaces the power usage summary action given to the constructor,
                // so the intent carries VIEW together with the BatteryInfo component.
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } catch (Exception ex) {
                showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_battery)));
            }
        }
    }


    private void initInfoViews() {
        String deviceId = DeviceUtil.getModel();
        // This device code gets a fixed display name in place of the model string.
        if ("HM2013022".equalsIgnoreCase(Build.DEVICE)) {
            deviceId = "HM 1";
        }
        ((TextView) findViewById(R.id.tv_device_type)).setText(getResources().getText(R.string.menu_settings_phone_type) + ": " + deviceId);
        ((TextView) findViewById(R.id.tv_os_version)).setText(getResources().getText(R.string.menu_settings_system_version) + ": " + android.os.Build.VERSION.RELEASE);
        ((TextView) findViewById(R.id.tv_kernel_version)).setText(getResources().getText(R.string.menu_settings_kernel_version) + ": " + getResources().getText(R.string.menu_settings_unknow));
        // The background runnable is started while the rows are being filled; loadingThread keeps
        // it so that leaving the screen can stop it.
        startInfoThread();
        ((TextView) findViewById(R.id.tv_ip_address)).setText(getResources().getText(R.string.menu_settings_ip_address) + ": " + DeviceUtil.getIpAddress(this));
    }

    private void startInfoThread() {
        loadingThread = new Thread(new NetworkCheckRunnable(SystemSettingsActivity.this));
        loadingThread.start();
    }

    final void openDeveloperSettings() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
            startActivity(intent);
        } catch (Exception e) {
            showToast(String.format(getResources().getString(R.string.menu_boot_try_to_open_setting), getResources().getString(R.string.menu_boot_open_developer_mode)));
        }
    }

    private void stopThreadAndFinish() {
        // Any Exception or Error from stop is swallowed so finish always runs; the reference is
        // cleared only when the thread was still alive.
        if (loadingThread != null && loadingThread.isAlive()) {
            try {
                loadingThread.stop();
            } catch (Exception e) {
            } catch (Error e) {
            }
            loadingThread = null;
        }
        finish();
    }

    private void adjustPadding() {
        // When no padding is needed, the three container rows drop the padding they got from the
        // layout.
        if (!DataModelUtils.needsPadding()) {
            findViewById(R.id.ll_net).setPadding(0, 0, 0, 0);
            findViewById(R.id.ll_device).setPadding(0, 0, 0, 0);
            findViewById(R.id.ll_main_view).setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only openLockSettings launches with code 1, so a successful return retries the lock
        // screen chooser.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            openLockSettings();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling and stops the loading thread before finishing.
        stopThreadAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ContextUtil.init(this);

        container = new MyphoneContainer(SystemSettingsActivity.this);

        setContentView(container);

        contentView = getLayoutInflater().inflate(R.layout.view_boot_systemsetting_content, null);
        container.initView(getString(R.string.menu_system_setting), contentView, 0);

        container.setGoBackListener(new CloseClickListener(SystemSettingsActivity.this));

        // Adds one white menu button labelled menu_settings, handled by SettingsClickListener.
        container.setMenuButtons(new String[]{getString(R.string.menu_settings)}, new int[]{Color.WHITE}, new View.OnClickListener[]{new SettingsClickListener(SystemSettingsActivity.this)});


        // These lookups need the content view in place, so they come after initView; initInfoViews
        // also starts the background thread.
        adjustPadding();
        initInfoViews();
        // The vertical fading edge of the scroll view is turned off on this one model only.
        if ("Lenovo A208t".equalsIgnoreCase(DeviceUtil.getModel())) {
            ((ScrollView) findViewById(R.id.sv_content)).setVerticalFadingEdgeEnabled(false);
        }

        findViewById(R.id.ll_wifi).setOnClickListener(new WifiSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_mobile_phone).setOnClickListener(new PhoneSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_bluetooth).setOnClickListener(new BluetoothSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_sound).setOnClickListener(new SoundSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_display).setOnClickListener(new DisplaySettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_lock).setOnClickListener(new LockSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_apk_manager).setOnClickListener(new AppSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_keyboard_setting).setOnClickListener(new InputMethodSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_storage).setOnClickListener(new StorageSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_battery).setOnClickListener(new PowerUsageSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_more_settings).setOnClickListener(new WirelessSettingsClickListener(SystemSettingsActivity.this));
        findViewById(R.id.ll_language_setting).setOnClickListener(new SystemSettingsLanguageClickListener(SystemSettingsActivity.this));
        // A tap on the developer row opens developer settings; a long press opens the phone check.
        findViewById(R.id.ll_developer).setOnClickListener(new DeveloperSettingsClickListener(SystemSettingsActivity.this));
        // The same row has a tap handler and a long-press handler.
        findViewById(R.id.ll_developer).setOnLongClickListener(new PandaHomeCheckLongClickListener(SystemSettingsActivity.this));
    }
}
