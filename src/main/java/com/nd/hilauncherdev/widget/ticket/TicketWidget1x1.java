/*
 * Launcher widget cell showing a TicketView with today's day of the month, a formatted line
 * holding the day 19 days ahead, a label under it, and theme icon bitmaps. Construction schedules
 * a repeating daily alarm just after midnight. While the cell is attached, that alarm and system
 * time changes refresh the ticket through DateChangeReceiver, and settings broadcasts go to
 * SettingsChangeReceiver. onLayout first runs updateLayout, which sizes the icon frame and
 * topOffset, then computeLayout, which builds the rectangles and zoom that dispatchDraw uses. A
 * press shrinks the next drawn frame.
 */
package com.nd.hilauncherdev.widget.ticket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeHelper;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;

import java.util.Calendar;

public class TicketWidget1x1 extends LinearLayout implements View.OnLongClickListener,ThemeChangeListener{

	protected int textColor;
	protected int shadowColor;
	
	protected Paint textPaint;
	protected Paint highlightPaint;
	protected Paint shadowPaint;
	
	private Rect iconRect;
	private Rect scaledRect;
	private Rect backgroundRect;
	
	private RelativeLayout contentLayout;
	private FrameLayout iconFrame;
	
	TicketView ticketView;
	
	protected int iconSize;
	protected int largeIconSize;
	protected int padding;
	protected int labelWidth;
	protected int labelHeight;
	protected int smallHeight;
	protected int largeHeight;
	
	/**
	 * Scale used for one frame after ACTION_DOWN, applied about the view's centre.
	 */
	float pressScale = 0.9F;
	
	boolean pressed = false;
	float pivotX = 0;
	private int textOffsetX = 0;
	private int labelGap = 0;
	
	private final int alpha = 150;
	/**
	 * Smaller of the width and height fit factors from computeLayout; it is 1 when the content
	 * fits.
	 */
	private float zoom = 1.0F;
	
	protected int offsetX;
	protected int offsetY;
	/**
	 * Vertical shift of the children in dispatchDraw that centres the content in the cell;
	 * updateLayout sets it.
	 */
	private int topOffset = 0;
	Context context;
	boolean skipDraw = false;
	boolean customBackground = false;
	/**
	 * Shared by the daily alarm and by timeReceiver's filter, which is how the alarm reaches
	 * DateChangeReceiver.
	 */
	String dateAction ="com.nd.android.pandahome2.ticket.date.change";
	Handler handler = new TicketHandler(this);
		
