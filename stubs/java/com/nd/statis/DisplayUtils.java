package com.nd.statis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the statistics SDK's display helpers.
 */
final class DisplayUtils {

    static int dipToPixels(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    static void setViewSize(Context context, View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            lp.width = width;
            lp.height = height;
        }
    }
}
