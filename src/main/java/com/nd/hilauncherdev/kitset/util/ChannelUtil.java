package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * The distribution channel this build was made for, read from the string resource "channel"
 * ("" for the plain build). Some channels show only their own market or no recommended apps.
 */
public class ChannelUtil {

    public static final String GFAN = "gfan";

    public static final String WANDOUJIA = "wandoujia";

    public static final String NO_RECOMMEND = "norecommend";

    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.channel).trim();
    }

    public static boolean isGfanChannel() {
        return GFAN.equals(getChannel(DataPaths.getContext()));
    }

    public static boolean isWandoujiaChannel() {
        return WANDOUJIA.equals(getChannel(DataPaths.getContext()));
    }

    public static boolean isNoRecommendChannel() {
        return NO_RECOMMEND.equals(getChannel(DataPaths.getContext()));
    }
}
