/*
 * Loads flat local search results in two passes into the local tab's list. A mode 0 task clears
 * the list, searches, shows its items and starts a mode 2 task. The mode 2 task appends its own
 * items plus a trailing item built from the keyword and sets the result count. Versions are
 * tracked per mode by appending the mode to the tab class name. Each pass searches and displays
 * only while its minimum version is not below the current one for that key.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.graphics.Color;
import android.os.AsyncTask;

import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;

import java.util.ArrayList;

class SearchLocalLoadTask extends AsyncTask {
    final SearchLocalTab tab;

    private String keyword;
    private int mode;
    private long minVersion;

    public SearchLocalLoadTask(SearchLocalTab tab, String keyword, int mode, long minVersion) {
        super();
        this.tab = tab;
        this.keyword = keyword;
        this.mode = mode;
        this.minVersion = minVersion;
        tab.resultView.setTextColor(Color.parseColor("#303031"));
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    protected void onPreExecute() {
        if (mode == 0) {
            tab.adapter.clearAll();
            tab.resultView.setText(tab.mContext.getString(R.string.hl_default_search_hint));
            tab.resultView.showHeader();
        }
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    protected ArrayList doLoad(String... params) {
        ArrayList list = null;
        // The version key includes the mode, so the class name followed by 0 and the class name
        // followed by 2 are checked independently.
        if (minVersion >= SearchVersion.current(SearchLocalTab.class.getName() + mode)) {
            list = tab.searchManager.searchLocal(keyword, mode, 1);
        }
        return list;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    protected void showResult(ArrayList list) {
        if (minVersion >= SearchVersion.current(SearchLocalTab.class.getName() + mode)) {
            if (mode == 0) {
                tab.adapter.clearWithoutNotify();
                // The follow-up takes its minimum version from SearchVersion.next for the mode 2
                // key rather than from this task, since mode 2 is checked against that key.
                tab.adapter.addItems(list);

                (new SearchLocalLoadTask(tab, keyword, 2,
                        SearchVersion.next(SearchLocalTab.class.getName() + 2))).execute(new String[0]);
            } else if (mode == 2) {
                // The keyword item is always added last, whether or not results were found.
                if (list == null || list.size() == 0) {
                    tab.adapter.addItem(tab.searchManager.createSearchItem(keyword));
                } else {
                    list.add(tab.searchManager.createSearchItem(keyword));
                    tab.adapter.addItems(list);
                }

                // The count excludes the keyword item; for example, four rows with the keyword
                // item last show a total of 3.
                if (tab.adapter.getCount() > 1) {
                    tab.resultView.setText(tab.mContext.getString(R.string.hl_message_search_results, keyword,
                            tab.adapter.getCount() - 1));
                } else {
                    tab.resultView.setText(tab.mContext.getString(R.string.hl_message_search_no_results));
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doLoad((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ArrayList) result);
    }

}
