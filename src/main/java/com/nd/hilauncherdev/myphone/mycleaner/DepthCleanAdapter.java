/*
 * Adapter for the deep-clean process list: getView binds each ProcessItem from the list given to
 * setItems to a recycled row with icon, label, formatted memory size and a CPU rate read through
 * the activity's pendingTasks map and scanner. Clicking the row or its right-hand area opens that
 * app's details page.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.ActivityManager;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ProcessMapCache;
import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DepthCleanAdapter extends BaseAdapter {

    final DepthCleanActivity activity;

    DepthCleanAdapter(DepthCleanActivity activity) {
        this.activity = activity;
    }

    /**
     * Rows index this list directly; a null or empty list gives a count of zero.
     */
    private List items;
    private List filteredItems = new ArrayList();

    /**
     * filteredItems is cleared and refilled here, while the passed list is kept by reference, so
     * later changes to it show up on the next notify.
     */
    public void setItems(List items) {
        filteredItems.clear();
        if (items != null && items.size() > 0) {
            Map installedProcess = ProcessMapCache.getInstance(activity.context).getMap();
            Iterator it = items.iterator();
            ProcessItem item;
            // 只保留不在表中且 importance 不低于 IMPORTANCE_VISIBLE 的进程
            while (it
                    .hasNext()) {
                item = (ProcessItem) it.next();
                if (!installedProcess.containsKey(item.packageName)
                        && item.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    filteredItems.add(item);
                }
            }
            this.items = items;
        } else {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        DepthCleanViewHolder rowView;
        // ViewHolder pattern: a new row is inflated and its child views cached in the tag only
        // when no recycled view is offered.
        if (view == null) {
            rowView = new DepthCleanViewHolder(this);
            view = activity.inflater.inflate(R.layout.mycleaner_memory_depth_item, null);
            rowView.icon = (ImageView) view.findViewById(R.id.item_image);
            rowView.titleText = (TextView) view.findViewById(R.id.item_text);
            rowView.sizeText = (TextView) view.findViewById(R.id.item_size_text);
            rowView.cpuText = (TextView) view.findViewById(R.id.item_cpu_text);
            rowView.rightLayout = view.findViewById(R.id.right_layout);
            view.setTag(rowView);
        } else {
            rowView = (DepthCleanViewHolder) view.getTag();
        }

        ProcessItem item = (ProcessItem) items.get(position);

        rowView.icon.setImageDrawable(item.icon);
        rowView.titleText.setText(item.label);
        rowView.sizeText
                .setText(Formatter.formatFileSize(activity.context, item.memorySize));

        // The lookup falls back from package name to process name to "0", so a row with neither
        // key still gets a rate string to parse.
        String pkg = (String) activity.pendingTasks.get(item.packageName);
        if (pkg == null) {
            if (item.processName != null) {
                pkg = (String) activity.pendingTasks.get(item.processName);
            }
            if (pkg == null) {
                pkg = "0";
            }
        }
        // Positive rates are shown in red through HTML markup; zero or negative rates appear as
        // plain text, for example "CPU:0.0%".
        float rate = activity.scanner.parseCpuRate(pkg);
        if (rate > 0) {
            rowView.cpuText.setText(Html
                    .fromHtml("CPU:<font color=\"red\">" + rate + "%</font>"));
        } else
            rowView.cpuText.setText("CPU:" + rate + "%");

        // Listeners are recreated on every bind so a recycled row always acts on the item now
        // shown at this position.
        view.setOnClickListener(new DepthCleanCloseClickListener(this, item));
        rowView.rightLayout.setOnClickListener(new DepthCleanRowClickListener(
                this, item));
        return view;
    }
}
