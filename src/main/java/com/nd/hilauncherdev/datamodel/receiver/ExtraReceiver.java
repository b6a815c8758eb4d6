package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.IntentReceiver;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SceneLauncherModel;

/**
 * Home screen and dock: when a package is updated or changed, the running launcher's icons of
 * that package are refreshed through the model; when it is uninstalled, they are taken away.
 */
public class ExtraReceiver implements IntentReceiver {

    @Override
    public void handle(Context context, Intent intent) {
        String action = intent.getAction();
        boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !isUpdate
                && DataModelUtils.getLauncher() instanceof Launcher) {
            ((Launcher) DataModelUtils.getLauncher()).onListRemoved(new java.util.ArrayList(),
                    intent.getData().getSchemeSpecificPart());
            return;
        }
        if (!Intent.ACTION_PACKAGE_CHANGED.equals(action)
                && !(Intent.ACTION_PACKAGE_ADDED.equals(action) && isUpdate)) {
            return;
        }
        Context launcher = DataModelUtils.getLauncher();
        if (launcher instanceof Launcher) {
            String packageName = intent.getData().getSchemeSpecificPart();
            SceneLauncherModel.getInstance().bindPackageItems(
                    AppDataFactory.getAppsOfPackage(context, packageName), (Launcher) launcher);
        }
    }
}
