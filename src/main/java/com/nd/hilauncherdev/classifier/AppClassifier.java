/*
 * Sorts launchable activities into groups built from resource arrays of category names and ids,
 * plus an installed group (id -1) and an other group (id -2). classify loads a package-to-category
 * table from the app database and then routes each activity. Excluded components are dropped. One
 * named package is held back and appended to other. A package whose stored category matches a
 * group goes there, and the rest go to installed when they are system apps or to other otherwise.
 * Every group is then sorted in place and logged; getVisibleGroups returns the category groups
 * then installed in resource order, and getExtraGroups returns only other.
 */
package com.nd.hilauncherdev.classifier;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.util.Log;

import com.nd.hilauncherdev.category.AppDatabase;
import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.category.AppGroup;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.DefaultWorkspaceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用程序按分类分组
 *
 */
public class AppClassifier implements GroupClassifier {

    private final String tag = AppClassifier.class.toString();

    /**
     * 包名和分类关系库对应的分类Id
     */
    private final int[] groupIds;

    /**
     * 包名和分类关系库对应的分类
     */
    private final String[] groupNames;

    /**
     * "已安装" 一级分组id
     */
    private final int installedId = -1;

    /**
     * installedId 分组的名称
     */
    private final String installedLabel;

    /**
     * "其他" 一级分组id
     */
    private final int otherId = -2;

    /**
     * 额外一级分组,只排序
     */
    private int[] extraIds;


    /**
     * Used by logGroups to resolve labels; classify and sortGroups use the context they receive or
     * fetch instead.
     */
    private Context context;

    /**
     * 保存所有库中的分类和其他分组
     */
    private HashMap groups = new HashMap();

    /**
     * 保存分组项的次序，不包括extra groups
     */
    private ArrayList groupOrder = new ArrayList();

    /**
     * Entries for the one specially handled package, gathered during classify and appended to the
     * other group once the loop ends.
     */
    private List pandaEntries = new ArrayList();

    /**
     * Every id later placed in groupOrder or extraIds also gets a group here, which the getGroup
     * calls in sortGroups depend on.
     */
    public AppClassifier(Context context) {
        this.context = context;
        installedLabel = this.context.getResources().getString(R.string.appdrawer_installed_apps);

        groupNames = this.context.getResources().getStringArray(R.array.appdrawer_category);
        groupIds = this.context.getResources().getIntArray(R.array.appdrawer_category_keys);

        //加入所有组
        for (int i = 0; i < groupNames.length; i++) {
            // Pairs names and ids by index, so the id array must hold at least as many values as
            // the name array; a repeated id keeps only the later name.
            groups.put(groupIds[i], new AppGroup(groupNames[i]));
        }

        //already
        groups.put(installedId, new AppGroup(installedLabel, true));
        //other
        String otherGroupLabel = this.context.getResources().getString(R.string.appdrawer_other_apps);
        // These puts follow the category loop, so installed and other replace any category
        // resource that uses id -1 or -2.
        groups.put(otherId, new AppGroup(otherGroupLabel, false));


        for (int i = 0; i < groupIds.length; i++) {
            groupOrder.add(groupIds[i]);
        }

        // Installed comes last in the visible order, after all categories; other stays out of it
        // and is reached through extraIds.
        groupOrder.add(installedId);

        extraIds = new int[]{otherId};
    }

