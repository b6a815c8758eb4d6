/*
 * Runnable that holds a page, level and path and, when run, passes them unchanged to the view's
 * onLoadCall.
 */
package com.nd.weather.widget.PandaHome;

final class LoadTask implements Runnable {

	private final String path;
	private final int level;
	private final int page;

	LoadTask(PandaWidgetView view, int page, int level, String path) {
		super();
		this.view = view;
		this.page = page;
		this.level = level;
		this.path = path;
	}

	public final void run() {
		view.onLoadCall(page, level, path);
	}

	final PandaWidgetView view;
}
