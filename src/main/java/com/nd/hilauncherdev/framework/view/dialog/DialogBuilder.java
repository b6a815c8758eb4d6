/*
 * Each setter stores one part and returns the builder so calls chain; create hands every stored
 * part to a new TipDialog, which decides what to show or hide.
 */
package com.nd.hilauncherdev.framework.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects the parts of a TipDialog and builds it. Parts that are never set stay hidden.
 */
public class DialogBuilder {

    private final Context context;
    /**
     * -1 means no icon, since TipDialog shows the icon only when the id is above 0.
     */
    private int icon = -1;
    private CharSequence title;
    private CharSequence message;
    private View contentView;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Dialogs can be cancelled by the Back key unless setCancelable(false) is called.
     */
    private boolean cancelable = true;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** A drawable id; 0 or less shows no icon. */
    public DialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setTitle(int titleId) {
        // The id is resolved at once through the builder's context, so a bad id fails here, not in
        // create.
        return setTitle(context.getText(titleId));
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /** A view shown under the message, taken out of any parent it still has. */
    public DialogBuilder setContentView(View view) {
        // Only held here; TipDialog's constructor moves the view into the dialog when create runs.
        this.contentView = view;
        return this;
    }

    /**
     * Null text leaves the button hidden; a null listener still gives a button that only closes
     * the dialog.
     */
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TipDialog create() {
        return new TipDialog(context, icon, title, message, contentView, positiveText,
                positiveListener, negativeText, negativeListener, cancelable);
    }
}
