/*
 * Builds the network tool's plan, calibration, auto-calibration and query-message dialogs, and
 * writes their results to NetTrafficPrefs. The plan and calibration dialogs check the input before
 * saving. They then have TrafficStats recompute the month's use, so the new figure shows at once.
 * The message dialog is the only part tied to an instance: the helper keeps the last one shown so
 * updateMessage can change its text in place.
 */
package com.nd.hilauncherdev.myphone.nettraffic.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.myphone.nettraffic.activity.LoadingCallback;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.activity.SimBelongActivity;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;

import java.util.ArrayList;
import java.util.List;

/**
 * The data plan (size and first day of its month), the calibration of the month's use, the
 * auto-calibration cycle and the carrier's query message for the SIM region.
 */
public class FlowSimHelper {

    /** The screen the helper's dialogs show on (a receiver's context can show none). */
    private final Context context;
    /**
     * Holds the last dialog from showFlowMessageDialog. A later call replaces it, and
     * updateMessage reaches only this one.
     */
    private AlertDialog messageDialog;

    public FlowSimHelper(Context context) {
        this.context = context;
    }

    public static boolean isValidNumber(String str) {
        try {
            // Accepts any text that parses as a non-negative float after trimming: "2.5" and " 3 "
            // pass, while "-1", "" and "abc" fail.
            return Float.parseFloat(str.trim()) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isSimBelongSet(Context context) {
        // A missing or empty sim_belong counts as not set.
        return !"".equals(NetTrafficPrefs.getInstance(context).getString("sim_belong", ""));
    }

    /** Asks the plan's megabytes and the day of the month it starts on. */
    public static void showMealSettingDialog(final Context context, final Preference pref) {
        final NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        final EditText total = new EditText(context);
        total.setHint(R.string.netflow_meal_total_hint);
        total.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        float value = prefs.getFloat("total_net", -1f);
        // A negative plan means not set and is shown as an empty field.
        total.setText(value < 0 ? "" : String.valueOf(value));
        final EditText day = new EditText(context);
        day.setHint(R.string.netflow_meal_day_hint);
        day.setInputType(InputType.TYPE_CLASS_NUMBER);
        day.setText(String.valueOf(prefs.getLong("month_start_day", 1)));
        box.addView(total);
        box.addView(day);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.netflow_meal_setting_title)
                .setView(box).setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.common_button_cancel, null).create();
        dialog.show();
        // The OK listener is set after show() because the button exists only from then on. A
        // listener on the button itself, unlike the builder's, keeps the dialog open when the
        // input is rejected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = total.getText().toString();
                String d = day.getText().toString();
                // The day must be a whole number from 1 to 31, so "0", "32" and "5.5" are
                // rejected. A day past a short month's end is clamped later by
                // TrafficStats.monthStart.
                if (!isValidNumber(t) || !isValidNumber(d) || d.contains(".") || Float.parseFloat(d) < 1
                        || Float.parseFloat(d) > 31) {
                    Toast.makeText(context, R.string.netflow_meal_set_err_info, Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.setTotalNet(Float.parseFloat(t));
                prefs.putLong("month_start_day", Integer.parseInt(d));
                // Clearing the month key lets the month warning fire again under the new plan.
                prefs.putString("warningMonthKey", "");
                // Recomputes usedFlow against the new month start before the summary is rewritten.
                TrafficStats.getInstance(context).refresh();
                pref.setSummary(prefs.getMealSettingDesc(context));
                dialog.dismiss();
            }
        });
    }

    /** Asks the megabytes used so far this plan month, and calibrates the count with it. */
    public static void showAdjustDialog(final Context context, final LoadingCallback callback) {
        // The field starts with the current count in MB: 1572864 bytes shows as 1.50.
        String used = FlowDataUtils.formatToMB(TrafficStats.getInstance(context).refresh());
        DialogUtils.showInputDialog(context, R.string.netflow_ajust_dialog_title, R.string.netflow_ajust_dialog_desc, used,
                new InputCallback() {
                    @Override
                    public void onInput(String str, Dialog dialog) {
                        if (!isValidNumber(str)) {
                            Toast.makeText(context, R.string.netflow_meal_set_err_info, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Converts MB to bytes, so 1.5 gives 1572864. adjust stores this with
                        // today's logged total as its base, so later logging adds only what comes
                        // after.
                        TrafficStats.getInstance(context).adjust((long) (Float.parseFloat(str) * 1048576));
                        dialog.dismiss();
                        // onConfirmed runs only after valid input. OK with bad input keeps the
                        // dialog open and reports nothing.
                        callback.onConfirmed();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelled();
                    }
                });
    }

    /** The auto-calibration cycles; the stored one (cycle_date) is checked. */
    public static List<DisplayModeItem> getCycleItems(Context context) {
        // Items match the stored value by name, so cycle_date holds a cycle's display name, as
        // saveAutoCheckout writes it. Each item's value is its index.
        String current = NetTrafficPrefs.getInstance(context).getCycleDate(context);
        List<DisplayModeItem> items = new ArrayList<DisplayModeItem>();
        String[] names = context.getResources().getStringArray(R.array.netflow_cycle_names);
        for (int i = 0; i < names.length; i++) {
            DisplayModeItem item = new DisplayModeItem(names[i], String.valueOf(i), names[i].equals(current));
            // title equals name, so the choice dialog shows the name.
            item.title = names[i];
            items.add(item);
        }
        return items;
    }

    public static void saveAutoCheckout(Context context, String name) {
        NetTrafficPrefs.getInstance(context).putString("cycle_date", name);
    }

    /** The region and the carrier's query message, with Send (to the carrier) and Change region. */
    public Dialog showFlowMessageDialog(Context caller, String belong, final String number, final String code) {
        // Built on the helper's own context, not the caller argument, so the dialog and the region
        // screen both start from the context the helper was made with.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.netflow_flow_message_title)
                .setMessage(message(context, belong, number, code))
                .setNeutralButton(R.string.netflow_sim_belong_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog stays open. Once the region screen is confirmed, it
                        // broadcasts a refresh, and the new text can then be set through
                        // updateMessage.
                        context.startActivity(new Intent(context, SimBelongActivity.class));
                    }
                });
        // Without a number there is nothing to send to, so only the region button appears and the
        // text says there is no query message.
        if (number != null) {
            builder.setPositiveButton(R.string.netflow_sms_send, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // smsto: opens a messaging screen addressed to the number with the code
                    // prefilled as sms_body. The message is not sent by this code.
                    Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                    sms.putExtra("sms_body", code);
                    IntentUtils.startActivitySafely(context, sms);
                }
            });
        }
        messageDialog = builder.create();
        messageDialog.show();
        return messageDialog;
    }

    /**
     * Builds the same dialog as showFlowMessageDialog and keeps it the same way for updateMessage.
     */
    public Dialog showMessageDialog(Context context, String belong, String number, String code) {
        return showFlowMessageDialog(context, belong, number, code);
    }

    public void updateMessage(String belong, String number, String code) {
        if (messageDialog != null) {
            // Rebuilt with the dialog's own context. Does nothing until a dialog has been shown.
            messageDialog.setMessage(message(messageDialog.getContext(), belong, number, code));
        }
    }

    private static String message(Context context, String belong, String number, String code) {
        // The region goes on the first line. The second line is either the no-message text or the
        // query text formatted with the code first and then the number.
        return belong + "\n" + (number == null ? context.getString(R.string.netflow_sms_none)
                : context.getString(R.string.netflow_sms_query, code, number));
    }
}
