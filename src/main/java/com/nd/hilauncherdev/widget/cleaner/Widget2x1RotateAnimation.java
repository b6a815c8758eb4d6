/*
 * Rotation animation that also moves the 2x1 widget's percentage label and clipped progress bar
 * from startPercent to endPercent as it turns.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * 内存清理播放转动动画子类
 * 
 */
class Widget2x1RotateAnimation extends RotateAnimation {

	final CleanerWidget2x1 widget;

	public Widget2x1RotateAnimation(CleanerWidget2x1 widget, float fromDegrees,
			float toDegrees, int pivotXType, float pivotXValue,
			int pivotYType, float pivotYValue) {
		super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
				pivotYValue);
		this.widget = widget;
	}

	/**
	 * 根据time计算当前百分比并更新进度
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Start 0 and end 70 at time 0.25 give 17.5, truncated to 17: the label reads "17%" and
		// the bar shows 17% of its width. invalidate follows because setProgress does not redraw.
		int percent = (int) ((widget.endPercent - widget.startPercent)
				* interpolatedTime + widget.startPercent);
		widget.percentText.setText(String.valueOf(Math.abs(percent)) + "%");
		widget.progressView.setProgress(Math.abs(percent));
		widget.progressView.invalidate();
	}

}
