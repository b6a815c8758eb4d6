package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.content.Context;

import java.util.List;

/**
 * Sums what a memory clean finds: {number of apps, bytes they hold}.
 */
public class ScanHelper {

    private final Context context;

    public ScanHelper(Context context) {
        this.context = context;
    }

    /**
     * With all set, every background app counts, the whitelist too; without it only what a clean
     * would close.
     */
    public long[] scanProcesses(boolean all) {
        List<ProcessItem> items = new CleanManager().scan(context, all);
        long bytes = 0;
        for (ProcessItem item : items) {
            bytes += item.memorySize;
        }
        return new long[]{items.size(), bytes};
    }

    /** The number in a CPU text such as "12.5" or "12.5%"; 0 when there is none. */
    public float parseCpuRate(String text) {
        try {
            return Float.parseFloat(text.replace("%", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
