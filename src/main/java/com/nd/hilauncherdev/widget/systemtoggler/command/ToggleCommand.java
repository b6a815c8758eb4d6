package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.app.IntentCommand;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Base of the quick-switch commands: a command is named by its tile's intent action, so
 * CustomIntentSwitcher runs it when that tile is tapped. Two commands of the same action are
 * equal, so each action is registered once.
 */
public abstract class ToggleCommand implements IntentCommand {

    protected final ShortcutInfo shortcutInfo;

    public ToggleCommand(ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    @Override
    public String getCommandName() {
        return shortcutInfo.intent.getAction();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ToggleCommand && getCommandName() != null
                && getCommandName().equals(((ToggleCommand) o).getCommandName());
    }

    @Override
    public int hashCode() {
        return getCommandName() == null ? 0 : getCommandName().hashCode();
    }

    /**
     * Opens a screen in a new task; false if nothing handles it.
     */
    protected static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return IntentUtils.startActivitySafely(context, intent);
    }

    protected static boolean startSettings(Context context, String action) {
        return start(context, new Intent(action));
    }

    /**
     * Writes a system setting; where the app may not, the given settings screen opens instead.
     */
    protected static boolean putSystemInt(Context context, String name, int value, String fallbackAction) {
        try {
            if (Settings.System.putInt(context.getContentResolver(), name, value)) {
                return true;
            }
        } catch (Exception e) {
            // WRITE_SETTINGS not granted
        }
        startSettings(context, fallbackAction);
        return false;
    }

    /**
     * Flips a state the app keeps itself in the toggle preferences; listeners refresh the tiles.
     */
    protected static boolean flipPreference(Context context, String key) {
        boolean value = !SystemToggleManager.getPreferences(context).getBoolean(key, false);
        SystemToggleManager.getPreferences(context).edit().putBoolean(key, value).commit();
        return value;
    }
}
