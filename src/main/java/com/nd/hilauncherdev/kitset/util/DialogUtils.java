package com.nd.hilauncherdev.kitset.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.nd.android.pandahome2.R;

/**
 * Dialogs of the phone tools.
 */
public class DialogUtils {

    /** A spinning "please wait" dialog, not shown yet. */
    public static ProgressDialog createProgressDialog(Context context, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(context.getString(R.string.core_please_wait));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
