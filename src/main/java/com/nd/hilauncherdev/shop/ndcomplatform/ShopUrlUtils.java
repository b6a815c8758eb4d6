package com.nd.hilauncherdev.shop.ndcomplatform;

import android.content.Context;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * The parameters every shop request carries: phone, firmware, app version and device id.
 */
public class ShopUrlUtils {

    public static void appendParams(Context context, StringBuffer url) {
        url.append(url.indexOf("?") < 0 ? "?" : "&");
        url.append("SupPhone=android");
        url.append("&SupFirm=").append(Uri.encode(DeviceUtil.getFirmwareVersion()));
        url.append("&SupFun=").append(Uri.encode(DeviceUtil.getVersionName(context)));
        url.append("&imei=").append(Uri.encode(DeviceUtil.getImei(context)));
    }
}
