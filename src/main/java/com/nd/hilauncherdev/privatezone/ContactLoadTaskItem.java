package com.nd.hilauncherdev.privatezone;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.core.task.TaskHandle;
import com.nd.hilauncherdev.privatezone.model.ContactManager;
import com.nd.hilauncherdev.privatezone.task.TaskCallback;

import java.io.File;

/** Reads a picked backup file, then asks whether to import its contacts and records. */
class ContactLoadTaskItem implements TaskCallback<int[]> {

    final ContactItemClickListener listener;
    private final String fileName;
    private final String filePath;

    ContactLoadTaskItem(ContactItemClickListener listener, String fileName, String filePath) {
        this.listener = listener;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public int[] doInBackground(Context context, TaskHandle handle) {
        String path = new File(filePath, fileName).getPath();
        return new int[] { ContactManager.read(path, "C", 3).size(), ContactManager.read(path, "L", 7).size() };
    }

    @Override
    public void onPostExecute(Context context, int[] counts) {
        ContactActivity activity = listener.activity;
        if (counts[0] + counts[1] == 0) {
            Toast.makeText(activity, R.string.contact_msg_import_failure, Toast.LENGTH_LONG).show();
            return;
        }
        activity.dialog = new AlertDialog.Builder(activity).setTitle(R.string.contact_title_import)
                .setMessage(activity.getString(R.string.contact_msg_import_ask, counts[0], counts[1], fileName))
                .setPositiveButton(android.R.string.ok,
                        new ContactImportClickListener(activity, new File(filePath, fileName).getPath()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
