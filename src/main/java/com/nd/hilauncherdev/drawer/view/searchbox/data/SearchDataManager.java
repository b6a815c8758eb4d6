/*
 * Gathers search results as SearchItem objects: installed apps, contacts, a web-search entry and
 * apps from the app server. It also keeps a launch history in the SearchHistory table. Results are
 * grouped into SearchGroups whose type matches their items' type (3 apps, 1 contacts, 7 web).
 * loadApps supplies both the list that searchApps matches against and the identifiers that keep
 * installed apps out of the server results. recordLaunch, getRecords and clearRecords each open
 * and close their own database helper, and the tag separates one search screen's history from
 * another's.
 */
package com.nd.hilauncherdev.drawer.view.searchbox.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.searchbox.model.AppLocation;
import com.nd.hilauncherdev.drawer.view.searchbox.model.DownloadController;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchGroup;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.widget.baidu.SearchHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * What the search screen finds: installed apps, contacts, a web search, apps of the app server
 * (base URL in the string app_search_server_url; GET ?kw= gives [{name,identifier,url}]), and the
 * results opened before (table SearchHistory, one tag a search screen).
 */
public class SearchDataManager {

    private final Context context;

    public SearchDataManager(Context context) {
        this.context = context;
    }

    /** Mode 0: the installed apps whose name holds the keyword; mode 2: the contacts. */
    public ArrayList searchLocal(String keyword, int mode, int page) {
        // The keyword is lowercased to match the lowercased titles, so the search ignores case.
        // Any mode other than 0 searches contacts.
        String kw = StringUtils.normalize(keyword).toLowerCase();
        return mode == 0 ? searchApps(kw, loadApps(), false) : searchContacts(kw);
    }

    /** Mode 0: the apps group; mode 2: the apps and contacts groups. Empty groups are left out. */
    public List searchGroups(String keyword, int mode, int page) {
        List<SearchGroup> groups = new ArrayList<SearchGroup>();
        // The apps group never asks the server, because searchLocal passes withServer false.
        addGroup(groups, R.string.hl_search_group_apps, 3, searchLocal(keyword, 0, page));
        if (mode == 2) {
            addGroup(groups, R.string.hl_search_group_contacts, 1, searchLocal(keyword, 2, page));
        }
        return groups;
    }

    /**
     * A group is added only when it has items, so an empty search yields an empty list.
     */
    private void addGroup(List<SearchGroup> groups, int title, int type, List items) {
        if (!items.isEmpty()) {
            SearchGroup group = new SearchGroup(context.getString(title), type);
            group.children.addAll(items);
            groups.add(group);
        }
    }

    /** The given apps whose name holds the keyword, then the server's apps that are not installed. */
    public ArrayList searchApps(String keyword, List apps) {
        return searchApps(keyword, apps, true);
    }

