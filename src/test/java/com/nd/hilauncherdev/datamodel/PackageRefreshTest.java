/*
 * Checks that home and dock items of installed apps react to package broadcasts, both in the views
 * on screen and in the rows DragDropTest.row reads back. newIcon gives an app a new solid-colour
 * icon in Robolectric's package manager. broadcast first checks that the manifest routes the
 * intent to PackageChangeReceiver, then calls onReceive directly and drains the main looper.
 * middle samples an icon view's bitmap, so a redraw shows up as a changed colour. Each test
 * installs apps through LauncherStartTest before building the Launcher, so the loader places them
 * on the first screen.
 */
package com.nd.hilauncherdev.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.DragDropTest;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home and dock items of an app follow its package broadcasts (PackageChangeReceiver → ExtraReceiver, FavoritesCleanReceiver). */
@RunWith(RobolectricTestRunner.class)
public class PackageRefreshTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's launcher activity gets a new solid icon, as a new version of the package would bring. */
    private static void newIcon(String pkg, String cls, int color) {
        // The activity must already be installed (by LauncherStartTest.installApp); if it is not,
        // resolveActivity finds nothing and reading activityInfo throws.
        ActivityInfo a = app().getPackageManager().resolveActivity(
                new Intent().setComponent(new ComponentName(pkg, cls)), 0).activityInfo;
        // The colour value doubles as the icon resource id, so the drawable registered below is
        // found under the same id the activity now names.
        a.icon = color;
        // Replaces the stored ActivityInfo, so later lookups of this component see the new icon
        // id.
        shadowOf(app().getPackageManager()).addOrUpdateActivity(a);
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Maps (pkg, id) to a 48x48 bitmap filled with the colour, so loading this activity's icon
        // yields a solid square of it.
        shadowOf(app().getPackageManager()).addDrawableResolution(pkg, color, new BitmapDrawable(app().getResources(), b));
    }

    /** Delivers the package broadcast to the receiver that the manifest declares for it. */
    private static void broadcast(String action, String pkg, boolean replacing) {
        // Package broadcasts carry the package in a "package:" data Uri; EXTRA_REPLACING tells the
        // receiver whether the event is one half of an update.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, replacing);
        // ORed over every receiver the package manager resolves for this intent, so it is true if
        // any of them is PackageChangeReceiver.
        boolean declared = false;
        for (ResolveInfo r : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            declared |= PackageChangeReceiver.class.getName().equals(r.activityInfo.name);
        }
        assertTrue(declared);
        // Nothing is sent through the system here, so the receiver is invoked by hand once the
        // manifest check passes.
        new PackageChangeReceiver().onReceive(app(), intent);
        // Runs the work the receiver posted to the main thread, so the assertions that follow see
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int middle(View v) {
        // Only icon views of type LauncherIconView can be sampled; any other view throws
        // ClassCastException.
        Bitmap b = ((LauncherIconView) v).iconBitmap;
        // Samples the pixel at half width and half height, e.g. (24, 24) for a 48x48 bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void updatedOrChangedPackageRedrawsItsItems_removedOneLosesItsRowsAndIcons() {
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        LauncherStartTest.installApp("com.android.camera", "com.android.camera.Camera", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Lets the loader finish binding the installed apps before the screen is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
        View camera = DragDropTest.find(screen, "Camera");
        // Settings goes to the dock
        ViewGroup dockbar = (ViewGroup) launcher.getDockbar();
        int[] loc = new int[2];
        dockbar.getLocationOnScreen(loc);
        // Drops Settings 5 px inside the dock's right edge, at its vertical centre.
        DragDropTest.drag(launcher, DragDropTest.find(screen, "Settings"), loc[0] + dockbar.getWidth() - 5,
                loc[1] + dockbar.getHeight() / 2f);
        View settings = DragDropTest.find((ViewGroup) dockbar.getChildAt(1), "Settings");
        assertNotNull(settings);
        // Baselines: neither icon starts in its target colour, so the later equality checks cannot
        // pass without a redraw.
        assertNotEquals(Color.BLUE, middle(settings));
        assertNotEquals(Color.GREEN, middle(camera));

        // an update (removal and addition, both replacing) redraws the dock item with the new icon
        newIcon("com.android.settings", "com.android.settings.Settings", Color.BLUE);
        // A removal flagged as replacing must keep the item; the following ADDED broadcast is what
        // loads the new blue icon into the same view.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.settings", true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.android.settings", true);
        assertEquals(Color.BLUE, middle(settings));
        long settingsId = ((ItemInfo) settings.getTag()).itemId;
        // The stored row for the dock item starts with -101, while the home items in
        // FolderPanelTest start with -100.
        assertEquals(-101, DragDropTest.row(launcher, settingsId)[0]);

        // a changed package redraws its home item
        newIcon("com.android.camera", "com.android.camera.Camera", Color.GREEN);
        broadcast(Intent.ACTION_PACKAGE_CHANGED, "com.android.camera", false);
        assertEquals(Color.GREEN, middle(camera));

        // a removed package loses its stored home and dock rows, and its dock icon
        long cameraId = ((ItemInfo) camera.getTag()).itemId;
        // Without the replacing flag, the removal deletes Settings' stored row and detaches its
        // dock view, while Camera's row and view stay.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.settings", false);
        assertNull(DragDropTest.row(launcher, settingsId));
        assertNotNull(DragDropTest.row(launcher, cameraId));
        assertNull(settings.getParent());
        assertNotNull(camera.getParent());
    }

    @Test
    public void removedPackageKeepsTheItemsOfAPackageThatItsNameBegins() {
        LauncherStartTest.installApp("com.android.camera", "com.android.camera.Camera", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long cameraId = ((ItemInfo) DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "Camera").getTag()).itemId;
        // "com.android.cam" is a prefix of Camera's package; the surviving row shows that removal
        // matches whole package names, not prefixes.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.cam", false);
        assertNotNull(DragDropTest.row(launcher, cameraId));
    }
}
