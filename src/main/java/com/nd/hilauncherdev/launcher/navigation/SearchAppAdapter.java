/*
 * Backs the apps tab's list with SearchItem rows, which SearchAppTab's tasks supply through
 * setItems or empty with clear. getView reuses a DownloadStatusHolder per row and branches on item
 * type. Type 5 rows get a placeholder icon, this adapter as the button listener, and a holder that
 * observes the item's downloadController. Other rows stop observing, show the cached icon for the
 * item's intent, and get a "+" button with a PickResultClickListener. For type 5 rows, onClick
 * queues a download through DownloadManagerModel and sets the controller's status.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the apps tab: an installed app's button adds it to the home screen, a server app's
 * button queues its download and then shows the download state.
 */
class SearchAppAdapter extends BaseAdapter implements View.OnClickListener {

    final SearchAppTab tab;

    final Context context;

    /**
     * A raw list whose elements getView and onClick cast to SearchItem.
     */
    private List items = new ArrayList();

    SearchAppAdapter(SearchAppTab tab, Context context) {
        this.tab = tab;
        this.context = context;
    }

    public void clear() {
        // Assigns a new list instead of clearing, so a list earlier handed to setItems is left
        // intact.
        items = new ArrayList();
        notifyDataSetChanged();
    }

    public void setItems(List list) {
        // Keeps the caller's list by reference; it is not copied.
        items = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is made once per inflated row; a recycled row brings its holder back through
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_app_item, null);
            DownloadStatusHolder holder = new DownloadStatusHolder(tab);
            holder.row = convertView;
            holder.icon = (ImageView) convertView.findViewById(R.id.thumbnail_image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.button = (Button) convertView.findViewById(R.id.action_button);
            convertView.setTag(holder);
        }
        DownloadStatusHolder holder = (DownloadStatusHolder) convertView.getTag();
        SearchItem item = (SearchItem) items.get(position);
        // Reset on every bind, because a recycled row shows a different item each time.
        holder.item = item;
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        if (item.type == 5) {
            holder.icon.setImageResource(R.drawable.hl_picker_download_disable);
            // The button carries its item as a tag, so the one shared onClick knows which app to
            // download.
            holder.button.setTag(item);
            holder.button.setOnClickListener(this);
            holder.observe(item.downloadController);
        } else {
            // Drops any observation that a recycled row kept from a type 5 item it showed before.
            holder.unobserve();
            holder.icon.setImageBitmap(DataModelUtils.getIconCache().getIconForIntent(item.getIntent()));
            holder.button.setBackgroundResource(R.drawable.hl_action_badge_background);
            holder.button.setText("+");
            holder.button.setOnClickListener(new PickResultClickListener(this, item));
        }
        return convertView;
    }

    /** A server app's button: its download is queued. */
    @Override
    public void onClick(View v) {
        SearchItem item = (SearchItem) v.getTag();
        // Only status -1 queues a download; any other status returns at once.
        if (item.downloadController.getStatus() != -1) {
            return;
        }
        // The file goes to DOWNLOAD_DIR named after the identifier, so identifier
        // "com.example.app" is saved as "com.example.app.apk".
        BaseDownloadInfo info = new BaseDownloadInfo(item.identifier, DownloadFileType.FILE_APK, item.url,
                item.getTitle(), DataModelUtils.DOWNLOAD_DIR, item.identifier + ".apk", "");
        new DownloadManagerModel(context).addDownloadTask(info);
        // Sets status 2 right after queueing, so a second tap no longer finds -1 and returns.
        item.downloadController.setStatus(2, 0);
    }
}
