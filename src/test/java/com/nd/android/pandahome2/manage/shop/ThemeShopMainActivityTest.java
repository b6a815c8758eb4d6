/*
 * Runs the theme shop end to end under Robolectric. A launcher is built and its "Theme shop"
 * shortcut is tapped, and the recorded intent then builds ThemeShopMainActivity. The test reads
 * back the shop's page label, list rows, category and hot-key buttons and detail views through the
 * static helpers, which hold no state. The shop fills its views late, so every check after a load
 * goes through await, which sleeps and drains the main looper until the view shows the expected
 * state. openFromHome starts StandInServer, and tearDown stops it after each test.
 */
package com.nd.android.pandahome2.manage.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The theme shop from the home screen's "Theme shop" item: pages, a category, searches, a theme's detail. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShopMainActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, so a test that calls openFromHome gets a freshly started server
        // and leaves none running for the next test.
        StandInServer.stop();
    }

    /**
     * Polls at most 300 times, 10 ms apart (about 3 s in all), and fails through the final
     * assertTrue if the condition never became true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The looper is idled after each sleep because background work can post its view
            // update to the main thread during the sleep, and that update only runs when the
            // looper drains.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the home screen's "Theme shop" item and opens the screen that it starts. */
    public static ThemeShopMainActivity openFromHome(Launcher launcher) throws Exception {
        // The server is started before the tap so that the shop's first load, made as soon as the
        // activity is set up, can reach it.
        StandInServer.start();
        View shop = null;
        ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            // A child counts only if its tag is a ShortcutInfo whose title reads "Theme shop".
            // When several children match, the last one wins; when none does, shop stays null and
            // the click below throws NullPointerException.
            if (tag instanceof ShortcutInfo && "Theme shop".equals(String.valueOf(((ShortcutInfo) tag).title))) {
                shop = screen.getChildAt(i);
            }
        }
        shop.performClick();
        // Robolectric records the intent instead of starting anything. The test checks that it
        // names ThemeShopMainActivity and that the package manager resolves it, then builds the
        // activity from that same intent.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ThemeShopMainActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(launcher.getPackageManager().resolveActivity(started, 0));
        return Robolectric.buildActivity(ThemeShopMainActivity.class, started).setup().get();
    }

    /**
     * Each adapter item is turned into a string in adapter order, so the assertions compare
     * against the items' string forms; an empty adapter gives an empty list.
     */
    static List<String> rows(Activity activity, int list) {
        ListView view = (ListView) activity.findViewById(list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(view.getAdapter().getItem(i)));
        }
        return rows;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casts every child of the container to TextView and returns the first one whose text equals
     * label. It returns null when there is none, which lets the await conditions wait until the
     * buttons have loaded.
     */
    static View button(Activity activity, int container, String label) {
        ViewGroup buttons = (ViewGroup) activity.findViewById(container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (label.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                return buttons.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeItemOpensLatestPagesCategoriesSearchesAndDetailWithComments() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Draining the looper lets the launcher bind its workspace items before openFromHome
        // searches the current screen for the shortcut.
        shadowOf(Looper.getMainLooper()).idle();
        final ThemeShopMainActivity shop = openFromHome(launcher);

        // the latest themes, four a page: page 2 of 2 holds the oldest
        await(() -> "Page 1 of 2".equals(text(shop, R.id.theme_shop_page)));
        // Five themes in all at four a page: page 1 holds four rows and page 2 the one left over,
        // which is also why the label reads "of 2".
        assertEquals("[Winter Snow, Ocean Blue, Spring Garden, Night City]", rows(shop, R.id.theme_shop_list).toString());
        shop.findViewById(R.id.theme_shop_next).performClick();
        await(() -> "Page 2 of 2".equals(text(shop, R.id.theme_shop_page)));
        assertEquals("[Blue Sky]", rows(shop, R.id.theme_shop_list).toString());

        // a category of the store's, then a hot key and a typed search with no hit
        await(() -> button(shop, R.id.theme_shop_categories, "Nature") != null && button(shop, R.id.theme_shop_hot_keys, "blue") != null);
        button(shop, R.id.theme_shop_categories, "Nature").performClick();
        await(() -> "Page 1 of 1".equals(text(shop, R.id.theme_shop_page)));
        // The category reduces the listing to two themes, which fit on one page, so the label
        // changes to "Page 1 of 1".
        assertEquals("[Ocean Blue, Spring Garden]", rows(shop, R.id.theme_shop_list).toString());
        button(shop, R.id.theme_shop_hot_keys, "blue").performClick();
        // The wait is on the rows rather than the label, because the label may already read "Page
        // 1 of 1". The hit Blue Sky is not in Nature, which shows that the hot-key search is not
        // limited to the chosen category.
        await(() -> rows(shop, R.id.theme_shop_list).toString().equals("[Ocean Blue, Blue Sky]"));
        ((EditText) shop.findViewById(R.id.theme_shop_search_text)).setText("purple");
        shop.findViewById(R.id.theme_shop_search).performClick();
        await(() -> rows(shop, R.id.theme_shop_list).isEmpty());
        // A search with no hit empties the list, and the separate empty view becomes visible.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.theme_shop_empty).getVisibility());

        // a tap on a row: its detail with previews and comments; a paid theme, not bought, doesn't download
        ((EditText) shop.findViewById(R.id.theme_shop_search_text)).setText("Sky");
        shop.findViewById(R.id.theme_shop_search).performClick();
        // "Sky" matches only Blue Sky, so row 0 below is that theme.
        await(() -> rows(shop, R.id.theme_shop_list).size() == 1);
        ListView list = (ListView) shop.findViewById(R.id.theme_shop_list);
        // The click uses the row's real view from the adapter. The detail is another
        // ThemeShopMainActivity built from the intent that the click recorded, so the intent
        // decides whether the activity shows the list or a detail.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final Activity detail = Robolectric.buildActivity(ThemeShopMainActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        await(() -> "Blue Sky".equals(text(detail, R.id.theme_shop_detail_name)));
        assertEquals("Ann", text(detail, R.id.theme_shop_detail_author));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.theme_shop_detail_previews)).getChildCount());
        // newest first (comments that another test posts come before these)
        List<String> comments = rows(detail, R.id.theme_shop_detail_comments);
        // With n comments, subList(n - 2, n) keeps only the last two, the ones that belong to this
        // theme's own data.
        assertEquals("[Bob: Too bright, Ann: Nice colours]", comments.subList(comments.size() - 2, comments.size()).toString());
        assertTrue(detail.findViewById(R.id.theme_shop_detail_download).isEnabled());

        // EXTRA_THEME_ID opens a theme's detail directly, with no list and no click on a row.
        final Activity paid = Robolectric.buildActivity(ThemeShopMainActivity.class,
                new Intent(shop, ThemeShopMainActivity.class).putExtra(ThemeShopMainActivity.EXTRA_THEME_ID, "1002")).setup().get();
        await(() -> "Night City".equals(text(paid, R.id.theme_shop_detail_name)));
        assertFalse(paid.findViewById(R.id.theme_shop_detail_download).isEnabled());
        // For a paid theme, the disabled download button carries the price text instead of a
        // download label.
        assertEquals("Paid theme: 2 coins", text(paid, R.id.theme_shop_detail_download));
    }

    @Test
    public void withNoServerTheShopShowsAnEmptyFirstPage() throws Exception {
        // No server is started here, so the first load gets no data.
        final ThemeShopMainActivity shop = Robolectric.buildActivity(ThemeShopMainActivity.class).setup().get();
        // The wait ends once the page label has any text at all, which shows that a failed load
        // still sets the label.
        await(() -> text(shop, R.id.theme_shop_page).length() > 0);
        // An empty result still counts as one page, giving "Page 1 of 1" rather than "of 0".
        assertEquals("Page 1 of 1", text(shop, R.id.theme_shop_page));
        assertTrue(rows(shop, R.id.theme_shop_list).isEmpty());
    }
}
