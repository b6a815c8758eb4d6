package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small UI helpers: toasts and a plain popup menu.
 */
public class UiUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A popup with one row per item; a click on row i runs listeners[i]. width is in pixels, 0
     * sizes the popup to its rows. A touch outside closes it.
     */
    public static PopupWindow createPopupMenu(Context context, int width, String[] items,
            View.OnClickListener[] listeners) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dipToPx(context, 12);
        for (int i = 0; i < items.length; i++) {
            TextView row = new TextView(context);
            row.setText(items[i].trim());
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            if (listeners != null && i < listeners.length) {
                row.setOnClickListener(listeners[i]);
            }
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        PopupWindow popup = new PopupWindow(list, width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
