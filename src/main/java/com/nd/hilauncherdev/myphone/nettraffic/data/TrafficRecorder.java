/*
 * Keeps a SQLite table of bytes per day, uid and network type. The table is fed by sample(), which
 * turns the system's cumulative per-uid counters into increments since the previous read. add()
 * merges each increment into its row or creates the row, and the query methods sum rows into
 * Record lists by app or by day. One instance, built on the application context, is shared.
 * sample, add and clearAll are synchronized on that instance, and lastBytes is held only in
 * memory, so it starts empty whenever the instance is made.
 */
package com.nd.hilauncherdev.myphone.nettraffic.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The traffic log: bytes a day, an app (uid) and a network (1 mobile, 2 Wi-Fi), taken from the
 * system's per-uid counters.
 */
public class TrafficRecorder extends SQLiteOpenHelper {

    public static final int NET_MOBILE = 1;
    public static final int NET_WIFI = 2;

    private static TrafficRecorder instance;

    /** The last counter read of each uid; the first read of a uid only sets its base. */
    private final Map<Integer, Long> lastBytes = new HashMap<Integer, Long>();
    /**
     * The application context from getInstance, so holding it in the static instance does not keep
     * an activity alive.
     */
    private final Context context;

    /** One row of a query: a day or an app, and its bytes. */
    public static class Record {
        public String day;
        public int uid;
        public String pkg;
        public long bytes;
    }

    private TrafficRecorder(Context context) {
        // The database file is nettraffic.db at schema version 1, and onUpgrade does nothing.
        super(context, "nettraffic.db", null, 1);
        this.context = context;
    }

    public static synchronized TrafficRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new TrafficRecorder(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key makes each day, uid and network type combination unique, so add keeps
        // one running total per combination. pkg is written only when a row is first inserted.
        db.execSQL("CREATE TABLE traffic (day TEXT, uid INTEGER, pkg TEXT, net_type INTEGER, bytes INTEGER,"
                + " PRIMARY KEY (day, uid, net_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String today() {
        return day(System.currentTimeMillis());
    }

    public static String day(long time) {
        // Locale.US keeps the digits ASCII. The fixed yyyy-MM-dd form makes string comparison
        // follow date order, which the day >= ? queries depend on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** The network now in use: 2 on Wi-Fi, else 1. */
    public static int currentNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network counts as mobile, and so does any type other than Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    /** Reads each app's counters and adds what grew since the last read to today's rows. */
    public synchronized void sample() {
        int netType = currentNetType(context);
        // Walks every installed app, so a uid shared by several packages is read once per package.
        // The second read in a pass finds no growth and adds nothing, so that uid's bytes go under
        // the first package's name.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            long now = android.net.TrafficStats.getUidRxBytes(app.uid) + android.net.TrafficStats.getUidTxBytes(app.uid);
            // A negative total means the counters are unavailable for that uid. Skipping it leaves
            // its base unchanged.
            if (now < 0) {
                continue;
            }
            Long last = lastBytes.put(app.uid, now);
            // Only growth is logged. On the first read last is null, and a counter that went down
            // only moves the base. For example, reads of 5000 then 7000 add 2000 to today's row.
            if (last != null && now > last) {
                add(today(), app.uid, app.packageName, netType, now - last);
            }
        }
    }

    public synchronized void add(String day, int uid, String pkg, int netType, long bytes) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = { day, String.valueOf(uid), String.valueOf(netType) };
        // The update adds to an existing row and changes nothing when there is none. The select
        // after it decides whether an insert is needed.
        db.execSQL("UPDATE traffic SET bytes = bytes + ? WHERE day = ? AND uid = ? AND net_type = ?",
                new Object[] { bytes, day, uid, netType });
        Cursor c = db.rawQuery("SELECT bytes FROM traffic WHERE day = ? AND uid = ? AND net_type = ?", key);
        boolean found = c.moveToFirst();
        c.close();
        if (!found) {
            ContentValues v = new ContentValues();
            v.put("day", day);
            v.put("uid", uid);
            v.put("pkg", pkg);
            v.put("net_type", netType);
            v.put("bytes", bytes);
            db.insert("traffic", null, v);
        }
    }

    /** Apps by their bytes on a network since a day, most first. */
    public List<Record> getRanking(int netType, String fromDay) {
        // Grouped by uid and pkg, so a uid whose rows carry two package names gives two ranking
        // rows.
        return query("SELECT uid, pkg, SUM(bytes) FROM traffic WHERE net_type = ? AND day >= ? GROUP BY uid, pkg"
                + " ORDER BY SUM(bytes) DESC", false, String.valueOf(netType), fromDay);
    }

    /** Day totals on a network, newest first; with a uid, that app's alone. */
    public List<Record> getDays(int netType, String uid) {
        // Without a uid, each day sums every app on that network.
        if (uid == null) {
            return query("SELECT day, SUM(bytes) FROM traffic WHERE net_type = ? GROUP BY day ORDER BY day DESC",
                    true, String.valueOf(netType));
        }
        return query("SELECT day, SUM(bytes) FROM traffic WHERE net_type = ? AND uid = ? GROUP BY day ORDER BY day DESC",
                true, String.valueOf(netType), uid);
    }

    /** All bytes on a network since a day. */
    public long getTotal(int netType, String fromDay) {
        long sum = 0;
        // Sums the ranking rows, so the total covers the same network and every day from fromDay
        // on. For example, passing today() gives today's bytes alone.
        for (Record r : getRanking(netType, fromDay)) {
            sum += r.bytes;
        }
        return sum;
    }

    /**
     * byDay picks the column layout: day and sum for getDays, or uid, pkg and sum for getRanking.
     */
    private List<Record> query(String sql, boolean byDay, String... args) {
        List<Record> list = new ArrayList<Record>();
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        while (c.moveToNext()) {
            Record r = new Record();
            if (byDay) {
                r.day = c.getString(0);
                r.bytes = c.getLong(1);
            } else {
                r.uid = c.getInt(0);
                r.pkg = c.getString(1);
                r.bytes = c.getLong(2);
            }
            list.add(r);
        }
        c.close();
        return list;
    }

    public synchronized void clearAll() {
        getWritableDatabase().delete("traffic", null, null);
        // The bases are cleared too, so the next sample only sets them again, and logging resumes
        // on the sample after it.
        lastBytes.clear();
    }
}
