/*
 * Builds ShortcutInfo items from the package manager's launcher activities: loadAppsForPackage
 * queries every ACTION_MAIN/CATEGORY_LAUNCHER activity, keeps those of one package, and turns each
 * into an item through createAppInfo, giving it the default icon.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseAppDataFactory {
    /**
     * Sets dateAdded to the APK file's modification time and sets flags to 1 for system apps; an
     * exception along the way is logged, and the item is returned as built so far.
     */
    protected static ShortcutInfo createAppInfo(
		    ResolveInfo resolveInfo) {
        ShortcutInfo info = new ShortcutInfo(resolveInfo);
				final String sourceDir = resolveInfo.activityInfo.applicationInfo.sourceDir;
        try {
	        if ( !StringUtils.isEmpty(sourceDir ) ) {
					// 记录安装包文件的修改时间
	        	info.dateAdded = new File(sourceDir).lastModified();
	        }
            if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
	            info.flags =  1;
            }
        } catch (Exception e) {
            Log.e("BaseAppDataFactory", sourceDir + " can't open!");
        }
        return info;
    }


    public static List loadAppsForPackage(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();

        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List apps = packageManager.queryIntentActivities(mainIntent, 0);

        List list = new ArrayList();
        if (apps != null) {
            int count = apps.size();

            for (int i = 0; i < count; i++) {
                ResolveInfo resolveInfo = (ResolveInfo)apps.get(i);
                // packageName must not be null; all launcher activities of all apps are fetched
                // and then filtered here, so a package with two launcher activities gives two
                // items.
                if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                    ShortcutInfo appInfo = createAppInfo(resolveInfo);

                    appInfo.icon = BitmapUtils
                            .getDefaultIcon(context.getResources());
                    appInfo.useDefaultIcon = true;
                    list.add(appInfo);
                }
            }
        }

        return list;
    }

}
