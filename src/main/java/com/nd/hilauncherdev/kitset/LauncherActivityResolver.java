/*
 * Lists the activities that answer a given intent and finds, among them, this app's own entry or
 * an entry whose package holds a preferred-activity setting. The constructor queries the package
 * manager once and caches both the list and its size. Every later lookup walks that cached list,
 * so results reflect the installed apps at construction time. The constructor also builds an
 * IntentFilter from the intent's action and categories, plus the default category, and keeps it in
 * a field.
 */
package com.nd.hilauncherdev.kitset;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LauncherActivityResolver {

    private Context context;
    private PackageManager packageManager;
    private List resolveInfos;
    private Intent intent;
    private IntentFilter filter;
    private int count;

    @SuppressWarnings("unchecked")
    public LauncherActivityResolver(Context context, Intent intent) {
        this.context = context;
        packageManager = this.context.getPackageManager();
        this.intent = intent;
        // Flags of 0 return the matches in the package manager's order, and the indexes returned
        // by the find methods are positions in this list.
        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        count = resolveInfos.size();

        filter = new IntentFilter();
        if (intent.getAction() != null)
            filter.addAction(intent.getAction());
        Set set = intent.getCategories();
        if (set != null) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                String s = (String) it.next();
                filter.addCategory(s);
            }
        }
        // The default category is added on top of whatever categories the intent carried, so the
        // filter always holds at least this one category.
        filter.addCategory("android.intent.category.DEFAULT");
    }

    public List getResolveInfos() {
        return resolveInfos;
    }

    /**
     * Returns the position of the first entry whose package equals the app context's package name,
     * compared case-insensitively, or -1 when the list has no such entry.
     */
    public int findSelfIndex() {
        ResolveInfo resolveInfo;
        for (int i = 0; i < count; i++) {
            resolveInfo = (ResolveInfo) resolveInfos.get(i);
            if (resolveInfo.activityInfo.packageName
                    .equalsIgnoreCase(DataPaths.getContext().getPackageName()))
                return i;
        }
        return -1;
    }

    /**
     * For each entry, asks which preferred activities are registered for that entry's package and
     * returns the first position where any exist, or -1. Which intent the preference covers is not
     * checked here.
     */
    public int findPreferredIndex() {
        ResolveInfo resolveInfo;
        for (int i = 0; i < count; i++) {
            resolveInfo = (ResolveInfo) resolveInfos.get(i);
            List listComponent = new ArrayList();
            List listFilter = new ArrayList();
            packageManager.getPreferredActivities(listFilter, listComponent,
                    resolveInfo.activityInfo.packageName);

            if (listComponent.size() > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Works like findPreferredIndex but also requires one of the returned preferred filters to
     * carry the home category, and returns the matching ResolveInfo itself, or null when none
     * qualifies.
     */
    public ResolveInfo getPreferredHomeInfo() {
        for (int i = 0; i < count; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.get(i);
            List listComponent = new ArrayList();
            List listFilter = new ArrayList();
            packageManager.getPreferredActivities(listFilter, listComponent,
                    resolveInfo.activityInfo.packageName);

            if (listComponent.size() > 0) {
                for (int j = 0; j < listFilter.size(); j++) {
                    // This local filter hides the field of the same name inside the loop.
                    IntentFilter filter = (IntentFilter) listFilter.get(j);
                    if (filter.hasCategory(Intent.CATEGORY_HOME)) {
                        return resolveInfo;
                    }
                }
            }
        }
        return null;
    }
}
