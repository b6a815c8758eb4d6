package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.PaintUtils;

/**
 * A TextView that can show its text in the launcher typeface.
 */
public class FontableTextView extends TextView {

    public FontableTextView(Context context) {
        super(context);
    }

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the text; in the launcher typeface when useFont is true.
     */
    public void setFontText(CharSequence text, boolean useFont) {
        if (useFont) {
            setTypeface(PaintUtils.getTypeface());
        }
        setText(text);
    }
}
