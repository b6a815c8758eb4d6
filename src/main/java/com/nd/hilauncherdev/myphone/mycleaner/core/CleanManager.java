/*
 * Builds the closable list from ActivityManager's running processes, skipping those more important
 * than a service and any package in the ProcessMapCache map or, when withWhitelist is false, in
 * the whitelist. Packages are merged through a map so each appears once, with its label and icon
 * loaded on first sight and the memory of its processes summed. readCpuRates is a separate pass
 * over such a list: it reads /proc/uptime once and each item's /proc/<pid>/stat, writing a percent
 * text per package into the caller's map.
 */
package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.nd.hilauncherdev.kitset.util.ProcessMapCache;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the background processes that a clean may close: neither the system's own nor this
 * app's, and, unless asked for, none of the whitelist. One item a package.
 */
public class CleanManager {

    public List<ProcessItem> scan(Context context, boolean withWhitelist) {
        List<ProcessItem> items = new ArrayList<ProcessItem>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the system gives no process list, the result is an empty list, not null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return items;
        }
        Map<String, Boolean> keep = ProcessMapCache.getInstance(context).getMap();
        Map<String, Boolean> white = withWhitelist ? null : WhiteListManager.getInstance(context).getWhiteList();
        Map<String, ProcessItem> byPackage = new HashMap<String, ProcessItem>();
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // A larger importance value means less important, so this keeps service and background
            // processes and drops foreground and visible ones.
            if (p.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE || p.pkgList == null) {
                continue;
            }
            long memory = readMemory(am, p.pid);
            for (String pkg : p.pkgList) {
                if (keep.containsKey(pkg) || (white != null && white.containsKey(pkg))) {
                    continue;
                }
                ProcessItem item = byPackage.get(pkg);
                if (item == null) {
                    item = new ProcessItem();
                    item.packageName = pkg;
                    item.processName = p.processName;
                    // Pid, process name and importance come from the first process seen for the
                    // package; readCpuRates later reads this pid.
                    item.pid = p.pid;
                    item.importance = p.importance;
                    item.label = pkg;
                    try {
                        ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
                        item.label = String.valueOf(app.loadLabel(pm));
                        item.icon = app.loadIcon(pm);
                    } catch (PackageManager.NameNotFoundException e) {
                        item.icon = pm.getDefaultActivityIcon();
                    }
                    byPackage.put(pkg, item);
                    items.add(item);
                }
                item.memorySize += memory;
                // Memory is read once per process, and a process shared by several packages is
                // credited only to the first package not skipped; zeroing here stops the others
                // from counting it again.
                memory = 0;
            }
        }
        return items;
    }

    /** Bytes the process holds (its proportional set size), 0 when unknown. */
    private static long readMemory(ActivityManager am, int pid) {
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
            if (infos != null && infos.length > 0 && infos[0] != null) {
                return infos[0].getTotalPss() * 1024L;
            }
        } catch (RuntimeException e) {
        }
        return 0;
    }

    /**
     * CPU share of each listed process since it started, as "n.n" percent text keyed by package
     * name, read from /proc. Processes whose stat can't be read are left out.
     */
    public void readCpuRates(List<ProcessItem> items, Map<Object, Object> rates) {
        // Seconds become ticks at 100 a second to match the stat fields; an uptime of 1234.56
        // gives 123456.
        long uptimeTicks = (long) (readUptimeSeconds() * 100);
        for (ProcessItem item : items) {
            String[] stat = readStat(item.pid);
            if (stat == null || uptimeTicks <= 0) {
                continue;
            }
            // Utime plus stime, in ticks: with 500 ticks used and a process alive 10000 ticks, the
            // text is "5.0".
            long used = Long.parseLong(stat[13]) + Long.parseLong(stat[14]);
            // Starttime counts ticks since boot, so the difference is how long the process has
            // run.
            long alive = uptimeTicks - Long.parseLong(stat[21]);
            if (alive > 0) {
                rates.put(item.packageName, String.format(java.util.Locale.US, "%.1f", used * 100f / alive));
            }
        }
    }

    private static double readUptimeSeconds() {
        String line = readLine("/proc/uptime");
        return line == null ? 0 : Double.parseDouble(line.split(" ")[0]);
    }

    private static String[] readStat(int pid) {
        String line = pid <= 0 ? null : readLine("/proc/" + pid + "/stat");
        if (line == null || line.lastIndexOf(')') < 0) {
            return null;
        }
        // fields after the parenthesised name, renumbered so that index 13 is utime
        String[] rest = line.substring(line.lastIndexOf(')') + 2).split(" ");
        // Two empty slots in front line the indexes up: the substring skips ") " so rest[0] is the
        // state field, which lands at index 2.
        String[] stat = new String[rest.length + 2];
        System.arraycopy(rest, 0, stat, 2, rest.length);
        // Index 21 (starttime) must exist; shorter lines count as unreadable.
        return stat.length > 21 ? stat : null;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            // Any failure to open or read the file reads as no line.
            return null;
        }
    }
}
