package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.widget.ticket.TicketWidget1x1;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The edit view's widget page lists the built-in and plugin widgets; a built-in one is placed and stays. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCatalogueTest {

    /** The placed view of the built-in widget drawn by that layout, on any screen. */
    private static View findWidget(Launcher launcher, String layout) {
        for (int s = 0; s < 9; s++) {
            CellLayout screen = launcher.getWorkspace().getCellLayout(s);
            for (int i = 0; screen != null && i < screen.getChildCount(); i++) {
                View child = screen.getChildAt(i);
                if (child instanceof PandaWidgetViewContainer && child.getTag() instanceof ResourceInfo
                        && layout.equals(((ResourceInfo) child.getTag()).iconResource)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Test
    public void builtInAndPluginWidgetsListed_placedTicketWidgetStaysAfterRestart() throws Exception {
        File plugin = new File(DataPaths.PLUGIN_DIR + "7.jar");
        plugin.getParentFile().mkdirs();
        Files.copy(new File("stubs/data/widget/7.jar").toPath(), plugin.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Launcher launcher = EditModeTest.start();
        ((Workspace) launcher.getWorkspace()).openPanel("widget_category");
        EditModeTest.settle();

        View ticketCell = null;
        DrawerWidgetInfo pluginItem = null;
        for (View cell : EditModeTest.cells(launcher.editView)) {
            DrawerWidgetInfo item = (DrawerWidgetInfo) cell.getTag();
            if ("ticket_widget_1x1".equals(item.getKey())) {
                ticketCell = cell;
            } else if (DrawerWidgetInfo.isDynamicWidget(item)) {
                pluginItem = item;
            }
        }
        assertNotNull(pluginItem);
        assertEquals("(4x2)", pluginItem.getTitle());
        assertEquals(7, pluginItem.getSourceId());
        assertEquals(4, pluginItem.getSpanX());
        assertEquals(2, pluginItem.getSpanY());

        ticketCell.performClick();
        EditModeTest.settle();
        View placed = findWidget(launcher, "ticket_widget_1x1");
        assertNotNull(placed);
        assertTrue(((ViewGroup) placed).getChildAt(0) instanceof TicketWidget1x1);

        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        EditModeTest.settle();
        assertNotNull(findWidget(again, "ticket_widget_1x1"));
    }
}
