/*
 * Item click callback bound to a HotwordFlatView; its onItemClick takes no action on a click.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.view.View;

import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;

class HotwordClickListener implements ItemClickCallback {

    final HotwordFlatView view;

    HotwordClickListener(HotwordFlatView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View widgetView, HotWord item) {
    }
}
