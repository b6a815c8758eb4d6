/*
 * Supplies the grouped tab's expandable list from a raw list of SearchGroup, where each group has
 * a title, a collapsed flag and a children list of SearchItem. Group rows show the title, the
 * child count and an indicator arrow. The arrow is chosen from the group's collapsed field, not
 * from the isExpanded argument. Child rows show the item's title and subtitle and keep the item in
 * their holder. clearAll notifies an invalidation, while clearWithoutNotify and setGroups leave
 * notifying to the caller.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchGroup;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the grouped tab: a group row shows the title, the count and whether it is open;
 * a child row the result.
 */
class SearchGroupAdapter extends BaseExpandableListAdapter {

    private final Context context;

    /**
     * Holds SearchGroup objects and is replaced wholesale by setGroups.
     */
    private List groups = new ArrayList();

    SearchGroupAdapter(Context context) {
        this.context = context;
    }

    public void clearAll() {
        // Clears in place, so a list earlier passed to setGroups is emptied as well, since it is
        // held by reference.
        groups.clear();
        notifyDataSetInvalidated();
    }

    /**
     * The caller must notify the adapter afterwards for the list to redraw.
     */
    public void clearWithoutNotify() {
        groups.clear();
    }

    public void setGroups(List list) {
        // Null becomes an empty list, so getGroupCount then returns 0 instead of throwing.
        groups = list != null ? list : new ArrayList();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every child whether or not the group is marked collapsed.
        return ((SearchGroup) groups.get(groupPosition)).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((SearchGroup) groups.get(groupPosition)).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within one group only, so the first child of every group gets id
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_group_item, null);
            SearchLocalGroupViewHolder holder = new SearchLocalGroupViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.search_group_title);
            holder.count = (TextView) convertView.findViewById(R.id.search_group_count);
            convertView.setTag(holder);
        }
        SearchLocalGroupViewHolder holder = (SearchLocalGroupViewHolder) convertView.getTag();
        SearchGroup group = (SearchGroup) groups.get(groupPosition);
        holder.title.setText(group.title);
        // The count is the number of children, so a group of 3 items shows "3". The arrow then
        // follows collapsed: true shows the up icon, false the down icon.
        holder.count.setText(String.valueOf(group.children.size()));
        ((ImageView) convertView.findViewById(R.id.search_group_indicator)).setImageResource(
                group.collapsed ? R.drawable.ic_group_indicator_up : R.drawable.ic_group_indicator_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_result_item, null);
            SearchLocalExChildHolder holder = new SearchLocalExChildHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }
        SearchLocalExChildHolder holder = (SearchLocalExChildHolder) convertView.getTag();
        // Goes through getChild and casts the element to SearchItem.
        SearchItem item = (SearchItem) getChild(groupPosition, childPosition);
        holder.item = item;
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child taps reach the list's child click listener.
        return true;
    }
}
