/*
 * A row in the widget shop's update list that hides its update button when a widget-installed
 * broadcast names the row's widget. bind supplies the key and button. Attaching to the window
 * registers a receiver built around this view for WidgetInstallManager.ACTION_WIDGET_INSTALLED,
 * and detaching unregisters it.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.widget.shop.util.WidgetInstallManager;

/**
 * A row of the widget shop's update list: its update button goes once the widget is installed
 * again.
 */
public class WidgetShopUpdateItemView extends LinearLayout {

    private String widgetKey;
    private View updateButton;
    private UpdateItemReceiver receiver;

    public WidgetShopUpdateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String widgetKey, View updateButton) {
        this.widgetKey = widgetKey;
        this.updateButton = updateButton;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        receiver = new UpdateItemReceiver(this);
        getContext().registerReceiver(receiver, new IntentFilter(WidgetInstallManager.ACTION_WIDGET_INSTALLED));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    void handleUpdate(Intent intent) {
        // Nothing happens until bind has supplied both values. The match on the "pkg" extra is
        // case-sensitive, and a missing extra never matches.
        if (widgetKey != null && updateButton != null && widgetKey.equals(intent.getStringExtra("pkg"))) {
            updateButton.setVisibility(View.GONE);
        }
    }
}
