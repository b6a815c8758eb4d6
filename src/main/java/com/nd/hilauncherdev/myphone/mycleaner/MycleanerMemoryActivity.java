/*
 * Scans the closable apps and the caches on a worker thread, then on the UI thread fills items and
 * ticks every row. The footer's clean closes the ticked apps at once, clears the caches on a
 * worker thread when their row is ticked, and then scans again. items and ticked change only on
 * the UI thread: through show, through clean's copy and through the row check boxes.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanManager;
import com.nd.hilauncherdev.myphone.mycleaner.core.MemoryCleaner;
import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The deep clean of low-end phones (the item menu's cleaner button opens it there), also opened
 * as MyCleanerNotifyActivity by the battery screen's "Close background apps": lists the closable
 * apps and the caches, all ticked, and cleans what stays ticked.
 */
public class MycleanerMemoryActivity extends HiActivity {

    /**
     * The rows shown by the adapter; show replaces its whole content after every scan.
     */
    final List<ProcessItem> items = new ArrayList<ProcessItem>();
    /**
     * The rows to clean; show refills it with every found row, so each scan starts with all rows
     * ticked.
     */
    final Set<ProcessItem> ticked = new HashSet<ProcessItem>();
    private final BaseAdapter adapter = new MemoryItemAdapter();
    /**
     * Holds the found summary after a plain scan, or the result text of the last clean.
     */
    TextView descView;
    /**
     * Shown only when a scan finds nothing.
     */
    private View finishView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyphoneContainer container = new MyphoneContainer(this);
        View view = LayoutInflater.from(this).inflate(R.layout.mycleaner_memory_data_view, null);
        descView = (TextView) view.findViewById(R.id.memory_desc);
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
        finishView = DialogFactory.createInfoView(this, view.findViewById(R.id.data_view), 0, R.string.mycleaner_clean_finish_text);
        finishView.setVisibility(View.GONE);
        container.initView(getString(R.string.mycleaner_memory_depth_clean), view, 0);
        container.setGoBackListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        container.setFooterItems(new String[]{getString(R.string.mycleaner_one_key_clean)},
                new int[]{R.drawable.mycleaner_find_clean_icon}, new View.OnClickListener[]{new View.OnClickListener() {
                    public void onClick(View v) {
                        clean();
                    }
                }});
        setContentView(container);
        // A null result makes the description show the found summary.
        scan(null);
    }

    /** Lists the apps and, when there are any, the caches as one more row with no package. */
    private void scan(final String result) {
        // The application context is used by the worker thread's scan and cache calls.
        final Context context = getApplicationContext();
        ThreadUtil.execute(new Runnable() {
            public void run() {
                final List<ProcessItem> found = new CleanManager().scan(context, false);
                long[] caches = MemoryCleaner.scanCaches(context);
                // The cache row is added only when the first value is above zero. It shows the
                // second value as its size and has no package name, which clean uses to tell it
                // apart from the apps.
                if (caches[0] > 0) {
                    ProcessItem cache = new ProcessItem();
                    cache.label = context.getString(R.string.mycleaner_clean_scaning_cache);
                    cache.icon = context.getResources().getDrawable(R.drawable.myclean_system_clean_img);
                    cache.memorySize = caches[1];
                    found.add(cache);
                }
                // Returns to the UI thread, because show changes the lists and the views.
                runOnUiThread(new Runnable() {
                    public void run() {
                        show(found, result);
                    }
                });
            }
        });
    }

    void show(List<ProcessItem> found, String result) {
        items.clear();
        items.addAll(found);
        ticked.clear();
        ticked.addAll(found);
        adapter.notifyDataSetChanged();
        finishView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        // The arguments are the row count, the can-clean text and the total size: for example, 3
        // rows of 10, 5 and 20 MB give 3 and 35 MB.
        descView.setText(result != null ? result : String.format(getString(R.string.mycleaner_memory_clean_desc),
                found.size(), getString(R.string.mycleaner_memory_can_clean), Formatter.formatFileSize(this, total(found))));
    }

    /**
     * Sums memorySize over the list; an empty list gives 0.
     */
    private static long total(Iterable<ProcessItem> list) {
        long bytes = 0;
        for (ProcessItem item : list) {
            bytes += item.memorySize;
        }
        return bytes;
    }

    /** Closes the ticked apps, empties the caches when ticked, then scans again. */
    void clean() {
        // Copied because the rescan's show clears and refills ticked.
        final List<ProcessItem> chosen = new ArrayList<ProcessItem>(ticked);
        final Context context = getApplicationContext();
        int apps = 0;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ProcessItem item : chosen) {
            // Only rows with a package are apps; the cache row is skipped here.
            if (item.packageName != null) {
                am.killBackgroundProcesses(item.packageName);
                apps++;
            }
        }
        // Built before cleaning, from the chosen rows with the cache row included: apps of 10 and
        // 5 MB plus a 20 MB cache row give 2 apps and 35 MB.
        final String result = String.format(getString(R.string.mycleaner_memory_clean_finish_desc), apps,
                getString(R.string.mycleaner_clean_scaning_memory), Formatter.formatFileSize(this, total(chosen)));
        // True only when the cache row, which has no package, is ticked: for example, 3 chosen
        // rows with 2 apps.
        final boolean caches = chosen.size() > apps;
        ThreadUtil.execute(new Runnable() {
            public void run() {
                if (caches) {
                    MemoryCleaner.clean(context);
                }
                // The rescan gets the clean's text, so the description keeps it while the list
                // shows what is left.
                runOnUiThread(new Runnable() {
                    public void run() {
                        scan(result);
                    }
                });
            }
        });
    }

    /**
     * One row per item; the item id is its position.
     */
    private class MemoryItemAdapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(MycleanerMemoryActivity.this).inflate(R.layout.mycleaner_memory_item, parent, false);
            }
            final ProcessItem item = items.get(position);
            ((ImageView) view.findViewById(R.id.item_image)).setImageDrawable(item.icon);
            ((TextView) view.findViewById(R.id.item_text)).setText(item.label);
            ((TextView) view.findViewById(R.id.item_size_text)).setText(
                    Formatter.formatFileSize(MycleanerMemoryActivity.this, item.memorySize));
            final CheckBox box = (CheckBox) view.findViewById(R.id.item_check);
            // Set on every bind, because a recycled row carries the box state of an earlier item.
            box.setChecked(ticked.contains(item));
            // A new listener on each bind keeps the box tied to this row's item; it reads the box
            // state after the tap has toggled it.
            box.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (box.isChecked()) {
                        ticked.add(item);
                    } else {
                        ticked.remove(item);
                    }
                }
            });
            return view;
        }
    }
}
