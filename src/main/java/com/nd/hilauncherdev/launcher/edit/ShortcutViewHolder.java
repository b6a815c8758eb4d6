/*
 * Row view holder for ShortcutListAdapter that caches one row's icon and label views and is stored
 * in the row's tag.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.widget.ImageView;
import android.widget.TextView;

class ShortcutViewHolder {

    ImageView icon;
    TextView label;
    final PickShortcutActivity owner;

    ShortcutViewHolder(PickShortcutActivity owner) {
        this.owner = owner;
    }
}
