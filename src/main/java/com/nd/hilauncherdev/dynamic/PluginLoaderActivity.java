package com.nd.hilauncherdev.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

import dalvik.system.DexClassLoader;

/**
 * Runs a plugin jar kept in DataPaths.PLUGIN_DIR: the jar is loaded with a DexClassLoader and
 * the entry class that the caller's intent names (its component class) is shown when it is a
 * view. A jar or class that can't be loaded ends in an error toast.
 */
public class PluginLoaderActivity extends Activity {

    public static final String EXTRA_PATH = "plugin_path";

    public static final String EXTRA_PACKAGE = "plugin_package";

    public static final String EXTRA_DATA = "plugin_data";

    protected static Intent buildIntent(Context context, Class<?> host, String path, String pkg, Intent data) {
        Intent intent = new Intent(context, host);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_PACKAGE, pkg);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    protected static void start(Context context, Intent intent, int requestCode, boolean forResult) {
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Starts the plugin at path; with forResult the caller activity gets requestCode's result. */
    public static void startPlugin(Context context, String path, String pkg, Intent data, int requestCode, boolean forResult) {
        start(context, buildIntent(context, PluginLoaderActivity.class, path, pkg, data), requestCode, forResult);
    }

    public static void startPluginActivity(Activity activity, String path, String pkg, Intent data, int requestCode, boolean forResult) {
        startPlugin(activity, path, pkg, data, requestCode, forResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent().getParcelableExtra(EXTRA_DATA);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        try {
            String entry = data != null && data.getComponent() != null ? data.getComponent().getClassName()
                    : getIntent().getStringExtra(EXTRA_PACKAGE) + ".MainView";
            ClassLoader loader = new DexClassLoader(path, getDir("plugin_dex", MODE_PRIVATE).getAbsolutePath(),
                    null, getClassLoader());
            Object view = loader.loadClass(entry).getConstructor(Context.class).newInstance(this);
            setContentView((View) view);
        } catch (Throwable e) {
            Toast.makeText(this, R.string.myphone_puller_other_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
