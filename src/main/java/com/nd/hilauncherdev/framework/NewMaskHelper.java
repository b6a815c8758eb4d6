package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.app.OneKeyPhoneTracker;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * Tells which items carry the "new" mark that a tap hides for a while.
 */
public class NewMaskHelper {

    /** True for the one-key items (need and play), whose mark OneKeyPhoneTracker times. */
    public static boolean hasNewMask(ItemInfo item) {
        OneKeyPhoneTracker tracker = OneKeyPhoneTracker.getInstance();
        return tracker.isOneKeyNeed(item) || tracker.isOneKeyPlay(item);
    }
}
