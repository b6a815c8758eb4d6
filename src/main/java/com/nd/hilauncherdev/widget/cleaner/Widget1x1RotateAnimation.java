/*
 * Rotation animation that also counts the 1x1 widget's percentage label from startPercent to
 * endPercent as it turns.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class Widget1x1RotateAnimation extends RotateAnimation {

	final CleanerWidget1x1 widget;

	public Widget1x1RotateAnimation(CleanerWidget1x1 widget,
			float fromDegrees, float toDegrees, int pivotXType,
			float pivotXValue, int pivotYType, float pivotYValue) {
		super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
				pivotYValue);
		this.widget = widget;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// A linear blend truncated to int: start 80 and end 40 at time 0.5 give 60, shown as
		// "60%"; Math.abs keeps a negative result from showing a minus sign.
		int percent = (int) ((widget.endPercent - widget.startPercent)
				* interpolatedTime + widget.startPercent);
		widget.percentText.setText(Math.abs(percent) + "%");
	}

}
