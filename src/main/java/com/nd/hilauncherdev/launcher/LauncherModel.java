package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.data.BindCallbacks;

/**
 * The home screen's model: the base model with the scene-aware delegate that reads and binds the
 * favorites.
 */
public class LauncherModel extends BaseLauncherModel {

    public LauncherModel(BindCallbacks callbacks) {
        super(callbacks, SceneLauncherModel.getInstance());
    }
}
