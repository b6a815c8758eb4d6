/*
 * Broadcast receiver that acts only when the widget has a marquee helper. It stores the engine
 * carried by the intent, or the current one if absent, updates the widget, and refreshes the hot
 * words.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

class SearchEngineReceiver extends HiBroadcastReceiver {
    final WidgetView widgetView;

    SearchEngineReceiver(WidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (widgetView.marqueeHelper != null) {
            boolean changed = intent.getBooleanExtra(
                    "SEARCH_ENGINE_CHANGE", false);
            int engine = intent.getIntExtra(
                    "SEARCH_ENGINE_NEW", SearchHelper.getSearchEngine());

            LauncherPreferences.getInstance().setWidgetSearchEngine(engine);
            // the hint and icon follow the engine just stored
            widgetView.onSearchEngineChanged();

            // The refresh is forced only when the intent flags an engine change; a forced refresh
            // skips the scrollCount step in refreshData.
            widgetView.marqueeHelper.refresh(changed);
        }
    }
}
