/*
 * Stores the screen effect picked from the list, shows that effect's summary and closes the list
 * dialog.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;
import android.widget.AdapterView;

class ItemSummaryClickListener implements AdapterView.OnItemClickListener {

	final ScreenSettingsActivity activity;
	
	ItemSummaryClickListener(ScreenSettingsActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The list position is stored directly as the effect value. It is also the index into
        // screenEffectSummaries, so the list and that array must be in the same order and the same
        // length.
        SettingsPreferences.getInstance2().setScreenEffects(position);
        activity.screenEffectPreference.setSummary(activity.screenEffectSummaries[position]);
        activity.listDialog.dismiss();
    }
	
}