    /**
     * Returns an empty list for an empty keyword: nothing matches locally and the server is not
     * asked.
     */
    private ArrayList searchApps(String keyword, List apps, boolean withServer) {
        ArrayList<SearchItem> list = new ArrayList<SearchItem>();
        // Identifiers are collected from every given app, not only the matching ones, so an
        // installed app is left out of the server results even when its local name does not match.
        List<String> installed = new ArrayList<String>();
        for (Object o : apps) {
            SearchItem app = (SearchItem) o;
            installed.add(app.identifier);
            if (keyword.length() > 0 && app.getTitle().toLowerCase().contains(keyword)) {
                list.add(app);
            }
        }
        if (withServer && keyword.length() > 0) {
            try {
                // The keyword is URL-encoded as UTF-8, so "we chat" is sent as "we+chat".
                String url = context.getString(R.string.app_search_server_url) + "?kw=" + URLEncoder.encode(keyword, "UTF-8");
                JSONArray array = new JSONArray(HotWordData.httpGet(url));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // The server's identifiers are compared with the package names that loadApps
                    // stores.
                    if (installed.contains(o.optString("identifier"))) {
                        continue;
                    }
                    // Server apps are type 5, carry their size as the subtitle and have no intent.
                    // The identifier and url are kept for downloading.
                    SearchItem item = new SearchItem(5, o.optString("name"), o.optString("size", ""), null);
                    item.identifier = o.optString("identifier");
                    item.url = o.optString("url");
                    item.downloadController = new DownloadController();
                    list.add(item);
                }
            } catch (Exception e) {
                // A network or JSON failure leaves the local matches, plus any server items added
                // before the failure.
                e.printStackTrace();
            }
        }
        return list;
    }

    /** The installed apps with a launcher entry, as items of type 3. */
    public List loadApps() {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<SearchItem> apps = new ArrayList<SearchItem>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            String label = String.valueOf(ri.loadLabel(pm));
            // the name goes with the intent, for the shortcut that the launcher makes of it
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            // The intent is kept as a URI string, and the package name becomes the identifier.
            SearchItem item = new SearchItem(3, label, null, intent.toUri(0));
            item.identifier = ri.activityInfo.packageName;
            apps.add(item);
        }
        return apps;
    }

    private ArrayList searchContacts(String keyword) {
        ArrayList<SearchItem> list = new ArrayList<SearchItem>();
        // An empty keyword returns nothing, instead of a LIKE "%%" that would match every contact.
        if (keyword.length() == 0) {
            return list;
        }
        Cursor c = null;
        try {
            // Each row is one phone number, so a contact with two numbers gives two items. '%' or
            // '_' in the keyword act as wildcards.
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_ID},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?",
                    new String[]{"%" + keyword + "%"}, null);
            while (c != null && c.moveToNext()) {
                String number = c.getString(1);
                SearchItem item = new SearchItem(1, c.getString(0), number,
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)).toUri(0));
                // A null or 0 photo id means the contact has no photo, so no thumbnail key is set.
                if (!c.isNull(2) && c.getLong(2) != 0) {
                    item.setThumbnailKey(c.getString(2));
                }
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /** The web search for the keyword, with the search widget's engine. */
    public SearchItem createSearchItem(String keyword) {
        String url = SearchHelper.buildSearchUrl(keyword, -1);
        // The title is the hl_search_web string with the keyword formatted in, and the item opens
        // the built URL with ACTION_VIEW.
        return new SearchItem(4, context.getString(R.string.hl_search_web, keyword), null,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).toUri(0));
    }

    public SearchGroup createSearchGroup(String keyword) {
        SearchGroup group = new SearchGroup(context.getString(R.string.hl_search_group_web), 7);
        group.children.add(createSearchItem(keyword));
        return group;
    }

    /**
     * Where the app goes on the home screen: the launcher's current screen; null when the app is
     * not installed.
     */
    public AppLocation findAppLocation(SearchItem item) {
        Intent intent = item.getIntent();
        // If nothing resolves the intent, the app counts as not installed.
        if (intent == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            return null;
        }
        Launcher launcher = (Launcher) DataModelUtils.getLauncher();
        // Falls back to screen 0 when there is no launcher or workspace.
        return new AppLocation(launcher != null && launcher.getWorkspace() != null
                ? launcher.getWorkspace().getCurrentScreen() : 0);
    }

    /** Keeps the opened result under the tag, newest first in getRecords. */
    public void recordLaunch(SearchItem item, String tag) {
        AppDbHelper db = new AppDbHelper(context);
        try {
            SQLiteDatabase w = db.getWritableDatabase();
            // Deleting the same intent under the same tag first keeps one row per result per tag,
            // and the new time moves it to the top.
            w.delete("SearchHistory", "intent = ? AND data1 = ?", new String[]{item.getIntentUri(), tag});
            ContentValues values = new ContentValues();
            values.put("title", item.getTitle());
            values.put("value", item.getSubtitle());
            values.put("intent", item.getIntentUri());
            values.put("type", String.valueOf(item.type));
            // Type and time are stored as text; getRecords parses the type back and sorts by this
            // time.
            values.put("time", String.valueOf(System.currentTimeMillis()));
            values.put("identifier", item.identifier);
            values.put("data1", tag);
            w.insert("SearchHistory", null, values);
        } finally {
            db.close();
        }
    }

    public ArrayList getRecords(String tag) {
        ArrayList<SearchItem> list = new ArrayList<SearchItem>();
        AppDbHelper db = new AppDbHelper(context);
        Cursor c = null;
        try {
            c = db.getReadableDatabase().rawQuery("SELECT type, title, value, intent, identifier FROM SearchHistory"
                    + " WHERE data1 = ? ORDER BY time DESC", new String[]{tag});
            while (c.moveToNext()) {
                // Columns are read in the SELECT order: type, title, value, intent, identifier.
                SearchItem item = new SearchItem(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), c.getString(3));
                item.identifier = c.getString(4);
                list.add(item);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return list;
    }

    public void clearRecords(String tag) {
        AppDbHelper db = new AppDbHelper(context);
        try {
            // Removes only this tag's history; other search screens keep theirs.
            db.getWritableDatabase().delete("SearchHistory", "data1 = ?", new String[]{tag});
        } finally {
            db.close();
        }
    }
}
