package com.nd.hilauncherdev.myphone.nettraffic.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.ServiceStateUtils;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService;

/** Service checks, toasts and the refresh of the rate display after a setting changes. */
public class NetTrafficUtils {

    public static boolean isServiceRunning(Context context, String packageName, String className) {
        return ServiceStateUtils.isServiceRunning(context, packageName, className);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Monitoring on: the rate service (re)reads its settings; off: it stops. */
    public static void refreshFlowDisplay(Context context) {
        if (NetTrafficPrefs.getInstance(context).isStartNetLis()) {
            context.startService(new Intent(context, NetTrafficBytesFloatService.class));
        } else {
            FloatServiceController.stopFloatService();
        }
    }

    public static void refreshFloatWindow(Context context) {
        refreshFlowDisplay(context);
    }
}
