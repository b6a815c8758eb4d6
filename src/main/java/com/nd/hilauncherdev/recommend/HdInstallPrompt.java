/*
 * Decides whether to suggest the HD package and, when run, shows the suggestion dialog.
 * shouldPrompt is true only for a large or extra-large screen, with the HD package not installed
 * and the user not having opted out. The dialog carries two listeners. HdInstallClickListener
 * downloads from getRedirectUrl, and NoRemindClickListener can turn the prompt off through the
 * launcher preferences.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.plugin.PluginDownloadUrls;

public class HdInstallPrompt implements Runnable {

    /**
     * With redirect true, every redirect=1 in the looked-up URL becomes redirect=0; with false the
     * URL comes back unchanged, which is how the install listener calls it.
     */
    String getRedirectUrl(boolean redirect) {
        String url = PluginDownloadUrls.getDownloadUrl(com.nd.hilauncherdev.datamodel.DataModelUtils.getContext(), "com.nd.android.pandahome.hd");
        return redirect ? url.replaceAll("redirect=1", "redirect=0") : url;
    }

    public static boolean shouldPrompt() {
        return isLargeScreen(DataModelUtils.getContext()) && !isHdInstalled() && !isPromptDisabled();
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout and compares them: normal (2) is below large
        // (3), so false; large (3) and extra-large (4) give true.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isHdInstalled() {
        return IntentUtils.isAppInstalled(DataModelUtils.getContext(),
                "com.nd.android.pandahome.hd");
    }

    public static boolean isPromptDisabled() {
        return LauncherPreferences.getInstance().isLaunHdNoLongerRecommend();
    }

    /**
     * Sets the no-longer-recommend preference, so afterwards isPromptDisabled returns true and
     * shouldPrompt returns false.
     */
    public static void resetPrompt() {
        LauncherPreferences.getInstance().disableLaunHdRecommend();
    }

    private void showInstallDialog() {
        Context context = DataModelUtils.getContext();
        final String appName = context.getString(R.string.laun_hd_app_name);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.laun_hd_online_recommend_custom_dialog, null);
        // The checkbox is captured now but read only when NoRemindClickListener fires, so its
        // state at click time decides.
        final CheckBox checkBox = (CheckBox) dialogLayout.findViewById(R.id.laun_hd_online_recommend_cust_dialog_cbox);
        DialogFactory.createCustomViewDialog(
                context,
                -1,
                appName,
                context.getString(R.string.laun_hd_recommend_message),
                dialogLayout,
                context.getString(R.string.common_button_ok),
                context.getString(R.string.common_button_cancel),
                new HdInstallClickListener(this, context, appName),
                new NoRemindClickListener(this, checkBox)
        ).show();
    }

    @Override
    public void run() {
        showInstallDialog();
    }

}
