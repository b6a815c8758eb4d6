package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * How many recommended apps a new home screen gets, and where, by distribution channel. A preset
 * build ("preset..." channel, shipped on phones) or a partner build ("partner..." channel) puts
 * one recommended app on the desktop itself.
 */
public class RecommendConfig {

    /** Recommended icons on a new home screen: none for the no-recommend channel. */
    public static int getRecommendIconCount(Context context) {
        return ChannelUtil.isNoRecommendChannel() ? 0 : 8;
    }

    public static boolean isPresetChannel() {
        return ChannelUtil.getChannel(DataPaths.getContext()).startsWith("preset");
    }

    public static boolean isPartnerChannel() {
        return ChannelUtil.getChannel(DataPaths.getContext()).startsWith("partner");
    }

    /** The no-recommend channel gets no recommended apps folder either. */
    public static boolean isRecommendFolderDisabled() {
        return ChannelUtil.isNoRecommendChannel();
    }
}
