/*
 * Keeps two launcher icons live by painting onto their cached bitmaps: the calendar icon shows the
 * weekday and day of month, and the battery icon shows the charge as a percentage. A single lazily
 * created instance resolves the two component names, tracks them, and remembers the last drawn day
 * and battery level. Each battery event first redraws the calendar if the day has moved, then
 * repaints the battery bitmap. After the repaint, a refresh-icon broadcast carrying the component
 * name tells the launcher to show the new bitmap. The calendar is drawn only under the default
 * theme.
 */
package com.nd.hilauncherdev.app;

import com.nd.android.pandahome2.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.ThemeIconLoader;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.IconEntry;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarBatteryWidget
{

    private static CalendarBatteryWidget instance;

    /**
     * Kind codes returned by resolveKind and matched in updateWidget's switch; any other component
     * yields -1.
     */
    private final int calendarKind = 1;

    private final int batteryKind = 2;

    private int batteryLevel;

    private int dayOfMonth;

    private int dayOfWeek;

    /**
     * Used as a set of the two tracked components; the empty-string values are never read here.
     */
    private HashMap componentSet = new HashMap();

    public final ComponentName calendarComponent;

    public final ComponentName batteryComponent;

    private CalendarBatteryWidget()
    {
        // The theme resolver splits the "package|class" string into two parts; a null result falls
        // back to the fixed calendar activity below.
        String iconClsName[] = ThemeIconResolver.getInstance().splitComponent(
                "com.android.calendar|com.android.calendar.calendaractivity");
        if (iconClsName != null)
            this.calendarComponent = new ComponentName(iconClsName[0],
                    iconClsName[1]);
        else
            this.calendarComponent = new ComponentName(
                    "com.google.android.calendar",
                    "com.android.calendar.AllInOneActivity");

        this.batteryComponent = new ComponentName("com.nd.android.ilauncher",
                "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity");
        this.componentSet = new HashMap();
        this.componentSet.put(this.calendarComponent, "");
        this.componentSet.put(this.batteryComponent, "");

        // These starting values let the first battery event compare against the day at creation
        // time; afterwards the date fields change only in drawDateAndBattery.
        this.batteryLevel = BatteryHelper.getCurrentLevel();
        this.dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        this.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Creates the single instance on the first call, so the battery level and date are read at
     * that moment.
     */
    public static CalendarBatteryWidget getInstance()
    {
        if (instance == null)
            instance = new CalendarBatteryWidget();
        return instance;
    }

    /**
     * Replaces the entry's bitmap with a mutable ARGB_8888 copy of the plain background so later
     * Canvas drawing can write to it, and marks it as no longer coming from a resource; a null
     * entry is ignored.
     */
    private void resetToPlainBackground(Context context, IconEntry iconEntry)
    {
        if (iconEntry == null)
            return;

        iconEntry.icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.plain_background).copy(
                Bitmap.Config.ARGB_8888, true);
        iconEntry.fromResource = false;
    }

    private void resetToAltBackground(Context context, IconEntry iconEntry)
    {
        if (iconEntry == null)
            return;

        iconEntry.icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.plain_background_alt).copy(
                Bitmap.Config.ARGB_8888, true);
        iconEntry.fromResource = false;
    }

    /**
     * Redraws the calendar only when the day of month or day of week differs from the last drawn
     * values, e.g. stored 14 and now 15.
     */
    private void refreshIfDateChanged(Launcher launcher)
    {
        boolean dateChanged = false;
        int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int weekNow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if ((dayNow != this.dayOfMonth) || (weekNow != this.dayOfWeek))
            dateChanged = true;

        if (dateChanged)
            refresh(launcher);
    }

    /**
     * Paints the stored batteryLevel, not a fresh reading, onto the given bitmap in place; the
     * bitmap must be mutable, and any exception is printed and swallowed.
     */
    public void drawBatteryPercent(Context context, Bitmap iconEntry)
    {
        int bW = iconEntry.getWidth();
        int bH = iconEntry.getHeight();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        p.setColor(Color.WHITE);
        // Text size is a third of the bitmap width, e.g. 30 px on a 90 px wide icon.
        p.setTextSize(bW * 1.0f * 30 / 90);
        p.setShadowLayer(3, 1, 1, Color.BLACK);
        Paint.FontMetrics fm = p.getFontMetrics();
        // fontHeight is half the rounded-up text height; the baseline is then (bH - fontHeight) /
        // 2 + fontHeight, so with bH 90 and fontHeight 17 it lands at y 53.5.
        int fontHeight = (int) (Math.ceil(fm.descent - fm.ascent) * 0.5);
        StringBuilder text = new StringBuilder().append(batteryLevel)
                .append("%");
        int w = (int) p.measureText(text.toString());

        try
        {
            Canvas canvas = new Canvas(iconEntry);

            // An all-zero pixel array clears the bitmap to transparent before the background is
            // redrawn, so old text does not show through.
            iconEntry.setPixels(new int[bW * bH], 0, bW, 0, 0, bW, bH);
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.plain_background);
            canvas.drawBitmap(b, 0, 0, new Paint());
            canvas.drawText(text.toString(), 1.0f * (bW - w) / 2, 1.0f * (bH - fontHeight) / 2 + fontHeight, p);
            BitmapUtils.recycle(b);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Redraws one tracked icon chosen by component; null or unknown components do nothing, and the
     * broadcast flag is passed on only for the calendar.
     */
    public void updateWidget(Context context, IconEntry iconEntry,
            ComponentName componentName, boolean broadcast)
    {
        if (componentName == null)
            return;

        switch (resolveKind(componentName))
        {
        case calendarKind:
            if (!ThemeManager.getInstance(context).isDefaultTheme())
                return;

            try
            {
                resetToAltBackground(context, iconEntry);
                drawDateAndBattery(context, iconEntry, componentName, broadcast);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            break;
        case batteryKind:
            // The battery path starts from a fresh plain background copy before drawing the
            // percentage.
            resetToPlainBackground(context, iconEntry);
            drawBatteryPercent(context, iconEntry.icon);
            break;
        }
    }

    /**
     * Redraws the calendar entry held in the icon cache and always broadcasts; the cache must be a
     * ThemeIconLoader for the cast, and nothing happens under a non-default theme.
     */
    public void refresh(Launcher launcher)
    {
        if (ThemeManager.getInstance(launcher).isDefaultTheme())
        {
            IconEntry calendarIcon = ((ThemeIconLoader) DataModelUtils.getIconCache())
                    .getEntry(this.calendarComponent);
            drawDateAndBattery(launcher, calendarIcon, this.calendarComponent,
                    true);
        }
    }

    /**
     * The date check runs before the level is updated, and the battery bitmap is redrawn only if
     * the cached entry already has one.
     */
    public void onBatteryChanged(Launcher launcher, Intent intent)
    {
        refreshIfDateChanged(launcher);
        this.batteryLevel = BatteryHelper.parseLevel(intent);
        IconEntry iconEntry = ((ThemeIconLoader) DataModelUtils.getIconCache())
                .getEntry(this.batteryComponent);
        if ((iconEntry != null) && (iconEntry.icon != null))
        {
            drawBatteryPercent(launcher, iconEntry.icon);
            final Intent finish = new Intent(
                    HiBroadcastReceiver.ACTION_REFRESH_ICON);
            finish.putExtra("componentName", this.batteryComponent);
            launcher.sendBroadcast(finish);
        }
    }

    public boolean isTracked(ComponentName componentName)
    {
        return this.componentSet.containsKey(componentName);
    }

    public boolean isTrackedItem(ShortcutInfo shortcut)
    {
        return (shortcut != null) && (shortcut.intent != null)
                && (isTracked(shortcut.intent.getComponent()));
    }

    /**
     * Matching uses equals on package and class; returns 1 for the calendar, 2 for the battery,
     * and -1 otherwise, including for null.
     */
    public int resolveKind(ComponentName componentName)
    {
        int kind = -1;
        if (componentName != null)
            if (this.calendarComponent.equals(componentName))
            {
                kind = calendarKind;
            }
            else if (this.batteryComponent.equals(componentName))
            {
                kind = batteryKind;
            }

        return kind;

    }

    /**
     * Repaints the calendar bitmap in place with the current weekday name and day of month,
     * storing both so refreshIfDateChanged can detect the next change; a null entry or component
     * does nothing.
     */
    public void drawDateAndBattery(Context context, IconEntry iconEntry,
            ComponentName componentName, boolean broadcast)
    {
        if ((iconEntry == null) || (componentName == null))
        {
            return;
        }
        final int bW = iconEntry.icon.getWidth();
        final int bH = iconEntry.icon.getHeight();
        Canvas canvas;
        // A Canvas cannot wrap an immutable bitmap, so the fallback swaps in a mutable copy of the
        // alternate background and draws on that.
        try
        {
            canvas = new Canvas(iconEntry.icon);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            iconEntry.icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.plain_background_alt).copy(
                    Bitmap.Config.ARGB_8888, true);
            iconEntry.fromResource = false;
            canvas = new Canvas(iconEntry.icon);
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconEntry.icon.setPixels(new int[bW * bH], 0, bW, 0, 0, bW, bH);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.plain_background_alt);
        canvas.drawBitmap(b, 0, 0, new Paint());
        String dayOfWeeks[] = context.getResources().getStringArray(R.array.day_of_weeks);
        Calendar now = Calendar.getInstance();
        this.dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        this.dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so day_of_weeks is indexed 0 to 6 with
        // Sunday first and needs at least seven entries.
        String text = dayOfWeeks[(dayOfWeek - 1)];
        p.setColor(Color.WHITE);
        // Sizes scale with width against 68: a 68 px icon gets 12 px weekday text and a 40 px day
        // number.
        p.setTextSize(bW * 1.0f * 12 / 68);
        int w = (int) p.measureText(text);
        Paint.FontMetrics fm = p.getFontMetrics();
        // The weekday baseline sits one rounded text height below the top, less 1.5 px.
        float weekBaseline = (int) (Math.ceil(fm.descent - fm.ascent) * 1.0d) - 1.5f;
        canvas.drawText(text, 1.0f * (bW - w) / 2, weekBaseline, p);

        text = "" + dayOfMonth;
        p.setColor(Color.parseColor("#5f5f5f"));
        p.setTextSize(bW * 1.0f * 40 / 68);
        p.setShadowLayer(0, 1, 1, Color.BLACK);
        p.setFakeBoldText(true);
        w = (int) p.measureText(text);
        fm = p.getFontMetrics();
        // Baseline is the weekday baseline plus 20% of the height plus 0.6 of the number's text
        // height; with 12.5, bH 68 and height 47 that gives 12.5 + 13 + 28 = 53.5.
        canvas.drawText(text, 1.0f * (bW - w) / 2, weekBaseline
                + (int) (bH * 0.2f)
                + (int) (Math.ceil(fm.descent - fm.ascent) * 0.6f), p);
        BitmapUtils.recycle(b);

        // With false the caller must show the new bitmap itself; true asks the launcher through
        // ACTION_REFRESH_ICON to update this component.
        if (broadcast)
        {
            final Intent intent = new Intent(
                    HiBroadcastReceiver.ACTION_REFRESH_ICON);
            intent.putExtra("componentName", componentName);
            context.sendBroadcast(intent);
        }
    }
}
