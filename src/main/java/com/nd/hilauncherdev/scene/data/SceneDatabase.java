package com.nd.hilauncherdev.scene.data;

import com.nd.hilauncherdev.launcher.model.BaseLauncherProvider;

/**
 * The scene database (scene.db): its favorites table is the normal one plus the scene each row
 * belongs to.
 */
public class SceneDatabase {

    public static final String sceneFavoritesTableDef = String.format(BaseLauncherProvider.tableSqlFormat,
            "favorites_scene", ",installTime INTEGER,scene_id TEXT");
}
