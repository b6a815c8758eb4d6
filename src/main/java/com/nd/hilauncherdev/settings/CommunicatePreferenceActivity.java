package com.nd.hilauncherdev.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.nd.android.pandahome2.R;

/**
 * Calls and messages: the missed call and unread message counts on the dial and messaging
 * icons, which the phone manager app supplies (its download is offered when it is missing), and
 * what the launcher may send (location, installed apps). The values live in the "settings"
 * preferences.
 */
public class CommunicatePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    /** The app that counts missed calls and unread messages. */
    static final String PHONE_MANAGER_PACKAGE = "com.nd.hilauncherdev.phonemanager";

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(SettingsScreens.container(this, R.string.settings_communicate_title,
                new CommunicateFinishListener(this)));
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_communicate);
        findPreference("settings_communicate_phone").setOnPreferenceChangeListener(this);
        findPreference("settings_communicate_mms").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean phone = "settings_communicate_phone".equals(preference.getKey());
        if (phone) {
            // the dial icon's count is sent again once the new value is stored
            handler.post(new HintBroadcastRunnable(this));
        }
        if (Boolean.TRUE.equals(newValue) && !isPhoneManagerInstalled()) {
            String url = getString(R.string.settings_communicate_apk_url);
            DialogInterface.OnClickListener download = phone ? new ApkDownloadConfirmListener(this, url)
                    : new ApkDownloadStartListener(this, url);
            new AlertDialog.Builder(this).setTitle(R.string.settings_communicate_download)
                    .setMessage(R.string.settings_communicate_need_app)
                    .setPositiveButton(android.R.string.ok, download)
                    .setNegativeButton(android.R.string.cancel, new EmptyClickListener(this))
                    .show();
        }
        return true;
    }

    private boolean isPhoneManagerInstalled() {
        try {
            getPackageManager().getPackageInfo(PHONE_MANAGER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
