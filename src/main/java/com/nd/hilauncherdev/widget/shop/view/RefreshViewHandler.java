/*
 * Applies the state codes 1 to 5 that DownloadStateChecker posts to the activity. After every
 * message, whether or not the code is known, it rebuilds the gallery adapter, hides the loading
 * view and starts loading the preview images.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.android.pandahome2.R;

/**
 * 刷新视图消息处理类
 */
class RefreshViewHandler extends Handler {
	final WidgetInfoActivity activity;

	RefreshViewHandler(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.updateState(activity.stateFailed)
				;
				break;

			case 2:
				// 已安装
				activity.updateState(activity.stateInstalled);
				activity.refreshButtons();
				break;

			case 3:
				activity.updateState(activity.stateDownloading);
				break;

			case 4:
				activity.updateState(activity.stateUndownloaded);
				break;

			case 5:
				// 下载完成
				activity.updateState(activity.stateCompleted);
				// A jar on disk still needs installing, so the action button is relabelled
				// install.
				activity.actionButton.setText(R.string.widget_action_button_install);
				break;
		}

		// 更新预览图的状态
		activity.adapter = new ImageGalleryAdapter(activity, activity);
		activity.gallery.setAdapter(activity.adapter);
		activity.loadingView.setVisibility(View.GONE);
		activity.updateImages(activity.previewUrls);
	}
}
