/*
 * A CheckedTextView that applies the launcher's shared typeface when it is built. While attached,
 * it registers an AppNameRefreshReceiver for the app-name refresh broadcast and unregisters it on
 * detach.
 */
package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.nd.hilauncherdev.kitset.util.PaintUtils;

public class FontableCheckedTextView extends CheckedTextView {
	private AppNameRefreshReceiver mReceiver;
	
	public FontableCheckedTextView(Context context) {
		super(context);
		applyFont();
	}

	public FontableCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public FontableCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}
	
	final void applyFont() {
		this.setTypeface(PaintUtils.getTypeface());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new receiver is registered on each attach; onDetachedFromWindow unregisters it and
		// clears the field, keeping the two paired.
		mReceiver = new AppNameRefreshReceiver(FontableCheckedTextView.this);
		IntentFilter filter = new IntentFilter("nd.panda.action.internal.refresh.app.name");
		mContext.registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
