package com.nd.hilauncherdev.myphone.nettraffic.util;

import android.app.Dialog;

/** Called with the text of an input dialog when OK is pressed; the callback closes the dialog. */
public interface InputCallback {
    void onInput(String str, Dialog dialog);
}
