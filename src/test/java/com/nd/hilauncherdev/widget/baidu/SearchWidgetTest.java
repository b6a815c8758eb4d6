/*
 * Tests the home-screen search widget inside a real launcher's window. addWidget builds the
 * launcher, adds an inflated WidgetView to its decor view and idles the looper so the widget's
 * start-up work begins. waitFor polls a condition up to 400 times at 25 ms, about 10 seconds,
 * idling the main looper each round, and then asserts it. With the local server up, the widget
 * shows its hot words and queues the plugin download; without it, the marquee shows built-in
 * words. Searches are checked through the intents the launcher records as started.
 */
package com.nd.hilauncherdev.widget.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.view.searchbox.data.HotWordData;
import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.NavigationView;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The search widget on the home screen: engine, microphone, hot-word bar and the search-plugin
 * update check, against the stand-in server's /search/.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    /**
     * Set by addWidget; tests read it only after calling it.
     */
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        // the kept hot words live for the process; each test starts without any
        Field cache = HotWordData.class.getDeclaredField("cache");
        cache.setAccessible(true);
        // set with a null receiver works only because cache is static.
        cache.set(null, null);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop stops as soon as the condition holds; the condition is called once more in the
        // assertion, so one that turns false again fails.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /** The widget as the launcher puts it on a screen. */
    private WidgetView addWidget() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Inflated with no parent and then added to the decor view, so it is attached to the
        // launcher's window.
        WidgetView widget = (WidgetView) View.inflate(launcher, R.layout.baidu_widget_view, null);
        ((ViewGroup) launcher.getWindow().getDecorView()).addView(widget);
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    /**
     * Every item must be a HotWord, or the cast throws.
     */
    private static ArrayList<String> titles(MarqueeView marquee) {
        ArrayList<String> list = new ArrayList<String>();
        for (Object o : marquee.getItems()) {
            list.add(((HotWord) o).title);
        }
        return list;
    }

    @Test
    public void marqueeScrollsServerWords_tapActsByType() throws Exception {
        StandInServer.start();
        WidgetView widget = addWidget();
        final MarqueeView marquee = (MarqueeView) widget.findViewById(R.id.search_widget_marquee);
        waitFor(() -> titles(marquee).contains("Spring festival tickets"));
        assertTrue(titles(marquee).contains("Today"));
        // textLayout holds the laid-out marquee text, whose spans carry the words' actions.
        assertNotNull(marquee.textLayout);

        // a web word opens its address, an intent word starts its intent
        Spanned text = (Spanned) marquee.textLayout.getText();
        // Every span is clicked in one pass, so the check below looks only at which intents were
        // started, not at their order.
        for (LinkSpan span : text.getSpans(0, text.length(), LinkSpan.class)) {
            span.onClick(marquee);
        }
        ArrayList<String> started = new ArrayList<String>();
        Intent next;
        // Drains every recorded start into strings of action and data.
        while ((next = shadowOf(launcher).getNextStartedActivity()) != null) {
            started.add(next.getAction() + " " + next.getDataString());
        }
        assertTrue(started.toString(), started.contains("android.intent.action.VIEW http://news.example.com/football"));
        // The intent word carries no data, so its data string prints as "null".
        assertTrue(started.toString(), started.contains("android.intent.action.SET_WALLPAPER null"));
        // the app word queued its download
        assertEquals(launcher.getString(R.string.nd_download_waiting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDown_marqueeShowsDefaultWords() throws Exception {
        WidgetView widget = addWidget();
        final MarqueeView marquee = (MarqueeView) widget.findViewById(R.id.search_widget_marquee);
        // With no server, the built-in words include the wallpaper shortcut title, six words in
        // all.
        waitFor(() -> titles(marquee).contains(launcher.getString(R.string.searchbox_shortcut_wallpaper)));
        assertEquals(6, marquee.getItems().size());
    }

    @Test
    public void updateCheck_queuesSearchPluginDownload() throws Exception {
        StandInServer.start();
        addWidget();
        // The update check stores the plugin's file id in settings once the server offers it.
        waitFor(() -> "searchplugin2".equals(SettingsPreferences.getInstance2().getWifiAutoDownloadFileId()));
        // the package is queued and fetched from /search/download/
        final File zip = new File(DataPaths.DOWNLOAD_DIR, "searchplugin2.zip");
        // Passes as soon as the file exists or the download manager holds a record for it,
        // whichever comes first.
        waitFor(() -> zip.isFile() || new DownloadManagerModel(launcher).getDownloadInfo("searchplugin2") != null);
    }

    @Test
    public void engineBroadcast_storesEngineAndRefreshesBar() throws Exception {
        WidgetView widget = addWidget();
        TextView hint = (TextView) widget.findViewById(R.id.search_hint_text);
        assertEquals(launcher.getString(R.string.widget_hint_google), hint.getHint().toString());

        final MarqueeView marquee = (MarqueeView) widget.findViewById(R.id.search_widget_marquee);
        // a plain refresh, with no engine in it, keeps the chosen engine
        launcher.sendBroadcast(new Intent(WidgetView.ACTION_SEARCH_ENGINE_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher.getString(R.string.widget_hint_google), hint.getHint().toString());

        // Items are cleared first, so the waitFor below shows that the engine change filled them
        // again.
        marquee.clearItems();
        // SEARCH_ENGINE_CHANGE true with SEARCH_ENGINE_NEW 0 stores engine 0, whose hint is
        // Baidu's.
        launcher.sendBroadcast(new Intent(WidgetView.ACTION_SEARCH_ENGINE_CHANGE)
                .putExtra("SEARCH_ENGINE_CHANGE", true).putExtra("SEARCH_ENGINE_NEW", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LauncherPreferences.getInstance().getWidgetSearchEngine());
        assertEquals(launcher.getString(R.string.widget_hint_baidu), hint.getHint().toString());
        waitFor(() -> !marquee.getItems().isEmpty());
    }

    @Test
    public void tapOpensLauncherSearch_wordsGoToChosenEngine() throws Exception {
        WidgetView widget = addWidget();
        widget.findViewById(R.id.search_hint_text).performClick();
        // Tapping the hint opens the launcher's navigation search inside the launcher, not a new
        // activity.
        assertTrue(launcher.getWorkspaceLayer().isNavigationVisible());

        NavigationView nav = launcher.getSearchController();
        ((EditText) nav.findViewById(R.id.navigation_search_input)).setText("train times");
        nav.findViewById(R.id.navigation_search_go).performClick();
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The space in the query becomes "+", and the address is Google's because that engine was
        // never changed in this test.
        assertEquals("http://www.google.com/search?q=train+times", search.getDataString());
    }

    @Test
    public void micStartsVoiceSearch_wordsAreSearched() throws Exception {
        WidgetView widget = addWidget();
        widget.findViewById(R.id.microphone_search_button).performClick();
        // Voice search is started for a result, and the test fixes the exact request code the
        // launcher uses.
        ShadowActivity.IntentForResult voice = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        assertEquals(11004, voice.requestCode);

        // the spoken words come back to the launcher and are searched
        ArrayList<String> words = new ArrayList<String>();
        words.add("weather");
        // receiveResult hands the result to the launcher for the request that started
        // voice.intent, and the single word becomes a Google search.
        shadowOf(launcher).receiveResult(voice.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words));
        assertEquals("http://www.google.com/search?q=weather", shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}
