/*
 * Plain holder for one category row in the expandable app list: package name, icon, label, a shown
 * count, a child list and an expanded flag. ExpandableAppAdapter reads these fields to draw group
 * and child rows, and PackageOpenClickListener opens the stored package name.
 */
package com.nd.hilauncherdev.datamodel;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 应用分类数据
 */
public class AppGroup {

    /**
     * Set separately from children, and it is the number ExpandableAppAdapter prints in the group
     * row, so it need not equal the size of the children list.
     */
    private int count;

    private String packageName;
    private Drawable icon;
    private String label;

    /**
     * Raw list; ExpandableAppAdapter casts each element to AppInfo when it draws a child row.
     */
    private List children;

    /**
     * ExpandableAppAdapter uses this flag only to show or hide the action icon. Whether the list
     * group is open is tracked in the adapter's own state map instead.
     */
    private boolean expanded;

    public Drawable getIcon() {
        return icon;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List getChildren() {
        return children;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getPackageName() {
        return packageName;
    }

    public boolean isExpanded() {
        return expanded;
    }
    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

}
