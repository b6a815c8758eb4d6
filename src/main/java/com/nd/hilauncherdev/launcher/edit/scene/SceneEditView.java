package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;

/**
 * The scene's edit mode, where the items of a scene are laid out.
 */
public class SceneEditView {

    /** True when the launcher runs a scene that is not locked and screenView is a screen to edit. */
    public static boolean canEnterEdit(Context context, View screenView) {
        if (screenView == null || !DataModelUtils.isSceneMode()) {
            return false;
        }
        SceneConfig scene = SceneManager.getInstance(context).getCurrentScene();
        return scene != null && !scene.lock.isLocked();
    }
}
