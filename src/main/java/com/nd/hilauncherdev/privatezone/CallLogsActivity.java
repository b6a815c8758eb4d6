package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.privatezone.adapter.CheckableListAdapter;
import com.nd.hilauncherdev.privatezone.model.CallLogManager;
import com.nd.hilauncherdev.privatezone.task.AsyncTaskRunner;

import java.util.List;

/**
 * The private contacts' calls (first button) and messages (second button); select, delete, and a
 * tap opens one number's calls and messages.
 */
public class CallLogsActivity extends Activity {

    Context context;
    CallLogManager callLogManager;
    CheckableListAdapter adapter;
    Button selectAllButton;
    boolean allSelected;
    boolean active;
    /** Messages (second button) rather than calls (first). */
    boolean messages;

    private final CallLogsRefreshReceiver refreshReceiver = new CallLogsRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        callLogManager = new CallLogManager(this);
        adapter = new CheckableListAdapter(this);
        adapter.setCheckChangeListener(new CallLogsCheckListener(this));
        LinearLayout tabs = new LinearLayout(this);
        tabs.addView(button(R.string.privatezone_calls, new CallLogsFirstButtonListener(this)));
        tabs.addView(button(R.string.privatezone_messages, new CallLogsSecondButtonListener(this)));
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CallLogsItemClickListener(this));
        LinearLayout bar = new LinearLayout(this);
        selectAllButton = button(R.string.privatezone_select_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                if (allSelected) {
                    adapter.selectAll();
                } else {
                    adapter.unselectAll();
                }
                selectAllButton.setSelected(allSelected);
            }
        });
        bar.addView(selectAllButton);
        bar.addView(button(R.string.privatezone_delete, new CallLogsDeleteClickListener(this)));
        PrivateZone.column(this, R.string.privatezone_calllogs, tabs, listView, bar);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        IntentFilter filter = new IntentFilter("nd.android.privacy.refresh_calllogs_list");
        filter.addAction("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_ALL");
        filter.addAction("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_CALLlOG");
        registerReceiver(refreshReceiver, filter);
    }

    private Button button(int text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        refresh();
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    int getMode() {
        return getIntent().getIntExtra("mode", 0);
    }

    void refresh() {
        allSelected = false;
        selectAllButton.setSelected(false);
        adapter.unselectAll();
        adapter.setItems(callLogManager.load(getMode(), messages, null));
    }

    void onFirstButton() {
        messages = false;
        refresh();
    }

    void onSecondButton() {
        messages = true;
        refresh();
    }

    void showDeleteDialog(List items) {
        if (items.isEmpty()) {
            return;
        }
        CheckBox delMsg = new CheckBox(this);
        delMsg.setText(R.string.privatezone_delete_number_too);
        new AlertDialog.Builder(this).setTitle(R.string.privatezone_delete).setView(delMsg)
                .setPositiveButton(android.R.string.ok, new CallLogsConfirmDeleteListener(this, items, delMsg))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void removeItems(List items, boolean all) {
        ProgressDialog pd = ProgressDialog.show(context, null, getString(R.string.privatezone_deleting), true);
        AsyncTaskRunner.execute(context, new CallLogsRemoveTask(this, items, all, pd));
    }
}
