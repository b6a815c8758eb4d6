/*
 * Holds one row's resolved activity, its label and summary, its lazily cached icon and an optional
 * per-item intent.
 */
package com.nd.hilauncherdev.app;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class AppListItem {
    ResolveInfo resolveInfo;
    CharSequence label;
    Drawable icon;
    CharSequence summary;

    Intent intent;
}
