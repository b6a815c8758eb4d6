/*
 * Covers the personal centre. Sign-in takes effect only once ComPlatform holds a session, the
 * campaign and assistant pages load URLs that StandInServer answers, and each settings row opens
 * its own screen. Pages are started through intents taken from the activity shadow and then built
 * with those intents; find walks each page's decor view for the WebView it loaded. tearDown clears
 * the session and stops the server because both are process-wide.
 */
package com.nd.hilauncherdev.menu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.commplatform.ComPlatform;
import com.nd.hilauncherdev.menu.personal.assist.PersonalAssistActivity;
import com.nd.hilauncherdev.menu.personal.icompaign.CompaignPluginActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The personal centre: sign-in through the account platform, its pages, its settings' entries. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @After
    public void tearDown() {
        ComPlatform.getInstance().setSession(null, null, null);
        StandInServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a real HTTP connection and decodes the whole body as UTF-8. The close sits in finally,
     * so the stream is released even if the read throws.
     */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }

    @Test
    public void signInOnlyWithASession_pagesOpenFromTheServer() throws Exception {
        // loggedIn is a static flag that survives between tests, so it is reset before the
        // activity is built.
        PersonalCenterActivity.loggedIn = false;
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        View login = centre.findViewById(R.id.lucky_login);
        login.performClick();
        idle();
        // Without a session the login click changes nothing and the login view stays visible.
        assertEquals(View.VISIBLE, login.getVisibility());
        centre.findViewById(R.id.daily_fresh_tab_detail).performClick();
        // A detail tab tapped while signed out only shows the login-first toast.
        assertEquals(centre.getString(R.string.personal_login_first), ShadowToast.getTextOfLatestToast());

        ComPlatform.getInstance().setSession("s-1", "u-1", "Ann");
        // The same login click, made again once a session exists, shows the logged-in view and
        // hides the login view.
        login.performClick();
        idle();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.logged_in_view).getVisibility());
        assertEquals(View.GONE, login.getVisibility());

        // the campaign and assistant pages, served by the stand-in server
        StandInServer.start();
        centre.findViewById(R.id.campaign_tab_detail).performClick();
        Intent campaign = shadowOf(centre).getNextStartedActivity();
        assertEquals(CompaignPluginActivity.class.getName(), campaign.getComponent().getClassName());
        CompaignPluginActivity page = Robolectric.buildActivity(CompaignPluginActivity.class, campaign).setup().get();
        String url = shadowOf(find(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The page must load exactly the campaign URL string resource, and fetching that URL must
        // return the Campaigns heading.
        assertEquals(centre.getString(R.string.personal_campaign_url), url);
        assertTrue(fetch(url).contains("<h1>Campaigns</h1>"));

        centre.findViewById(R.id.assist_tab_detail).performClick();
        Intent assist = shadowOf(centre).getNextStartedActivity();
        assertEquals(PersonalAssistActivity.class.getName(), assist.getComponent().getClassName());
        PersonalAssistActivity assistPage = Robolectric.buildActivity(PersonalAssistActivity.class, assist).setup().get();
        // Here only the fetched body of the assistant page's loaded URL is checked, for the word
        // "Assistant".
        assertTrue(fetch(shadowOf(find(assistPage.getWindow().getDecorView())).getLastLoadedUrl()).contains("Assistant"));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * WebView in child order, or null if there is none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void settingEntriesOpenOrdersRechargeDownloadsAndThemes() {
        PersonalCenterSettingActivity settings = Robolectric.buildActivity(PersonalCenterSettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.hi_my_phone_setting_list);
        List<String> opened = new ArrayList<String>();
        List<Integer> showTypes = new ArrayList<Integer>();
        // Positions 0, 1, 3 and 4 are tapped and position 2 is skipped. Each tap must start one
        // activity, taken from the shadow's queue.
        for (int position : new int[] { 0, 1, 3, 4 }) {
            list.getOnItemClickListener().onItemClick(list, null, position, position);
            Intent i = shadowOf(settings).getNextStartedActivity();
            // The package prefix is stripped, so for example
            // "com.nd.hilauncherdev.menu.personal.PersonalOrderListActivity" becomes
            // ".menu.personal.PersonalOrderListActivity".
            opened.add(i.getComponent().getClassName().replace("com.nd.hilauncherdev", ""));
            showTypes.add(i.getIntExtra("SHOW_TYPE", -1));
        }
        assertEquals(List.of(".menu.personal.PersonalOrderListActivity", ".menu.personal.PersonalRechargeRecordActivity",
                ".menu.personal.AllDownloadManagerActivity", ".menu.personal.AllDownloadManagerActivity"), opened);
        // Only position 4 puts SHOW_TYPE 0 into its intent; the other intents lack the extra and
        // read as -1. So the two download entries open the same activity on different pages.
        assertEquals(List.of(-1, -1, -1, 0), showTypes);
    }
}
