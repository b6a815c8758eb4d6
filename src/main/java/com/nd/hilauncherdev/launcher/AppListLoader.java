/*
 * Loads the recommended app list and hands it to the folder callback. loadApps does nothing unless
 * both callbacks were supplied. Otherwise it fetches the list from AppDataFactory, lets
 * NewInstalledAppTracker mark installed entries in that same list, then wraps this loader and the
 * list in an AppListBinder for bindApps.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.launcher.model.data.BindCallbacks;
import com.nd.hilauncherdev.launcher.model.data.FolderBindCallbacks;

import java.util.List;

public class AppListLoader {


    BindCallbacks appModel;
    private FolderBindCallbacks callback;

    public AppListLoader(BindCallbacks appModel, FolderBindCallbacks callback) {
        super();
        this.appModel = appModel;
        this.callback = callback;
    }

    public void loadApps(Context context) {
        if(appModel == null || callback == null){
            return;
        }
        
        List allAppItems = AppDataFactory.getInstance().loadRecommendedApps(context);
        NewInstalledAppTracker.getInstance().markInstalledApps(context, allAppItems);
        
        callback.bindApps(new AppListBinder(this, allAppItems));
    }

}
