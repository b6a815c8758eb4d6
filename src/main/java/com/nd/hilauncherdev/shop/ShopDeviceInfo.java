package com.nd.hilauncherdev.shop;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Md5Util;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * The ids that the shop's signed links carry: the device's id and the product's soft id.
 */
public class ShopDeviceInfo {

    /** The product id that every shop URL carries (pid). */
    public static final String SOFT_ID = "18";

    public static String getNduid(Context context) {
        return Md5Util.md5Encoded(DeviceUtil.getImei(context)).toLowerCase();
    }

    public static String getSoftId(Context context) {
        return SOFT_ID;
    }
}
