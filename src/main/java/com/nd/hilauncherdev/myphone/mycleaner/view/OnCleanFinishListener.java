package com.nd.hilauncherdev.myphone.mycleaner.view;

/** Called when a cleaning animation has reached its end. */
public interface OnCleanFinishListener {
    void onCleanFinish();
}
