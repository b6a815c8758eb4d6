/*
 * Loads grouped local search results in two passes and shows them in the expandable result view. A
 * mode 0 task clears the list, shows loading, searches and shows its groups, then starts a mode 2
 * task with the same keyword and version. The mode 2 task replaces the groups with its own results
 * plus a trailing group built from the keyword, and sets the result count text. Both the
 * background search and the display step are skipped when the task's minimum version is below the
 * current version for the local tab class.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.graphics.Color;
import android.os.AsyncTask;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchGroup;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;

import java.util.ArrayList;
import java.util.List;

class SearchLocalExLoadTask extends AsyncTask {
    final SearchLocalExTab tab;

    private String keyword;
    /**
     * Mode 0 is the first pass that resets the list and mode 2 is the follow-up that writes the
     * final groups and count; any other value searches but shows nothing.
     */
    private int mode;
    private long minVersion;

    public SearchLocalExLoadTask(SearchLocalExTab tab, String keyword, int mode, long minVersion) {
        super();
        this.tab = tab;
        this.keyword = keyword;
        this.mode = mode;
        this.minVersion = minVersion;
        // This runs in the constructor, so it runs on the thread that creates the task.
        tab.resultView.setTextColor(Color.parseColor("#303031"));
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    protected void onPreExecute() {
        if (mode == 0) {
            tab.adapter.clearAll();
            tab.resultView.setText(tab.mContext.getString(R.string.hl_default_search_hint));
            tab.resultView.showLoading();
        }
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    protected List doLoad(String... params) {
        List list = null;
        // Checking the version before searching avoids work for a search that has already been
        // superseded.
        if (minVersion >= SearchVersion.current(SearchLocalTab.class.getName())) {
            list = tab.searchManager.searchGroups(keyword, mode, 1);
        }
        return list;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    protected void showResult(List list) {
        if (minVersion >= SearchVersion.current(SearchLocalTab.class.getName())) {
            if (mode == 0) {
                tab.adapter.clearWithoutNotify();
                tab.adapter.setGroups(list);

                int size = list.size();
                // Each group's saved collapsed flag is reapplied to the list view, so toggles made
                // through the group click listener survive the refresh.
                for (int i = 0; i < size; i++) {
                    if (((SearchGroup) list.get(i)).collapsed)
                        tab.resultView.getListView().collapseGroup(i);
                    else
                        tab.resultView.getListView().expandGroup(i);
                }
                // The follow-up mode 2 task reuses the same minimum version, so it is dropped as
                // well if the version moves on first.
                tab.adapter.notifyDataSetChanged();

                (new SearchLocalExLoadTask(tab, keyword, 2, minVersion)).execute(new String[0]);
            } else if (mode == 2) {
                // A null or empty result becomes a new list so the keyword group can still be
                // appended.
                if (list == null || list.size() == 0) {
                    list = new ArrayList(1);
                }
                // The keyword group is always added last.
                list.add(tab.searchManager.createSearchGroup(keyword));
                tab.adapter.setGroups(list);

                int groupCount = tab.adapter.getGroupCount();
                int childCount = 0;
                for (int i = 0; i < groupCount; i++) {
                    SearchGroup group = (SearchGroup) tab.adapter.getGroup(i);
                    // Children of type 7 groups are not counted; for example, groups of 3 and 2
                    // children plus a type 7 group of 1 give a count of 5.
                    if (group.type != 7) {
                        childCount += group.children.size();
                    }
                    if (group.collapsed)
                        tab.resultView.getListView().collapseGroup(i);
                    else
                        tab.resultView.getListView().expandGroup(i);
                }
                tab.adapter.notifyDataSetChanged();

                // When zero children are counted, the no-results message is shown instead of a
                // count.
                if (childCount > 0) {
                    tab.resultView.setText(tab.mContext.getString(R.string.hl_message_search_results, keyword, childCount));
                } else {
                    tab.resultView.setText(tab.mContext.getString(R.string.hl_message_search_no_results));
                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // AsyncTask's raw Object parameters are forwarded to the typed load and display methods;
        // callers pass a String array.
        return doLoad((String[]) params);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        showResult((List) result);
    }
}
