/*
 * Feeds a list view with one row per activity that can handle a given intent, leaving out
 * activities from the calling app's own package. The constructor resolves the activities once and
 * stores one item per match. getView inflates or reuses a row, and bindView fills it, loading each
 * icon the first time its row is shown and caching it on the item. getItemIntent turns a chosen
 * position into an explicit intent aimed at that activity's component.
 */
package com.nd.hilauncherdev.app;

import com.nd.android.pandahome2.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list of AppListItem, filled only in the constructor in the order queryIntentActivities
     * returned; positions index straight into it.
     */
    private List items;

    /**
     * Fallback intent that getItemIntent copies when an item carries no intent of its own.
     */
    private Intent defaultIntent;

    private PackageManager packageManager;

    /** Lists the activities that handle the intent, by label; a tapped one is started with it. */
    public AppListAdapter(Context context, Intent intent) {
        inflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();
        defaultIntent = intent;
        items = new ArrayList();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Skips matches from this app's own package, so the list never offers the app to
            // itself.
            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                continue;
            }
            AppListItem item = new AppListItem();
            item.resolveInfo = info;
            // Labels are loaded up front, while icons wait until bindView.
            item.label = info.loadLabel(packageManager);
            items.add(item);
        }
    }

    private final void bindView(View view, AppListItem item) {
        TextView labelView = (TextView)view.findViewById(R.id.label);
        TextView summaryView = (TextView)view.findViewById(R.id.summary);
        ImageView iconView = (ImageView)view.findViewById(R.id.icon);

        labelView.setText(item.label);
        // Rows are recycled, so visibility is set on both branches; otherwise a reused row would
        // keep the previous item's summary.
        if (item.summary != null) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(item.summary);
        }
        else {
            summaryView.setVisibility(View.GONE);
        }

        // The icon is loaded once and cached on the item, so scrolling back to a row does not
        // reload it.
        if (item.icon == null) {
            item.icon = item.resolveInfo.loadIcon(packageManager);
        }

        iconView.setImageDrawable(item.icon);
    }

    public Intent getItemIntent(int position) {
        if (items == null) {
            return null;
        }

        final AppListItem item = (AppListItem)items.get(position);
        // The item's own intent is copied when set, otherwise the default one, so the flags and
        // component added below never change the stored intents.
        final Intent targetIntent = new Intent(item.intent != null ? item.intent
                : defaultIntent);
        // FORWARD_RESULT passes any result on to the activity that started the current one, rather
        // than to the current one.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        ActivityInfo activityInfo = item.resolveInfo.activityInfo;
        // Setting the component makes the intent explicit, so only the chosen activity is started.
        targetIntent.setComponent(new ComponentName(
                activityInfo.applicationInfo.packageName, activityInfo.name));

        return targetIntent;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which stays stable because the list never changes after
        // construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is nothing to recycle, so a new row is inflated without
        // attaching it; the list attaches it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_list_item, parent,
                    false);
        }

        bindView(convertView, (AppListItem)items.get(position));
        return convertView;
    }
}
