package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * One scene: a designed desktop with its own screens, grid, dock and icon sizes. Kept in the
 * preferences file "scene_" + sceneId; save() writes the values back.
 */
public class SceneConfig {

    /** The scene's dock: hidden, or shown at dockWidth x dockHeight. */
    public static class DockConfig {
        boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }

    /** Whether the scene's layout may be edited. */
    public static class Lock {
        boolean locked;

        public boolean isLocked() {
            return locked;
        }
    }

    /** The scene's own effect; while it is on, widgets hide their labels. */
    public static class Effect {
        boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public String sceneId;

    public int defaultScreen;

    /** Screens of the workspace; -1 means the usual count. */
    public int screenCount = -1;

    /** Screens designed by the scene, from the first one. */
    public int sceneScreenCount;

    public int dockWidth;

    public int dockHeight;

    public int iconWidth;

    public int iconHeight;

    public int cellCountX;

    public int cellCountY;

    public int cellWidth;

    public int cellHeight;

    public int dockbarCountX;

    public int dockbarCountY;

    public int dockbarCellWidth;

    public int dockbarCellHeight;

    public DockConfig dockConfig = new DockConfig();

    public Lock lock = new Lock();

    /** Null unless the scene names an effect. */
    public Effect effect;

    private SharedPreferences prefs;

    static SceneConfig load(Context context, String sceneId) {
        SceneConfig c = new SceneConfig();
        c.sceneId = sceneId;
        c.prefs = context.getSharedPreferences("scene_" + sceneId, Context.MODE_PRIVATE);
        SharedPreferences p = c.prefs;
        c.defaultScreen = p.getInt("defaultScreen", 0);
        c.screenCount = p.getInt("screenCount", -1);
        c.sceneScreenCount = p.getInt("sceneScreenCount", 1);
        c.dockWidth = p.getInt("dockWidth", -1);
        c.dockHeight = p.getInt("dockHeight", -2);
        c.iconWidth = p.getInt("iconWidth", 96);
        c.iconHeight = p.getInt("iconHeight", 96);
        c.cellCountX = p.getInt("cellCountX", 4);
        c.cellCountY = p.getInt("cellCountY", 4);
        c.cellWidth = p.getInt("cellWidth", 0);
        c.cellHeight = p.getInt("cellHeight", 0);
        c.dockbarCountX = p.getInt("dockbarCountX", 4);
        c.dockbarCountY = p.getInt("dockbarCountY", 1);
        c.dockbarCellWidth = p.getInt("dockbarCellWidth", 0);
        c.dockbarCellHeight = p.getInt("dockbarCellHeight", 0);
        c.dockConfig.hidden = p.getBoolean("dockHidden", false);
        c.lock.locked = p.getBoolean("locked", false);
        if (p.contains("effect")) {
            c.effect = new Effect();
            c.effect.enabled = p.getBoolean("effect", false);
        }
        return c;
    }

    /** Writes the scene's values back (the default screen may have changed). */
    public void save() {
        prefs.edit().putInt("defaultScreen", defaultScreen).putInt("screenCount", screenCount)
                .putInt("sceneScreenCount", sceneScreenCount).putBoolean("locked", lock.locked)
                .putBoolean("dockHidden", dockConfig.hidden).apply();
    }

    /** True for a screen the scene designed. */
    public boolean containsScreen(int screen) {
        return screen >= 0 && screen < sceneScreenCount;
    }

    /** True for a view on one of the scene's screens. */
    public boolean isSceneView(View view) {
        return view != null && view.getParent() instanceof SceneCellLayout
                && ((SceneCellLayout) view.getParent()).getSceneData() != null;
    }

    /** True for a scene view placed on the grid rather than at a free pixel size. */
    public boolean isGridView(View view) {
        if (!isSceneView(view)) {
            return false;
        }
        Object tag = view.getTag();
        return !(tag instanceof ItemInfo) || ((ItemInfo) tag).spanX < 10 || ((ItemInfo) tag).spanY < 10;
    }

    /** Width and height of an item: its own pixel size when it has one, else the scene's icon size. */
    public int[] getItemSize(Object item) {
        if (item instanceof ItemInfo && ((ItemInfo) item).spanX >= 10 && ((ItemInfo) item).spanY >= 10) {
            return new int[]{((ItemInfo) item).spanX, ((ItemInfo) item).spanY};
        }
        return new int[]{iconWidth, iconHeight};
    }
}
