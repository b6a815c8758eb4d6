package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * The way into the private zone: the first time it sets the password (typed twice), after that it
 * checks it; a right password opens the private contacts. The box says whether the home screen
 * locks with the password too.
 */
public class EntranceActivity extends Activity implements View.OnClickListener {

    EditText password;
    EditText confirm;
    CheckBox lockHome;
    Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean first = !PrivateZone.hasPassword(this);
        password = passwordField(R.string.privatezone_password_hint);
        confirm = passwordField(R.string.privatezone_password_confirm_hint);
        confirm.setVisibility(first ? View.VISIBLE : View.GONE);
        lockHome = new CheckBox(this);
        lockHome.setText(R.string.privatezone_lock_home);
        lockHome.setChecked(PrivateZone.prefs(this).getBoolean("key_is_lock_screen_show", false));
        okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(this);
        PrivateZone.column(this, first ? R.string.privatezone_set_password : R.string.privatezone_title,
                password, confirm, lockHome, okButton);
    }

    private EditText passwordField(int hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }

    @Override
    public void onClick(View v) {
        String pwd = password.getText().toString();
        if (confirm.getVisibility() == View.VISIBLE) {
            if (pwd.length() < 4 || !pwd.equals(confirm.getText().toString())) {
                Toast.makeText(this, R.string.privatezone_password_mismatch, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (!PrivateZone.checkPassword(this, pwd)) {
            Toast.makeText(this, R.string.privatezone_password_wrong, Toast.LENGTH_SHORT).show();
            password.setText("");
            return;
        }
        PrivateZone.setPassword(this, pwd, lockHome.isChecked());
        startActivity(new Intent(this, ContactActivity.class));
        finish();
    }
}
