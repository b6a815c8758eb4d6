/*
 * Drives the network traffic tool under Robolectric. Each test seeds the usage log through
 * TrafficRecorder and the plan through NetTrafficPrefs, then builds an activity or service and
 * checks its view texts, dialogs, and the intents, broadcasts and notifications it sends. setUp
 * clears the static instance fields of NetTrafficPrefs, TrafficRecorder and TrafficStats by
 * reflection and zeroes FlowStats.usedFlow. As a result, getInstance in each test builds new
 * objects over the current application rather than carrying over an earlier test's log or
 * calibration. Shared helpers read row texts, search a dialog's view tree for an editor, pick a
 * list item by its label, and run pending main-looper work.
 */
package com.nd.hilauncherdev.myphone.nettraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetFlowAutoCheckoutSetting;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetSettingsActivity;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficEveryDayActivity;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficMain;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficRankingGprsWifiDetailActivity;
import com.nd.hilauncherdev.myphone.nettraffic.activity.SimBelongActivity;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.data.stats.FlowStats;
import com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** The network traffic tool: its three pages, settings, calibration, day views and rate service. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficTest {

    /**
     * Bytes in one megabyte, 1024 × 1024, so a logged 3 * MB is shown as "3.00MB" in the asserted
     * texts.
     */
    private static final long MB = 1048576;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test its own application object, so this is reassigned in every
        // setUp.
        app = RuntimeEnvironment.getApplication();
        // the tool's stores are process singletons; each test starts with a fresh app
        reset(NetTrafficPrefs.class, "instance");
        reset(TrafficRecorder.class, "instance");
        reset(TrafficStats.class, "instance");
        // usedFlow is the static calibrated base for the month's use; a leftover value would shift
        // the totals, and the settings test expects it to become exactly 50 * MB.
        FlowStats.usedFlow = 0;
    }

    /**
     * Nulls a private static field through reflection; a class without a field of that name throws
     * NoSuchFieldException, which fails setUp and so every test in the class.
     */
    private static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Casts every direct child to TextView, so it suits only containers whose rows are all text
     * views; another child type throws ClassCastException. The output keeps child order, which the
     * list-equality asserts depend on.
     */
    private static List<String> texts(ViewGroup g) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Runs the tasks already due on the main looper without advancing its clock; posts delayed
     * into the future stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Alpha logs 1 + 2 = 3 MB mobile; Beta logs 2 MB mobile and 5 MB Wi-Fi; the plan is 100 MB.
     * The ranking sorts apps by mobile bytes, largest first. The monitor page shows 3 + 2 = 5 MB
     * used and 100 − 5 = 95 MB left; Wi-Fi bytes are not counted against the plan.
     */
    @Test
    public void mainShowsRankingMonitorAndControlPages_rowsOpenDetailAndSettings() {
        LauncherStartTest.installApp("com.alpha", "com.alpha.Main", "Alpha");
        LauncherStartTest.installApp("com.beta", "com.beta.Main", "Beta");
        // Only Beta gets the INTERNET permission, so the control page lists Beta and leaves out
        // Alpha, although both have logged traffic.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.beta").requestedPermissions =
                new String[] { android.Manifest.permission.INTERNET };
        String today = TrafficRecorder.today();
        TrafficRecorder rec = TrafficRecorder.getInstance(app);
        rec.add(today, 10001, "com.alpha", TrafficRecorder.NET_MOBILE, MB);
        rec.add(today, 10002, "com.beta", TrafficRecorder.NET_MOBILE, 2 * MB);
        // A second add for the same day, uid, package and net type adds to the first, which is why
        // Alpha's row reads 3.00MB and not 2.00MB.
        rec.add(today, 10001, "com.alpha", TrafficRecorder.NET_MOBILE, 2 * MB);
        rec.add(today, 10002, "com.beta", TrafficRecorder.NET_WIFI, 5 * MB);
        NetTrafficPrefs.getInstance(app).setTotalNet(100);

        // setup() runs create, start and resume, so all three pager pages are built before their
        // children are read.
        NetTrafficMain main = Robolectric.buildActivity(NetTrafficMain.class).setup().get();
        ViewGroup pager = main.findViewById(R.id.nettraffic_viewpager);
        ViewGroup ranking = (ViewGroup) pager.getChildAt(0);
        // The first two children are the mobile and Wi-Fi switches; the app rows start at index 2.
        assertEquals(List.of("Mobile data", "Wi-Fi", "Alpha  3.00MB", "Beta  2.00MB"), texts(ranking));
        ViewGroup monitor = (ViewGroup) pager.getChildAt(1);
        assertTrue(texts(monitor).contains("Used this month  5.00MB"));
        assertTrue(texts(monitor).contains("Left this month  95.00MB"));
        // the control page: apps that may use the network, with mobile / Wi-Fi data
        ((com.nd.hilauncherdev.framework.view.ViewPager) pager).setCurrentPage(2);
        // A control row reads "name  mobile / Wi-Fi", here Beta's 2 MB and 5 MB.
        assertTrue(texts((ViewGroup) pager.getChildAt(2)).contains("Beta  2.00MB / 5.00MB"));
        assertFalse(texts((ViewGroup) pager.getChildAt(2)).toString().contains("Alpha"));

        // the Wi-Fi switch re-ranks on Wi-Fi data
        ranking.getChildAt(1).performClick();
        // After the switch, index 2 holds Beta's 5 MB, because Beta is the only app with Wi-Fi
        // data.
        assertEquals("Beta  5.00MB", texts(ranking).get(2));
        // Clicking a row starts the detail screen with the uid as a string extra and the switch's
        // current net type, here Wi-Fi.
        ranking.getChildAt(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NetTrafficRankingGprsWifiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("uid"));
        assertEquals(TrafficRecorder.NET_WIFI, detail.getIntExtra("netType", 0));

        // the header's settings button
        ((ViewGroup) main.findViewById(R.id.headerView)).getChildAt(2).performClick();
        // The third child of the header, at index 2, opens NetSettingsActivity.
        assertEquals(NetSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two days are logged. On the first, Alpha has 1 MB mobile. On the second, Alpha has 3 MB
     * mobile and Beta has 1 MB mobile plus 7 MB Wi-Fi. The mobile day view sums all apps per day,
     * giving 3 + 1 = 4 MB and 1 MB, newest day first.
     */
    @Test
    public void dayViewsListEachDayNewestFirst() {
        TrafficRecorder rec = TrafficRecorder.getInstance(app);
        rec.add("2026-12-01", 10001, "com.alpha", TrafficRecorder.NET_MOBILE, MB);
        rec.add("2026-12-02", 10001, "com.alpha", TrafficRecorder.NET_MOBILE, 3 * MB);
        rec.add("2026-12-02", 10002, "com.beta", TrafficRecorder.NET_MOBILE, MB);
        rec.add("2026-12-02", 10002, "com.beta", TrafficRecorder.NET_WIFI, 7 * MB);

        NetTrafficEveryDayActivity days = Robolectric.buildActivity(NetTrafficEveryDayActivity.class,
                new Intent().putExtra("netType", TrafficRecorder.NET_MOBILE)).setup().get();
        // Beta's 7 MB on the second day is left out because the extra asks for the mobile type
        // only.
        assertEquals(List.of("2026-12-02  4.00MB", "2026-12-01  1.00MB"), texts(days.findViewById(R.id.every_day_view)));

        Intent one = new Intent().putExtra("uid", "10002").putExtra("appName", "Beta").putExtra("netType", 2);
        NetTrafficRankingGprsWifiDetailActivity detail = Robolectric.buildActivity(
                NetTrafficRankingGprsWifiDetailActivity.class, one).setup().get();
        // The detail list starts with the appName extra, followed by one row per day of that uid's
        // bytes for the requested type; here there is a single 7.00MB row.
        assertEquals(List.of("Beta", "2026-12-02  7.00MB"), texts(detail.findViewById(R.id.ll_tab_contral)));
    }

    @Test
    public void settingsSetPlanCalibrateWarnAndClear() throws Exception {
        NetSettingsActivity settings = Robolectric.buildActivity(NetSettingsActivity.class).setup().get();
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(app);

        // plan: size and first day of its month; a bad day is refused
        settings.onPreferenceClick(settings.findPreference("settings_traffic_packages"));
        // The plan dialog's custom view wraps a container whose first editor is the plan size in
        // MB and whose second is the month's first day.
        AlertDialog plan = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) plan.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("200");
        ((EditText) box.getChildAt(1)).setText("40");
        // Day 40 is refused: the dialog stays open and the error toast is shown.
        plan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(plan.isShowing());
        assertEquals(app.getString(R.string.netflow_meal_set_err_info), ShadowToast.getTextOfLatestToast());
        ((EditText) box.getChildAt(1)).setText("12345678901");
        // An eleven-digit day is also refused, leaving the dialog open.
        plan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(plan.isShowing());
        ((EditText) box.getChildAt(1)).setText("15");
        // Day 15 is accepted and the dialog closes. The size is stored as the float 200, and the
        // summary prints it as "200.0MB".
        plan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(plan.isShowing());
        // The defaults of −1 and 1 differ from the expected values, so these asserts prove the
        // keys were written.
        assertEquals(200f, prefs.getFloat("total_net", -1), 0);
        assertEquals(15, prefs.getLong("month_start_day", 1));
        assertEquals("Monthly plan 200.0MB", settings.findPreference("settings_traffic_packages").getSummary().toString());

        // calibration: the month's use becomes the given megabytes, plus what is logged after
        settings.onPreferenceClick(settings.findPreference("settings_adjust_flow"));
        AlertDialog adjust = (AlertDialog) ShadowDialog.getLatestDialog();
        // The calibration editor has no fixed path in the dialog, so findEdit searches the
        // window's views for it.
        findEdit(adjust).setText("50");
        adjust.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Entering 50 sets the base to 50 × 1048576 bytes.
        assertEquals(50 * MB, FlowStats.usedFlow);
        assertEquals("Used this month: 50.00MB", settings.findPreference("settings_adjust_flow").getSummary().toString());
        TrafficRecorder.getInstance(app).add(TrafficRecorder.today(), 10001, "com.alpha", TrafficRecorder.NET_MOBILE, 2 * MB);
        // refresh returns the calibrated base plus what was logged afterwards: 50 MB + 2 MB = 52
        // MB, in bytes.
        assertEquals(52 * MB, TrafficStats.getInstance(app).refresh());

        // warning threshold: text is refused, a number is stored
        settings.onPreferenceClick(settings.findPreference("settings_surplus_flow_earlywarning"));
        AlertDialog left = (AlertDialog) ShadowDialog.getLatestDialog();
        // Text that is not a number keeps the dialog open and stores nothing.
        findEdit(left).setText("x");
        left.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(left.isShowing());
        findEdit(left).setText("20");
        left.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The default 5 differs from 20, so the value must have been stored.
        assertEquals(20f, prefs.getFloat("left_alarm", 5), 0);
        assertEquals("Warn at 20.0MB left", settings.findPreference("settings_surplus_flow_earlywarning").getSummary().toString());

        // monitoring on starts the rate service
        settings.onPreferenceChange(settings.findPreference("settings_open_flow_monitoring"), true);
        // Passing true as the new value both stores the flag and starts the rate service.
        assertTrue(prefs.isStartNetLis());
        assertEquals(NetTrafficBytesFloatService.class.getName(),
                shadowOf(settings).getNextStartedService().getComponent().getClassName());

        // clear, after its confirmation: the log and the calibration are gone, and the tool hears it
        settings.onPreferenceClick(settings.findPreference("settings_empty_statistical_data"));
        // The clear confirmation is a TipDialog, not an AlertDialog, so it is cast to reach its
        // positive button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((com.nd.hilauncherdev.framework.view.dialog.TipDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 50 rounds of 20 ms, about one second, running main-looper work each round,
        // until the clear broadcast has been sent. The asserts below then read the cleared state.
        for (int i = 0; i < 50 && shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(b -> NetSettingsActivity.clearAllFlowAction.equals(b.getAction())); i++) {
            Thread.sleep(20);
            idle();
        }
        // A result of 0 shows that both the logged 2 MB and the 50 MB calibration base are gone.
        assertEquals(0, TrafficStats.getInstance(app).refresh());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(b -> NetSettingsActivity.clearAllFlowAction.equals(b.getAction())));
    }

    /**
     * Returns the first EditText found in the dialog window's view tree; when there is none the
     * result is null, and the caller's setText then fails.
     */
    private static EditText findEdit(Dialog d) {
        return (EditText) find(d.getWindow().getDecorView(), EditText.class);
    }

    /**
     * A depth-first, pre-order search that returns the first view that is an instance of c,
     * checking the view itself before its children, or null when none matches.
     */
    private static View find(View v, Class<?> c) {
        if (c.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), c);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the item in the latest AlertDialog's list whose String.valueOf equals the label. A
     * missing label throws an AssertionError that names it, so a changed option text fails
     * clearly.
     */
    private static void pick(String label) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Going through the shadow fires the dialog's item listener as a real tap would.
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void autoCalibrationCycleAndSimRegionGiveTheCarriersQuery() {
        NetFlowAutoCheckoutSetting setting = Robolectric.buildActivity(NetFlowAutoCheckoutSetting.class).setup().get();
        setting.onPreferenceClick(setting.findPreference("settings_regular_auto_calibration"));
        // Picking the option stores its label as the cycle and shows it as the summary.
        pick("Every week");
        assertEquals("Every week", NetTrafficPrefs.getInstance(app).getCycleDate(app));
        assertEquals("Every week", setting.findPreference("settings_regular_auto_calibration").getSummary().toString());

        // no region yet: the region screen comes first
        setting.onPreferenceClick(setting.findPreference("settings_flow_message"));
        // With no region stored yet, the query preference opens SimBelongActivity rather than the
        // query.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(SimBelongActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built with the intent the setting started, so any extras it carries
        // reach the region screen.
        SimBelongActivity sim = Robolectric.buildActivity(SimBelongActivity.class, next).setup().get();
        EditText shop = sim.findViewById(R.id.shop_selected_text);
        EditText brand = sim.findViewById(R.id.brand_selected_text);
        // The province and carrier fields come prefilled before any choice is made.
        assertEquals("Beijing", ((EditText) sim.findViewById(R.id.province_selected_text)).getText().toString());
        assertEquals("China Mobile", shop.getText().toString());
        // Tapping the carrier field opens a list dialog; picking another carrier also changes the
        // brand field.
        shop.performClick();
        pick("China Telecom");
        assertEquals("e-Surfing", brand.getText().toString());
        sim.findViewById(R.id.finish_btn).performClick();
        // Runs work the finish button posted, so the finishing state and the stored region can be
        // checked.
        idle();
        assertTrue(sim.isFinishing());
        // The region text and the carrier's query are stored and compared verbatim. In
        // sim_message, the part before '|' later becomes the SMS recipient and the part after it
        // becomes the body.
        assertEquals("Beijing*Beijing*China Telecom*e-Surfing#1*1*3*6",
                NetTrafficPrefs.getInstance(app).getString("sim_belong", ""));
        assertEquals("10001|108", NetTrafficPrefs.getInstance(app).getString("sim_message", ""));

        // the refresh broadcast shows the query; Send hands it to the SMS app
        setting.sendBroadcast(new Intent("com.refresh.flow.message.content"));
        // Lets the receiver handle the refresh broadcast and show the query dialog.
        idle();
        AlertDialog query = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(query).getMessage().toString().contains("Send 108 to 10001"));
        query.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Send starts an activity with a smsto: URI built from the stored number and an sms_body
        // extra holding the stored text.
        Intent sms = shadowOf(setting).getNextStartedActivity();
        assertEquals("smsto:10001", sms.getDataString());
        assertEquals("108", sms.getStringExtra("sms_body"));
    }

    @Test
    public void launcherStartsRateServiceWhenMonitoringIsOn_serviceShowsRateAndWarnsOnce() {
        // The monitoring flag is written straight to the "nettraffic" preference file before any
        // NetTrafficPrefs object is built in this test.
        app.getSharedPreferences("nettraffic", 0).edit().putBoolean("start_net_lis", true).commit();
        Robolectric.buildActivity(Launcher.class).setup();
        // Moving the main looper's clock 31 seconds forward runs the launcher's delayed work,
        // which is where the rate service gets started.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        Intent started;
        // Drains started services until the rate service appears or the queue runs out; running
        // out leaves null, and assertNotNull fails.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !NetTrafficBytesFloatService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);

        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(app);
        prefs.setStartFlowWin(true);
        prefs.setOverAlarm(true);
        prefs.setTotalNet(10);
        // Logs 6 MB against a 10 MB plan, leaving 4 MB.
        TrafficRecorder.getInstance(app).add(TrafficRecorder.today(), 10001, "com.alpha", TrafficRecorder.NET_MOBILE, 6 * MB);
        // The service reads this received-bytes total when it starts; 20480 more bytes are added
        // before one second passes, and 20480 / 1024 = 20 gives "20KB/s".
        ShadowTrafficStats.setTotalRxBytes(1000000);
        ServiceController<NetTrafficBytesFloatService> sc = Robolectric.buildService(NetTrafficBytesFloatService.class).create().startCommand(0, 1);
        ShadowTrafficStats.setTotalRxBytes(1000000 + 20480);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The floating rate label is added through the window manager, so its views are read from
        // that manager's shadow.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(sc.get().getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertTrue(windows.stream().anyMatch(w -> w instanceof TextView && "20KB/s".equals(((TextView) w).getText().toString())));
        // 6 of the 10 MB plan used: at most 5 left warns, once a month
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification mentions the 10 − 6 = 4 MB left; note this text has a space
        // before "MB".
        assertEquals(1, shadowOf(nm).getAllNotifications().stream()
                .filter(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("4.00 MB")).count());
        // Another 31 seconds pass, and the count stays at one, so the warning is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(nm).size());
        sc.destroy();
        // Destroying the service removes any view showing a "KB/s" rate.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(sc.get().getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().noneMatch(w -> w instanceof TextView && String.valueOf(((TextView) w).getText()).endsWith("KB/s")));
    }
}