    /**
     * Fills categories with package name to category id for every row of app_items; a package
     * listed twice keeps its last row. Any exception is printed and swallowed, leaving the map
     * with whatever rows were read, so the remaining apps fall back to installed or other.
     */
    private void loadCategories(Context context, HashMap categories) {
        AppDatabase db = null;
        Cursor cursor = null;
        try {
            db = new AppDatabase(context);
            cursor = db.query("select * from app_items");
            if (cursor != null) {
                int packageIndex = cursor.getColumnIndexOrThrow("package");
                int categoryIndex = cursor.getColumnIndexOrThrow("category");
                while (cursor.moveToNext()) {
                    categories.put(cursor.getString(packageIndex), cursor.getInt(categoryIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Returns false and adds nothing when the id has no group or the entry is null; classify
     * ignores the result.
     */
    private boolean addItem(int groupId, AppEntry entry) {
        boolean success = false;

        AppGroup group = (AppGroup)groups.get(groupId);
        if (group != null && entry != null) {
            group.getItems().add(entry);
            success = true;
        }

        return success;
    }

    private boolean addItems(int groupId, List entries) {
        boolean success = false;

        AppGroup group = (AppGroup)groups.get(groupId);
        if (group != null && entries != null) {
            group.getItems().addAll(entries);
            success = true;
        }

        return success;
    }

    private boolean isSystemApp(Context context, ResolveInfo item) {
        // A missing ResolveInfo or activity info counts as non-system, which sends the app to
        // other.
        return (item != null && item.activityInfo != null) ? IntentUtils.isSystemApp(item.activityInfo.applicationInfo) : false;
    }

    /**
     * Uses the context from DataModelUtils rather than the stored field; when that is null every
     * group keeps its insertion order. Visible groups use CategoryEntryComparator and extra groups
     * use ExtraEntryComparator.
     */
    private void sortGroups() {
        final Context context = DataModelUtils.getContext();

        if (context != null) {
            for (int i = 0; i < groupOrder.size(); i++) {
                Collections.sort(getGroup((Integer)groupOrder.get(i)).getItems(), new CategoryEntryComparator(this, context));
            }

            for (int i = 0; i < extraIds.length; i++) {
                Collections.sort(getGroup(extraIds[i]).getItems(), new ExtraEntryComparator(this, context));
            }
        }
    }

    public AppGroup getGroup(int id) {
        return (AppGroup)groups.get(id);
    }

    /**
     * Builds a new list on each call, but the AppGroup objects in it are the shared ones that
     * classify fills.
     */
    @Override
    public List getVisibleGroups() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < groupOrder.size(); i++) {
            arrayList.add((AppGroup)groups.get(groupOrder.get(i)));
        }
        return arrayList;
    }

    @Override
    public boolean classify(Context context, List items) {
        HashMap categories = new HashMap();
        // Database categories are read afresh on every call.
        loadCategories(context, categories);

        int total = items.size();

        for (Iterator iter = items.iterator(); iter.hasNext();) {
            ResolveInfo item = (ResolveInfo)iter.next();
            String packageName = item.activityInfo.packageName;

            // Excluded components are skipped entirely and land in no group.
            if (DefaultWorkspaceLoader.isExcludedComponent(context, packageName, item.activityInfo.name)) {
                total--;
                continue;
            }

            // This package bypasses categorization; its entries get Integer.MAX_VALUE - 1 as the
            // second AppEntry argument and join other after the loop.
            if ("com.belnevio.android.pandaspace".equals(packageName)) {
                pandaEntries.add(new AppEntry(item, 2147483646));
                continue;
            }

            Integer cate = (Integer)categories.get(packageName);

            // No stored id, or a stored id with no matching group, falls through to the system-app
            // check; for example, category 7 with no group 7 ends up in installed or other.
            if (cate != null) {
                AppGroup group = (AppGroup)groups.get(cate);

                if (group != null) {
                    AppEntry entry = new AppEntry(item);
                    group.getItems().add(entry);
                    continue;
                }
            }

            if (isSystemApp(context, item)) {
                addItem(installedId, new AppEntry(item));
            } else {
                addItem(otherId, new AppEntry(item));
            }
        }

        // Appended before sortGroups runs, so these entries are sorted along with the rest of
        // other.
        addItems(otherId, pandaEntries);

        sortGroups();

        logGroups();

        // Always reports success, even when the database read failed.
        return true;
    }

    @Override
    public List getExtraGroups() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < extraIds.length; i++) {
            arrayList.add((AppGroup)groups.get(extraIds[i]));
        }
        return arrayList;
    }

    /**
     * HashMap iteration gives no fixed group order; labels are resolved with the context passed to
     * the constructor.
     */
    public void logGroups() {
        Iterator iter = groups.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, AppGroup> memberEntry = (Map.Entry) iter.next();
            Integer id = memberEntry.getKey();
            AppGroup group = memberEntry.getValue();

            Log.v(tag, group.getName() + " 分类下有以下应用 个数：" + group.getItems().size());

            for (int i = 0; i < group.getItems().size(); i++) {
                AppEntry item = (AppEntry) group.getItems().get(i);
                Log.v(tag, item.getLabel(context) + item.info.activityInfo.packageName);
            }

            Log.v(tag, "==============================================");
        }
    }
}
