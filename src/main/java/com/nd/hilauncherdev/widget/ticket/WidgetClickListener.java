package com.nd.hilauncherdev.widget.ticket;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * A tap on the ticket widget opens the train ticket page (string ticket_widget_url) in the
 * browser.
 */
class WidgetClickListener implements View.OnClickListener {

	final TicketWidget1x1 widget;

	WidgetClickListener(TicketWidget1x1 widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View view) {
		IntentUtils.openUrl(widget.context, widget.context.getString(R.string.ticket_widget_url));
	}
}
