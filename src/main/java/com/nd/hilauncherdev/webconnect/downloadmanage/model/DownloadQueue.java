/*
 * Keeps download tasks in static lists shared by the whole process: an active list, a
 * first-in-first-out waiting list, and an ordered map of every task added in this run. Every
 * method locks on the class, so a check followed by an add or a removal cannot interleave with
 * another thread. Lookups build a probe BaseDownloadInfo from the id and rely on its equals.
 * DownloadTask calls canStartDownload and then pollWaiting to move the queue forward.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.util.Log;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Mission queue. It's thread safe.
 */
public class DownloadQueue {
    /**
     * canStartDownload treats one or more entries here as busy.
     */
    private final static Vector<BaseDownloadInfo> activeTasks = new Vector<BaseDownloadInfo>();
    /**
     * addWaiting appends at the tail and pollWaiting takes index 0, so waiting tasks start in the
     * order they were added.
     */
    private final static Vector<BaseDownloadInfo> waitingTasks = new Vector<BaseDownloadInfo>();
    /** Every download queued in this run, finished ones too, by id: the download manager's list. */
    private final static Map<String, BaseDownloadInfo> knownTasks = new LinkedHashMap<String, BaseDownloadInfo>();

    public static synchronized Map<String, BaseDownloadInfo> getAll() {
        // Returns a copy, so callers can iterate without holding the lock; putting an existing key
        // again keeps its first position.
        return new LinkedHashMap<String, BaseDownloadInfo>(knownTasks);
    }

    /** Drops a download from the queue and from the list. */
    public static synchronized void forget(String taskFlag) {
        // Clears both vectors before the map, so the id is gone from the queue and from the list.
        removeTask(taskFlag);
        knownTasks.remove(taskFlag);
    }

    public synchronized static void removeTask(String taskFlag) {
        // Vector.remove drops only the first equal entry; trying both lists means callers need not
        // know which one holds the id.
        waitingTasks.remove(new BaseDownloadInfo(taskFlag));
        activeTasks.remove(new BaseDownloadInfo(taskFlag));
    }

    public static synchronized boolean canStartDownload() {
        // Example: with one active task the size is 1, which is not less than 1, so this returns
        // false even with network.
        return activeTasks.size() < 1 && DeviceUtil.isNetworkAvailable(DataPaths.getContext());
    }

    public static synchronized boolean addActiveTask(BaseDownloadInfo info) {
        boolean res = false;
        // Only the active list is checked; if the task is already there, it logs and returns
        // false.
        if (!activeTasks.contains(info)) {
            res = true;
            activeTasks.add(info);
            // A later task with the same id replaces the earlier entry in the map.
            knownTasks.put(info.getId(), info);
        } else {
            Log.d("com.nd.hilauncherdev", "mission has been in queue");
        }
        return res;
    }

    public static synchronized BaseDownloadInfo pollWaiting() {
        // An empty list returns null instead of letting remove(0) throw.
        return waitingTasks.isEmpty() ? null : waitingTasks.remove(0);
    }

    public static synchronized BaseDownloadInfo findTask(String taskFlag) {
        BaseDownloadInfo task = new BaseDownloadInfo(taskFlag);
        BaseDownloadInfo res = null;
        // Searches the active list first, so it returns the stored instance rather than the probe.
        int index = activeTasks.indexOf(task);
        if (index != -1) {
            res = activeTasks.get(index);
        } else {
            index = waitingTasks.indexOf(task);
            if (index != -1) {
                res = waitingTasks.get(index);
            }
        }
        return res;
    }

    static synchronized boolean startIfNotQueued(BaseDownloadInfo info) {
        // Calls start() while holding the class lock; if the id is in either list, it returns
        // false without starting.
        if (!isQueued(info.getId())) {
            info.start();
            return true;
        }
        return false;
    }

    public static synchronized void addWaiting(BaseDownloadInfo info) {
        // Checks only the waiting list, so a task can be added here while it also sits in the
        // active list.
        if (!waitingTasks.contains(info)) {
            waitingTasks.add(info);
            knownTasks.put(info.getId(), info);
            Log.i("hjiang", "add waiting : " + info.getTitle());
        }
    }

    public static synchronized boolean isQueued(String taskFlag) {
        // A finished task left only in knownTasks counts as not queued.
        return findTask(taskFlag) != null;
    }

}
