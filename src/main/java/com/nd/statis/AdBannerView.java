/*
 * Builds one ad banner as a RelativeLayout: an icon decoded from the entry's image bytes, two text
 * lines to its right, and an optional background taken from the image store. The icon is redrawn
 * with rounded corners and, above SDK level 4, given an outer blur shadow before it is shown. The
 * constructor decides from layoutMode whether buildLayout runs at all, and showName decides which
 * pair of texts the lines carry. The block passed in is kept for getBlock and setBlock and is not
 * read again after construction.
 */
package com.nd.statis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AdBannerView extends RelativeLayout {

	/**
	 * Image source for the background, looked up by style.backgroundImageId inside buildLayout;
	 * the icon comes from the entry instead.
	 */
	private AdImageStore catalog;
	private AdBlock block;
	/**
	 * Only modes 1 and 2 produce child views; the banner looks the same in both.
	 */
	private int layoutMode;

	public AdBannerView(Context context, AdImageStore catalog, AdBlock block, AdTheme theme, int layoutMode, boolean showName) {
		super(context);
		this.catalog = catalog;
		this.block = block;
		AdEntry entry = block.entry;

		this.layoutMode = layoutMode;
		// Mode 1 reaches the buildLayout after the switch and mode 2 builds in its case; any other
		// mode builds no child views and only becomes focusable.
		switch (this.layoutMode) {
		case 1:
			break;
		case 2:
			// showName is passed inverted as showHeader, so true gives title plus description and
			// false gives header plus title.
			if (showName) {
				buildLayout(context, theme, entry, false);
			}
			else {
				buildLayout(context, theme, entry, true);
			}
			setFocusable(true);
			return;
		default:
			setFocusable(true);
			return;
		}
		if (showName) {
			buildLayout(context, theme, entry, false);
		}
		else {
			buildLayout(context, theme, entry, true);
		}
		setFocusable(true);
	}

	/**
	 * Expects theme.style and entry to be non-null; a missing or undecodable icon leaves the
	 * ImageView empty and unsized but still in the layout as the anchor for both texts.
	 */
	private void buildLayout(Context context, AdTheme theme, AdEntry entry, boolean showHeader) {
		// 创建BannerView
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		AdStyle style = theme.style;
		ImageView imageView = new ImageView(context);
		// Id 1 is the anchor that the RIGHT_OF and ALIGN_TOP rules of both text views refer to.
		imageView.setId(1);

		AdImage image = entry.image;

		if (image != null) {
			byte[] data = image.data;
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// decodeByteArray returns null for bytes it cannot decode; that case is logged and the
			// rounding below is skipped.
			if (bitmap == null)
				AdLog.log("FlurryAgent", "Ad with bad image: " + entry.name + ", data: " + data);
			if (bitmap != null) {
				/*
				 * create rounded corner bitmap
				 */
				Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(rounded);
				Paint paint = new Paint();
				Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				RectF rectF = new RectF(rect);
				float cornerRadius = DisplayUtils.dipToPixels(context, 8);
				paint.setAntiAlias(true);
				// Starts from a fully transparent canvas, so pixels outside the rounded shape stay
				// clear.
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(Color.BLACK);
				canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
				// SRC_IN keeps bitmap pixels only where the black rounded rectangle was drawn,
				// which cuts the four corners away.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect, rect, paint);
				/*
				 * add shadow on the rounded corner bitmap
				 */
				if (Integer.parseInt(Build.VERSION.SDK) > 4) {
					BlurMaskFilter filter = new BlurMaskFilter(3.0F, BlurMaskFilter.Blur.OUTER);
					Paint shadowPaint = new Paint();
					shadowPaint.setMaskFilter(filter);
					int[] offset = new int[2];
					// extractAlpha with the OUTER blur returns a larger alpha-only glow and writes
					// into offset where the source sits relative to it; copy makes it mutable ARGB
					// so it can be drawn on.
					bitmap = rounded.extractAlpha(shadowPaint, offset).copy(Bitmap.Config.ARGB_8888, true);
					Canvas shadowCanvas = new Canvas(bitmap);
					// Negating the offset places the rounded icon inside the glow, for example an
					// offset of (-3, -3) draws it at (3, 3).
					shadowCanvas.drawBitmap(rounded, -offset[0], -offset[1], null);
				}
				else {
					bitmap = rounded;
				}
				imageView.setImageBitmap(bitmap);
				// Icon width and height come from the style in dp and are converted to pixels
				// here.
				DisplayUtils.setViewSize(context, imageView, DisplayUtils.dipToPixels(context, style.iconWidth), DisplayUtils.dipToPixels(context, style.iconHeight));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}

		AdImage bgImage = this.catalog.getImage(style.backgroundImageId);
		if (bgImage != null) {
			byte[] bgImageData = bgImage.data;
			Bitmap bgImageBitmap = BitmapFactory.decodeByteArray(bgImageData, 0, bgImageData.length);
			// getNinePatchChunk is null for a plain image, so such a background falls through to a
			// stretched BitmapDrawable; a null bitmap sets no background.
			boolean isNinePatchChunk = bgImageBitmap != null && NinePatch.isNinePatchChunk(bgImageBitmap.getNinePatchChunk());
			if (isNinePatchChunk)
				setBackgroundDrawable(new NinePatchDrawable(bgImageBitmap, bgImageBitmap.getNinePatchChunk(), new Rect(0, 0, 0, 0), null));
			else if (bgImageBitmap != null)
				setBackgroundDrawable(new BitmapDrawable(bgImageBitmap));
		}
		TextView textView1 = new TextView(context);
		// Starting ids are 5 and 3; the no-header branch renumbers them to 3 and 4, so the title
		// line always has id 3.
		textView1.setId(5);
		textView1.setPadding(0, 0, 0, 0);
		TextView textView2 = new TextView(context);
		textView2.setId(3);
		textView2.setPadding(0, 0, 0, 0);

		if (showHeader) {
			textView1.setTextColor(style.headerTextColor);
			textView1.setTextSize(style.headerTextSize);
			textView1.setText("• " + style.headerText);
			textView1.setTypeface(Typeface.create(style.headerFont, Typeface.NORMAL));
			textView2.setTextColor(style.titleTextColor);
			textView2.setTextSize(style.titleTextSize);
			textView2.setTypeface(Typeface.create(style.titleFont, Typeface.NORMAL));
			textView2.setText(entry.name);
		}
		else {
			textView1.setId(3);
			textView1.setText(entry.name);
			textView1.setTextColor(style.titleTextColor);
			textView1.setTextSize(style.titleTextSize);
			textView1.setTypeface(Typeface.create(style.titleFont, Typeface.NORMAL));
			textView2.setId(4);
			textView2.setText(entry.description);
			textView2.setTextColor(style.descriptionTextColor);
			textView2.setTextSize(style.descriptionTextSize);
			textView2.setTypeface(Typeface.create(style.descriptionFont, Typeface.NORMAL));
		}

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ImageView imageView2 = new ImageView(context);
		addView(imageView2, layoutParams1);
		// Worked example: width 320, iconMarginLeft 5 and iconWidth 40 give 320 - 10 - 40 = 270;
		// these style values go to setMargins as raw pixels, unlike the dp-converted icon size.
		int rightMargin = style.width - (style.iconMarginLeft << 1) - style.iconWidth;
		RelativeLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams2.setMargins(style.iconMarginLeft, style.iconMarginTop, rightMargin, 0);
		addView(imageView, layoutParams2);
		RelativeLayout.LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
		layoutParams3.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		// The first line is top-aligned with the icon and placed right of it.
		addView(textView1, layoutParams3);
		RelativeLayout.LayoutParams layoutParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams4.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		// The -2 top margin pulls the second line up two pixels.
		layoutParams4.addRule(RelativeLayout.BELOW, textView1.getId());
		layoutParams4.setMargins(0, -2, 0, 0);
		addView(textView2, layoutParams4);
	}

	final AdBlock getBlock() {
		return this.block;
	}

	final void setBlock(AdBlock adBlock) {
		this.block = adBlock;
	}
}
