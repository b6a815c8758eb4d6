/*
 * SlidingItem with no per-item state: it is never locked, always reports position 0 and ignores
 * every setPosition call.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

class NewSlidingCallback implements SlidingItem {

	final ReadMeNewActivity activity;

	NewSlidingCallback(ReadMeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public void setPosition(int position) {}
}
