/*
 * The first test runs DeferredAdLoader synchronously with no ad to serve and expects the manager
 * initialized with no blocks. The same test then builds AdBannerView from a hand-made block that
 * has no images. The banner must have four children: an icon at id 1 with no drawable, no
 * background, and the name and description at ids 3 and 4. The second test builds a banner in
 * layout mode 2.
 */
package com.nd.statis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad service serves no ad: a banner then shows its texts with no icon and no background. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void noAdServedAndABannerWithoutImagesShowsOnlyItsTexts() {
        AdManager manager = new AdManager();
        // run() is called directly, so loading happens on the test thread and needs no looper.
        new DeferredAdLoader(manager, RuntimeEnvironment.getApplication(), true).run();
        assertTrue(manager.initialized);
        assertTrue(manager.blocks.isEmpty());

        AdBlock block = new AdBlock();
        block.entry = new AdEntry();
        block.entry.name = "Name";
        block.entry.description = "Text";
        AdTheme theme = new AdTheme();
        theme.style = new AdStyle();
        AdBannerView banner = new AdBannerView(RuntimeEnvironment.getApplication(), manager.images, block, theme, 1, true);
        assertEquals(4, banner.getChildCount());
        // Children are found by the numeric ids AdBannerView gives them.
        assertNull(((ImageView) banner.findViewById(1)).getDrawable());
        assertNull(banner.getBackground());
        assertEquals("Name", ((TextView) banner.findViewById(3)).getText().toString());
        assertEquals("Text", ((TextView) banner.findViewById(4)).getText().toString());
    }

    @Test
    public void aBannerInLayoutModeTwoBuildsItsViewsOnce() {
        AdBlock block = new AdBlock();
        block.entry = new AdEntry();
        block.entry.name = "Name";
        AdTheme theme = new AdTheme();
        theme.style = new AdStyle();
        AdBannerView banner = new AdBannerView(RuntimeEnvironment.getApplication(), new AdManager().images, block, theme, 2, true);
        // Mode 2 also ends with four children, so its views are not added twice.
        assertEquals(4, banner.getChildCount());
    }
}
