package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

/** Back in the deep clean's title bar closes it. */
class ContainerClickListener implements View.OnClickListener {

    final DepthCleanActivity activity;

    ContainerClickListener(DepthCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
