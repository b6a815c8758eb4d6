/*
 * Click handler that only finishes the activity it was built with, so nothing gets deleted.
 */
package com.nd.hilauncherdev.datamodel;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final SdCacheCleanActivity activity;
	CancelClickListener(SdCacheCleanActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view)
    {
        activity.finish();
    }	
}
