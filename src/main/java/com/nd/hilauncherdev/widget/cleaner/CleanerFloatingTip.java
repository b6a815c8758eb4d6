/*
 * Shows a two-window floating prompt: a full-screen transparent layer that closes the prompt when
 * tapped, and a small draggable black panel with an HTML-formatted message above an open button.
 * show builds both windows on first use. Later calls re-add the same views and reset a
 * three-second countdown that is shown in the button label. The countdown runs on a
 * CleanerFloatingTipCountdown worker, which posts CleanerFloatingTipTick steps through the
 * supplied handler; these lower countdown and finally dismiss. The listener classes work directly
 * on the package-private fields here (windowManager, overlayLayoutParams, buttonContainer,
 * confirmButton, countdown, counting).
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

public class CleanerFloatingTip {

	/**
	 * Handler that countdown ticks are posted to, so label updates and the final dismiss run on
	 * its thread.
	 */
	Handler handler;
	Context context;
	WindowManager windowManager;

	private RelativeLayout tipContainer;

	RelativeLayout buttonContainer;
	Button confirmButton;
	private TextView tipText;

	/**
	 * Layout of the full-screen transparent layer.
	 */
	WindowManager.LayoutParams tipLayoutParams;
	/**
	 * Layout of the message panel; the drag listener rewrites its x and y while the panel is
	 * moved.
	 */
	WindowManager.LayoutParams overlayLayoutParams;

	/**
	 * True while both windows are attached; it guards the removeView calls so they only run on
	 * views that were added.
	 */
	private boolean showing;
	/**
	 * Seconds shown on the open button: show sets 3, each tick lowers it by one, and dismiss
	 * forces it to 0 so the next tick ends the countdown.
	 */
	int countdown;
	/**
	 * True while a countdown worker is looping; the tick that finds countdown at 0 clears it,
	 * which lets the worker exit and a later show start a new one.
	 */
	boolean counting;

	public CleanerFloatingTip(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** 开始倒计时 */
	private void startCountdown() {
		// If the prompt is shown again while a countdown is running, only countdown is reset; the
		// running worker keeps ticking it, and no second worker starts.
		if (!counting) {
			counting = true;
			ThreadUtil.execute(new CleanerFloatingTipCountdown(this));
		}
	}

	/** 关闭提醒 */
	public void dismiss() {
		try {
			// Zeroing countdown first makes the next posted tick clear counting and stop the
			// worker, even when the windows are already gone.
			countdown = 0;
			// Windows are removed only when they were built and are showing, so a repeated
			// dismiss, such as the tick after a manual close, does nothing beyond zeroing
			// countdown.
			if (tipContainer != null && windowManager != null && showing) {
				windowManager.removeView(tipContainer);
				windowManager.removeView(buttonContainer);
				showing = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 显示提醒 */
    public void show(String tip) {
		try {
			// Reset on every show, so the label restarts at 3; with one-second ticks it reads 3,
			// 2, 1, 0 and the fourth tick dismisses.
			countdown = 3;

			// The views were built by an earlier call, so they are reused and only the windows are
			// re-added.
			if (tipContainer != null && windowManager != null) {
				// A prompt that is still visible is detached first, because adding a view that is
				// already attached to the window manager throws.
				if (showing) {
					windowManager.removeView(tipContainer);
					windowManager.removeView(buttonContainer);
				}
				// The full-screen layer is added first so that the panel added after it stacks on
				// top.
				windowManager.addView(tipContainer, tipLayoutParams);
				windowManager.addView(buttonContainer, overlayLayoutParams);
				tipText.setText(Html.fromHtml(tip));
				confirmButton.setText(context
						.getString(R.string.cleaner_tip_open)
						+ "(" + countdown + ")");
				startCountdown();
				showing = true;
			} else {
				// First call: get the window manager and build both windows from scratch.
				windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);

				tipContainer = new RelativeLayout(context);
				tipContainer.setBackgroundColor(Color.TRANSPARENT);
				// Any tap on the transparent layer dismisses the prompt.
				tipContainer
						.setOnClickListener(new CleanerFloatingTipCloseListener(this));

				tipLayoutParams = new WindowManager.LayoutParams();
				tipLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				tipLayoutParams.format = PixelFormat.TRANSPARENT;
				// FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
				tipLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				tipLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				tipLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				tipLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				tipLayoutParams.alpha = 0.8f;
				int screenWidth = ScreenUtils.getScreenWidth(context);
				int screenHeight = ScreenUtils.getScreenHeight(context);
				// The width is MATCH_PARENT, which is -1, so width / 2 truncates to 0 and x
				// becomes half the screen width; with TOP|LEFT gravity, x and y are offsets from
				// the top-left corner.
				tipLayoutParams.x = screenWidth / 2 - tipLayoutParams.width / 2;
				tipLayoutParams.y = screenHeight / 2;
				windowManager.addView(tipContainer, tipLayoutParams);

				buttonContainer = new RelativeLayout(context);
				buttonContainer.setBackgroundColor(Color.BLACK);
				buttonContainer.setPadding(ScreenUtils.dipToPx(context, 10),
						ScreenUtils.dipToPx(context, 10),
						ScreenUtils.dipToPx(context, 10),
						ScreenUtils.dipToPx(context, 10));
				confirmButton = new Button(context);
				// The fixed id lets the message text be placed above the button through the ABOVE
				// rule.
				confirmButton.setId(111);
				confirmButton.setTextColor(Color.WHITE);
				confirmButton.setText(context
						.getString(R.string.cleaner_tip_open)
						+ "(" + countdown + ")");
				confirmButton
						.setBackgroundResource(R.drawable.common_btn_blue_selector);

				RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
						ScreenUtils.dipToPx(context, 150),
						ScreenUtils.dipToPx(context, 30));
				// -1 is RelativeLayout.TRUE, which switches the rule on; the button is centered
				// and pinned to the panel's bottom.
				buttonLayoutParams
						.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
						-1);
				buttonLayoutParams.topMargin = ScreenUtils.dipToPx(context, 5);
				buttonLayoutParams.bottomMargin = ScreenUtils
						.dipToPx(context, 5);
				buttonContainer.addView(confirmButton, buttonLayoutParams);

				tipText = new TextView(context);
				tipText.setText(Html.fromHtml(tip));
				tipText.setGravity(Gravity.CENTER);
				tipText.setTextSize(18);
				tipText.setTextColor(Color.WHITE);

				RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The message fills the width above the button, so the button keeps its bottom
				// slot.
				textLayoutParams.addRule(RelativeLayout.ABOVE,
						confirmButton.getId());
				buttonContainer.addView(tipText, textLayoutParams);

				overlayLayoutParams = new WindowManager.LayoutParams();
				overlayLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				overlayLayoutParams.format = PixelFormat.TRANSPARENT;
				overlayLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				overlayLayoutParams.width = ScreenUtils.dipToPx(context, 280);
				overlayLayoutParams.height = ScreenUtils.dipToPx(context, 100);
				overlayLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				overlayLayoutParams.alpha = 0.8f;
				int overlayScreenWidth = ScreenUtils.getScreenWidth(context);
				int overlayScreenHeight = ScreenUtils.getScreenHeight(context);
				// The panel's left edge sits half its own width left of the screen center, and its
				// top at half the screen height; on a 1080-pixel screen with a 280dp panel at 3x
				// density (840 px), x = 540 - 420 = 120.
				overlayLayoutParams.x = overlayScreenWidth / 2
						- overlayLayoutParams.width / 2;
				overlayLayoutParams.y = overlayScreenHeight / 2;
				windowManager.addView(buttonContainer, overlayLayoutParams);

				// Touches on the panel move its window; the button inside still receives its own
				// clicks.
				buttonContainer
						.setOnTouchListener(new CleanerFloatingTipDragListener(
								this));
				confirmButton
						.setOnClickListener(new CleanerFloatingTipOpenListener(
								this));

				startCountdown();
				// showing is set only after both addView calls succeed, so if one throws, dismiss
				// will not try to remove views that were never attached.
				showing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
