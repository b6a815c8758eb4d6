/*
 * Launches an app result from the local search list by handing its intent URI and screen back to
 * the calling activity and closing it.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.drawer.view.searchbox.model.AppLocation;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchStatistics;

class ZeroScreenItemClickListener implements View.OnClickListener {
    final SearchLocalAdapter adapter;
    private final SearchItem item;

    ZeroScreenItemClickListener(SearchLocalAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        // 启动 应用
        AppLocation appItem = item.getAppLocation();
        // The app location is resolved once and cached on the item; when none is found, the user
        // sees a refresh toast and the click does nothing else.
        if (appItem == null) {
            appItem = adapter.tab.searchManager.findAppLocation(item);
            if(appItem == null){
                String msg = adapter.context.getResources().getString(R.string.zeroscreen_refresh);
                Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            item.setAppLocation(appItem);
        }
        
        // Launches are recorded under the zero_scr_local source, the same key whose records the
        // history list shows and clears.
        adapter.tab.searchManager.recordLaunch(item, "zero_scr_local");
        SearchStatistics.record(adapter.context, item.getStatKey(), 1, 1);
        
        // The activity's own starting intent carries the extras back as the RESULT_OK data, so the
        // tab's activity must be set here.
        Intent intent = adapter.tab.activity.getIntent();
        intent.putExtra("intent", item.getIntentUri());
        intent.putExtra("screen", appItem.getScreen());
        adapter.tab.activity.setResult(Activity.RESULT_OK, intent);
        adapter.tab.activity.finish();
    }

}
