/*
 * Shows one market subject's apps as a list. onCreate hands the load to a worker thread with the
 * application context, and load returns the cache file's parsed lines, fetching them first when a
 * refresh is asked for or no cache exists. show then fills the list back on the UI thread, and
 * apps and the adapter hold the same rows in the same order, which onItemClick uses to find the
 * tapped app's package, name and URL.
 */
package com.nd.hilauncherdev.appmarket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.AppMarketLauncher;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps of one app market subject. The market server (the app_market_url setting) answers
 * GET ?subject= with one "package, name, download address" line (tab separated) per app; the
 * answer is cached and read again unless a refresh is asked for. Tapping an installed app opens
 * it, any other is downloaded and installed.
 */
public class AppMarketSubjectActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Each entry is a parsed line: [0] package, [1] name, [2] download URL; any further fields are
     * kept but unused.
     */
    private final List<String[]> apps = new ArrayList<String[]>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subject 1 is used when the extra is missing; subject 2 gets the play title, and any
        // other subject gets the need title.
        final int subjectId = getIntent().getIntExtra(AppMarketLauncher.EXTRA_SUBJECT_ID, 1);
        final boolean refresh = getIntent().getBooleanExtra(AppMarketLauncher.EXTRA_REFRESH, false);
        setTitle(subjectId == 2 ? R.string.app_market_subject_play : R.string.app_market_subject_need);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        final Context context = getApplicationContext();
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final List<String[]> loaded = load(context, subjectId, refresh);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(loaded);
                    }
                });
            }
        });
    }

    private void show(List<String[]> loaded) {
        // On failure the old rows stay and a toast is shown; an empty list is not a failure and
        // simply shows no rows.
        if (loaded == null) {
            Toast.makeText(this, R.string.app_market_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        apps.clear();
        apps.addAll(loaded);
        adapter.clear();
        for (String[] app : apps) {
            adapter.add(app[1]);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] app = apps.get(position);
        // An installed package is opened instead of downloaded.
        if (IntentUtils.openPackage(this, app[0])) {
            return;
        }
        // The download URL doubles as the task's identifier, and the APK is saved as package.apk
        // in the market's download folder.
        BaseDownloadInfo info = new BaseDownloadInfo(app[2], DownloadFileType.FILE_APK, app[2], app[1],
                AppMarketConstants.DOWNLOAD_DIR, app[0] + ".apk", "drawable:downloadmanager_apk_icon");
        new DownloadManagerModel(this).addDownloadTask(info);
        Toast.makeText(this, getString(R.string.app_market_downloading, app[1]), Toast.LENGTH_SHORT).show();
    }

    /**
     * The subject's apps from the cache or the server, or null when neither has them.
     */
    static List<String[]> load(Context context, int subjectId, boolean refresh) {
        File cache = new File(context.getCacheDir(), "app_market_subject_" + subjectId + ".txt");
        try {
            // Example: with refresh false and the cache file present, no request is made and the
            // cached lines are parsed.
            if (refresh || !cache.isFile()) {
                String url = context.getString(R.string.app_market_url) + "?subject=" + subjectId;
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                try {
                    copy(conn.getInputStream(), cache);
                } catch (Exception e) {
                    if (!cache.isFile()) {
                        throw e;
                    }
                } finally {
                    conn.disconnect();
                }
            }
            return parse(new FileInputStream(cache));
        } catch (Exception e) {
            return null;
        }
    }

    private static void copy(InputStream in, File target) throws Exception {
        // Writes to a .tmp file first, so a download that fails midway never reaches the cache
        // file; the rename comes only after the whole body is read.
        File tmp = new File(target.getPath() + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        tmp.renameTo(target);
    }

    private static List<String[]> parse(InputStream in) throws Exception {
        List<String[]> result = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                // Lines with fewer than three tab-separated fields are skipped; for example, a
                // line with only a package and a name splits into two parts and is dropped.
                if (parts.length >= 3) {
                    result.add(parts);
                }
            }
        } finally {
            reader.close();
        }
        return result;
    }
}
