package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * The home screen's lock, shown by the launcher while private_zone_config asks for it: only the
 * private zone's password lets the user in; Back does not.
 */
public class LockScreenActivity extends Activity implements View.OnClickListener {

    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        password = new EditText(this);
        password.setHint(R.string.privatezone_password_hint);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button ok = new Button(this);
        ok.setText(R.string.privatezone_unlock);
        ok.setOnClickListener(this);
        PrivateZone.column(this, R.string.privatezone_locked, password, ok);
    }

    @Override
    public void onClick(View v) {
        if (PrivateZone.checkPassword(this, password.getText().toString())) {
            finish();
        } else {
            password.setText("");
            Toast.makeText(this, R.string.privatezone_password_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
