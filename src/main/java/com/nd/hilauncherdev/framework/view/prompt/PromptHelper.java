package com.nd.hilauncherdev.framework.view.prompt;

import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;

/**
 * The "new" prompt on the white-spot setting (its toggle, its tile and the top-menu tab badge).
 * It shows until the user first taps that setting; the flag lives in LauncherPreferences under
 * the setting's action.
 */
public class PromptHelper {

    private static final String WHITESPOT_KEY = "com.nd.android.pandahome2.SETTING_SETTING_WHITESPOT";

    /** 1 shows the daily fresh news entry; nothing in the app turns it on. */
    public static int displayMode = 0;

    public static boolean shouldShowPrompt() {
        return LauncherPreferences.getInstance().isWhitespotSettingEnabled(WHITESPOT_KEY);
    }

    public static void markPromptShown() {
        LauncherPreferences.getInstance().resetBooleanFlag(WHITESPOT_KEY);
    }
}
