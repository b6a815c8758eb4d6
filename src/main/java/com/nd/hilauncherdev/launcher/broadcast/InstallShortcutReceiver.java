/*
 * Places a shortcut asked for by the standard install-shortcut broadcast, or its app-specific
 * variant, on a free home-screen cell. The cell comes from the live workspace when the launcher
 * has one, otherwise from the launcher database. The item is then added through the application's
 * model. On the live workspace a view is also created for it and placed at that cell. The user
 * sees a toast when there is no room, when the shortcut is a duplicate, or when it was added.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.LauncherProviderHelper;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * 快捷方式安装广播处理器
 */
public class InstallShortcutReceiver extends HiBroadcastStaticReceiver {
	
	
	@Override
	public void handleIntent(Context context, Intent intent) {
		
		if (InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT.equals(intent.getAction())
				|| "com.nd.pandahome.install_shortcut".equals(intent.getAction())) {
			installShortcut(context, intent);
		}
	}
	
	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Returns true when the shortcut was installed or was already present. Returns false when the
     * model is missing or no cell was found. handleIntent ignores the result.
     */
    private boolean installShortcut(Context context, Intent data) {
        // Without a loaded model nothing can be stored, so the request is dropped and no toast is
        // shown.
        if (((BaseLauncherApplication) context.getApplicationContext()).getModel() == null) return false;
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        BaseLauncher launcher = (BaseLauncher) LauncherState.getLauncher();
        // Without a shown workspace the free cell is looked up in the database.
        boolean onScreen = launcher != null && launcher.getWorkspace() != null;
        {
            // {screen, cellX, cellY} of a free cell, or null when there is no room
            int[] coordinates = onScreen ? launcher.getWorkspace().findEmptyCell(context) : findVacantCell(context);
            boolean found = false;
            if (coordinates != null) {
                found = true;
            } else {
                Toast.makeText(context, context.getString(R.string.out_of_space), Toast.LENGTH_SHORT).show();
            }

            if (found) {
                final int screen = coordinates[0];
                int[] cell = new int[] { coordinates[1], coordinates[2] };
                final Intent intent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

                if (intent.getAction() == null) {
                    intent.setAction(Intent.ACTION_VIEW);
                }

                // The duplicate check runs only when the sender sets this extra to false. A
                // missing extra counts as true, so by default duplicates are installed. When a
                // duplicate is found the method still returns true, after its toast.
                if (data.getBooleanExtra("duplicate", true) == false) {
                    if (BaseLauncherModel.shortcutExists(context, name, intent)) {
                        Toast.makeText(context, context.getString(R.string.shortcut_duplicate, name), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                // Without the workspace only the model entry is added. With it, the same model
                // call runs against the launcher, and the returned info becomes a view placed at
                // the chosen cell with the info's spans.
                if (!onScreen) {
                    ((BaseLauncherApplication) context.getApplicationContext()).getModel().addShortcut(context, data, screen, cell, true);
                } else {
                    final ShortcutInfo info = launcher.getModel().addShortcut(launcher, data, screen, cell,
                        false);
                    final View view = launcher.createItemView(info);
                    launcher.getWorkspace().addInScreen(view, screen, cell[0], cell[1], info.spanX, info.spanY,
                        launcher.isReady(), false);
                    launcher.setCurrentScreen(300);
                }
                Toast.makeText(context, context.getString(R.string.shortcut_installed, name), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the launcher database only for this lookup and closes it before returning the result
     * of LauncherProviderHelper.findVacantCell.
     */
    private static int[] findVacantCell(Context context) {
        SQLiteDatabase db = new LauncherDatabaseHelper(context).getWritableDatabase();
        int[] cell = LauncherProviderHelper.findVacantCell(db, 1, 1);
        db.close();
        return cell;
    }
}
