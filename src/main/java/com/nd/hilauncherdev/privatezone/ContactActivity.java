package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.privatezone.adapter.CheckChangeListener;
import com.nd.hilauncherdev.privatezone.adapter.CheckableListAdapter;
import com.nd.hilauncherdev.privatezone.model.ContactEntry;
import com.nd.hilauncherdev.privatezone.model.ContactManager;
import com.nd.hilauncherdev.privatezone.task.AsyncTaskRunner;
import com.nd.hilauncherdev.privatezone.view.PrivateActionBar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The private contacts, kept apart from the phone's: add, edit (a tap), select, delete (with their
 * calls and messages if asked), import from a backup file in privatezone/backup on the storage,
 * and the way to their calls and messages.
 */
public class ContactActivity extends Activity {

    Context context;
    ContactManager contactManager;
    CheckableListAdapter adapter;
    PrivateActionBar actionBar;
    ListView listView;
    TextView emptyView;
    Dialog dialog;
    boolean allSelected;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contactManager = new ContactManager(this);
        adapter = new CheckableListAdapter(this);
        adapter.setCheckChangeListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                allSelected = isChecked;
                actionBar.setSelected(isChecked);
            }
        });
        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showEditDialog((ContactEntry) adapter.getItem(position));
            }
        });
        emptyView = new TextView(this);
        emptyView.setText(R.string.privatezone_no_contacts);
        actionBar = new PrivateActionBar(this);
        actionBar.addButton(R.string.privatezone_select_all, new ContactSelectAllListener(this));
        actionBar.addButton(R.string.privatezone_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(adapter.getSelectedItems());
            }
        });
        actionBar.addButton(R.string.privatezone_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        });
        actionBar.addButton(R.string.contact_title_import, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImportDialog();
            }
        });
        actionBar.addButton(R.string.privatezone_calllogs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CallLogsActivity.class).putExtra("mode", getMode()));
            }
        });
        PrivateZone.column(this, R.string.privatezone_title, emptyView, listView, actionBar);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        IntentFilter filter = new IntentFilter("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_ALL");
        filter.addAction("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_THREAD");
        registerReceiver(refreshReceiver, filter);
        refresh();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /** The zone shown (intent extra mode, 0 by default). */
    int getMode() {
        return getIntent().getIntExtra("mode", 0);
    }

    void refresh() {
        AsyncTaskRunner.execute(context, new ContactLoadTask(this));
    }

    void removeItems(List items, boolean withLogs) {
        ProgressDialog pd = ProgressDialog.show(context, null, getString(R.string.privatezone_deleting), true);
        AsyncTaskRunner.execute(context, new ContactRemoveTask(this, items, withLogs, pd));
    }

    void showDeleteDialog(List items) {
        if (items.isEmpty()) {
            return;
        }
        CheckBox delMsg = new CheckBox(this);
        delMsg.setText(R.string.privatezone_delete_logs_too);
        dialog = new AlertDialog.Builder(this).setTitle(R.string.privatezone_delete).setView(delMsg)
                .setPositiveButton(android.R.string.ok, new ContactConfirmDeleteListener(this, items, delMsg))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Adds a contact (null) or edits one: its name and number. */
    void showEditDialog(final ContactEntry entry) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint(R.string.privatezone_name);
        final EditText number = new EditText(this);
        number.setHint(R.string.privatezone_number);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        if (entry != null) {
            name.setText(entry.name);
            number.setText(entry.number);
        }
        box.addView(name);
        box.addView(number);
        dialog = new AlertDialog.Builder(this).setTitle(entry == null ? R.string.privatezone_add : R.string.privatezone_edit)
                .setView(box).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (contactManager.save(getMode(), entry == null ? 0 : entry.id, name.getText().toString(),
                                number.getText().toString())) {
                            refresh();
                        } else {
                            Toast.makeText(context, R.string.privatezone_number_needed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** The folder of backup files. */
    static File backupDir() {
        return new File(Environment.getExternalStorageDirectory(), "privatezone/backup");
    }

    /** Lists the backup files; a tap on one reads it and asks to import it. */
    void showImportDialog() {
        String[] names = backupDir().list();
        if (names == null || names.length == 0) {
            Toast.makeText(this, R.string.contact_msg_import_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        Arrays.sort(names);
        ListView files = new ListView(this);
        files.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        files.setOnItemClickListener(new ContactItemClickListener(this, files, backupDir().getPath()));
        dialog = new AlertDialog.Builder(this).setTitle(R.string.contact_title_import).setView(files).show();
    }
}
