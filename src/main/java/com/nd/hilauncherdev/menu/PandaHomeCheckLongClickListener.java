/*
 * On a long click, starts PandaHomeCheckMainActivity from the settings activity through
 * IntentUtils.startActivitySafely.
 */
package com.nd.hilauncherdev.menu;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.menu.systemhardware.PandaHomeCheckMainActivity;

/**
 * 长按跳转到一键体检页面
 *
 */
class PandaHomeCheckLongClickListener implements View.OnLongClickListener {
	final SystemSettingsActivity activity;

	PandaHomeCheckLongClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent newIntent = new Intent();
		newIntent.setClass(activity, PandaHomeCheckMainActivity.class);
		IntentUtils.startActivitySafely(activity, newIntent);
		// Returning true consumes the long press, so Android does not also deliver a normal click
		// for it.
		return true;
	}
}
