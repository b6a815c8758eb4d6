/*
 * Suggestion that estimates the gain from cleaning background apps and opens a cleaner activity.
 * computeSavings walks the installed apps from DataUtils, skips those the whitelist maps to true,
 * and adds 50 for each remaining app whose process is running. getTitle copies savedBytes into
 * remaining and appends the value when it is positive. isVisible tests that copy, so visibility
 * reflects savings only after getTitle has run.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ProcessUtils;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.PackageEntry;

import java.util.ArrayList;
import java.util.Map;

public class CleanerItem extends SuggestionItem {


    private Context context;
    /**
     * Written only by getTitle and stays 0 until then, which makes isVisible return true.
     */
    private long remaining = 0l;
    public static boolean executed = false;

    public CleanerItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        executed = true;
        ArrayList<PackageEntry> packages = DataUtils.getInstalledApps(context,true);
        Map whiteMap = WhiteListManager.getInstance(context).getWhiteList();
        long size = 0l;
        // Example: four apps, one whitelisted and running, two others running and one idle, give
        // 100. A whitelist entry mapped to false still counts, and a null map skips no app.
        for (PackageEntry entry:packages) {
            // whitelisted packages are never counted
            if ((whiteMap != null) && (whiteMap.containsKey(entry.packageName)) && (((Boolean) whiteMap.get(entry.packageName)).booleanValue()))
                continue;
            if(ProcessUtils.isProcessRunning(context,entry.packageName)){
                size+=50;
            }
        }
        executed = true;
        return size;
    }

    @Override
    public String getTitle() {
        remaining = getSavedBytes();
        if(remaining>0){
            return context.getString(R.string.mb_clean_bg_ps)+"("+getSavedBytes()+")";
        }else {
            return context.getString(R.string.mb_clean_bg_ps);
        }

    }

     @Override
    public void performAction() {
        super.performAction();
        Intent i = new Intent();
         // The target activity is named by its class string and launched through
         // startActivitySafely, with hide_app set to true.
         i.setClassName(context, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerNotifyActivity");
        i.putExtra("hide_app",true);
        IntentUtils.startActivitySafely(context, i);
    }

    @Override
    public boolean isVisible() {
        return  remaining<1;
    }
}
