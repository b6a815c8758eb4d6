/*
 * Installs the downloaded jar as a plugin with the activity's sourceId and the online source type.
 * It then posts message 1 with the boolean result, so messageHandler finishes the screen on true
 * or deletes the jar files on false.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.os.Message;

import com.nd.hilauncherdev.dynamic.plugin.PluginInstaller;
import com.nd.hilauncherdev.widget.shop.util.WidgetSourceType;

/**
 * 动态插件安装任务类
 */
class DynamicInstallTask implements Runnable {
	final WidgetInfoActivity activity;

	DynamicInstallTask(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean result = PluginInstaller.install(activity.context, activity.sourceId, WidgetSourceType.ONLINE_TYPE, "", activity.widgetKey + ".jar", null);
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		activity.messageHandler.sendMessage(msg);
	}
}
