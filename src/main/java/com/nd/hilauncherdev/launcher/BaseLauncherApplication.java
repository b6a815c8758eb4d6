package com.nd.hilauncherdev.launcher;

import android.app.Application;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.data.LauncherDataModel;
import com.nd.hilauncherdev.launcher.support.AppIconCache;

/**
 * Application base of the launcher: it owns the one launcher model and the icon cache of the
 * process, so that the launcher and the receivers share them.
 */
public class BaseLauncherApplication extends Application {

    private BaseLauncherModel model;

    /** Creates the model on the launcher's data model; later calls return the same model. */
    public BaseLauncherModel createModel(LauncherDataModel dataModel) {
        if (model == null) {
            model = new LauncherModel(dataModel);
        }
        return model;
    }

    /** The model made by createModel, or null while no launcher has started. */
    public BaseLauncherModel getModel() {
        return model;
    }

    /** The theme-aware icon cache of the process. */
    public AppIconCache getAppIconCache() {
        return DataModelUtils.getIconCache();
    }
}
