/*
 * Edits a folder's name: the "name" extra fills the field with the cursor at its end. Only the OK
 * button sets a result, the trimmed name with the "id" extra passed back as received; leaving any
 * other way sets no result here.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * Renames a folder: the "name" extra fills the field, and the new name goes back with the
 * folder's "id" extra unchanged.
 */
public class FolderRenameActivity extends Activity implements View.OnClickListener {

    private EditText nameEdit;

    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_rename_activity);
        nameEdit = (EditText) findViewById(R.id.folder_rename_input);
        CharSequence name = getIntent().getCharSequenceExtra("name");
        // Without an "id" extra, -1 is returned to the caller.
        id = getIntent().getLongExtra("id", -1);
        if (name != null) {
            nameEdit.setText(name);
            nameEdit.setSelection(nameEdit.getText().length());
        }
        ((TextView) findViewById(R.id.folder_rename_title)).setText(R.string.folder_rename_title);
        findViewById(R.id.folder_rename_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Trimmed, so a name of only spaces comes back empty; nothing here rejects it.
        data.putExtra("name", nameEdit.getText().toString().trim());
        data.putExtra("id", id);
        setResult(RESULT_OK, data);
        finish();
    }
}
