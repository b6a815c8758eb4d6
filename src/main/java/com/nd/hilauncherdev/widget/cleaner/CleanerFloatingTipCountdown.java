package com.nd.hilauncherdev.widget.cleaner;

class CleanerFloatingTipCountdown implements Runnable {

	final CleanerFloatingTip owner;

	CleanerFloatingTipCountdown(CleanerFloatingTip owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean stop = false;
		do {
			try {
				Thread.sleep(1000);
				owner.handler.post(new CleanerFloatingTipTick(this));
			} catch (Exception e) {
				// a failed tick keeps the loop running without checking the flag
				continue;
			}
			stop = !owner.counting;
		} while (!stop);
	}

}
