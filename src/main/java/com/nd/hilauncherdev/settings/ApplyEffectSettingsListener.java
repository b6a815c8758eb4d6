/*
 * Applies the custom grid size chosen on the two seek bars of the screen settings dialog. It
 * stores mode 3 and the {columns, rows} counts in SettingsPreferences, refreshes the summary and
 * closes the custom dialog.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * 应用效果监听
 *
 */
class ApplyEffectSettingsListener implements View.OnClickListener {

    final ScreenSettingsActivity activity;

    ApplyEffectSettingsListener(ScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Seek bar progress starts at 0, so 3 is added: progress 0 gives 3 and progress 2 gives 5.
        final int y = activity.countYSeekBar.getProgress() + 3;
        final int x = activity.countXSeekBar.getProgress() + 3;
        // Index 0 is the columns (x), index 1 the rows (y), as setScreenCounts stores them.
        int[] screenCounts = new int[]{x, y};
        // Mode 3 is the custom entry that ScreenModeItemClickListener handles separately from its
        // three presets.
        SettingsPreferences.getInstance2().setScreenCountXy(3);
        SettingsPreferences.getInstance2().setScreenCounts(screenCounts);
        // The summary is refreshed with the same mode value that was just stored.
        activity.updateScreenCountSummary(3);
        activity.customDialog.dismiss();
    }
}
