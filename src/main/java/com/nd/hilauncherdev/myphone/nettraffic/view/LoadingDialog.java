package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.nd.hilauncherdev.myphone.nettraffic.activity.LoadingCallback;

/**
 * A progress dialog shown while its callback's work runs: the work starts once the dialog shows
 * and the dialog closes after it; Back before the work starts cancels it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message, final LoadingCallback callback) {
        super(context);
        setMessage(message);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancelled();
            }
        });
        show();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    callback.onConfirmed();
                    dismiss();
                }
            }
        });
    }
}
