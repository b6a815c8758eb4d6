/*
 * Adapts widget callbacks to the owning view. A page change reaches onCityChanged only when
 * flagged as changed, and skin creation delegates to the view with its context and widget type.
 */
package com.nd.weather.widget.PandaHome;

import android.graphics.Bitmap;

import com.nd.weather.widget.WidgetListener;
import com.nd.weather.widget.skin.SkinConfig;

final class PandaWidgetListener implements WidgetListener {
    PandaWidgetListener(final PandaWidgetView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onPageChanged(final int cityId, final boolean changed) {
        if (changed) {
            this.view.onCityChanged(cityId);
        }
    }

    @Override
    public final boolean onBitmapReady(final Bitmap bitmap) {
        // The bitmap is posted as message 9 rather than applied here, so the view is updated on
        // the handler's thread. That message also handles a null bitmap. This listener always
        // returns false.
        this.view.mHandler.sendMessage(this.view.mHandler.obtainMessage(9, bitmap));
        return false;
    }

    @Override
    public final SkinConfig createSkin(final boolean refresh) {
        return this.view.createSkin(this.view.mContext, this.view.widgetType, refresh);
    }

    final PandaWidgetView view;
}
