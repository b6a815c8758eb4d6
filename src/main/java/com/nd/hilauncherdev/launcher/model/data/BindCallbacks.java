package com.nd.hilauncherdev.launcher.model.data;

/**
 * The launcher's data model as the loaders and binders see it: the side that receives the loaded
 * items.
 */
public interface BindCallbacks {
}
