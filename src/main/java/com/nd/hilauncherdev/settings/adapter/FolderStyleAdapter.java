package com.nd.hilauncherdev.settings.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * The rows of a style chooser: each style's preview, its title, and a mark on the style the
 * preference holds now.
 */
public class FolderStyleAdapter extends BaseAdapter {

    private final Context context;

    private final String[] titles;

    private final String[] previews;

    private final int layoutId;

    private final String prefKey;

    private Dialog dialog;

    public FolderStyleAdapter(Context context, String[] titles, String[] previews, int layoutId, String prefKey) {
        this.context = context;
        this.titles = titles;
        this.previews = previews;
        this.layoutId = layoutId;
        this.prefKey = prefKey;
    }

    /**
     * Shows the chooser in the dialog after delayMillis; onDismiss, when given, hears its closing.
     */
    public void attachDialog(final Dialog dialog, Context context, DialogInterface.OnDismissListener onDismiss,
                             Integer delayMillis) {
        this.dialog = dialog;
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        }, delayMillis == null ? 0 : delayMillis.intValue());
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The chosen style's index, from the preference this chooser sets. */
    private int getChosen() {
        try {
            return Integer.parseInt(context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .getAll().get(prefKey).toString());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        ((TextView) row.findViewById(R.id.title)).setText(titles[position]);
        ImageView preview = (ImageView) row.findViewById(R.id.preview);
        int drawableId = position < previews.length ? context.getResources()
                .getIdentifier(previews[position], "drawable", context.getPackageName()) : 0;
        if (drawableId != 0) {
            preview.setImageResource(drawableId);
        } else {
            preview.setImageDrawable(null);
        }
        ((RadioButton) row.findViewById(R.id.check)).setChecked(position == getChosen());
        return row;
    }
}
