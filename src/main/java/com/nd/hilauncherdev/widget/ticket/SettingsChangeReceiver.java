/*
 * On any broadcast it receives, rebuilds the widget's paints from the font settings, recomputes
 * the icon frame layout, rereads the custom-background setting, and then asks for a new layout and
 * a redraw.
 */
package com.nd.hilauncherdev.widget.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.settings.SettingsPreferences;

class SettingsChangeReceiver extends BroadcastReceiver {
	final TicketWidget1x1 widget;

	SettingsChangeReceiver(TicketWidget1x1 widget) {
		super();
		this.widget = widget;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.widget.initPaints();
		// 重新根据主题配置，初始化布局
		this.widget.updateLayout();
		// 刷新配置信息
		this.widget.customBackground = SettingsPreferences.getInstance2()
				.isCustomBackground();
		this.widget.requestLayout();
		this.widget.invalidate();
	}
}
