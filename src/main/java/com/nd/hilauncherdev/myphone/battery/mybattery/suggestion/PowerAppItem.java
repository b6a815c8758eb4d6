/*
 * Suggestion for power-hungry apps: computeSavings asks the shared CacheScanner to total its app
 * list, and getTitle caches savedBytes and appends it when positive. performAction opens
 * MyBatteryPowerAppActivity. As in the cleaner item, isVisible tests the value cached by getTitle,
 * so it stays true until getTitle sees a positive total.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryPowerAppActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.core.CacheScanner;

import java.util.List;

public class PowerAppItem extends SuggestionItem {


    private Context context;
    private long remaining = 0l;
    private CacheScanner cacheScanner;
    public static boolean executed = false;

    public PowerAppItem(Context context) {
        super();
        this.context = context;
        this.cacheScanner = CacheScanner.getInstance();
    }

    @Override
    public long computeSavings() {
        long totalSize = 0l;
        List list = cacheScanner.appList;
        // A null or empty scanner list returns 0 and leaves executed unchanged. Otherwise the
        // availability status from IntentUtils is passed through to calculate.
        if(list!=null&&list.size()>0){
            boolean status = IntentUtils.isAvailable(context);
            totalSize = cacheScanner.calculate(context,list,null,status);
            executed = true;
        }
        return totalSize;
    }

    @Override
    public String getTitle() {
        remaining = getSavedBytes();
        if(remaining>0){
            return context.getString(R.string.mb_suggt_power_apps)+"("+getSavedBytes()+")";
        }else {
            return context.getString(R.string.mb_suggt_power_apps);
        }

    }

    @Override
    public void performAction() {
        super.performAction();
        Intent i = new Intent();
        i.setClass(context, MyBatteryPowerAppActivity.class);
        context.startActivity(i);

    }

    @Override
    public boolean isVisible() {
        return  remaining<1;
    }
}
