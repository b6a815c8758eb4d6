/*
 * View holder caching one child row's icon, title and subtitle views.
 */
package com.nd.hilauncherdev.datamodel;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分类的子应用布局
 */
class ChildViewHolder {

    ImageView icon; //应用图标
    TextView title; //应用名称
    TextView subtitle;

}
