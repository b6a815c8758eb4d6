/*
 * Backs a download page's list with its own copy of the downloads, filled by setData and shrunk by
 * remove, and each of these notifies the list view. Each row is a plain padded TextView, reused
 * when possible, that shows the title and a state word.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.util.ArrayList;
import java.util.List;

/** A download page's rows: each download's title and its state (waiting, percent, done). */
class DownloadAdapter extends BaseAdapter {

    private final Context context;
    final DownloadManagerModel model;
    /**
     * A private copy, so changes to a caller's list don't show until setData is called again.
     */
    private final List<BaseDownloadInfo> items = new ArrayList<BaseDownloadInfo>();

    DownloadAdapter(Context context, DownloadManagerModel model) {
        this.context = context;
        this.model = model;
    }

    void setData(List<BaseDownloadInfo> list) {
        items.clear();
        // A null list counts as no downloads, which leaves the page with no rows.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    void remove(BaseDownloadInfo info) {
        items.remove(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift after a remove.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; padding is set again each time.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(16, 16, 16, 16);
        BaseDownloadInfo info = items.get(position);
        String state;
        // A downloaded file counts as done whatever its state, so it never shows a percent. For
        // example, state downloading with progress 40 shows "Title  40%".
        if (info.getState() == BaseDownloadInfo.STATE_FINISHED || info.isFileDownloaded()) {
            state = context.getString(R.string.download_state_done);
        } else if (info.getState() == BaseDownloadInfo.STATE_DOWNLOADING) {
            state = info.getProgress() + "%";
        } else {
            state = context.getString(R.string.download_state_waiting);
        }
        row.setText(info.getTitle() + "  " + state);
        return row;
    }
}
