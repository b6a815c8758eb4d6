/*
 * Builds the order list screen twice: once with no one signed in, and once after a ComPlatform
 * session is set and ShopSession logs in. StandInServer runs throughout to answer the order
 * request. await polls the view state while draining the main looper. tearDown clears the session,
 * the shop login flag and the server, so later tests start signed out.
 */
package com.nd.hilauncherdev.menu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.commplatform.ComPlatform;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The theme order list: the empty hint for no one signed in, the orders of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalOrderListTest {

    @After
    public void tearDown() {
        ComPlatform.getInstance().setSession(null, null, null);
        ShopSession.setLoggedIn(RuntimeEnvironment.getApplication(), false);
        StandInServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds; the assertion after the loop reports a
        // timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyHintWhenSignedOut_ordersWhenSignedIn_backCloses() throws Exception {
        StandInServer.start();
        PersonalOrderListActivity out = Robolectric.buildActivity(PersonalOrderListActivity.class).setup().get();
        // Signed out, the screen must end up showing its empty-list hint.
        await(() -> out.findViewById(R.id.order_empty_list_hint).getVisibility() == View.VISIBLE);

        ComPlatform.getInstance().setSession("s-ann", "1", "Ann");
        // Both the session and the shop login are set before the second activity is built.
        ShopSession.login(RuntimeEnvironment.getApplication());
        PersonalOrderListActivity in = Robolectric.buildActivity(PersonalOrderListActivity.class).setup().get();
        ListView list = in.findViewById(R.id.order_list_view);
        // The order list for this session must hold exactly two entries, and the empty hint must
        // then be hidden.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, in.findViewById(R.id.order_empty_list_hint).getVisibility());
        // orders is read directly from the activity; its first entry must be a PurchasedItem.
        assertTrue(in.orders.get(0) instanceof com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem);

        in.findViewById(R.id.hi_my_phone_back).performClick();
        assertTrue(in.isFinishing());
    }
}
