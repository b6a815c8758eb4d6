/*
 * Handles messages from the preview and install tasks. Code 0 refreshes the gallery adapter when
 * one exists. Code 1 reads a Boolean result and either finishes with a toast on true, or deletes
 * the jar files and sets the action button back to uninstall on false.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

/**
 * 插件消息处理类
 */
class WidgetInfoMessageHandler extends Handler {
	final WidgetInfoActivity activity;

	WidgetInfoMessageHandler(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			break;

		case 1:
			// Both senders shown, DynamicInstallTask and PackageChangeReceiver, put a Boolean in
			// obj.
			if ((Boolean) msg.obj) {
				Toast.makeText(activity.context, R.string.plugin_uninstall_success, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				ThreadUtil.execute(new DeleteJarFilesTask(this));
				activity.actionButton.setText(R.string.widget_action_button_uninstall);
			}
			break;
		}
	}
}
