package com.nd.hilauncherdev.datamodel;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 所有分类列表布局
 */
class GroupViewHolder {

    /**
     * Found once per inflated header and stored in the header's tag for reuse.
     */
    ImageView icon; //图标
    ImageView actionIcon; //操作图标
    ImageView expandIcon; //展开符号
    TextView title; //分类标题
    TextView count; //分类下应用数量
}
