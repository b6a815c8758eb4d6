package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher's own broadcasts and system ones reach LauncherReceiverManager's handlers. */
@RunWith(RobolectricTestRunner.class)
public class LauncherReceiversTest {

    private static void send(Launcher launcher, Intent intent) {
        launcher.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The receiver manager is a process-wide singleton; launchers of earlier tests were never
     * destroyed, so their registrations are dropped first, as the launcher's onDestroy would.
     */
    public static void resetReceiverManager() throws Exception {
        java.lang.reflect.Constructor<LauncherBroadcastReceiverManager> c =
                LauncherBroadcastReceiverManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Field f = LauncherBroadcastReceiverManager.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    @Test
    public void registeredActionsReachTheirHandlers() throws Exception {
        resetReceiverManager();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // redraw requests: refreshUI redraws the screens, the touch effect the drag layer
        View screen = launcher.workspace.getChildAt(0);
        shadowOf(screen).clearWasInvalidated();
        send(launcher, new Intent("nd.pandahome.internal.launcher.refreshUI"));
        assertTrue(shadowOf(screen).wasInvalidated());
        shadowOf(launcher.dragLayer).clearWasInvalidated();
        send(launcher, new Intent("nd.ilauncher.internal.theme.finger.effect.change"));
        assertTrue(shadowOf(launcher.dragLayer).wasInvalidated());
        shadowOf(launcher.workspace).clearWasInvalidated();
        send(launcher, new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        assertTrue(shadowOf(launcher.workspace).wasInvalidated());

        // storage back: the data folders are made again
        File icons = new File(DataPaths.ICON_DIR);
        icons.delete();
        send(launcher, new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        assertTrue(icons.isDirectory());

        // the scene's dismiss request closes the top menu
        launcher.getAppMenu().show(0);
        PopupWindow top = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(top.isShowing());
        send(launcher, new Intent("com.nd.hilauncherdev.scene.top.menu.dismiss"));
        assertFalse(top.isShowing());

        // screen off ends a drag: the dragged icon stands on its cell again
        CellLayout cells = launcher.getWorkspace().getCurrentCellLayout();
        View icon = null;
        for (int i = 0; i < cells.getChildCount() && icon == null; i++) {
            if (cells.getChildAt(i).getTag() instanceof ShortcutInfo) {
                icon = cells.getChildAt(i);
            }
        }
        launcher.dragController.startDrag(null, icon, (DragSource) launcher.getWorkspace());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        send(launcher, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(View.VISIBLE, icon.getVisibility());

        // widgets of an uninstalled package leave the screen
        ResourceInfo info = new ResourceInfo();
        info.iconResource = "widget_switch_view";
        info.spanX = 4;
        info.spanY = 1;
        // a widget view made with a widget package's context
        android.content.ContextWrapper plugin = new android.content.ContextWrapper(launcher) {
            @Override
            public String getPackageName() {
                return "com.example.widgets";
            }
        };
        View widget = new EditModePandaWidgetContainer(launcher, new android.widget.TextView(plugin));
        widget.setTag(info);
        launcher.addWidgetToScreen(info, widget, 1);
        assertTrue(widget.getParent() != null);
        send(launcher, new Intent("com.nd.android.ilauncher.uninstall_widgets")
                .putExtra("package", "com.example.widgets"));
        assertNull(widget.getParent());

        // the wallpaper editor's request opens edit mode
        send(launcher, new Intent("com.nd.android.pandahome.wallpaper_edit"));
        assertTrue(launcher.isWorkspaceEditing());

        // a new system language makes the launcher again
        send(launcher, new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertTrue(controller.get() != launcher);
    }
}
