/*
 * Turns swipe gestures into the action the user chose in settings. onSwipeUp and onSwipeDown pass
 * a preference key to handleGesture, which reads the configured action index for that direction.
 * It then launches a stored app, runs a titled shortcut built from the stored intent's action, or
 * opens a menu. onSwipeDown first records the menu page index in the shared gestureIndex field,
 * which only the downward menu action reads. onGestureAction opens the app menu directly without
 * consulting the gesture preferences.
 */
package com.nd.hilauncherdev.launcher;

import android.graphics.Rect;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class GestureHandler {

    private Launcher launcher;

    GestureHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Page index for the app menu, set by onSwipeDown just before handleGesture runs; it is 0
     * unless the top-menu setting is on.
     */
    private int gestureIndex;

    private void handleGesture(String gestureType) {
        int gestureValue = -1;
        if ("settings_personal_gesture_down"
                .equals(gestureType)) {
            gestureValue = SettingsPreferences.getInstance2()
                    .getGestureDownIndex();
        } else if ("settings_personal_gesture_up"
                .equals(gestureType)) {
            gestureValue = SettingsPreferences.getInstance2()
                    .getGestureUpIndex();
        }

        // -1 remains when gestureType matches neither key, so unknown types do nothing; action
        // indices other than 1 to 4 also fall through the switch without effect.
        if (gestureValue == -1)
            return;

        switch (gestureValue) {
            case 1: // 直接启动
            case 3: // 直接启动
            {
                // Actions 1 and 3 behave identically: the stored app intent gets fixed source
                // bounds and is started, and nothing happens if the app or its intent is absent.
                SerializableAppInfo serializableAppInfo = null;
                // handle app
                if ("settings_personal_gesture_up"
                        .equals(gestureType)) {
                    serializableAppInfo = SettingsPreferences.getInstance2()
                            .getGestureUpApp();
                } else if ("settings_personal_gesture_down"
                        .equals(gestureType)) {
                    serializableAppInfo = SettingsPreferences.getInstance2()
                            .getGestureDownApp();
                }
                if (serializableAppInfo != null
                        && serializableAppInfo.intent != null) {
                    serializableAppInfo.intent
                            .setSourceBounds(new Rect(10, 10, 10, 10));
                    IntentUtils.startActivitySafely(launcher,
                            serializableAppInfo.intent);
                }
                break;
            }
            case 2: {
                SerializableAppInfo serializableAppInfo = null;
                // handle app
                if ("settings_personal_gesture_up"
                        .equals(gestureType)) {
                    serializableAppInfo = SettingsPreferences.getInstance2()
                            .getGestureUpApp();
                } else if ("settings_personal_gesture_down"
                        .equals(gestureType)) {
                    serializableAppInfo = SettingsPreferences.getInstance2()
                            .getGestureDownApp();
                }
                // Action 2 does not start the intent directly; it builds a titled dock shortcut
                // from the intent's action string, registers a ShortcutActionHandler for it, and
                // then dispatches it through the app manager.
                if (null != serializableAppInfo) {
                    final ShortcutInfo info = DockShortcuts
                            .createTitledShortcut(launcher,
                                    serializableAppInfo.intent.getAction());
                    launcher.appManager.addCommand(new ShortcutActionHandler(info));
                    launcher.appManager.handleIntent(launcher,
                            info, 0);
                }
                break;
            }

            case 4: // 打开对应的菜单
            {
                // Down opens the app menu at the recorded page and up opens the folder menu, each
                // logging its own event.
                if ("settings_personal_gesture_down".equals(gestureType)) {
                    launcher.getAppMenu().show(gestureIndex);
                    EventLogger.logEvent(launcher, 14010301, "");
                } else if ("settings_personal_gesture_up".equals(gestureType)) {
                    launcher.getFolderMenu().show();
                    EventLogger.logEvent(launcher, 14010302, "");
                }
                break;
            }
        }
    }

    public void onSwipeUp() {
        handleGesture("settings_personal_gesture_up");
    }

    public void onSwipeDown(int i) {
        if (SettingsPreferences.getInstance2().isTopMenu()) {
            gestureIndex = i;
        } else {
            gestureIndex = 0;
        }
        handleGesture("settings_personal_gesture_down");
    }

    public void onGestureAction(int i) {
        EventLogger.logEvent(launcher, 14010301, "");
        if (SettingsPreferences.getInstance2().isTopMenu()) {
            launcher.getAppMenu().show(i);
        } else {
            launcher.getAppMenu().show(0);
        }
    }

}