	/**
	 * Both receivers are registered in onAttachedToWindow and unregistered in
	 * onDetachedFromWindow.
	 */
	private BroadcastReceiver timeReceiver = new DateChangeReceiver(this);
	private BroadcastReceiver configReceiver = new SettingsChangeReceiver(this);
	
	
	public TicketWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Each construction sets the alarm again. The identical intent and request code 0 yield
        // the same PendingIntent, so the new alarm replaces the earlier one.
        scheduleDayReset(context);
        initContext(context);
    }
	
	
	public TicketWidget1x1(Context context) {
        super(context);
        scheduleDayReset(context);
        initContext(context);
    }
	
	private String twoDigits(int n){
		// Adds a leading zero below 10: 7 gives "07", and 23 stays "23".
		return n >= 10 ? "" + n : "0" + n;
	}
	private void findViews(){
		contentLayout = (RelativeLayout)findViewById(R.id.add_widget_ticket1x1_content);
		iconFrame = (FrameLayout)findViewById(R.id.add_widget_ticket1x1_frame);
		ticketView = (TicketView)findViewById(R.id.add_widget_ticket1x1_ticket);
		updateTicket(ticketView);
	}
	
	private void scheduleDayReset(Context context){
		
		// Setting hour 24 on today's date rolls over to 00:00 of the next day, because Calendar is
		// lenient by default, and d keeps the current milliseconds. One minute is then added, so
		// at 23:30 the offset is 31 minutes and the first alarm fires around 00:01, then every
		// INTERVAL_DAY.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		Calendar d = Calendar.getInstance();
		d.set(year,month,day,24,0,0);
		
		long offset = d.getTimeInMillis() - c.getTimeInMillis() + 60 * 1000;
		
		Intent it = new Intent();
		it.setAction(dateAction);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + offset, AlarmManager.INTERVAL_DAY, pendingIntent);
	}
	
	private void drawBackground(Canvas canvas,int alpha){
		// Without title backgrounds, the text paints get a one-pixel shadow. With them, a
		// translucent black rounded box is drawn under the label and the shadows are cleared.
		if (!SettingsPreferences.getInstance2().isIconTitleBackground()) {
			textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
			highlightPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
		} else {
			Paint shadowPaint = new Paint();
			shadowPaint.setColor(Color.BLACK);
			RectF r = new RectF();
			shadowPaint.setAlpha(alpha);
			float newLeft = textX() - ScreenUtils.dipToPx(mContext, 5.0F);
			// The box spans the label plus 5 dip on each side, clamped to 0 and to the view width;
			// e.g. width 80, label 50 and 5 dip = 10 px give 5 to 75.
			float newRight = labelWidth > getWidth() ? getWidth()
					: textX() + labelWidth
							+ ScreenUtils.dipToPx(mContext, 5.0F);
			float radius = 8;
			if (newLeft < 0) {
				newLeft = 0;
			}
			// 去除右边界不超出当前view，最长不会超出该view的宽度
			if (newRight > getWidth()) {
				newRight = getWidth();
			}
			float newTop = 0;
			// Matches drawLabel: the label sits right under iconRect in theme mode and labelGap
			// lower otherwise.
			if(DataModelUtils.shouldUseTheme()){
				newTop = this.iconRect.bottom;
			}else{
				newTop = this.iconRect.bottom + this.labelGap;
			}
			float newBottom = newTop + this.labelHeight + ScreenUtils.dipToPx(mContext, 4.0F);
			r.set(newLeft, ScreenUtils.dipToPx(mContext, 1.0F) + newTop, newRight, newBottom);
			canvas.drawRoundRect(r, radius, radius, shadowPaint);
			
			textPaint.clearShadowLayer();
			highlightPaint.clearShadowLayer();
		}
	}
	
	void updateTicket(TicketView tickView){
		// Failures are printed and swallowed, so they never reach a receiver or findViews.
		try {
			fillTicket(tickView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void updateLayout() {
		int h = 0;
		// Uses the current cell layout's height when a launcher exists. It falls back to
		// CellFinder when there is no launcher or the height is 0 or less.
		if (DataModelUtils.getLauncher() != null) {
			h = ((Launcher) DataModelUtils.getLauncher()).workspace
					.getCurrentCellLayout().getCellHeight();
		}
		if (h <= 0) {
			h = CellFinder.getHeight();
		}

		if (DataModelUtils.shouldUseTheme()) {
			// Centres the content in the cell, e.g. a cell of 150 and content of 110 give 20; when
			// the content is taller, padding is used instead. padding holds whatever computeLayout
			// last set, which is 0 on the first layout because onLayout calls this method first.
			topOffset = (h - computeLargeHeight(context)) / 2;
			if (topOffset < 0)
				topOffset = this.padding;
			
			ViewGroup.LayoutParams lp = this.iconFrame.getLayoutParams();
			int size = this.getContext().getResources().getDimensionPixelSize(R.dimen.defaultlauncher_largeIconSize);
			// Set only on a change: this runs in onLayout, and new params ask for another layout.
			if (lp.width != size || lp.height != size) {
				lp.height = size;
				lp.width = size;
				this.iconFrame.setLayoutParams(lp);
			}
			
		} else {
			topOffset = (h - computeSmallHeight(context)) / 2;
			if (topOffset < 0)
				topOffset = this.padding;
			
			
			ViewGroup.LayoutParams lp = this.iconFrame.getLayoutParams();
			int size = this.getContext().getResources().getDimensionPixelSize(R.dimen.defaultlauncher_smallIconSize);
			// Set only on a change: this runs in onLayout, and new params ask for another layout.
			if (lp.width != size || lp.height != size) {
				lp.height = size;
				lp.width = size;
				this.iconFrame.setLayoutParams(lp);
			}
		}
	}
	
	private void initContext(Context context){
		this.context = context;
		initPaints();
		customBackground = SettingsPreferences.getInstance2().isCustomBackground();
	}
	
	private void fillTicket(TicketView ticketView){
		Calendar c = Calendar.getInstance();
		// Today's day is read before moving 19 days ahead, and the move rolls over month and year:
		// on the 25th of a 31-day month the top line gets "13" and the bottom line gets "25".
		int today = c.get(Calendar.DATE);
		c.add(Calendar.DATE, 19);
		int month = c.get(Calendar.MONTH) + 1;
		int saleDay = c.get(Calendar.DATE);
		ticketView.setTexts(String.format(context.getString(R.string.defaultlauncher_appwidget_ticket), twoDigits(saleDay)), today + "");
	}
	
	private int computeLargeHeight(Context context){
		int boxSize = context.getResources().getDimensionPixelSize(R.dimen.defaultlauncher_largeIconSize);
		Paint paint = new Paint();
		paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		// Line spacing for the label text size, raised to at least LauncherState.minFontHeight.
		int lineHeight = paint.getFontMetricsInt(null);
		if(lineHeight < LauncherState.minFontHeight){
			lineHeight = LauncherState.minFontHeight;
		}
		// Icon box, padding above and below, and one label line; e.g. 72 + 4 + 4 + 16 = 96.
		return boxSize + padding + padding + lineHeight;
	}
	
	final void initPaints() {
		// Rebuilds every paint from the current font color, size and typeface settings; it runs at
		// construction and again from SettingsChangeReceiver.
		textPaint = new Paint();
        shadowPaint = new Paint();
        textColor = SettingsPreferences.getInstance2().getFontAppColor();
        shadowColor = ColorUtil.getShadowColor(255, textColor);
        
        this.textPaint.setDither(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(textColor);
        this.textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
        
        this.textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
        
        PaintUtils.applyTypeface(textPaint);
        this.shadowPaint.setDither(true);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setColor(Color.BLACK);
        
        this.highlightPaint = new Paint();
        this.highlightPaint.setDither(true);
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setColor(Color.WHITE);
        this.highlightPaint.setShadowLayer(1.0F, 1.0F, 1.0F, Color.BLACK);
        // Sized from a fixed dimension, not from the font-size setting.
        this.highlightPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.defaultlauncher_labelHighlightSize));
	}
	
	private float textX(){
		// Left x that centres the label, also stored in textOffsetX: width 80 and label 50 give
		// 15. It is 0 before the view has a width, and negative when the label is wider than the
		// view.
		float border = 0;
        if (getWidth() == 0) {
			return 0;
		}
        textOffsetX = (getWidth() - labelWidth) / 2;
        border = textOffsetX;
        return border;
	}
	
	private int computeSmallHeight(Context context){
		int boxSize = context.getResources().getDimensionPixelSize(R.dimen.defaultlauncher_smallIconSize);
		Paint paint = new Paint();
		paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		int lineHeight = paint.getFontMetricsInt(null);
		if(lineHeight < LauncherState.minFontHeight){
			lineHeight = LauncherState.minFontHeight;
		}
		// Unlike computeLargeHeight, this adds the label gap outside theme mode.
		int gap = DataModelUtils.shouldUseTheme() ? 0 : context.getResources().getDimensionPixelSize(R.dimen.defaultlauncher_labelGap);
		return boxSize + padding + padding + lineHeight + gap;
	}
	
	protected void computeLayout(int w, int h) {
		// iconRect is created once and reused; scaledRect and backgroundRect are rebuilt from it
		// on each call.
		if (this.iconRect == null) {
			this.iconRect = new Rect();
		}
		// Measured on the same string that drawLabel draws, using the current textPaint.
		this.labelWidth = ((int) this.textPaint
				.measureText(getContext().getString(R.string.defaultlauncher_appwidget_ticket5)));

		this.labelGap = getResources().getDimensionPixelSize(
				R.dimen.defaultlauncher_labelGap);

		this.largeIconSize = getContext().getResources().getDimensionPixelSize(
				R.dimen.defaultlauncher_largeIconSize);

		this.padding = getContext().getResources().getDimensionPixelSize(
				R.dimen.defaultlauncher_appwidget_padding);

		this.iconSize = IconSizeHelper.getIconSize(mContext);

		getContext().getResources().getDimensionPixelSize(
				R.dimen.defaultlauncher_labelGap);

		this.labelHeight = this.textPaint.getFontMetricsInt(null);
		if (this.labelHeight < LauncherState.minFontHeight) {
			this.labelHeight = LauncherState.minFontHeight;
		}
		this.smallHeight = (this.iconSize + this.padding + this.padding
				+ this.labelHeight);
		this.largeHeight = (this.largeIconSize + this.padding + this.padding
				+ this.labelHeight);

		int newHeight = 0;
		int newWidth = 0;

		if (DataModelUtils.shouldUseTheme()) {
			newWidth = this.largeIconSize;
			newHeight = this.largeHeight;
		} else {
			newWidth = this.iconSize;
			newHeight = this.smallHeight;
		}

		float wS = 1;
		// When the width cannot hold the box plus padding, the width factor becomes w / (box +
		// padding) and the box starts at padding; e.g. w 60, box 64 and padding 4 give 60/68 ≈
		// 0.88. Otherwise the box is centred.
		if (w < newWidth + this.padding) {
			wS = 1.0F * w / (newWidth + this.padding);
			this.iconRect.left = this.padding;
		} else {
			this.iconRect.left = ((w - newWidth) / 2);
		}

		this.iconRect.right = (this.iconRect.left + newWidth);

		float hS = 1;
		// Height is checked against the full content height, with no padding in the ratio. When it
		// fits, the box is centred, e.g. h 120 and height 100 give top 10.
		if (h < newHeight) {
			hS = 1.0F * h / newHeight;
			this.offsetX = this.padding;
			this.offsetY = this.padding;
			this.iconRect.top = this.padding;
		} else {
			this.offsetX = ((h - this.smallHeight) / 2);
			this.offsetY = ((h - this.largeHeight) / 2);
			this.iconRect.top = ((h - newHeight) / 2);
		}

		// The bottom adds the width, so iconRect is square.
		this.iconRect.bottom = (this.iconRect.top + newWidth);

		this.zoom = (wS < hS ? wS : hS);

		this.pivotX = (w / 2);
		// scaledRect, scaled by 1.25 through IconSizeCache, holds the theme icon bitmap;
		// backgroundRect holds the theme background bitmap.
		this.scaledRect = IconSizeCache.scaleRectAround(this.iconRect, 1.25F);
		this.backgroundRect = IconSizeCache.getPaddedRect(this.iconRect);
	}
	
	protected void drawLabel(Canvas canvas) {
		String label = getContext().getString(
				R.string.defaultlauncher_appwidget_ticket5);
		// An empty label string also skips the title background.
		if (StringUtils.isEmpty(label)) {
			return;
		}
		drawBackground(canvas, alpha);
		if (DataModelUtils.shouldUseTheme()) {
			// drawText takes a baseline, so adding labelHeight to the icon bottom places one line
			// of text just below the box.
			canvas.drawText(label.toString(), textX(), this.iconRect.bottom
					+ this.labelHeight, textPaint);
		} else {
			canvas.drawText(label.toString(), textX(), this.iconRect.bottom
					+ this.labelGap + this.labelHeight, textPaint);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			// 点击时整体缩放效果
			if (pressed) {
				// The flag is cleared at once, so only the frame drawn right after ACTION_DOWN is
				// shrunk; the invalidate on UP or CANCEL then redraws at full size.
				pressed = false;
				canvas.scale(this.pressScale, this.pressScale,
						getWidth() / 2, getHeight() / 2);
			}
			// An enabled effect in the current scene hides the label.
			boolean isValidSceneEffect = false;
			if (DataModelUtils.isSceneMode()) {
				SceneConfig sceneConfig = SceneManager.getInstance(
						mContext).getCurrentScene();
				if (sceneConfig != null && sceneConfig.effect != null
						&& sceneConfig.effect.isEnabled()) {
					isValidSceneEffect = true;
				}
			}
			// Pivoting at the horizontal centre and the top edge keeps the shrunk content centred
			// and top-aligned.
			canvas.scale(zoom, zoom, pivotX, 0);

			if (!isValidSceneEffect) {
				drawLabel(canvas);
			}

			// Only the children are shifted by topOffset. The bitmaps drawn after restore are not,
			// which is why iconRect is moved below.
			canvas.save();
			canvas.translate(0, topOffset);
			
			super.dispatchDraw(canvas);
			
			canvas.restore();
			
			int[] location = new int[2];
			ticketView.getLocationInWindow(location);
			
		
			// iconRect now covers the ticket view's vertical span, while scaledRect and
			// backgroundRect keep computeLayout's values.
			iconRect.top = topOffset;
			iconRect.bottom = topOffset + ticketView.getHeight();
			
			if (!skipDraw) {
				// With theme support, bitmaps are drawn only in theme mode, background then icon.
				// Without it, they are drawn only with a custom background, in the order
				// highlight, background, icon, all into iconRect. The icon paint is the masked one
				// when a highlight bitmap exists.
				if (ThemeManager.getInstance(context).isThemeSupported()) {
					if (DataModelUtils.shouldUseTheme()) {
						if (DataModelUtils.backgroundBitmap != null) {
							canvas.drawBitmap(DataModelUtils.backgroundBitmap,
									null, backgroundRect, null);
						}

						if (DataModelUtils.iconBitmap != null) {
							canvas.drawBitmap(
									DataModelUtils.iconBitmap,
									null,
									scaledRect,
									DataModelUtils.highlightBitmap == null ? PaintUtils
											.getBackgroundPaint(255) : PaintUtils
											.getMaskedBackgroundPaint(255));
						}
					}
				} else {
					if (customBackground) {
						if (DataModelUtils.highlightBitmap != null) {
							canvas.drawBitmap(
									DataModelUtils.highlightBitmap,
									null,
									iconRect,
									PaintUtils.getAlphaPaint(255));
						}

						if (DataModelUtils.backgroundBitmap != null) {
							canvas.drawBitmap(
									DataModelUtils.backgroundBitmap,
									null, iconRect, null);
						}

						if (DataModelUtils.iconBitmap != null) {
							canvas.drawBitmap(
									DataModelUtils.iconBitmap,
									null,
									iconRect,
									DataModelUtils.highlightBitmap == null ? PaintUtils
											.getBackgroundPaint(255) : PaintUtils
											.getMaskedBackgroundPaint(255));
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception drops the rest of the frame and keeps whatever was already drawn.
			e.printStackTrace();
		}
		
		
		
	}

	@Override
	public void applyTheme() {
		ThreadUtil.execute(new ReloadTask(this));	
	}
	
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Each receiver is unregistered in onDetachedFromWindow through the same context field it
		// is registered with here.
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("nd.panda.action.internal.refresh.app.name");
		receiverFilter.addAction("com.nd.pandahome.internal.refresh.icon");
		mContext.registerReceiver(configReceiver, receiverFilter);
		
		IntentFilter tFilter = new IntentFilter(dateAction);
		tFilter.addAction(android.content.Intent.ACTION_TIME_CHANGED);
		context.registerReceiver(timeReceiver, tFilter);
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.unregisterReceiver(timeReceiver);
		mContext.unregisterReceiver(configReceiver);
	}
	
	@Override
    protected void onFinishInflate(){
		super.onFinishInflate();
		findViews();
		setOnLongClickListener(this);
		setOnClickListener(new WidgetClickListener(this));
		applyTheme();
	}

	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only sets the press flag and requests redraws; the superclass still decides whether to
		// intercept.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.pressed = true;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				invalidate();
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// updateLayout settles the icon frame size before computeLayout builds the rectangles for
		// w × h.
		super.onLayout(changed, l, t, r, b);
		updateLayout();
		int w = r - l;
		int h = b - t;
		computeLayout(w, h);
	}
	
	@Override
	public boolean onLongClick(View view) {
		// Handed to the cell that holds the widget, which starts the drag; performLongClick here
		// would call this listener again without end.
		return getParent() instanceof View && ((View) getParent()).performLongClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// pressed is set only in onInterceptTouchEvent; UP and CANCEL here request a redraw that
		// drops the shrink.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				invalidate();
				break;
		}

		return super.onTouchEvent(ev);
	}


	

}
