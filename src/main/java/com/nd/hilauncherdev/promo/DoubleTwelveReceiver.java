/*
 * Handles the promotion's icon-creation broadcast: it records that the icon was made, opens a page
 * and broadcasts a request to add a desktop shortcut. The preference it sets is the one
 * DoubleTwelveNotifier checks, so after one handled broadcast the notification is no longer
 * posted.
 */
package com.nd.hilauncherdev.promo;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class DoubleTwelveReceiver implements IntentHandler {

    public final static String ACTION_CREATE_DOUBLETWELVE_ICON = "action_compaign_double_twelve_ICON_CREATE";

    /**
     * Preference key that stays false until handleIntent runs; DoubleTwelveNotifier reads it.
     */
    public final static String PREF_KEY_HAS_CREATE_DOUBLETWELVE_ICON = "hasCreateDTIcon";

    private static void createDesktopShortcut(Context context) {
        // Install request on a custom action; its extras use the standard shortcut keys for name,
        // icon and target.
        Intent shortcutIntent = new Intent("com.nd.pandahome.install_shortcut");
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
                context, R.drawable.double_twelve_ic);
        // duplicate false asks the installer not to add a second copy when the shortcut already
        // exists.
        shortcutIntent.putExtra("duplicate", false);
        // The shortcut's target is a view intent for a web address that embeds the app's version
        // name, with NEW_TASK so it can start from outside an activity.
        Intent newIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("http://promo.example/fuauIj?mt=4&v=%s&pid=6", DeviceUtil.getVersionName(context))));
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.double_twelves));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,iconResource);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, newIntent);
        context.sendBroadcast(shortcutIntent);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null && ACTION_CREATE_DOUBLETWELVE_ICON.equals(intent.getAction())) {
            // commit writes synchronously, so the flag is stored before the page opens and the
            // shortcut request is sent.
            SettingsPreferences.getInstance2().getPrefs().edit().putBoolean(
                    PREF_KEY_HAS_CREATE_DOUBLETWELVE_ICON,
                    true).commit();

            IntentUtils.openUrl(context, String.format(
                    "", DeviceUtil
                            .getVersionName(context)));
            createDesktopShortcut(context);
        }
    }
}
