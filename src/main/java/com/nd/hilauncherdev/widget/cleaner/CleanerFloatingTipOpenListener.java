/*
 * Handles the open button: it logs the tap, launches the cleaner screen and then dismisses the
 * prompt.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

class CleanerFloatingTipOpenListener implements View.OnClickListener {

	final CleanerFloatingTip owner;

	CleanerFloatingTipOpenListener(CleanerFloatingTip owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		EventLogger.logEvent(owner.context, 14010002);

        Intent intent = new Intent();
        intent.setClassName(owner.context, "com.nd.hilauncherdev.myphone.mycleaner.DepthCleanActivity");
        // On low-end devices the second setClassName replaces the first, so the memory cleaner
        // opens instead of the deep clean screen.
        if (DeviceUtil.isLowEndDevice()) {
            intent.setClassName(owner.context, "com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity");
        }
        // NEW_TASK is needed because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);

        owner.dismiss();
    }

}
