/*
 * Builds list dialogs in which each row maps by position to an int value. The percent picker
 * labels PERCENTS, and the mode picker labels the modes PatternStore lists. Both go through show,
 * which pre-checks the row whose value equals the current one. On a tap, show passes values[which]
 * to the callback and then dismisses the dialog.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.model.AppType;

import java.util.List;

/**
 * Single-choice dialogs of the low-battery settings: a battery level in percent, or a power mode.
 * A tap hands the picked value to the callback and closes the dialog.
 */
public class ValuePickerDialog {

    /** Gets the picked value: a percent, or a power mode id. */
    public interface Callback {
        void onValuePicked(int value);
    }

    /** The levels offered, in percent. */
    static final int[] PERCENTS = {5, 10, 15, 20, 25, 30, 35, 40, 50};

    public static AlertDialog showPercentPicker(Context context, int current, Callback callback) {
        String[] labels = new String[PERCENTS.length];
        // -1 leaves no row checked when current is not in PERCENTS. For example, current 45 checks
        // nothing, while 50 checks row 8.
        int checked = -1;
        for (int i = 0; i < PERCENTS.length; i++) {
            labels[i] = PERCENTS[i] + "%";
            if (PERCENTS[i] == current) {
                checked = i;
            }
        }
        return show(context, R.string.mb_pick_level_title, labels, checked, PERCENTS, callback);
    }

    public static AlertDialog showModePicker(Context context, int currentModeId, Callback callback) {
        // Custom modes come first, then the three presets. labels and ids are filled in this same
        // order, so row i maps to ids[i].
        List<AppType> patterns = PatternStore.getInstance(context).getPatterns();
        String[] labels = new String[patterns.size()];
        int[] ids = new int[patterns.size()];
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = patterns.get(i).name;
            ids[i] = patterns.get(i).id;
            if (ids[i] == currentModeId) {
                checked = i;
            }
        }
        return show(context, R.string.mb_pick_mode_title, labels, checked, ids, callback);
    }

    private static AlertDialog show(Context context, int title, String[] labels, int checked,
                                    final int[] values, final Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // values has one entry per label, so which indexes it directly.
                        callback.onValuePicked(values[which]);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        return dialog;
    }
}
