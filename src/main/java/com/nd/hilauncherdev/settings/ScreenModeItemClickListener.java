/*
 * Handles the choice of a screen grid mode from the list dialog. Positions 0 to 2 store a preset
 * {columns, rows} pair and the position, refresh the summary and close the list. Position 3
 * instead opens the custom dialog, where ApplyEffectSettingsListener later stores the seek bar
 * values.
 */
package com.nd.hilauncherdev.settings;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtils;

class ScreenModeItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenSettingsActivity activity;
	
	ScreenModeItemClickListener(ScreenSettingsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {  	
    	// Position 3 saves nothing here; the values are stored only if the custom dialog is
    	// applied.
    	if(position == 3) {
    		//自定义
    		activity.initCustomDialog();
            // Builds from customDialogBuilder after initCustomDialog has run, then shows the
            // result.
            activity.customDialog = activity.customDialogBuilder.create();
            activity.customDialog.show();

            // The list dialog's window attributes serve as the template for the custom dialog,
            // with the height fixed at 250 dp converted to pixels.
            final WindowManager.LayoutParams attributes = activity.listDialog.getWindow().getAttributes();
            final int popuWindowHeigth = ScreenUtils.dipToPx(activity.getContext(), 250.0F);
            attributes.height = popuWindowHeigth;

            //移除布局内容空格
            ((LinearLayout)activity.customDialog.findViewById(R.id.layout)).setPadding(0,0,0,0);

            // Applied after show so the custom dialog already has a window to take the attributes.
            activity.customDialog.getWindow().setAttributes(attributes);

            activity.listDialog.dismiss();
            return;
        }
    	
        // Presets as {columns, rows}: 0 gives 4x4, 1 gives 4x5 and 2 gives 5x5.
        int[] screenCounts;
        switch (position) {
            case 0:
                screenCounts = new int[]{4, 4};
                break;
            case 1:
                screenCounts = new int[]{4, 5};
                break;
            case 2:
                screenCounts = new int[]{5, 5};
                break;
            // An unexpected position falls back to 4x4, but the raw position is still stored as
            // the mode below.
            default:
                screenCounts = new int[]{4, 4};
                break;
        }
        
        // The mode index is stored alongside the counts so that updateScreenCountSummary can show
        // which entry was chosen.
        SettingsPreferences.getInstance2().setScreenCountXy(position);
        SettingsPreferences.getInstance2().setScreenCounts(screenCounts);
        activity.updateScreenCountSummary(position);
        activity.listDialog.dismiss();
    }
	
}
