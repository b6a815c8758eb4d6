/*
 * Sets up a scene before the launcher starts. The current scene id, the scene's screen count and
 * its default screen go into shared preferences, and one Settings row tagged with the scene goes
 * through the launcher provider. The test then starts the launcher, long-presses that icon and
 * checks that the scene edit button opens edit mode. SceneManager keeps a static instance reached
 * here by reflection, and the provider's table and database settings are static too. Both are
 * reset so state does not carry into other tests.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.model.BaseLauncherProvider;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.scene.SceneManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The item action bar's scene edit button: on a screen the scene did not design, it opens edit mode. */
@RunWith(RobolectricTestRunner.class)
public class SceneEditButtonTest {

    private static void resetScenes() throws Exception {
        // Clearing the private static "instance" field makes the next SceneManager use build a
        // fresh one, which reads the preferences current at that time.
        Field instance = SceneManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        resetScenes();
        DataModelUtils.setSceneMode(false);
        // Puts the static database version, favorites table definition, database name and table
        // names back to the plain favorites values, because statics outlive this test.
        LauncherProvider.databaseVersion = 5;
        LauncherProvider.favoritesTableDef = String.format(BaseLauncherProvider.tableSqlFormat, "favorites", ",installTime INTEGER");
        BaseLauncherProvider.databaseName = BaseLauncherProvider.DATABASE_NAME;
        BaseLauncherProvider.tableName = BaseLauncherProvider.TABLE_FAVORITES;
        BaseLauncherSettings.favoritesTableName = BaseLauncherProvider.TABLE_FAVORITES;
    }

    @Test
    public void sceneEditButtonOpensEditModeOnAScreenOutsideTheScene() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resetting before writing preferences discards any instance an earlier test left behind.
        resetScenes();
        // commit writes synchronously, so the values are in place before the provider and launcher
        // read them.
        app.getSharedPreferences("scene", Context.MODE_PRIVATE).edit().putString("current_scene_id", "7").commit();
        app.getSharedPreferences("scene_7", Context.MODE_PRIVATE).edit().putInt("sceneScreenCount", 1)
                .putInt("defaultScreen", 1).commit();
        // The provider is registered under its authority so the insert below reaches it. Settings
        // is installed so the row's intent resolves to an app.
        Robolectric.setupContentProvider(LauncherProvider.class, "com.nd.android.pandahome2.launcher.settings");
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        ContentValues row = new ContentValues();
        row.put("title", "Settings");
        row.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.android.settings", "com.android.settings.Settings").toUri(0));
        row.put("itemType", 0);
        // Container -100 and screen 1 put the item on the home screen, on the screen the scene's
        // defaultScreen preference names, at cell 0,0.
        row.put("container", -100);
        row.put("screen", 1);
        row.put("cellX", 0);
        row.put("cellY", 0);
        row.put("spanX", 1);
        row.put("spanY", 1);
        // scene_id matches current_scene_id, which ties the row to the active scene.
        row.put("scene_id", "7");
        app.getContentResolver().insert(BaseLauncherSettings.getContentUri(), row);
        // the scene's items are kept in the scene's own database
        assertTrue(app.getDatabasePath("scene.db").exists());

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataModelUtils.isSceneMode());
        // Screen 1 being current confirms that the scene's defaultScreen preference was applied.
        assertEquals(1, launcher.getWorkspace().getCurrentScreen());
        View settings = DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "Settings");
        // ItemActionBarButtonsTest.longPress performs the long press and returns the action bar
        // popup that appears.
        PopupWindow bar = ItemActionBarButtonsTest.longPress(launcher, settings);
        View sceneEdit = bar.getContentView().findViewById(R.id.sceneEditTextButton);
        // The button must be shown for this icon before the click can prove it switches the
        // workspace into edit mode.
        assertEquals(View.VISIBLE, sceneEdit.getVisibility());
        sceneEdit.performClick();
        assertTrue(launcher.getWorkspace().isInEditMode());
    }
}
