/*
 * Runs the view's work on the handler's thread by message code. 2 and 20 refresh with arg1, 5
 * updates preferences, 7 passes both args to handleUpdate, 8 calls getWeatherData, and 9 applies a
 * background bitmap.
 */
package com.nd.weather.widget.PandaHome;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.weather.widget.PrefsHelper;
import com.nd.weather.widget.R;

final class WidgetMessageHandler extends Handler {
	WidgetMessageHandler(PandaWidgetView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
		case 20:
			view.refresh(view.mContext, msg.arg1);
			break;
		case 5:
			PrefsHelper.update(view.mContext, msg.arg1);
			break;
		case 7:
			view.handleUpdate(msg.arg1, msg.arg2);
			break;
		case 8:
			CalendarDataStore.getInstance(view.mContext).getWeatherData();
			break;
		case 9:
			// skin background bitmap finished loading
			if (msg.obj != null)
			{
				view.setImageViewBitmap(R.id.IdImageViewBk, (Bitmap)msg.obj);
				view.setTextView(R.id.TextViewMessage, "");
				break;
			}
			// A null bitmap means loading failed, so a message is shown and the default background
			// is restored.
			view.setTextView(R.id.TextViewMessage, "\u76AE\u80A4\u8F7D\u5165\u5931\u8D25");
			view.setImageViewResource(R.id.IdImageViewBk, view.getDefaultBackground());
			break;
		default:
			break;
		}
	}

	final PandaWidgetView view;
}
