/*
 * Fills the fixed layout common_dialog_layout from the parts a DialogBuilder passes in, showing or
 * hiding each area by whether its part is null. Both buttons go through setupButton, which wraps
 * the caller's listener in a ButtonClickListener that runs it and then dismisses, so every button
 * tap closes the dialog. getButton gives later access to the two buttons by the DialogInterface
 * constants.
 */
package com.nd.hilauncherdev.framework.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * The app's common dialog (layout common_dialog_layout): an optional icon and title, a message
 * and/or a custom view, and up to two buttons. A button runs its listener, then closes the
 * dialog. Parts left null are hidden. Built by DialogBuilder.
 */
public class TipDialog extends Dialog {

    private Button leftButton;
    private Button rightButton;

    TipDialog(Context context, int icon, CharSequence title, CharSequence message, View content,
              CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
              CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
              boolean cancelable) {
        super(context);
        // Must come before setContentView, as Android refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_layout);
        setCancelable(cancelable);

        ImageView iconView = (ImageView) findViewById(R.id.common_dialog_top_icon);
        // The icon is set and shown only for an id above 0.
        if (icon > 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        TextView titleView = (TextView) findViewById(R.id.common_dialog_top_title);
        // The top bar disappears only when there is neither title nor icon; with an icon and a
        // null title the bar stays and the title text is cleared.
        if (title == null && icon <= 0) {
            findViewById(R.id.common_dialog_top_layout).setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView messageView = (TextView) findViewById(R.id.common_dialog_content);
        if (message == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        if (content != null) {
            // A view can have only one parent, so it is detached first; adding it while still
            // attached would throw.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            ViewGroup custom = (ViewGroup) findViewById(R.id.common_dialog_custom_view_layout);
            custom.addView(content);
            custom.setVisibility(View.VISIBLE);
        }

        // The positive button sits on the left and the negative on the right.
        leftButton = setupButton(R.id.common_dialog_left_button, positiveText, positiveListener,
                DialogInterface.BUTTON_POSITIVE);
        rightButton = setupButton(R.id.common_dialog_right_button, negativeText, negativeListener,
                DialogInterface.BUTTON_NEGATIVE);
        // With no button text at all, the whole button bar is hidden rather than left empty.
        if (positiveText == null && negativeText == null) {
            findViewById(R.id.common_dialog_bottom_layout).setVisibility(View.GONE);
        }
    }

    private Button setupButton(int id, CharSequence text, DialogInterface.OnClickListener listener,
                               int which) {
        Button button = (Button) findViewById(id);
        // A hidden button gets no click listener, so a null text also drops the listener.
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(new ButtonClickListener(this, listener, which));
        }
        return button;
    }

    /**
     * The button for DialogInterface.BUTTON_POSITIVE (left) or BUTTON_NEGATIVE (right), else null.
     */
    public Button getButton(int which) {
        // Returns the button even when it is hidden, so callers get a Button, not null, for either
        // constant.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            return leftButton;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            return rightButton;
        }
        return null;
    }

    /** Runs the button's listener, if any, then closes the dialog. */
    private static class ButtonClickListener implements View.OnClickListener {

        private final TipDialog dialog;
        private final DialogInterface.OnClickListener listener;
        private final int which;

        ButtonClickListener(TipDialog dialog, DialogInterface.OnClickListener listener, int which) {
            this.dialog = dialog;
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            // With no listener the tap only closes the dialog.
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            // Dismissal comes after the listener, so the listener still sees the dialog showing.
            dialog.dismiss();
        }
    }
}
