/*
 * Click handler for a group row's action icon: it opens the group's package through IntentUtils,
 * using the adapter's context.
 */
package com.nd.hilauncherdev.datamodel;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * 分类操作图标点击处理
 */
class PackageOpenClickListener implements View.OnClickListener {

    final ExpandableAppAdapter adapter;
    private final AppGroup group;

    PackageOpenClickListener(ExpandableAppAdapter adapter, AppGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    public void onClick(View v) {
        IntentUtils.openPackage(adapter.context, group.getPackageName());
    }
}
