/*
 * onCreate builds one group for each installed non-system package other than this app, with an
 * AppInfo child for each permission it requests. It hands the groups to ExpandableAppAdapter,
 * expands every group, and sends group clicks to AppPermissionGroupClickListener. Permission names
 * become labels and descriptions through the package manager, with the raw name as the fallback.
 */
package com.nd.hilauncherdev.datamodel;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.nd.android.pandahome2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps, each a group listing the permissions it asks for. A group's action icon
 * opens the app when it can be started.
 */
public class AppPermissionActivity extends Activity {

    ExpandableAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_permission);
        ExpandableListView list = (ExpandableListView) findViewById(R.id.app_permission_list);
        adapter = new ExpandableAppAdapter(this, loadGroups());
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new AppPermissionGroupClickListener(this));
        // Runs after setAdapter, so getGroupCount covers the loaded list and every group starts
        // open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list.expandGroup(i);
        }
    }

    /** One group per installed app that is not part of the system, with its permissions. */
    private List loadGroups() {
        PackageManager pm = getPackageManager();
        List groups = new ArrayList();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        for (PackageInfo pkg : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo app = pkg.applicationInfo;
            // Skips packages with no application info, system apps, and this launcher itself.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || getPackageName().equals(pkg.packageName)) {
                continue;
            }
            List children = new ArrayList();
            // A package that requests no permissions gets an empty child list and a count of 0.
            String[] perms = pkg.requestedPermissions == null ? new String[0] : pkg.requestedPermissions;
            for (String perm : perms) {
                AppInfo child = new AppInfo();
                // The raw name is set first so that the title stays usable if getPermissionInfo
                // throws for a permission that no installed package defines.
                child.setTitle(perm);
                try {
                    PermissionInfo pi = pm.getPermissionInfo(perm, 0);
                    child.setTitle(String.valueOf(pi.loadLabel(pm)));
                    CharSequence desc = pi.loadDescription(pm);
                    // With no description, the subtitle repeats the permission name.
                    child.setSubtitle(desc == null ? perm : desc.toString());
                } catch (Exception e) {
                    child.setSubtitle(perm);
                }
                children.add(child);
            }
            AppGroup group = new AppGroup();
            group.setPackageName(pkg.packageName);
            group.setLabel(String.valueOf(app.loadLabel(pm)));
            group.setIcon(app.loadIcon(pm));
            group.setChildren(children);
            group.setCount(children.size());
            // This flag records whether the package has a launch intent, not whether the list
            // group is open.
            group.setExpanded(pm.getLaunchIntentForPackage(pkg.packageName) != null);
            groups.add(group);
        }
        return groups;
    }
}
