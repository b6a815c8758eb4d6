/*
 * Callbacks through which a widget updater hands over rendered bitmaps, reports page switches and
 * obtains skins.
 */
package com.nd.weather.widget;

import android.graphics.Bitmap;

import com.nd.weather.widget.skin.SkinConfig;

public interface WidgetListener {
	public boolean onBitmapReady(Bitmap bitmap);
	public void onPageChanged(int newPage, boolean isDefault);
	public SkinConfig createSkin(boolean forceCreate);
}
