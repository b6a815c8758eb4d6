/*
 * Caches the views of one local search row so recycled rows skip view lookups, plus the currently
 * bound item that thumbnail callbacks compare against.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SearchLocalViewHolder {
    TextView title;
    TextView subtitle;

    ImageView thumbnail;

    View secondaryAction;
    ImageView actionBadge;
    View actionButton;
    ImageView actionImage;
    ImageView secondaryImage;
    Object item;
}
