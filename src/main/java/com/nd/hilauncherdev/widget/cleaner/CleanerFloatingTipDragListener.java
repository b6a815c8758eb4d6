/*
 * Lets the user drag the floating panel: on touch-down it records the finger's raw screen position
 * and the window's current origin, and on each move it shifts the window by the finger's offset
 * and sends the new layout to the window manager.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.MotionEvent;
import android.view.View;

class CleanerFloatingTipDragListener implements View.OnTouchListener {

	final CleanerFloatingTip owner;

	int downX;
	int downY;
	int startX;
	int startY;

	CleanerFloatingTipDragListener(CleanerFloatingTip owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();

			startX = owner.overlayLayoutParams.x;
			startY = owner.overlayLayoutParams.y;
			break;

		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - downX;
			int dy = (int) event.getRawY() - downY;

			// A press at (100, 200) with the window at (300, 500), followed by a move to (130,
			// 180), places the window at (330, 480).
			owner.overlayLayoutParams.x = startX + dx;
			owner.overlayLayoutParams.y = startY + dy;

			try {
				owner.windowManager.updateViewLayout(owner.buttonContainer,
						owner.overlayLayoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}

		// Returning true claims the whole gesture for the panel.
		return true;
	}

}
