/*
 * Group-header click handler for the permission list. It flips a group between open and closed. It
 * also records the new state in the activity's adapter, which uses it to pick the arrow and count
 * text.
 */
package com.nd.hilauncherdev.datamodel;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分类列表项点击事件
 */
class AppPermissionGroupClickListener implements ExpandableListView.OnGroupClickListener {


    final AppPermissionActivity activity;

    AppPermissionGroupClickListener(AppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id) {

        // The adapter state is updated before expandGroup or collapseGroup, so the redraw these
        // trigger already reads the new value.
        if (listView.isGroupExpanded(groupPosition)) {
            if (activity.adapter != null) {
                activity.adapter.setExpanded(groupPosition, false); //原分类的收缩状态
            }

            listView.collapseGroup(groupPosition);
        } else {
            if (activity.adapter != null) {
                activity.adapter.setExpanded(groupPosition, true); //原分类的展开状态
            }

            listView.expandGroup(groupPosition);
        }

        // Returning true consumes the click, so the list's default handling does not toggle the
        // group a second time.
        return true;
    }

}
