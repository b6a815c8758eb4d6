/*
 * Draws a background drawable stretched over the whole view and up to two horizontally centred
 * lines of text: a 12 dip top line near one sixth of the height and a 20 dip bottom line near two
 * thirds. Every constructor sets up the paints and the background, and setTexts replaces both
 * lines and requests a redraw.
 */
package com.nd.hilauncherdev.widget.ticket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;

public class TicketView extends View {
	private Context context;
	private Drawable background;
	private Paint titlePaint,valuePaint;
	
	private String topText = "";
	
	
	public TicketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}
	
	public TicketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public TicketView(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}
	
	private void initPaints(){
		Resources res = getResources();
		background = res.getDrawable(R.drawable.widget_ticket_bg);
		
		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(this.context.getResources().getColor(R.color.widget_ticket_title_color));
		// Sizes are converted from dip, so the text keeps its look across screen densities.
		titlePaint.setTextSize(ScreenUtils.dipToPx(this.context, 12.0F));
		
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(this.context.getResources().getColor(R.color.widget_ticket_value_color));
		valuePaint.setTextSize(ScreenUtils.dipToPx(this.context, 20.0F));
	}


	private String bottomText ="";
	
	
	public void setTexts(String topText,String bottomText){
		this.topText = topText;
		this.bottomText = bottomText;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bounds are reset on every draw, so the background follows any size change.
		background.setBounds(0, 0, getWidth(), getHeight());
		background.draw(canvas);
		// Null and empty lines are both skipped.
		if(topText != null
				&& !topText.equals("")){
			// Width 100 and a 40 px text give x 30. ascent() is negative, so subtracting half of
			// it lowers the baseline: height 120 and ascent −14 give y 20 + 7 = 27.
			int startX = getWidth() / 2 - ((int)this.titlePaint.measureText(topText)) / 2;
			int startY = getHeight() * 1 / 6 - ((int)this.titlePaint.ascent() / 2);
			canvas.drawText(topText, startX, startY, titlePaint);
		}
		
		if(bottomText != null
				&& !bottomText.equals("")){
			int startX = getWidth() / 2 - ((int)this.valuePaint.measureText(bottomText)) / 2;
			int startY = getHeight() * 2 / 3 - ((int)this.valuePaint.ascent() / 2);
			canvas.drawText(bottomText, startX, startY, valuePaint);
		}
	}
	
}
