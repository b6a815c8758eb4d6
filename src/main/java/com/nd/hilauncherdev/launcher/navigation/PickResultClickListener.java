/*
 * Handles a tap on an app search result. It resolves where the app sits, records the launch and
 * statistics, then returns the app's intent URI and screen to the calling activity and closes it.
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

class PickResultClickListener implements View.OnClickListener {

    final SearchAppAdapter owner;
    private final SearchItem item;

    PickResultClickListener(SearchAppAdapter owner, SearchItem item) {
        this.owner = owner;
        this.item = item;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        AppLocation it = item.getAppLocation();
        // The location is looked up only once and cached on the item; if it cannot be found, a
        // toast asks for a refresh and nothing is recorded or returned.
        if (it == null) {
            it = owner.tab.searchManager.findAppLocation(item);
            if (it == null) {
                String msg = owner.context.getResources().getString(R.string.zeroscreen_refresh);
                Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            item.setAppLocation(it);
        }
        // The launch is recorded under the searchbox source before the activity closes.
        owner.tab.searchManager.recordLaunch(item, "searchbox");
        SearchStatistics.record(owner.context, item.getStatKey(), 1, 1);
        // With no activity the launch is still recorded but no result is sent; when present, the
        // activity's own intent is reused to carry the extras back.
        if (owner.tab.activity != null) {
            Intent intent = owner.tab.activity.getIntent();
            intent.putExtra("intent", item.getIntentUri());
            intent.putExtra("screen", it.getScreen());
            owner.tab.activity.setResult(Activity.RESULT_OK, intent);
            owner.tab.activity.finish();
        }
    }

}
