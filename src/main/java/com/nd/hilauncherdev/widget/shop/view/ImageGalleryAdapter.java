/*
 * Supplies the preview gallery's image views. The count follows previewUrls, and each view shows
 * the drawable at its position in previewDrawables, or a default preview when no drawables are
 * loaded.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;

/**
 * 预览图adapter
 */
public class ImageGalleryAdapter extends BaseAdapter {
	private Context context;

	final WidgetInfoActivity activity;

	public ImageGalleryAdapter(WidgetInfoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// With no URLs the count stays at 1, so the gallery still shows the default preview.
		return activity.previewUrls.size() > 0 ? activity.previewUrls.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ImageView iv = new ImageView(activity);
			// The title bar height plus 120dp is reserved. For example, with width 720 and 200
			// reserved, the height is max(520, 360) = 520 and the width is (int)(520 / 1.5f) =
			// 346.
			int height = activity.findViewById(R.id.widget_info_title)
				.getLayoutParams().height + ScreenUtils.dipToPx(activity, 120.0f);
			int screenSize = ScreenUtils.getScreenWidth(activity);
			int min = Math.max(screenSize - height, (int) (screenSize * 0.5f));
			iv.setLayoutParams(
				new Gallery.LayoutParams((int) (min / 1.5f), min));
			convertView = iv;
		}
		// When previewDrawables has no item at this position, a recycled view keeps whatever image
		// it showed before.
		if (activity.previewDrawables == null
			|| activity.previewDrawables.size() == 0)
			((ImageView) convertView).setImageResource(R.drawable.plugin_preview);
		else
			if (activity.previewDrawables.size() > position)
				((ImageView) convertView).setImageDrawable(
					(Drawable) activity.previewDrawables.get(position));
		return convertView;
	}
}
