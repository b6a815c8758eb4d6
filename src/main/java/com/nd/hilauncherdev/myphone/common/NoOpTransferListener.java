/*
 * Default listener for PluginLoader that ignores every callback, so launch can notify it before
 * setListener is called without null checks.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

class NoOpTransferListener implements TransferListener {

    final PluginLoader loader;

    NoOpTransferListener(PluginLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onStart(Context ctx) {

    }

    @Override
    public void onError(Context ctx, int errorCode) {

    }

    @Override
    public void onNearlyDone(Context ctx) {

    }

    @Override
    public void onDone(Context ctx) {

    }

    @Override
    public void onFinish(Context ctx) {

    }

}
