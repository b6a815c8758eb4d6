/*
 * Refreshes the widget's ticket when the widget's daily alarm action or a system time change
 * arrives, and skips the refresh while the ticket view is not found.
 */
package com.nd.hilauncherdev.widget.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DateChangeReceiver extends BroadcastReceiver{
	final TicketWidget1x1 widget;
	DateChangeReceiver(TicketWidget1x1 widget){
		super();
		this.widget = widget;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equals(this.widget.dateAction)
				|| action.equals(Intent.ACTION_TIME_CHANGED)) {
			if (this.widget.ticketView != null) {
				widget.updateTicket(widget.ticketView);
			}
		}
	}
}
