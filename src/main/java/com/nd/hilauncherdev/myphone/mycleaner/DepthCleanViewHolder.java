/*
 * Holds the child views of one deep-clean row, stored as the row's tag so getView can rebind
 * recycled rows without repeated findViewById calls.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DepthCleanViewHolder {
    final DepthCleanAdapter owner;

    public ImageView icon;
    public TextView titleText;
    public TextView sizeText;
    public TextView cpuText;
    public View rightLayout;

    DepthCleanViewHolder(DepthCleanAdapter adapter) {
        owner = adapter;
    }
}
