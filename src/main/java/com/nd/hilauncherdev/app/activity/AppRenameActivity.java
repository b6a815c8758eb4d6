/*
 * Lets the user edit a single name and hands it back to the caller as an activity result. onCreate
 * sets the layout and calls initViews, which fills the edit box from the "name" extra (or a string
 * resource when it is absent), selects all of it and keeps the "id" extra. The confirm button
 * returns the edited text with the same id under RESULT_OK, and cancel returns RESULT_CANCELED. A
 * clicked view carrying a String tag copies that tag into the box instead.
 */
package com.nd.hilauncherdev.app.activity;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class AppRenameActivity extends Activity implements View.OnClickListener {
    private String name;
    private long id;

    private EditText nameEditText;

    private void initViews() {
        nameEditText = (EditText) findViewById(R.id.app_name);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.clear_name).setOnClickListener(this);

        name = getIntent().getStringExtra("name");
        if (name == null) {
            name = getResources().getString(R.string.lock_app_name);
        }
        // -1 stands for a missing id; returnResult passes whatever is held here back unchanged.
        id = getIntent().getLongExtra("id", -1);

        nameEditText.setText(name);
        Editable editable = nameEditText.getText();
        // Selecting the whole text lets the first keystroke replace the old name.
        Selection.setSelection(editable, 0, editable.length());

        // With adjust-resize the window shrinks for the soft keyboard instead of being covered by
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        nameEditText.requestFocus();
    }

    /**
     * 设置result,finish
     */
    private void returnResult() {
        String name = nameEditText.getText().toString();
        // An empty field is returned as an empty string, so the result always carries a name
        // extra.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Object infoObj = v.getTag();
        // The caret is then placed after the last character of the copied tag text.
        if (infoObj != null && infoObj instanceof String) {
            //选项列表的点击
            nameEditText.setText((String) infoObj);
            nameEditText.setSelection(((String) infoObj).length());
        } else {
            //按钮点击
            switch (v.getId()) {
                case R.id.confirm_btn:
                    returnResult();
                    break;
                case R.id.cancel_btn:
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                // Only the text is cleared; the stored name and id stay as they were.
                case R.id.clear_name:
                    nameEditText.setText("");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_rename);
        initViews();
    }
}
