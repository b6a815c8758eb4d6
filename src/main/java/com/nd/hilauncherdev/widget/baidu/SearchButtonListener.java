/*
 * Click handler for the search widget's buttons. The microphone button starts voice search and
 * logs an event. Any other button takes one of two paths. In the overseas build it opens
 * SearchActivity with request code 11005 and refreshes the hot words. Otherwise it asks the system
 * search service for a global search activity and starts system search when one exists, falling
 * back to the launcher's search panel or a web search page when none does.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.android.pandahome2.R;
import android.app.ISearchManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.View;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.SearchActivity;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 搜索按钮事件
 */
class SearchButtonListener implements View.OnClickListener {

    final WidgetView widgetView;

    SearchButtonListener(WidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onClick(View v) {
        if (R.id.microphone_search_button == v.getId()) {
            //语音识别按钮
            SystemToggleManager.startVoiceSearch(widgetView.context);
            EventLogger.logEvent(widgetView.context, 14010705, "");
        } else {
            if (DataModelUtils.isOverseasVersion()) {
                // Without an activity nothing is opened, but the hot-word refresh below still
                // runs.
                if (widgetView.activity != null) {
                    Intent intent = new Intent(widgetView.activity, SearchActivity.class);
                    EventLogger.logEvent(widgetView.activity, 14010701, "");
                    IntentUtils.startActivityForResultSafely(widgetView.activity, intent, 11005);
                }
                widgetView.marqueeHelper.refreshData(false, false);
            } else {
                //搜索按钮
                ComponentName candidate = null;
                // ISearchManager and ServiceManager are hidden framework APIs reached here through
                // the "search" service binder.
                ISearchManager scmanager = ISearchManager.Stub
                        .asInterface(ServiceManager
                                .getService("search"));
                try {
                    candidate = scmanager.getGlobalSearchActivity();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                } catch (Error err) {
                    // Catching Error as well means a missing or changed hidden method only leaves
                    // candidate null, so the fallback path runs.
                    err.printStackTrace();
                }
                if (candidate == null) {//没有全局搜索，则打开google.com
                    // This branch casts the context to Launcher, so it requires the widget to be
                    // hosted by the launcher activity.
                    if (SettingsPreferences.getInstance2().isLauncherSearchEnabled()) {
                        ((Launcher) widgetView.context).getSearchController().showSearchPanel();
                    } else {
                        // A plain VIEW intent on a fixed search site; this needs an app that can
                        // handle it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri
                                .parse("http://www.google.com"));
                        widgetView.context.startActivity(intent);
                    }
                } else {
                    ((SearchManager) widgetView.context.getSystemService(Context.SEARCH_SERVICE)).startSearch(null, false, null, null, true);
                }
            }
        }
    }
}
