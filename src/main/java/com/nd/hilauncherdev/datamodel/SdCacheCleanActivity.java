package com.nd.hilauncherdev.datamodel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks before the launcher's cache files on the SD card (theme temp files and thumbnails, the
 * app's external cache) are deleted; a toast then tells how much was freed.
 */
public class SdCacheCleanActivity extends Activity {

    Handler handler;

    /** The size of the files to delete, as shown to the user. */
    String cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_cache_clean);
        handler = new ToastHandler(this);
        List files = new ArrayList();
        long bytes = 0;
        File external = getExternalCacheDir();
        String[] dirs = { DataPaths.THEME_TEMP_DIR, DataPaths.themeThumbnailDir,
                external == null ? null : external.getAbsolutePath() };
        for (String dir : dirs) {
            File[] list = dir == null ? null : new File(dir).listFiles();
            if (list == null) {
                continue;
            }
            for (File f : list) {
                if (f.isFile()) {
                    files.add(f.getAbsolutePath());
                    bytes += f.length();
                }
            }
        }
        cacheSize = Formatter.formatFileSize(this, bytes);
        ((TextView) findViewById(R.id.sd_cache_message)).setText(getString(R.string.sd_cache_clean_message, cacheSize));
        findViewById(R.id.sd_cache_clear).setOnClickListener(new ClearConfirmListener(this, files));
        findViewById(R.id.sd_cache_cancel).setOnClickListener(new CancelClickListener(this));
    }
}
