/*
 * Calls the theme store's query methods against the local server started before each test, and
 * checks the names, totals and pages that come back. names flattens a result list into one
 * comma-joined string, taking a theme's name, a purchase's resource name, or the element itself
 * for any other type. The order list is read once signed out and once after a platform session is
 * set and the shop session logs in; tearDown clears both so that every test starts signed out.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.nd.commplatform.ComPlatform;
import com.nd.hilauncherdev.menu.personal.compaign.CampaignItem;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;
import com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The theme store's and theme shop's requests against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShopBootstrap.init(app);
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // ComPlatform is reached through getInstance, so a session set in one test would still be
        // there in the next without this.
        ComPlatform.getInstance().setSession(null, null, null);
        ShopSession.setLoggedIn(app, false);
        StandInServer.stop();
    }

    private static String names(ArrayList items) {
        StringBuilder sb = new StringBuilder();
        for (Object o : items) {
            // Other types, such as the hot-key strings, are appended through append(Object), that
            // is as their string value.
            sb.append(sb.length() > 0 ? "," : "").append(o instanceof ThemeSummary ? ((ThemeSummary) o).getName()
                    : o instanceof PurchasedItem ? ((PurchasedItem) o).getResName() : o);
        }
        return sb.toString();
    }

    @Test
    public void listsPageFilterAndSearch_detail_ordersOfTheSignedInUser_hotKeys() {
        // newest first, two a page: page 2 of 3
        TopThemeList latest = ThemeListQueries.getThemes(2, 2);
        // Five themes at two a page make 3 pages, and page 2 holds the third and fourth newest.
        assertEquals("Spring Garden,Night City", names(latest.getItems()));
        assertEquals(5, latest.getInfo().total);
        assertEquals(3, latest.getInfo().totalPage);
        assertEquals("Ocean Blue", names(ThemeListQueries.getThemesByCategory("11", 1, 1).getItems()));
        assertEquals("Ocean Blue,Blue Sky", names(ThemeListQueries.getThemesByCollection("blue", 10, 1).getItems()));

        ThemeDetail detail = ThemeStoreApi.getThemeDetail("1003");
        assertEquals("Spring Garden", detail.getName());
        assertEquals("Ann", detail.getAuthor());
        assertEquals(2, detail.getPreviews().size());

        // Signed out, the order list is empty, so names gives "".
        assertEquals("", names(ThemeStoreApi.getOrderList(app, 1, 10).getItems()));
        // A session is set on the platform and then the shop session logs in; the list then holds
        // that user's two orders.
        ComPlatform.getInstance().setSession("s-ann", "1", "Ann");
        ShopSession.login(app);
        assertEquals("Ocean Blue,Night City", names(ThemeStoreApi.getOrderList(app, 1, 10).getItems()));

        assertEquals("blue,snow,garden", names(ThemeStoreApi.getHotKeys().getItems()));
    }

    @Test
    public void detailOfAThemeTheStoreDoesNotHoldIsNull() {
        // An id the server does not know gives null, not an empty detail.
        assertNull(ThemeStoreApi.getThemeDetail("9999"));
    }

    @Test
    public void campaignsCommentsPostedCommentAndStatistics() {
        ArrayList campaigns = ThemeRemoteClient.fetchIndexItems(app).getItems();
        assertEquals(2, campaigns.size());
        assertEquals("Free week", ((CampaignItem) campaigns.get(1)).getName());

        ThemeListResult comments = ThemeRemoteClient.fetchComments("1001", 10, 1);
        assertEquals(2, comments.getItems().size());
        assertEquals("Too bright", ((ShopAccount) comments.getItems().get(0)).getContent());

        ShopAccount me = new ShopAccount();
        me.setSid("s-ann");
        me.setUserName("Ann");
        me.setContent("Calm blue");
        // Posting returns the refreshed list with code 0: the new comment comes first, and the
        // count rises from two to three.
        ThemeListResult posted = ThemeRemoteClient.submitComment("1001", me, 10);
        assertEquals(0, posted.getCode());
        assertEquals(3, posted.getItems().size());
        assertEquals("Calm blue", ((ShopAccount) posted.getItems().get(0)).getContent());

        // The raw response body is returned; the server counts repeated sends with the same
        // arguments, so the second call reports 2.
        assertEquals("{\"Code\":0,\"Msg\":\"\",\"count\":1}", ThemeRemoteClient.sendStatistics(app, "1001", "com.a", "7"));
        assertEquals("{\"Code\":0,\"Msg\":\"\",\"count\":2}", ThemeRemoteClient.sendStatistics(app, "1001", "com.a", "7"));
    }
}
