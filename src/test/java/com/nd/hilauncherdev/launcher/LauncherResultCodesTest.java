/*
 * Drives the launcher's result handling under Robolectric: each check starts a request, feeds a
 * result back and idles the main looper, then reads what changed on screen. One test sends
 * recognised words under two voice request codes. It expects each word to fill the search input
 * and to start a view intent whose data ends with that word. The other test binds a clock widget
 * that has a setup activity, and expects the launcher to ask for that setup screen.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.nd.android.pandahome2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/** Results given to the launcher for the voice and widget bind requests (map A J5). */
@RunWith(RobolectricTestRunner.class)
public class LauncherResultCodesTest {

    /**
     * The request is started first so the shadow has a matching pending request to answer. Idling
     * for two seconds lets posted and delayed main-looper work run before the assertions read any
     * views.
     */
    private static void result(Launcher launcher, int requestCode, int resultCode, Intent data) {
        Intent request = new Intent("request." + requestCode);
        launcher.startActivityForResult(request, requestCode);
        shadowOf(launcher).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Wraps one word as the recognizer's result list, which is the shape read from EXTRA_RESULTS.
     */
    private static Intent spoken(String word) {
        ArrayList<String> words = new ArrayList<String>();
        words.add(word);
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words);
    }

    /**
     * Allocates the id from the launcher's own widget host and registers it as bound in the shadow
     * widget manager. This way the result for request 14 finds provider info that has a configure
     * component.
     */
    private static int clockWidget(Launcher launcher) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        provider.configure = new ComponentName("com.example.clock", "com.example.clock.ClockSetup");
        provider.label = "Clock";
        provider.minWidth = 60;
        provider.minHeight = 60;
        int id = launcher.getWidgetHost().allocateAppWidgetId();
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(id, provider);
        return id;
    }

    @Test
    public void spokenWordsOfTheSearchScreenAreSearched() {
        Launcher launcher = DragDropTest.start();
        // 11002: the search screen's voice search
        result(launcher, 11002, Activity.RESULT_OK, spoken("weather"));
        EditText input = (EditText) launcher.getSearchNavigationView().findViewById(R.id.navigation_search_input);
        assertEquals("weather", input.getText().toString());
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Passing the data string as the message shows the whole URL when the suffix check fails.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("=weather"));
        // 11004: the voice toggle's search lands there too
        result(launcher, 11004, Activity.RESULT_OK, spoken("trains"));
        assertEquals("trains", input.getText().toString());
        assertTrue(shadowOf(launcher).getNextStartedActivity().getDataString().endsWith("=trains"));
    }

    @Test
    public void boundWidgetIsSentToItsSetupScreen() {
        Launcher launcher = DragDropTest.start();
        int id = clockWidget(launcher);
        result(launcher, 14, Activity.RESULT_OK, new Intent().putExtra("appWidgetId", id));
        ShadowActivity.IntentForResult setup = shadowOf(launcher).getNextStartedActivityForResult();
        // getNextStartedActivityForResult pops requests in the order they were made. Earlier
        // entries, including the test's own request 14, are discarded until the one with request
        // code 5 comes up.
        while (setup.requestCode != 5) {
            setup = shadowOf(launcher).getNextStartedActivityForResult();
        }
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.ClockSetup"), setup.intent.getComponent());
        // The -1 default keeps an absent extra from passing as the allocated id.
        assertEquals(id, setup.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
