/*
 * Long-lived battery service. On create it initializes the BatteryMemoryManager, starts its
 * monitor and the guard, queues one BatteryRecordTask on a single-thread executor, and registers
 * receivers for screen off and battery changes. Its package-private helpers read the service's
 * context and BatteryPrefs state to detect capacity or charge changes, estimate the remaining
 * charge time at full capacity, keep the charge log table, raise low-battery alerts and switch
 * power patterns automatically. Charge timing lives in static fields shared with
 * BatteryStateBinder and is also saved to BatteryPrefs. The service returns START_STICKY and
 * starts itself again from onDestroy.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.launcher.settings.LauncherConfig;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.BatteryLogDatabase;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryFullTipActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryMemoryManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.FullTipHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BatteryService extends Service {

    /**
     * 是否由充电状态
     */
    static boolean charging;

    /**
     * 用于标识是否为涓流(当充满电时，可能会断电再充，这只是为了计算时间而用的，可以认为持续充电）
     */
    private boolean trickle;

    /**
     * 标识插入充电的时间，用于统计这次充电联结的时间段
     */
    private static long chargeStartMillis;

    /**
     * 记录充电拔掉的时间，用于统计每次充电时间段
     */
    private static long unplugTimeMillis;

    /**
     * 默认充电剩余时间（分钟）
     */
    public static int defaultLeftMinutes = 25;

    /**
     * Together with defaultLeftMinutes this gives 25 × 60,000 = 1,500,000 ms, the countdown that
     * leftMillis starts from and is capped at.
     */
    public static int millisPerMinute = 60 * 1000;

    /**
     * 充电剩余时间(毫秒)
     */
    static long leftMillis = defaultLeftMinutes * millisPerMinute;

    /**
     * Null until onCreate sets it to the service itself; the helpers read settings and prefs
     * through it, so they rely on onCreate having run.
     */
    Context context = null;

    private IntentFilter batteryChangedFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    private IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

    /**
     * Built with this service at construction; it only reads the static charging and leftMillis
     * fields.
     */
    private BatteryStateStub binder = new BatteryStateBinder(this);

    BatteryMemoryManager batteryManager = null;

    /**
     * 响应电池状态变化广播接收
     */
    private BroadcastReceiver batteryChangedReceiver;
    private BroadcastReceiver screenOffReceiver;

    /**
     * Holds the latest low-battery dialog built by notifyLowBattery.
     */
    TipDialog fullTipDialog;

    /**
     * A BatteryRecordTask bound to this service; it is submitted once in onCreate and again by
     * ScreenOffReceiver when shouldLogBattery allows.
     */
    Runnable logRunnable;

    /**
     * 记录电池电量的线程池
     */
    ExecutorService executor;

    public BatteryService() {
        // One thread, so record tasks run one at a time in submission order and never overlap.
        executor = Executors.newFixedThreadPool(1);
        screenOffReceiver = new ScreenOffReceiver(this);
        batteryChangedReceiver = new BatteryChangedReceiver(this);
        logRunnable = new BatteryRecordTask(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every step below, because the manager, the guard and the monitor all
        // receive this context.
        context = BatteryService.this;
        if (needsForegroundService()) {
            // The foreground notification uses id 65535; onDestroy repeats the same check, so
            // stopForeground pairs with this call.
            startForeground(65535, new Notification());
        }

        batteryManager = BatteryMemoryManager.getInstance(context);
        // 初始化系统可用内存以及动态设置内存分配、电池信息
        batteryManager.init(context);
        BatteryHelper.startGuard(context);
        batteryManager.startMonitor(BatteryService.this);

        // Records once at startup.
        executor.execute(logRunnable);

        // ACTION_BATTERY_CHANGED is sticky, so registering for it also delivers the current
        // battery state at once.
        registerReceiver(screenOffReceiver, screenOffFilter);
        // 注册电池状态接收器
        registerReceiver(batteryChangedReceiver, batteryChangedFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册电池状态接收器
        unregisterReceiver(screenOffReceiver);
        unregisterReceiver(batteryChangedReceiver);
        try {
            // shutdown lets a queued record task finish but accepts no new ones; the receivers
            // were unregistered first, so ScreenOffReceiver cannot submit to a shut-down executor.
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needsForegroundService()) {
            stopForeground(true);
        }

        // 若Service被killed，则再次启动。
        Intent intent = new Intent(this, getClass());
        startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // start intent itself is not used.
        return START_STICKY;
    }

    private boolean needsForegroundService() {
        // Both conditions must hold: API level below 18 and a launcher version code of at least
        // 5330.
        return Build.VERSION.SDK_INT < 18 && LauncherConfig.getInstance().getVersionCode() >= 5330;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Compares against the values saved under current_capacity and charging_status. Each default
     * is the argument itself, so with nothing saved the result is false, and nothing is written
     * here. Example: saved 80 and not charging, now 79 and not charging, gives true.
     */
    final boolean isBatteryStateChanged(final int capacity, final boolean chargeStatus) {
        // 读取之前保存的相应状态，进行更新并取出前一次记录
        final int lastCapacity = BatteryPrefs.getInstance(context).getInt(
                "current_capacity", capacity);
        final boolean lastChargeStatus = BatteryPrefs.getInstance(context).getBoolean(
                "charging_status", chargeStatus);

        return capacity != lastCapacity || chargeStatus ^ lastChargeStatus;
    }

    /**
     * The remaining-charge countdown only moves while capacity is 100. Below 100 it resets to 25
     * minutes; at 100 it subtracts the time charged since the previous event. trickle holds the
     * previous event's charging flag, so the four branches cover still charging, just plugged in,
     * just unplugged and still unplugged.
     */
    final void onBatteryChanged(Context context, int capacity,
                                boolean chargeStatus, Intent intent) {

        // 当电量更改时，对剩余充电时间进行更新并保存
        if (100 != capacity) {
            // Below full, all timing state resets and trickle records this event's flag, so the
            // first event at 100 has a previous flag to compare with.
            chargeStartMillis = 0;
            unplugTimeMillis = 0;
            leftMillis = defaultLeftMinutes * millisPerMinute;
            trickle = chargeStatus;
        } else if (100 == capacity) {
            // Kept so the full-charge check below can compare the countdown before and after this
            // event.
            long lastLeftMillis = leftMillis;

            // Still charging at full: clear the unplug mark and start timing only if no start is
            // recorded.
            if (trickle && chargeStatus) {
                unplugTimeMillis = 0;

                if (0 == chargeStartMillis)
                    chargeStartMillis = System.currentTimeMillis();
            }
            // Just plugged in at full: timing starts now, so this event subtracts nothing.
            if (!trickle && chargeStatus) {
                chargeStartMillis = System.currentTimeMillis();
                unplugTimeMillis = 0;
            }
            // Just unplugged: the segment ends now, and the time since chargeStartMillis is
            // subtracted.
            if (trickle && !chargeStatus) {
                unplugTimeMillis = System.currentTimeMillis();
            }
            // Still unplugged: start and end are both now, so charged is 0 and the countdown
            // holds.
            if (!trickle && !chargeStatus) {
                chargeStartMillis = unplugTimeMillis = System
                        .currentTimeMillis();
            }

            // Example: leftMillis is 1,500,000 and the previous event came 10 minutes ago while
            // charging, so charged = 600,000 and leftMillis becomes 900,000.
            int charged = (int) ((unplugTimeMillis == 0 ? System
                    .currentTimeMillis() : unplugTimeMillis) - chargeStartMillis);
            if (charged < 0)
                charged = 0;
            leftMillis = leftMillis - charged;
            // Moving the start to now makes the next event measure only the time after this one,
            // so no span is subtracted twice.
            chargeStartMillis = System.currentTimeMillis();
            // These two clamps keep the countdown within 0 to 1,500,000 ms.
            if (leftMillis < 0) {
                leftMillis = 0;
            }
            if (leftMillis > defaultLeftMinutes * millisPerMinute) {
                leftMillis = defaultLeftMinutes * millisPerMinute;
            }

            // 充满电提醒
            if (BatterySettings.getInstance(BatteryService.this.context).getPreferences(BatteryService.this.context)
                    .getBoolean("SettingBatteryFullNotificationSwitch", true)) {
                int[] timeLastLeft = BatteryHelper
                        .splitLeftTime(lastLeftMillis);
                int[] timeNowLeft = BatteryHelper
                        .splitLeftTime(leftMillis);
                if (timeLastLeft != null && timeNowLeft != null) {
                    if (timeLastLeft.length >= 4 && timeNowLeft.length >= 4) {

                        // Fires only on the event where indices 2 and 3 of the split time go from
                        // a nonzero sum to zero, not on later events while they stay zero.
                        if (timeLastLeft[2] + timeLastLeft[3] != 0
                                && timeNowLeft[2] + timeNowLeft[3] == 0) {
                            // 如果剩余时间由有记录变到无记录，那么提示充电完成就可以了

                            try {// 充电完成
                                NotificationManager notificationManager = (NotificationManager) BatteryService.this.context
                                        .getSystemService(
                                                Context.NOTIFICATION_SERVICE);
                                // notifyLowBattery posts under the same id, so this cancels either
                                // kind of notification before the new one is posted.
                                notificationManager
                                        .cancel(R.string.battery_notification_title);
                                // The FullTipHelper view is attached only from 08:00 to 21:59;
                                // createFullTipIntent decides where a tap leads.
                                NotificationHelper.showNotification(
                                        BatteryService.this.context,
                                        R.drawable.logo_mini,
                                        R.string.battery_notification_title,
                                        R.string.battery_full_charged, // 充满电
                                        createFullTipIntent(),
                                        isDaytime() ? FullTipHelper.build(BatteryService.this.context) : null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // 保存充电剩余时间
        BatteryPrefs.getInstance(BatteryService.this.context).putLong("intLeftMin", leftMillis);

        // This comes after the branches above, which read trickle as the previous event's flag.
        // The key intLeftMin saved just before holds milliseconds, and getLeftMillis reads it
        // back.
        trickle = chargeStatus;

        Intent batteryChangedIntent = new Intent("Filter_Battery_Change");
        // scale and level are copied from the incoming intent, with 100 and 0 when missing;
        // is_trikle carries this event's charging flag.
        batteryChangedIntent.putExtra("scale",
                intent.getIntExtra("scale", 100));
        batteryChangedIntent.putExtra("level",
                intent.getIntExtra("level", 0));
        batteryChangedIntent.putExtra("intLeftMin", leftMillis);
        batteryChangedIntent.putExtra("is_trikle", chargeStatus);
        // setPackage limits delivery to receivers in this app's own package.
        batteryChangedIntent.setPackage(context.getPackageName());
        context.sendBroadcast(batteryChangedIntent);
    }

    /**
     * 获取充电电量电量曲线记录
     */
    final void recordChargeLog(Context context, Intent intent, int capacity,
                               boolean chargeStatus, int chargeStatusId) {
        // 这里是记录充电电量电量曲线图
        BatteryLogDatabase logDbHelper = new BatteryLogDatabase(
                context);

        // Any other status, including a missing extra that defaults to unknown, empties the charge
        // log table.
        if (isStatusNotCharging(intent)) {
            // 清空联结的充电记录
            logDbHelper.clearChargeLogs();
        } else {
            Cursor batteryLogCursor = logDbHelper
                    .queryChargeLogs();

            // The first row the cursor returns is treated as the current record; its charge flag
            // decides between extending it and starting over.
            if (batteryLogCursor.moveToFirst()) {
                // 当表不为空时，插入或更新最后一条记录
                int id = batteryLogCursor.getInt(batteryLogCursor
                        .getColumnIndex("_id"));
                boolean lastChargeStatus = batteryLogCursor
                        .getInt(batteryLogCursor
                                .getColumnIndex("is_charge")) == 1;

                if (chargeStatus == lastChargeStatus) {
                    // 当充电状态未改变时，更新最后一条记录,只更新l时间以及电量即可.
                    ContentValues values = new ContentValues();
                    // 充电结束时间也总是当前时间
                    values.put("end_time", System.currentTimeMillis());
                    // 记录结束电量
                    values.put("end_capacity", capacity);// 当前电量
                    // Only end time and end capacity change, so start time and start capacity keep
                    // their values from when this charge state began.
                    logDbHelper.updateChargeLog(id, values);
                } else {
                    // 当充电状态更改时，删除之前的记录并新建新记录
                    logDbHelper.deleteChargeLogs();
                    // 重新更新记录对应联结时间段，对应电量
                    logDbHelper.insertChargeLog(buildChargeValues(
                            chargeStatus, chargeStatusId, capacity));
                }
            } else {
                // 当电量表为空时，新建记录
                logDbHelper.insertChargeLog(buildChargeValues(chargeStatus,
                        chargeStatusId, capacity));
            }

            // Only this branch opens a cursor; the database helper is closed after either branch.
            if (batteryLogCursor != null) {
                batteryLogCursor.close();
            }
        }

        logDbHelper.close();
    }

    /**
     * 设置充电电量插入数据库的内容值
     */
    private ContentValues buildChargeValues(boolean chargeStatus,
                                            int chargeStatusId, int capacity) {
        // start_time and end_time come from two separate clock reads, so they can differ slightly.
        ContentValues charge = new ContentValues();
        //是否充电
        charge.put("is_charge", chargeStatus ? 1 : 0);
        // 充电类型：快速充电，普通充电，电流不稳
        charge.put("charge_type", chargeStatusId);
        // 单次充电开始时间
        charge.put("start_time", System.currentTimeMillis());
        // 单次充电结束时间
        charge.put("end_time", System.currentTimeMillis());
        // 记录开始电量
        charge.put("start_capacity", capacity);
        // 记录结束电量
        charge.put("end_capacity", capacity);

        // 记录充电日期
        Date date = new Date();
        // The yyyy-MM-dd text uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        charge.put("log_date", sdf.format(date));
        // 记录机型
        charge.put("mobile_type", android.os.Build.MODEL);
        // 记录系统版本
        charge.put("mobile_version", android.os.Build.VERSION.SDK + "-"
                + android.os.Build.VERSION.RELEASE);
        return charge;
    }

    /**
     * 是否为涓流状态
     */
    public static boolean isTrickle(Context context) {
        // Reads is_trikle from BatteryPrefs, false when absent; onBatteryChanged puts that key
        // only into its broadcast, not into prefs.
        return BatteryPrefs.getInstance(context).getBoolean("is_trikle", false);
    }

    /**
     * 状态不为充电、放电、未充电时才为true
     */
    private boolean isStatusNotCharging(Intent intent) {
        // A missing status extra counts as unknown and so returns true; BATTERY_STATUS_FULL also
        // returns true.
        int status = intent.getIntExtra("status",
                BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status != BatteryManager.BATTERY_STATUS_CHARGING
                && status != BatteryManager.BATTERY_STATUS_DISCHARGING
                && status != BatteryManager.BATTERY_STATUS_NOT_CHARGING;
    }

    /**
     * 返回充电剩余时间
     */
    public static long getLeftMillis(Context context) {
        // Reads the saved value, default 1,500,000 ms, unlike the binder, which returns the
        // in-memory static.
        return BatteryPrefs.getInstance(context).getLong("intLeftMin",
                (long) (defaultLeftMinutes * millisPerMinute));
    }

    /**
     * 电量提醒
     */
    final void notifyLowBattery(Context context, int capacity,
                                boolean chargeStatus) {
        boolean isLowBatteryEnable = BatterySettings.getInstance(
                BatteryService.this.context).getPreferences(
                BatteryService.this.context).getBoolean(
                "SettingLowhit", true);
        int batteryLevel = BatterySettings.getInstance(BatteryService.this.context).getInt(
                "SettingLowhitValue", 30);
        // 重置电池低电量行为状态
        if (capacity > batteryLevel + 2) {//电量高了2个，可以设置提醒了
            // Re-arming needs capacity above threshold + 2, so small swings do not re-arm the
            // alert. Example: with threshold 30 it re-arms at 33 or more; after an alert at 30,
            // levels 31 and 32 stay silent.
            BatteryPrefs.getInstance(context).putBoolean("isLowBatteryNotifyAction", false);
        }
        // 当电量低于用户设置值触发提醒后，就不会在提醒了
        boolean isLowBatteryNotifyAction = BatteryPrefs.getInstance(context)
                .getBoolean("isLowBatteryNotifyAction", false);
        // Fires once per arming: the alert is enabled, capacity is at or below the threshold, the
        // device is not charging, and no alert has fired yet.
        if (isLowBatteryEnable && batteryLevel >= capacity && !chargeStatus
                && !isLowBatteryNotifyAction) {
            // 电池电量低并并且允许提醒，且没有触发提醒
            BatteryPrefs.getInstance(context).putBoolean("isLowBatteryNotifyAction", true);// 记录已经触发过提醒
            // 当前应用在最顶层时弹出对话框提醒，不触发通知栏
            if (isAppOnTop(context)) {
                // The second format argument is the literal text 10%, not a setting.
                fullTipDialog = DialogFactory
                        .createDialog(context,
                                -1,
                                BatteryService.this.context
                                        .getString(R.string.battery_low_title),
                                String.format(
                                        BatteryService.this.context
                                                .getString(R.string.battery_low_dialog_message),
                                        batteryLevel + "%", "10%"),
                                BatteryService.this.context
                                        .getString(R.string.battery_low_save),
                                BatteryService.this.context
                                        .getString(R.string.battery_low_ignore),
                                new LowBatteryPositiveListener(
                                        this),
                                new LowBatteryNegativeListener(
                                        this));
                // A system-alert window type lets the dialog appear from the service, which has no
                // activity window of its own.
                fullTipDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                fullTipDialog.show();
            } else {
                // 否则通过通知栏提醒
                NotificationManager notificationManager = (NotificationManager) BatteryService.this.context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // 创建一个新的通知
                Notification notification = new Notification(
                        R.drawable.logo_mini, BatteryService.this.context
                        .getString(R.string.battery_low_title),
                        System.currentTimeMillis());
                // Auto cancel removes the notification once it is tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                Intent switcherIntent = new Intent(
                        BatteryService.this.context, MyBatteryActivity.class);
                // 用来标识是由充满电提示 or 低电量提示
                switcherIntent.putExtra("from_notify", true);
                switcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        BatteryService.this.context, 1, switcherIntent, 0);
                notification.setLatestEventInfo(BatteryService.this.context,
                        BatteryService.this.context
                                .getString(R.string.battery_low_title),
                        String.format(
                                BatteryService.this.context
                                        .getString(R.string.battery_low_notify_text),
                                batteryLevel + "%"), pendingIntent);
                // Uses the same id as the full-charge notification, so each replaces the other.
                notificationManager.notify(
                        R.string.battery_notification_title, notification);
            }
        }
    }

    /**
     * 当前app是否在最顶层
     */
    private boolean isAppOnTop(Context context) {
        // Compares the package of the top activity in the most recent task with this app's
        // package; no task or no top activity gives false.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTask = manager
                .getRunningTasks(1);
        if (runningTask != null && !runningTask.isEmpty()) {
            ComponentName componentName = runningTask.get(0).topActivity;
            if (componentName == null)
                return false;
            String currentAppPackageName = componentName.getPackageName();
            // 当前app为用户手机桌面？
            return currentAppPackageName.equals(context.getPackageName());

        }

        return false;

    }

    /**
     * Switches to the low-battery pattern once when unplugged at or below LowhitSwitchValue, and
     * switches back to the saved pattern when charging above it. Nothing happens while charging at
     * or below the value or unplugged above it.
     */
    final void applyLowhitSwitch(Context context, int capacity,
                                   boolean chargeStatus) {
        // 低电量自动开启模式
        if (BatterySettings.getInstance(this.context).getBoolean(
                "LowhitSwitch", false)) {
            int lowHitValue = BatterySettings.getInstance(this.context).getInt(
                    "LowhitSwitchValue", 30);
            int lowHitModeId = BatterySettings.getInstance(this.context).getInt(
                    "lowhitSwitchMode", 1);

            if (!chargeStatus) {
                // 当前未处于充电状态，进行省电模式更换模式转换
                if (lowHitValue >= capacity) {
                    // 当电量低于等于设定值时触发模式转换
                    // 当前低电量模式转换未进行过时，进行低电量模式转换
                    boolean isLowbatteryChangeModeAction = BatteryPrefs.getInstance(
                            context).getBoolean("isLowBatteryChangeModeAction", false);
                    if (!chargeStatus && !isLowbatteryChangeModeAction) {

                        Cursor cursor = null;
                        // Falls back to pattern 3 if the table has no current row or the query
                        // throws.
                        int modeIdBeforeChange = 3;
                        BatteryLogDatabase dbHelper = null;
                        try {
                            dbHelper = new BatteryLogDatabase(context);
                            cursor = dbHelper.queryCurrentPattern();
                            if (cursor != null && cursor.moveToFirst()) {
                                modeIdBeforeChange = cursor.getInt(cursor.getColumnIndex("patternid"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (dbHelper != null) {
                                dbHelper.close();
                            }
                        }

                        // Saved so the charging branch can restore it; the flag set next stops
                        // later low events from switching again and overwriting this saved id.
                        BatteryPrefs.getInstance(this.context).putInt("lowhitSwitchModeBefore",
                                modeIdBeforeChange);
                        // 保存之前模式

                        BatteryPrefs.getInstance(context)
                                .putBoolean("isLowBatteryChangeModeAction", true);
                        PatternStore.getInstance(context).switchTo(
                                lowHitModeId);
                    }
                }
            } else {
                // 充电且电量高于设定值时，恢复之前的模式
                if (lowHitValue < capacity) {
                    BatteryPrefs
                            .getInstance(context)
                            .putBoolean("isLowBatteryChangeModeAction", false);
                    // -1 means nothing to restore, and it is written back before switching, so a
                    // later charging event does not switch again. Example: with threshold 30,
                    // unplugging at 30 switches to lowhitSwitchMode, and charging at 31 restores
                    // the saved pattern.
                    int lowHitModeIdBefore = BatteryPrefs.getInstance(
                            this.context).getInt("lowhitSwitchModeBefore",
                            -1);
                    if (lowHitModeIdBefore != -1) {
                        BatteryPrefs.getInstance(this.context).putInt(
                                "lowhitSwitchModeBefore", -1);
                        PatternStore.getInstance(context).switchTo(
                                lowHitModeIdBefore);
                    }
                }
            }
        }
    }

    /**
     * 是否为白天时间
     * 取出格式化的日期时间格式
     */
    private boolean isDaytime() {
        // True for hours 8 through 21, that is 08:00 to 21:59 local time.
        Calendar c = Calendar.getInstance();
        Date currentTime = new Date();
        c.setTime(currentTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return (hour < 22 && hour > 7);
    }

    private Intent createFullTipIntent() {
        LauncherPreferences lpref = LauncherPreferences.getInstance();
        Intent tipIntent;
        // The tip activity is offered once each time the shown flag is set: the flag is cleared
        // here, and later calls get an empty Intent.
        if (lpref.isBatteryFullTipsShown()) {
            lpref.setBatteryFullTipsShown(false);
            tipIntent = new Intent(BatteryService.this,
                    MyBatteryFullTipActivity.class);
        } else {
            tipIntent = new Intent();
        }
        return tipIntent;
    }

    /**
     * When auto_start is false, this turns on auto_start_supernotify and starts
     * BatteryNotificationService; the switch to pattern 1 happens in every case.
     */
    final void startNotificationService() {
        // 控制此选项后自动切换到一般模式
        if (!BatterySettings
                .getInstance(this.context).getBoolean(
                        "auto_start", false)) {
            BatterySettings
                    .getInstance(this.context).putBoolean(
                            "auto_start_supernotify", true);
            Intent intents = new Intent(
                    this.context,
                    BatteryNotificationService.class);
            this.context.startService(intents);
        }
        PatternStore.getInstance(this.context)
                .switchTo(1);
    }

    /**
     * True when at least 600,000 ms (10 minutes) have passed since lastCountTime, which defaults
     * to 0, so the first check passes; this method does not update lastCountTime.
     */
    final boolean shouldLogBattery() {
        boolean should = false;
        long lastCountTime = BatteryPrefs.getInstance(context).getLong("lastCountTime", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCountTime >= 10 * 60 * 1000L) {
            should = true;
        }
        return should;
    }
}
