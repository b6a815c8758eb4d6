/*
 * Shows a preference screen with backup, restore, reset and a backup before uninstall checkbox.
 * Each of the three actions goes through confirm, which builds an OK and Cancel dialog whose
 * listeners do the work or close it. The restore entry is enabled only when a last backup time
 * exists, and its summary shows that time. The checkbox is read from and written straight to
 * SettingsBackupConfig rather than the preference's own stored value. resetLocalData deletes
 * matching files from the download and plugin folders.
 */
package com.nd.hilauncherdev.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.SettingsBackupConfig;
import com.nd.hilauncherdev.kitset.util.DateUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 * Backup and reset: back up the settings and the home screen, restore the last backup (the
 * launcher then restarts), offer a backup before uninstalling, and reset all local data. Each
 * asks first in confirmDialog.
 */
public class BackupResetSettingsActivity extends PreferenceActivity
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Holds this activity as a Context; set at the start of onCreate.
     */
    Context context;
    Preference restorePreference;
    /**
     * The last dialog confirm built; each confirm call replaces it.
     */
    AlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(SettingsScreens.container(this, R.string.home_settings_backup,
                new BackupFinishClickListener(this)));
        addPreferencesFromResource(R.xml.settings_backup_reset);
        findPreference("settings_backup").setOnPreferenceClickListener(this);
        findPreference("settings_reset").setOnPreferenceClickListener(this);
        restorePreference = findPreference("settings_restore");
        restorePreference.setOnPreferenceClickListener(this);
        // A last backup time of -1 means no backup exists: restore stays disabled and keeps its
        // summary from the XML.
        long lastBackup = BackupRestoreHelper.getLastBackupTime(this);
        restorePreference.setEnabled(lastBackup != -1);
        if (lastBackup != -1) {
            restorePreference.setSummary(getString(R.string.settings_backup_last_backup_time)
                    + DateUtils.formatDate(new Date(lastBackup)));
        }
        CheckBoxPreference uninstall = (CheckBoxPreference) findPreference("settings_backup_before_uninstall");
        // The checkbox state comes from SettingsBackupConfig, not from the preference store, so
        // both stay in step.
        uninstall.setChecked(SettingsBackupConfig.isBackupBeforeUninstall(this));
        uninstall.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if ("settings_backup".equals(key)) {
            confirm(R.string.settings_backup_confirm, new ConfirmBackupListener(this),
                    new DismissBackupDialogListener(this));
        } else if ("settings_restore".equals(key)) {
            confirm(R.string.settings_restore_confirm, new ConfirmResetListener(this),
                    new DismissRestoreDialogListener(this));
        } else {
            // Any key other than backup and restore falls here; only settings_reset is registered
            // besides them.
            confirm(R.string.settings_reset_confirm, new ResetAndExitListener(this),
                    new DismissResetDialogListener(this));
        }
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The checkbox delivers a Boolean, which is written through to SettingsBackupConfig.
        SettingsBackupConfig.setBackupBeforeUninstall(this, (Boolean) newValue);
        return true;
    }

    /**
     * message is a string resource id; ok runs on the positive button and cancel on the negative
     * one.
     */
    private void confirm(int message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        confirmDialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .create();
        confirmDialog.show();
    }

    /**
     * Deletes the downloaded apps and plugins (.apk and .jar files) that the launcher keeps on
     * the SD card.
     */
    void resetLocalData() {
        deleteFiles(DataPaths.DOWNLOAD_DIR, new BackupFileFilter(this));
        deleteFiles(DataPaths.PLUGIN_DIR, new RestoreFileFilter(this));
    }

    private static void deleteFiles(String dir, FilenameFilter filter) {
        // listFiles gives null when the folder is missing or unreadable, so that case deletes
        // nothing.
        File[] files = new File(dir).listFiles(filter);
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
