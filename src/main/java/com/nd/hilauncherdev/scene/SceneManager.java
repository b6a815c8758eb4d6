package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Knows the scene in use. The id is kept in the preferences file "scene"; with none the launcher
 * is in normal mode.
 */
public class SceneManager {

    private static SceneManager instance;

    private final SharedPreferences prefs;

    private final Context context;

    private SceneConfig current;

    private SceneManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("scene", Context.MODE_PRIVATE);
    }

    public static synchronized SceneManager getInstance(Context context) {
        if (instance == null) {
            instance = new SceneManager(context);
        }
        return instance;
    }

    public boolean isNormalMode() {
        return prefs.getString("current_scene_id", null) == null;
    }

    /** The scene in use, or null in normal mode. */
    public synchronized SceneConfig getCurrentScene() {
        String id = prefs.getString("current_scene_id", null);
        if (id == null) {
            current = null;
        } else if (current == null || !id.equals(current.sceneId)) {
            current = SceneConfig.load(context, id);
        }
        return current;
    }

    /**
     * Leaves the scene: normal mode is stored and the launcher restarts, so its data is read from
     * the normal database again.
     */
    public static void exitScene(Launcher launcher) {
        getInstance(launcher).prefs.edit().remove("current_scene_id").commit();
        Intent intent = new Intent(launcher, Launcher.class);
        intent.putExtra("exit", "scene");
        launcher.startActivity(intent);
    }
}
