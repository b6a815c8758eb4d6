package com.nd.hilauncherdev.menu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.commplatform.ComPlatform;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.theme.db.ThemeDbHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadQueue;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.RecordWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The download engine against the stand-in server, the download manager and the recharge page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Every task built by info downloads this one file; tasks differ only in id, type and title.
     */
    private static final String URL = "http://127.0.0.1:8080/soft/download/phonemanager.apk";
    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        // Each task file is saved here as id + ".bin", so the tests check results with new
        // File(dir, id + ".bin").
        dir = new File(app.getFilesDir(), "downloads");
        for (String id : DownloadQueue.getAll().keySet()) {
            DownloadQueue.forget(id);
        }
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        // The ComPlatform singleton outlives the test, so the session set in the recharge test is
        // reset to nulls here.
        ComPlatform.getInstance().setSession(null, null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds. The final assertTrue turns a timeout
        // into a test failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private BaseDownloadInfo info(String id, DownloadFileType type, String title) {
        // The save directory is passed with a trailing slash and the file name is id + ".bin", so
        // task "ring-1" is saved as dir/ring-1.bin.
        return new BaseDownloadInfo(id, type, URL, title, dir.getPath() + "/", id + ".bin", null);
    }

    private List<Integer> states(String id) {
        List<Integer> out = new ArrayList<Integer>();
        // Every broadcast recorded since the test began is scanned in the order it was sent, so
        // the list keeps that order and may contain repeats.
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if ("com.nd.android.pandahome2_APK_DOWNLOAD_STATE".equals(b.getAction())
                    && id.equals(b.getStringExtra("identification"))) {
                // A matching broadcast without a state extra is recorded as -1.
                out.add(b.getIntExtra("state", -1));
            }
        }
        return out;
    }

    @Test
    public void oneActiveDownloadThenTheQueue_progressBroadcast_typeActionRuns() throws Exception {
        DownloadManagerModel model = new DownloadManagerModel(app);
        BaseDownloadInfo first = info("app-1", DownloadFileType.FILE_APK, "Phone manager");
        BaseDownloadInfo ring = info("ring-1", DownloadFileType.FILE_RING, "Song");
        // The ring task carries a comma-separated "data" extra. The record check below expects its
        // fields in the record line, followed by the URL-encoded saved path.
        ring.getExtras().put("data", "7,Song,0,Singer,Album");
        // The first two tasks are accepted. The third reuses id "app-1" and is refused even though
        // its title differs.
        assertTrue(model.addDownloadTask(first));
        assertTrue(model.addDownloadTask(ring));
        assertFalse(model.addDownloadTask(info("app-1", DownloadFileType.FILE_APK, "again")));
        // The ring task, added while app-1 holds the active slot, starts in the waiting state.
        assertEquals(BaseDownloadInfo.STATE_WAITING, ring.getState());

        // Waits on the second task. The ring file must exist, its broadcasts must include state 3,
        // and the record file must be written. The app-1 assertions that follow assume it finished
        // before the ring task.
        await(() -> new File(dir, "ring-1.bin").isFile() && states("ring-1").contains(3)
                && new File(RecordWriter.getRecordPath()).isFile());
        assertEquals("stand-in apk\n", new String(Files.readAllBytes(new File(dir, "app-1.bin").toPath()), "UTF-8"));
        // Only the first and last broadcast states of app-1 are pinned, 2 and 3; any broadcasts in
        // between are not checked.
        assertEquals(Integer.valueOf(2), states("app-1").get(0));
        assertEquals(Integer.valueOf(3), states("app-1").get(states("app-1").size() - 1));
        assertEquals(BaseDownloadInfo.STATE_FINISHED, first.getState());
        String record = new String(Files.readAllBytes(new File(RecordWriter.getRecordPath()).toPath()), "UTF-8");
        // For example, with dir "/d/downloads" the line must start with "7,Song," and end with
        // ",Singer,Album," + URLEncoder.encode("/d/downloads/ring-1.bin") + "\r\n". The fields in
        // between are not checked.
        assertTrue(record, record.startsWith("7,Song,") && record.endsWith(",Singer,Album,"
                + java.net.URLEncoder.encode(dir.getPath() + "/ring-1.bin", "UTF-8") + "\r\n"));

        // a file the server doesn't have fails, and the queue goes on without it
        BaseDownloadInfo missing = new BaseDownloadInfo("gone", DownloadFileType.FILE_APK,
                "http://127.0.0.1:8080/soft/download/none.apk", "None", dir.getPath() + "/", "none.apk", null);
        // The return value is ignored. The test only requires state 4 to be broadcast for "gone".
        model.addDownloadTask(missing);
        await(() -> states("gone").contains(4));
        // A failed task must leave the queue, so it cannot block tasks added after it.
        assertFalse(DownloadQueue.isQueued("gone"));
    }

    @Test
    public void managerListsDownloadsByType_deleteOneAndClearAll_themesPage() throws Exception {
        DownloadManagerModel model = new DownloadManagerModel(app);
        model.addDownloadTask(info("app-2", DownloadFileType.FILE_APK, "Game"));
        model.addDownloadTask(info("font-2", DownloadFileType.FILE_FONT, "Round font"));
        // Waits on the font task, the second one added, until its file exists and it has left the
        // queue.
        await(() -> new File(dir, "font-2.bin").isFile() && !DownloadQueue.isQueued("font-2"));

        AllDownloadManagerActivity manager = Robolectric.buildActivity(AllDownloadManagerActivity.class).setup().get();
        // The tab adapters are read through static fields of the DownloadTab enum, so they belong
        // to the manager built just above. The apk is listed on the app tab and the font on the
        // other tab.
        await(() -> DownloadTab.TAB_APP.adapter.getCount() == 1);
        assertEquals("Game", ((BaseDownloadInfo) DownloadTab.TAB_APP.adapter.getItem(0)).getTitle());
        assertEquals(1, DownloadTab.TAB_OTHER.adapter.getCount());

        // delete one, after its confirmation: its row and file go
        manager.onItemClick(null, null, 0, 0);
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        // The row and its file are removed only after the confirmation dialog's positive button is
        // clicked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, DownloadTab.TAB_APP.adapter.getCount());
        assertFalse(new File(dir, "app-2.bin").exists());
        // With its last row gone, the app tab shows its empty view.
        assertEquals(View.VISIBLE, DownloadTab.TAB_APP.emptyView.getVisibility());

        // clear all on the other files' page
        manager.tabContainer.getViewPager().setCurrentPage(DownloadTab.TAB_OTHER.ordinal());
        // The first child of the other tab's footer is the clear-all control, which also asks for
        // confirmation.
        DownloadTab.TAB_OTHER.footerView.getChildAt(0).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is polled rather than read once; the font file must be gone afterwards as
        // well.
        await(() -> DownloadTab.TAB_OTHER.adapter.getCount() == 0);
        assertFalse(new File(dir, "font-2.bin").exists());

        // SHOW_TYPE 0: the downloaded themes; a theme is deleted with its folder
        File themeDir = new File(app.getFilesDir(), "themes/blue");
        themeDir.mkdirs();
        new File(themeDir, "theme.xml").createNewFile();
        // A theme row is written directly into the Theme table. Its PATH points at the folder made
        // above, so deleting the theme can be checked through that folder.
        ContentValues v = new ContentValues();
        v.put("ID", "blue");
        v.put("NAME", "Blue");
        v.put("type", "3");
        v.put("PATH", themeDir.getPath());
        v.put("install_time", 1L);
        new ThemeDbHelper(app).getWritableDatabase().insert("Theme", null, v);
        AllDownloadManagerActivity themes = Robolectric.buildActivity(AllDownloadManagerActivity.class,
                new Intent().putExtra("SHOW_TYPE", 0)).setup().get();
        // SHOW_TYPE 0 makes the manager open on the theme tab's page.
        assertEquals(DownloadTab.TAB_THEME.ordinal(), themes.tabContainer.getViewPager().getCurrentScreen());
        ListView list = (ListView) DownloadTab.TAB_THEME.listView;
        assertEquals(1, list.getAdapter().getCount());
        // populateItems lays out the adapter rows as list children; without it getChildAt(0) finds
        // no row to long-press.
        shadowOf(list).populateItems();
        list.getChildAt(0).performLongClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // Deleting the theme removes its whole folder, theme.xml included.
        assertFalse(themeDir.exists());
    }

    @Test
    public void rechargeRecordsOpenTheServersPageWithTheSession() {
        // The session set on the ComPlatform singleton is what the page puts into its URL.
        ComPlatform.getInstance().setSession("s-42", "u1", "Ann");
        PersonalRechargeRecordActivity page = Robolectric.buildActivity(PersonalRechargeRecordActivity.class).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.order_web_page)).getLastLoadedUrl();
        // Only the prefix up to mt=4 and the suffix &sessionid=s-42 are checked; anything between
        // them is not.
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/shop/coin/RechargeOrder.aspx?mt=4"));
        assertTrue(url.endsWith("&sessionid=s-42"));
        page.findViewById(R.id.hi_my_phone_back).performClick();
        // The back control finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRechargePageThatFailsToLoadKeepsSayingSo() {
        PersonalRechargeRecordActivity page = Robolectric.buildActivity(PersonalRechargeRecordActivity.class).setup().get();
        WebView web = (WebView) page.findViewById(R.id.order_web_page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        // The error is reported first and onPageFinished second, as a failed load reports them, so
        // the test shows the finish callback does not hide the status text.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, page.statusText.getVisibility());
    }
}
