package com.nd.hilauncherdev.widget.ticket;

/**
 * Runs on a worker thread after a theme change: the new theme's label paints and layout are
 * applied on the widget's thread.
 */
class ReloadTask implements Runnable {

	final TicketWidget1x1 widget;

	ReloadTask(TicketWidget1x1 widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		widget.handler.post(new Runnable() {
			@Override
			public void run() {
				widget.initPaints();
				widget.requestLayout();
				widget.invalidate();
			}
		});
	}
}
