package com.nd.hilauncherdev.basecontent;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * Base of the launcher's own tool and settings screens. It makes sure the shared application
 * context is set even when such a screen is the first thing the process starts.
 */
public class HiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataPaths.getContext() == null) {
            DataPaths.setApplicationContext(this);
        }
    }
}
