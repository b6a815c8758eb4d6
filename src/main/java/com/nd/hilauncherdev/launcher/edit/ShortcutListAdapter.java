/*
 * List adapter for PickShortcutActivity that shows each ResolveInfo in the given list as a row
 * with its activity's icon and label, both loaded through the context's PackageManager. Rows are
 * reused, and each new row keeps a ShortcutViewHolder in its tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import java.util.List;

class ShortcutListAdapter extends BaseAdapter {

    final PickShortcutActivity activity;

    private List items;
    private LayoutInflater inflater;
    private PackageManager packageManager;

    public ShortcutListAdapter(PickShortcutActivity activity, Context context, List list) {
        super();

        this.activity = activity;
        items = list;
        inflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();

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
        // The list position serves as the item id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShortcutViewHolder holder;
        if (view == null) {
            holder = new ShortcutViewHolder(activity);
            view = inflater.inflate(R.layout.launcher_edit_system_shortcut_choose_item, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.item_image);
            holder.label = (TextView) view.findViewById(R.id.item_text);
            view.setTag(holder);
        } else
            holder = (ShortcutViewHolder) view.getTag();
        ResolveInfo info = (ResolveInfo) items.get(position);
        // The icon and label are loaded again from the PackageManager on every bind, including for
        // reused rows.
        holder.icon.setImageDrawable(info.activityInfo.loadIcon(packageManager));
        holder.label.setText(info.activityInfo.loadLabel(packageManager).toString());
        return view;
    }

}
