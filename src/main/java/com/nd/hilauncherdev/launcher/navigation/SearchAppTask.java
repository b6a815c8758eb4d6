/*
 * Runs an app search over a given list of apps and shows the results in the app tab. The version
 * captured at creation is compared with the current version for the tab class, both before
 * searching and before showing. A task whose version has fallen behind therefore neither searches
 * nor overwrites newer results.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索APP任务
 */
class SearchAppTask extends SearchAppBaseTask {
    
    final SearchAppTab tab;
    private List apps;

    public SearchAppTask(SearchAppTab tab, String key, long tabVersion, List apps) {
        super(tab, key, tabVersion);
        this.tab = tab;
        this.apps = apps;
    }


    @Override
    protected ArrayList doSearch(String... arg0) {
        ArrayList list = null;
        // The keyword is normalized and lowercased so matching ignores case.
        String lowerStr = StringUtils.normalize(keyword).toLowerCase(); 
        if (version >= SearchVersion.current(SearchAppTab.class.getName())) {
            list = tab.searchManager.searchApps(lowerStr, apps);
        }
        return list;
    }

    @Override
    protected void onPreExecute() {
        // Nothing to do...        
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    protected void showResult(ArrayList result) {
        if (version >= SearchVersion.current(SearchAppTab.class.getName())) {
            // Null and empty results both clear the list and show the no-results message.
            if (result == null || result.size() == 0) {
                tab.adapter.clear();
                tab.resultView.setText(tab.mContext.getString(R.string.search_app_no_results));
            } else {
                String top = tab.mContext.getString(R.string.hl_message_search_results, keyword, result.size());
                tab.resultView.setText(top);
                tab.resultView.showHeader();
                tab.adapter.setItems(result);
            }
        }
    }

}
