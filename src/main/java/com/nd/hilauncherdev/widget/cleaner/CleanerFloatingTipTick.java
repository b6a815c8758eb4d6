/*
 * One countdown step, run on the prompt's handler: while countdown is above 0 it lowers it and
 * rewrites the button label with the new count, for example "(2)". At 0 it clears counting so the
 * worker loop stops, and then dismisses the prompt.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.pandahome2.R;

class CleanerFloatingTipTick implements Runnable {

	final CleanerFloatingTipCountdown owner;

	CleanerFloatingTipTick(CleanerFloatingTipCountdown owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.countdown > 0) {
			owner.owner.countdown--;
			owner.owner.confirmButton.setText(owner.owner.context
					.getString(R.string.cleaner_tip_open)
					+ "(" + owner.owner.countdown + ")");
		} else {
			owner.owner.counting = false;
			owner.owner.dismiss();
		}
	}

}
