/*
 * Long-click listener bound to a HotwordFlatView that returns false, so the long press is left
 * unconsumed.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.view.View;

class HotwordLongClickListener implements View.OnLongClickListener {

    final HotwordFlatView view;

    HotwordLongClickListener(HotwordFlatView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
