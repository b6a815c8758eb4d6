package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class FavoriteIconLoadRunnable implements Runnable {

    final FavoriteIconLoadTask parent;
    private final List sites;
    private final Context context;
    private final NavigationFavoriteSiteView siteView;

    FavoriteIconLoadRunnable(FavoriteIconLoadTask parent,List sites, Context context, NavigationFavoriteSiteView siteView) {
        this.parent = parent;
        this.sites = sites;
        this.context = context;
        this.siteView = siteView;
    }

    @Override
    public void run() {
        boolean needRefresh = false;
        SiteItem siteItem;
        for (Iterator iterator = sites.iterator(); iterator.hasNext(); ) {
            siteItem = (SiteItem) iterator.next();
            if(siteItem.iconUrl != null && siteItem.iconUrl.startsWith("http://")) {
                String fileName = NavigationLoader.getIconFileName(siteItem.siteName);
                String filePath = NavigationLoader.iconDir + fileName;
                // A cached file is reused without downloading again. With no file and no network,
                // decodeFile returns null, so the item's icon becomes null.
                if(!new File(filePath).exists() && DeviceUtil.isNetworkAvailable(context)){
                    BitmapUtils.downloadToFile(siteItem.iconUrl, filePath);
                }
                siteItem.icon = BitmapFactory.decodeFile(filePath);
                needRefresh = true;
            }
        }
        if(needRefresh){
            NavigationLoader.refreshView(siteView);
        }
    }
}
