package com.nd.hilauncherdev.myphone.nettraffic.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.nd.android.pandahome2.R;

import java.util.List;

/**
 * The network tool's dialogs: a single choice, a pick from a list and a number input.
 */
public class DialogUtils {

    /** A single-choice list; the checked item is marked, and a tap picks and closes. */
    public static Dialog showChoiceDialog(Context context, int title, final List<DisplayModeItem> items,
                                          final SelectionCallback callback) {
        String[] labels = new String[items.size()];
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            DisplayModeItem item = items.get(i);
            labels[i] = item.title != null ? item.title : item.name;
            if (item.checked) {
                checked = i;
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onSelected(items.get(which), items);
                    }
                }).setNegativeButton(R.string.common_button_cancel, null).create();
        dialog.show();
        return dialog;
    }

    /** A pick from the rows of the region database, shown as a choice list. */
    public static Dialog showSelectDialog(Context context, int title, List<DisplayModeItem> items,
                                          SelectionCallback callback) {
        return showChoiceDialog(context, title, items, callback);
    }

    /** A number input; OK hands the text to the callback, which closes the dialog when it takes it. */
    public static Dialog showInputDialog(Context context, int title, int message, String text,
                                         final InputCallback callback, DialogInterface.OnClickListener cancel) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setView(input).setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.common_button_cancel, cancel).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                callback.onInput(input.getText().toString(), dialog);
            }
        });
        return dialog;
    }
}
