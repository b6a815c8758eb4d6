/*
 * Inflates the shopping widget in a plain Activity and clicks its charge, lottery and logo views
 * in turn. After each click, getNextStartedActivity takes the oldest recorded start, so every
 * intent is checked right after its click. The logo's intent then builds the search activity. Its
 * button is enabled only for non-blank text, and a search starts a page with the query
 * form-encoded.
 */
package com.nd.hilauncherdev.widget.taobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.nd.android.pandahome2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shopping widget and its search screen. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoWidgetTest {

    @Test
    public void logoOpensSearchScreen_iconsAndSearchOpenTheirPages() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TaobaoWidget widget = (TaobaoWidget) LayoutInflater.from(home).inflate(R.layout.widget_taobao, null);
        home.setContentView(widget);
        shadowOf(Looper.getMainLooper()).idle();

        widget.chargeView.performClick();
        assertEquals("http://r.m.taobao.com/zc?p=TAOBAO_CHARGE_PID", shadowOf(home).getNextStartedActivity().getDataString());
        widget.lottView.performClick();
        assertEquals("http://caipiao.m.taobao.com/?ttid=TAOBAO_TTID", shadowOf(home).getNextStartedActivity().getDataString());
        widget.logoView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TaobaoWidgetActivity.class.getName(), open.getComponent().getClassName());

        TaobaoWidgetActivity search = Robolectric.buildActivity(TaobaoWidgetActivity.class, open).setup().get();
        EditText input = (EditText) search.findViewById(R.id.add_widget_taobao_search_text);
        // Text of spaces only counts as empty.
        input.setText("  ");
        assertFalse(search.searchButton.isEnabled());
        input.setText("red shoes");
        assertTrue(search.searchButton.isEnabled());
        search.searchButton.performClick();
        // The space in "red shoes" is expected to arrive as "+".
        assertEquals("http://r.m.taobao.com/s?p=TAOBAO_SEARCH_PID&q=red+shoes",
                shadowOf(search).getNextStartedActivity().getDataString());
    }
}
