package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;

/**
 * Builds the app's common dialogs (TipDialog) and the loading, empty and info views that screens
 * lay over their lists. Dialogs are returned unshown; a button runs its listener and closes the
 * dialog, and a null listener only closes it.
 */
public class DialogFactory {

    /** State of createStateView: a progress wheel with a loading line. Other states say "empty". */
    private static final int STATE_LOADING = 1;

    /** Title, message, then OK and Cancel. */
    public static TipDialog createConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                DialogInterface.OnClickListener okListener) {
        return createConfirmDialog(context, title, message, okListener, (DialogInterface.OnClickListener) null);
    }

    public static TipDialog createConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return createCustomViewDialog(context, -1, title, message, null,
                context.getText(android.R.string.ok), context.getText(android.R.string.cancel),
                okListener, cancelListener);
    }

    /** As the OK/Cancel form; cancelable says whether Back may close it. */
    public static TipDialog createConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                DialogInterface.OnClickListener okListener, boolean cancelable) {
        TipDialog dialog = createConfirmDialog(context, title, message, okListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** An icon (-1 for none), title, message and two buttons with the given words. */
    public static TipDialog createDialog(Context context, int icon, CharSequence title, CharSequence message,
                                         CharSequence positiveText, CharSequence negativeText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        return createCustomViewDialog(context, icon, title, message, null, positiveText, negativeText,
                positiveListener, negativeListener);
    }

    /** As createDialog, with a view of the caller's shown under the message. */
    public static TipDialog createCustomViewDialog(Context context, int icon, CharSequence title,
                                                   CharSequence message, View view,
                                                   CharSequence positiveText, CharSequence negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return new DialogBuilder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setContentView(view).setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener).create();
    }

    /** An OK/Cancel dialog with the alert icon, for actions that cannot be undone. */
    public static TipDialog createWarningDialog(Context context, CharSequence title, CharSequence message,
                                                DialogInterface.OnClickListener okListener) {
        return createCustomViewDialog(context, android.R.drawable.ic_dialog_alert, title, message, null,
                context.getText(android.R.string.ok), context.getText(android.R.string.cancel),
                okListener, null);
    }

    /**
     * A visible view added to root: state 1 shows a progress wheel and a loading line, any other
     * state an empty-list line.
     */
    public static View createStateView(Context context, View root, int state) {
        View view = inflateInfoView(context, root);
        TextView title = (TextView) view.findViewById(R.id.framework_viewfactory_no_data_title);
        if (state == STATE_LOADING) {
            view.findViewById(R.id.framework_viewfactory_progress).setVisibility(View.VISIBLE);
            title.setText(R.string.framework_state_loading);
        } else {
            title.setText(R.string.framework_state_empty);
        }
        return view;
    }

    /**
     * A hidden empty-list view added to root; the caller shows it when its list turns out empty.
     * Every kind of hint shows the same line.
     */
    public static View createHintView(Context context, RelativeLayout root, int kind) {
        View view = createStateView(context, root, 0);
        view.setVisibility(View.GONE);
        return view;
    }

    /** A visible view added to root: an image (0 for none) over the text textId. */
    public static View createInfoView(Context context, View root, int icon, int textId) {
        View view = inflateInfoView(context, root);
        if (icon > 0) {
            ImageView image = (ImageView) view.findViewById(R.id.framework_viewfactory_no_data_img);
            image.setImageResource(icon);
            image.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.framework_viewfactory_no_data_title)).setText(textId);
        return view;
    }

    /**
     * Inflates framework_viewfactory_info_view and adds it to root: in a RelativeLayout centred
     * near the top, in another ViewGroup at its end.
     */
    private static View inflateInfoView(Context context, View root) {
        View view = LayoutInflater.from(context).inflate(R.layout.framework_viewfactory_info_view, null);
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.myphone_info_view_margin_top);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) root).addView(view, params);
        } else if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(view);
        }
        return view;
    }
}
