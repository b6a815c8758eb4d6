/*
 * Inflates the 1x1 ticket widget inside a FrameLayout cell and compares its two texts with values
 * computed from the clock. It then takes the scheduled alarm, fires its saved intent after
 * blanking the texts, and expects them redrawn. Last, a long press must reach the cell's listener,
 * and a tap must open the ticket URL.
 */
package com.nd.hilauncherdev.widget.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.nd.android.pandahome2.R;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The train ticket widget: today and the presale day, its daily alarm, a long press and a tap. */
@RunWith(RobolectricTestRunner.class)
public class TicketWidgetTest {

    /**
     * Reads a private String field by name. A renamed field makes getDeclaredField throw, which
     * fails the test.
     */
    private static String text(TicketView view, String field) throws Exception {
        Field f = TicketView.class.getDeclaredField(field);
        f.setAccessible(true);
        return (String) f.get(view);
    }

    @Test
    public void showsTodayAndPresaleDay_dailyAlarmRedraws_tapOpensTicketPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TicketWidget1x1 widget = (TicketWidget1x1) LayoutInflater.from(activity).inflate(R.layout.ticket_widget_1x1, null);
        android.widget.FrameLayout cell = new android.widget.FrameLayout(activity);
        final boolean[] dragged = new boolean[1];
        // The listener sits on the parent, so it fires only if the widget passes its long press
        // up.
        cell.setOnLongClickListener(v -> dragged[0] = true);
        cell.addView(widget);
        activity.setContentView(cell);
        shadowOf(Looper.getMainLooper()).idle();

        Calendar c = Calendar.getInstance();
        String today = String.valueOf(c.get(Calendar.DATE));
        // Calendar.add rolls into the next month. For example, from January 20, adding 19 days
        // gives February 8, which %02d writes as "Sale to 08".
        c.add(Calendar.DATE, 19);
        String presale = String.format("Sale to %02d", c.get(Calendar.DATE));
        assertEquals(today, text(widget.ticketView, "bottomText"));
        assertEquals(presale, text(widget.ticketView, "topText"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm must repeat once per day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.nd.android.pandahome2.ticket.date.change", fired.getAction());

        // Blank texts make the redraw by the broadcast observable.
        widget.ticketView.setTexts("", "");
        activity.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, text(widget.ticketView, "bottomText"));
        assertEquals(presale, text(widget.ticketView, "topText"));

        widget.performLongClick();
        assertEquals(true, dragged[0]);

        widget.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(activity.getString(R.string.ticket_widget_url), open.getDataString());
    }
}
