/*
 * Collects launcher usage figures for analytics through EventLogger. A shared singleton acts as a
 * LauncherLifecycle and, on launcher start, passes itself and the context to a UsageReportTask run
 * through ThreadUtil. The package methods query the launcher item provider or the package
 * manager's home activities and log or return the results. Both database reports catch exceptions
 * and close their cursor in finally.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.LauncherActivityResolver;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.launcher.support.LauncherLifecycle;

import java.io.FileFilter;
import java.util.List;

/**
 * 桌面使用情况统计
 */
public class UsageStatistics implements LauncherLifecycle {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static UsageStatistics instance = new UsageStatistics();
    
    public static FileFilter iconFileFilter = new IconFileFilter(); 

    public static UsageStatistics getInstance() {
        return instance;
    }

    /**
     * 统计launcher各屏负载情况
     */
    final void reportScreenItems(Context context) {
        Cursor cursor = null;
        try {
            // Selects rows in container -100 whose itemType is 0, 1, 2, 5, 2012 or 2015, reading
            // only itemType and screen.
            cursor = DataModelUtils.getContext().getContentResolver().query(
                    LiveFolderUris.getContentUri(),
                    new String[]{
                            "itemType", "screen"
                    },
                    "container=-100 AND (itemType=0 OR itemType=1 OR itemType=5 OR itemType=2 OR itemType=2012 OR itemType=2015)",
                    null, null);
            if (cursor != null) {
                // The total row count is logged first. For example, 12 matching rows of which 5
                // sit on the default screen log "12" under 1231537 and "5" under 1231541.
                EventLogger.logEvent(context, 1231537, String.valueOf(cursor.getCount()));
                int firstIndex = LauncherPreferences.getInstance().getDefaultScreen(2);
                int firstCount = 0;
                while (cursor.moveToNext()) {
                    if (firstIndex == cursor.getInt(cursor
                            .getColumnIndexOrThrow("screen"))) {
                        ++firstCount;
                    }
                }
                EventLogger.logEvent(context, 1231541, String.valueOf(firstCount));
                // Closed as soon as logging ends; the finally block closes only a cursor still
                // open, which covers exceptions thrown during the loop.
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("UsingStateStatistics", e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 统计桌面上特定类型项的使用情况
     */
    static void reportItemTypes(Context context) {
        Cursor cursor = null;
        boolean hasAppFolder = false;
        try {
            // The selection has nine placeholders, one per entry of the argument array, so both
            // must change together.
            cursor = DataModelUtils.getContext().getContentResolver()
                    .query(LiveFolderUris.getContentUri(),
                            new String[]{"itemType"},
                            "itemType=? or itemType=? or itemType=? or itemType=? or itemType=? or itemType=? or itemType=? or itemType=? or itemType=? ",
                            new String[]{
                                    String.valueOf(10000),
                                    String.valueOf(2020),
                                    String.valueOf(2019),
                                    String.valueOf(2021),
                                    String.valueOf(1007),
                                    String.valueOf(2018),
                                    String.valueOf(2024),
                                    String.valueOf(2025),
                                    String.valueOf(2030),
                            }, null);
            while (cursor != null && cursor.moveToNext()) {
                int itemType = cursor.getInt(cursor
                        .getColumnIndexOrThrow("itemType"));
                // The combined test holds only when itemType is 2030, so hasAppFolder is set by
                // rows of that type alone.
                if (itemType != 10000
                        && itemType != 2020
                        && itemType != 2019
                        && itemType != 2021
                        && itemType != 1007
                        && itemType == 2030) {
                    hasAppFolder = true;
                }
            }

            // Logged when no 2030 row was found, including an empty or null cursor; an exception
            // skips the event.
            if (!hasAppFolder)
            	EventLogger.logEvent(context, 1231540);

        } catch (Exception e) {
            // ignore exception safely
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * 是否安装了列表中的某个应用
     * @return
     */
    static boolean isSomeAppInstalled(){
    	String[] packages = new String[]{
    			"",
    			"",
    			""
    	};
    	
    	// Returns true at the first installed package and false when none is.
    	for(String pkgName: packages){
    		if(IntentUtils.isAppInstalled(DataModelUtils.getContext(), pkgName))
    			return true;
    	}
    	
    	return false;
    }
    
    /**
     * 是否存在除default home app之外的多个第三方home app
     * @return
     */
    static boolean hasMultipleHomeApps(){
    	// Asks for every activity that handles the default home intent (MAIN with HOME and
    	// DEFAULT).
    	Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
        LauncherActivityResolver defaultHome = new LauncherActivityResolver(DataModelUtils.getContext(),homeIntent);
        
        // With two or fewer handlers the result is false without counting. Otherwise it is true
        // when at least two handlers are non-system apps; for example, three handlers with one
        // system app give two, so true.
        if(defaultHome.getResolveInfos() != null && defaultHome.getResolveInfos().size() > 2){
        	int numOfNonSystemHome = 0;
        	for(ResolveInfo info: (List<ResolveInfo>) defaultHome.getResolveInfos()){
        		if(!IntentUtils.isSystemApp(info.activityInfo.applicationInfo.flags)){
        			numOfNonSystemHome++;
        		}
        	}
        	return (numOfNonSystemHome > 1);
        }
        
        return false;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onLauncherStart(final Context context) {
    	// The reports are handed to ThreadUtil.execute inside a UsageReportTask instead of running
    	// inline in this callback.
    	ThreadUtil.execute(new UsageReportTask(this, context));
    }

}
