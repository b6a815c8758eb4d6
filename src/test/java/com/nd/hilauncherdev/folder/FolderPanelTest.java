package com.nd.hilauncherdev.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.nd.hilauncherdev.folder.panel.FolderController;
import com.nd.hilauncherdev.launcher.DragDropTest;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The folder panel (map B J10): its styles, rename, adding and removing apps. */
@RunWith(RobolectricTestRunner.class)
public class FolderPanelTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Back, pressed once the panel's 400 ms guard against double taps has passed. */
    static void back(Launcher launcher) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void eachStyleOpensOnTapAndBackClosesIt() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View folder = DragDropTest.find(screen, "System apps");
        for (int style = 0; style <= 2; style++) {
            LauncherSettings.getInstance().setFolderStyle(launcher, style);
            idle();
            folder.performClick();
            idle();
            FolderController panel = launcher.getFolderPanel();
            assertEquals(style, panel.getLayoutType());
            assertTrue("style " + style, panel.isFolderOpened());
            assertEquals(folder.getTag(), panel.getFolderInfo());
            back(launcher);
            assertFalse("style " + style, panel.isFolderOpened());
        }
    }
}
