/*
 * Splits launchable activities among three groups: installed (id -1), the only visible group, plus
 * a category group (id -3) and other (id -2), which are returned as extra groups. classify drops
 * excluded components and holds back one named package. It sends packages found in
 * PackageCategories.map to the category group until that group holds 16 entries, and the rest to
 * installed when they are system apps or to other otherwise. The held-back entries are then
 * appended to the category group, and each group is sorted in place with its own comparator.
 */
package com.nd.hilauncherdev.classifier;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.category.AppGroup;
import com.nd.hilauncherdev.category.PackageCategories;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.DefaultWorkspaceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SimpleClassifier implements GroupClassifier {
    
    private final String tag = SimpleClassifier.class.toString();
    
    /**
     * "已安装" 一级分组id
     */
    private final int installedId = -1;
    
    /**
     * "其他" 一级分组id
     */
    private final int otherId = -2;
    
    /**
     * "分类" 一级分组id
     */
    private final int categoryId = -3;
    
    /**
     * 分类栏位最多缓存应用个数
     */
    private final int categoryLimit = 16;
    
    /**
     * 可见分组，不包括extra groups
     */
    private int[] visibleIds;
    
    /**
     * 额外一级分组,只排序
     */
    private int[] extraIds;
    
    private Context context;
    
    /**
     * 保存所有库中的分类和其他分组
     */
    private HashMap groups = new HashMap();
    
    /**
     * Entries for the specially handled package; they are appended to the category group after the
     * loop in classify, outside the 16-entry limit.
     */
    private List pandaEntries = new ArrayList();

    public SimpleClassifier(Context context) {
        this.context = context;
        
        //already
        groups.put(installedId, new AppGroup(this.context.getResources().getString(R.string.appdrawer_installed_apps), true));
        //other
        groups.put(otherId, new AppGroup(this.context.getResources().getString(R.string.appdrawer_other_apps), false));
        //category
        groups.put(categoryId, new AppGroup(this.context.getResources().getString(R.string.appdrawer_my_category), false));
        
        // Only installed is visible; getExtraGroups returns category, then other, in the order of
        // extraIds.
        visibleIds = new int[] {
            installedId
        };
        
        extraIds = new int[] {
            categoryId,
            otherId
        };
    }

    /**
     * Returns false and adds nothing for an unknown id or a null entry; callers here ignore the
     * result.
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
    
    /**
     * A null item or missing activity info counts as non-system, sending the app to other.
     */
    private boolean isSystemApp(Context context, ResolveInfo item) {
        return (item != null && item.activityInfo != null) ? IntentUtils.isSystemApp(item.activityInfo.applicationInfo) : false;
    }
    
    /**
     * Returns -1 for an unknown id, otherwise the current size of that group's list.
     */
    private int countItems(int groupId) {
        int count = -1;
        
        AppGroup group = (AppGroup)groups.get(groupId);
        if (group != null) {
            count = group.getItems().size();
        }
        
        return count;
    }
    
    /**
     * Uses the context from DataModelUtils and skips all sorting when it is null. Installed is
     * sorted by pinyin label, category by sort key then pinyin label, and other by
     * PinyinLabelComparator.
     */
    private void sortGroups() {
        final Context context = DataModelUtils.getContext();

        if (context != null) {
            Collections.sort(getGroup(installedId).getItems(), new LabelComparator(this, context));
            Collections.sort(getGroup(categoryId).getItems(), new GroupLabelComparator(this, context));
            Collections.sort(getGroup(otherId).getItems(), new PinyinLabelComparator(this));
        }
    }
    
    public AppGroup getGroup(int id) {
        return (AppGroup)groups.get(id);
    }

    @Override
    public List getVisibleGroups() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < visibleIds.length; i++) {
            arrayList.add((AppGroup)groups.get(visibleIds[i]));
        }
        return arrayList;
    }

    @Override
    public boolean classify(Context context, List items) {
        int total = items.size();

        for (Iterator iter = items.iterator(); iter.hasNext();) {
            ResolveInfo item = (ResolveInfo)iter.next();
            String packageName = item.activityInfo.packageName;
            
            if (DefaultWorkspaceLoader.isExcludedComponent(context, packageName, item.activityInfo.name)) {
                total--;
                continue;
            }

            if ("com.belnevio.android.pandaspace".equals(packageName)) {
                pandaEntries.add(new AppEntry(item, 2147483646));
                continue;
            }

            // The limit is checked before adding, so at most 16 mapped apps enter the category
            // group; with 16 already there, the 17th mapped app falls through to installed or
            // other. The map value is passed as the second AppEntry argument.
            if (PackageCategories.map.containsKey(packageName)) {
                final int cate = ((Integer)PackageCategories.map.get(packageName)).intValue();
                if (countItems(categoryId) < categoryLimit) {
                    addItem(categoryId, new AppEntry(item, cate));
                    continue;
                }
            }

            if (isSystemApp(context, item)) {
                addItem(installedId, new AppEntry(item));
            } else {
                addItem(otherId, new AppEntry(item));
            }
        }
        
        // These are added after the limit checks, so the category group can exceed 16 entries;
        // they carry Integer.MAX_VALUE - 1 as their second AppEntry argument.
        addItems(categoryId, pandaEntries);

        sortGroups();

        // Always returns true.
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
}
