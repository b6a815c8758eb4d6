/*
 * Handler tied to the creating thread's looper and to a widget; handleMessage takes no action.
 */
package com.nd.hilauncherdev.widget.ticket;

import android.os.Handler;
import android.os.Message;

class TicketHandler extends Handler{
	final TicketWidget1x1 widget;
	TicketHandler(TicketWidget1x1 widget){
		super();
		this.widget = widget;
	}
	
	@Override
	public void handleMessage(Message message){
		
	}
}
