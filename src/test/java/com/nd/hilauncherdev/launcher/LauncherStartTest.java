package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void homeScreenShowsDefaultWorkspace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(launcher.getWorkspace());
    }
}
