/*
 * Click handler tied to one position fixed at construction; each click reports that position to
 * the sliding view's listener, or does nothing without one.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;

class IndexClickListener implements View.OnClickListener {

	final ReadMeSlidingView view;
	
	private final int position;

	IndexClickListener(ReadMeSlidingView view, int position) {
		this.view = view;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onIndexSelected(position);
		}
	}
}
