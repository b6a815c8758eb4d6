/*
 * Exercises the launcher's favorites content provider, the model's write helpers, a live-folder
 * provider and the database helper's upgrade path under Robolectric. Only one test builds the
 * launcher activity, and it does so before sending a broadcast. install fakes a launchable package
 * in the shadow package manager, backed by a real temporary apk file whose modification time is
 * set to the given install time. favorites and count query the favorites table with a selection.
 * Every test reads its results back through the resolver or a raw database, so the checks are on
 * stored rows rather than on views.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Holds the fake apk files. JUnit creates the folder before each test and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder apks = new TemporaryFolder();

    private Context context;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Set afresh before each test from the Robolectric application, so every test uses that
        // application's resolver.
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
    }

    /** Installs a launchable app whose apk file was written at installTime. */
    private ComponentName install(String pkg, String cls, boolean system, long installTime) throws IOException {
        ComponentName cn = new ComponentName(pkg, cls);
        // A real file is created so that sourceDir points at something whose last-modified time
        // can be read. The live-folder test relies on these times to order its two apps.
        File apk = apks.newFile(pkg + ".apk");
        apk.setLastModified(installTime);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        // Only apps installed with system true carry FLAG_SYSTEM.
        // firstQueryCreatesDefaultWorkspace expects such apps to be grouped into a folder.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = cn.getClassName();
        activity.applicationInfo = info.applicationInfo;
        // The label is the class's simple name. For example, com.example.newer.Newer becomes
        // Newer, the name the live-folder test looks for.
        activity.nonLocalizedLabel = cls.substring(cls.lastIndexOf('.') + 1);
        // The package, the activity and a MAIN/LAUNCHER filter are all registered, so the activity
        // resolves as a launchable app.
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /**
     * The column order is fixed: 0 _id, 1 title, 2 intent, 3 container, 4 screen, 5 cellX, 6
     * cellY, 7 itemType. Tests read by these indexes. Rows are sorted by _id.
     */
    private Cursor favorites(String selection, String... args) {
        return resolver.query(BaseLauncherSettings.getContentUri(),
                new String[]{"_id", "title", "intent", "container", "screen", "cellX", "cellY", "itemType"},
                selection, args, "_id");
    }

    /**
     * Counts the matching rows and closes the cursor straight away.
     */
    private int count(String selection, String... args) {
        Cursor c = favorites(selection, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void firstQueryCreatesDefaultWorkspace() throws IOException {
        // No launcher is started here. The query below is the first use of the provider, so the
        // provider itself must create and fill the default rows.
        ComponentName settings = install("com.android.settings", "com.android.settings.Settings", true, 1000000L);
        install("com.example.clock", "com.example.clock.Main", true, 2000000L);

        // the favorite of default_workspace.xml on screen 2 at (0,0)
        Cursor c = favorites("container=-100 AND itemType=0 AND intent LIKE ?", "%" + settings.flattenToShortString() + "%");
        assertTrue(c.moveToFirst());
        // Indexes 4 to 6 are screen, cellX and cellY.
        assertEquals(2, c.getInt(4));
        assertEquals(0, c.getInt(5));
        assertEquals(0, c.getInt(6));
        c.close();
        // the dock row
        assertTrue(count("container=-101 AND screen=1") > 0);
        // the installed system apps grouped into a folder on the desktop
        c = favorites("container=-100 AND itemType=2 AND _id IN (SELECT container FROM favorites WHERE intent LIKE ?)",
                "%com.example.clock/%");
        // A match means the clock app's row sits inside a folder whose own row is on the desktop,
        // container -100.
        assertTrue(c.moveToFirst());
        c.close();
    }

    @Test
    public void installShortcutBroadcastAddsOnceOnAFreeCell() {
        // A running launcher is set up before any broadcast is sent.
        Robolectric.buildActivity(Launcher.class).setup();
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/news"));
        // duplicate is false, so a second identical request must not add a second row; the second
        // send below checks this.
        Intent request = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra("duplicate", false);

        context.sendBroadcast(request);
        // Idling lets the broadcast reach its receiver and the resulting insert finish.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor c = favorites("title=? AND itemType=1 AND container=-100", "News");
        assertTrue(c.moveToFirst());
        // No other desktop row may share the new shortcut's screen and cell. The values come from
        // the cursor as strings because selection arguments are strings.
        assertEquals(0, count("container=-100 AND screen=? AND cellX=? AND cellY=? AND _id<>?",
                c.getString(4), c.getString(5), c.getString(6), c.getString(0)));
        c.close();

        context.sendBroadcast(request);
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the same request again must leave exactly one News row in the whole table.
        assertEquals(1, count("title=?", "News"));
    }

    @Test
    public void modelUpdatesAndDeletesItemRow() {
        ShortcutInfo info = new ShortcutInfo(1);
        info.title = "Notes";
        info.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/notes"));
        info.container = -100L;
        info.screen = 1;
        info.cellX = 0;
        info.cellY = 0;
        // The later queries find the row through info.itemId, so the add must give the object its
        // id.
        LauncherModel.addItemToDatabase(context, info);

        info.cellX = 2;
        info.cellY = 3;
        // The update writes the changed cell (2,3) from the same object, matched by the same id.
        LauncherModel.updateItemInDatabase(context, info);
        Cursor c = favorites("_id=?", String.valueOf(info.itemId));
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(5));
        assertEquals(3, c.getInt(6));
        c.close();

        LauncherModel.deleteItemFromDatabase(context, info);
        // After the delete, no row may be left with that id.
        assertEquals(0, count("_id=?", String.valueOf(info.itemId)));
    }

    @Test
    public void liveFolderListsLatestInstalledApps() throws IOException {
        install("com.example.older", "com.example.older.Older", false, 1000000L);
        install("com.example.newer", "com.example.newer.Newer", false, 9000000L);

        // Uses the default projection; only the name column is read.
        Cursor c = resolver.query(LiveFolderUris.latestInstallAppUri, null, null, null, null);
        List<String> names = new ArrayList<>();
        while (c.moveToNext()) {
            names.add(c.getString(c.getColumnIndexOrThrow("name")));
        }
        c.close();
        // Newer must be listed and must come before Older. With [Newer, Older], 0 < 1 passes. If
        // Older were missing, indexOf would give -1 and the check would fail as well.
        int newer = names.indexOf("Newer");
        assertTrue(names.toString(), 0 <= newer && newer < names.indexOf("Older"));
    }

    @Test
    public void failedUpgradeKeepsTheOldRowsAndVersion() {
        // Removes any database already at this path, so the handwritten one below is the only file
        // there.
        context.deleteDatabase("launcher.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("launcher.db"), null);
        // a version 4 table without updateTime, so the copy into the new table fails
        old.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY,title TEXT,intent TEXT,container INTEGER,"
                + "screen INTEGER,cellX INTEGER,cellY INTEGER,spanX INTEGER,spanY INTEGER,itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,isShortcut INTEGER,iconType INTEGER,iconPackage TEXT,"
                + "iconResource TEXT,icon BLOB,uri TEXT,displayMode INTEGER,packageName TEXT,className TEXT)");
        // One row with a distinctive screen of 3 shows afterwards whether the old data survived.
        old.execSQL("INSERT INTO favorites (_id, title, container, screen, itemType) VALUES (1, 'Mine', -101, 3, 0)");
        // The file is stamped as version 4, so opening it through the helper runs the upgrade
        // path.
        old.setVersion(4);
        old.close();

        // Opening for writing starts the upgrade. The test expects the failure to leave version 4
        // and the old row in place, with no exception reaching this call.
        SQLiteDatabase db = new LauncherDatabaseHelper(context).getWritableDatabase();
        assertEquals(4, db.getVersion());
        Cursor c = db.rawQuery("select screen from favorites where _id = 1", null);
        assertTrue(c.moveToFirst());
        assertEquals(3, c.getInt(0));
        c.close();
        db.close();
    }
}
