package com.nd.hilauncherdev.myphone.nettraffic.util;

import com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService;

/** Stops the running rate service, if one runs. */
public class FloatServiceController {

    public static void stopFloatService() {
        NetTrafficBytesFloatService service = NetTrafficBytesFloatService.running;
        if (service != null) {
            service.stopSelf();
        }
    }
}
