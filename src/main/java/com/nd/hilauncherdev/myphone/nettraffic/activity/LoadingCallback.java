/*
 * Callbacks for a loading dialog's two outcomes: confirmed and cancelled.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

public interface LoadingCallback {
    void onConfirmed();
    void onCancelled();
}
