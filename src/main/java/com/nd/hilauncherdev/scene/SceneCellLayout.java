package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * A workspace screen in scene mode. A screen the scene designed carries the scene's data.
 */
public class SceneCellLayout extends CellLayout {

    private SceneConfig sceneData;

    public SceneCellLayout(Context context) {
        super(context);
    }

    public SceneConfig getSceneData() {
        return sceneData;
    }

    public void clearScene() {
        sceneData = null;
    }

    /** Takes the current scene's data when the scene designed this screen. */
    public void applyScene() {
        SceneConfig cfg = SceneManager.getInstance(getContext()).getCurrentScene();
        int index = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : -1;
        sceneData = cfg != null && cfg.containsScreen(index) ? cfg : null;
        requestLayout();
    }
}
