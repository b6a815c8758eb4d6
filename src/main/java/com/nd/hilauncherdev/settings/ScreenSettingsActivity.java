/*
 * Shows the screen settings: a grid size entry and a switching effect entry, each opening a list
 * dialog from showListDialog with its own item listener. Picking the custom grid mode leads to
 * initCustomDialog, whose two seek bars hold the column and row counts offset by 3, with apply and
 * cancel listeners. Summaries come from SettingsPreferences: the effect index picks a name from
 * screen_effect_names, and updateScreenCountSummary picks a mode name or, for mode 3, the custom
 * size. The dialog fields are shared with the listener classes that act on them.
 */
package com.nd.hilauncherdev.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * Screen settings: the home screen grid (4x4, 4x5, 5x5 or a custom size) and the effect of
 * switching screens. Both are picked from a list dialog; the custom size from a dialog with two
 * seek bars.
 */
public class ScreenSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    /**
     * Seek bar progress is the count minus 3, so progress 0 stands for 3 cells.
     */
    SeekBar countXSeekBar;
    SeekBar countYSeekBar;
    /**
     * Only the builder is kept by initCustomDialog; customDialog holds the dialog created from it.
     */
    AlertDialog.Builder customDialogBuilder;
    AlertDialog customDialog;
    AlertDialog listDialog;
    Preference screenCountPreference;
    Preference screenEffectPreference;
    /**
     * Indexed by the stored effect number, both for the summary and the effect list rows.
     */
    String[] screenEffectSummaries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(SettingsScreens.container(this, R.string.settings_screen_title,
                new HomeSettingsBackListener(this)));
        addPreferencesFromResource(R.xml.settings_screen);
        screenCountPreference = findPreference("settings_screen_countxy");
        screenCountPreference.setOnPreferenceClickListener(this);
        screenEffectPreference = findPreference("settings_screen_effects");
        screenEffectPreference.setOnPreferenceClickListener(this);
        screenEffectSummaries = getResources().getStringArray(R.array.screen_effect_names);
        int effect = SettingsPreferences.getInstance2().getScreenEffects();
        // A stored effect outside the array leaves the summary from the XML unchanged.
        if (effect >= 0 && effect < screenEffectSummaries.length) {
            screenEffectPreference.setSummary(screenEffectSummaries[effect]);
        }
        updateScreenCountSummary(SettingsPreferences.getInstance2().getScreenCountXy());
    }

    Context getContext() {
        return this;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only two preferences have this listener, so any click that is not the grid entry is the
        // effect entry.
        if (preference == screenCountPreference) {
            showListDialog(R.string.settings_screen_countxy_title,
                    getResources().getStringArray(R.array.settings_screen_modes),
                    new ScreenModeItemClickListener(this));
        } else {
            showListDialog(R.string.settings_screen_effects_title, screenEffectSummaries,
                    new ItemSummaryClickListener(this));
        }
        return true;
    }

    private void showListDialog(int title, String[] items, AdapterView.OnItemClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.settings_list_dialog, null);
        ListView list = (ListView) view.findViewById(R.id.settings_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        // The cancel button in the list layout closes the dialog through
        // DismissPopupClickListener.
        view.findViewById(R.id.settings_list_cancel).setOnClickListener(new DismissPopupClickListener(this));
        // Each call builds a new dialog and keeps only the latest in listDialog for the listeners
        // to dismiss.
        listDialog = new AlertDialog.Builder(this).setTitle(title).setView(view).create();
        listDialog.show();
    }

    /**
     * Builds the custom size dialog, its seek bars set to the present grid.
     */
    void initCustomDialog() {
        View view = getLayoutInflater().inflate(R.layout.settings_custom_grid, null);
        ((TextView) view.findViewById(R.id.settings_count_x_text)).setText(R.string.settings_screen_count_x);
        ((TextView) view.findViewById(R.id.settings_count_y_text)).setText(R.string.settings_screen_count_y);
        countXSeekBar = (SeekBar) view.findViewById(R.id.settings_count_x);
        countYSeekBar = (SeekBar) view.findViewById(R.id.settings_count_y);
        // getScreenCounts gives columns at index 0 and rows at index 1.
        int[] counts = SettingsPreferences.getInstance2().getScreenCounts();
        // A grid of 5 columns sets progress 2; 4 rows set progress 1.
        countXSeekBar.setProgress(counts[0] - 3);
        countYSeekBar.setProgress(counts[1] - 3);
        view.findViewById(R.id.settings_custom_apply).setOnClickListener(new ApplyEffectSettingsListener(this));
        view.findViewById(R.id.settings_custom_cancel).setOnClickListener(new DismissDialogClickListener(this));
        customDialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.settings_screen_countxy_title)
                .setView(view);
    }

    /**
     * Shows the grid mode (the row of settings_screen_modes) under the grid entry; the custom
     * mode also shows its size.
     */
    void updateScreenCountSummary(int mode) {
        String[] modes = getResources().getStringArray(R.array.settings_screen_modes);
        // Mode 3 is the custom size: with 6 columns and 4 rows the summary is formatted from 6 and
        // 4.
        if (mode == 3) {
            int[] counts = SettingsPreferences.getInstance2().getScreenCounts();
            screenCountPreference.setSummary(getString(R.string.settings_screen_custom_summary, counts[0], counts[1]));
        } else if (mode >= 0 && mode < modes.length) {
            screenCountPreference.setSummary(modes[mode]);
        }
    }
}
