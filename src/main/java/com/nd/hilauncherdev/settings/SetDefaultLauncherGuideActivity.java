package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;

/**
 * Tells how to make this launcher the default home app; Done answers RESULT_OK, and the caller
 * then opens the system's choice of home app.
 */
public class SetDefaultLauncherGuideActivity extends HiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.settings_default_guide_text);
        content.addView(text);
        Button done = new Button(this);
        done.setId(R.id.settings_default_guide_done);
        done.setText(R.string.settings_default_guide_done);
        done.setOnClickListener(new SetDefaultGuideDoneListener(this));
        content.addView(done);
        MyphoneContainer container = new MyphoneContainer(this);
        container.initView(getString(R.string.settings_default_guide_title), content, 0);
        container.setGoBackListener(new HomeSettingsBackListener(this));
        setContentView(container);
    }
}
