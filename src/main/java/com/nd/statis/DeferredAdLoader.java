/*
 * Runnable that runs the ad manager's one-time initialization if it has not happened yet, then
 * loads ads with the force flag given at construction.
 */
package com.nd.statis;

import android.content.Context;

final class DeferredAdLoader implements Runnable {

	private Context context;
	private AdManager adManager;
	private boolean force;

	DeferredAdLoader(AdManager adManager, Context context,
			boolean force) {
		this.adManager = adManager;
		this.context = context;
		this.force = force;
	}

	public final void run() {
		if (!this.adManager.initialized)
			AdManager.initialize(this.adManager, this.context);
		AdManager.load(this.adManager, this.context, this.force);
	}
}
