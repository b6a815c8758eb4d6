package com.nd.hilauncherdev.core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;

/**
 * A confirmation that shows itself as soon as it is built: title, message, OK and Cancel. A
 * button hands its own view to its listener, then closes the dialog; a null listener only closes
 * it. cancelable says whether Back may close it.
 */
public class ConfirmDialog {

    public ConfirmDialog(Context context, String title, String message, View.OnClickListener okListener,
                         View.OnClickListener cancelListener, boolean cancelable) {
        TipDialog dialog = DialogFactory.createConfirmDialog(context, title, message,
                (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        dialog.setCancelable(cancelable);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ButtonListener(dialog, okListener));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ButtonListener(dialog, cancelListener));
        dialog.show();
    }

    private static class ButtonListener implements View.OnClickListener {

        private final TipDialog dialog;
        private final View.OnClickListener listener;

        ButtonListener(TipDialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        }
    }
}
