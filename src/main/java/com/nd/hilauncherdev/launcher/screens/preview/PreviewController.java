/*
 * Lays a dimmed panel over the drag layer, holding a grid of scaled snapshots of the workspace
 * screens. The grid is rebuilt on each show, and again on resume while the panel shows. The panel
 * is made once, then only hidden or shown again, and showing tracks which. One click listener
 * serves both the thumbnails, which carry their screen index as a tag, and the panel itself; a
 * click on either hides the panel.
 */
package com.nd.hilauncherdev.launcher.screens.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

/**
 * The screen overview: thumbnails of every workspace screen, three a row, over a dimmed
 * background in the drag layer. Tapping a thumbnail goes to its screen; tapping the background
 * or pressing Back closes the overview.
 */
public class PreviewController implements View.OnClickListener, BackKeyHandler {

    /**
     * Thumbnails per row; it also sets their size to 1/(COLUMNS+1) of the workspace on each axis.
     */
    private static final int COLUMNS = 3;

    private final BaseLauncher launcher;
    private DragController dragController;
    private FrameLayout panel;
    private boolean showing;

    public PreviewController(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isPreviewShown() {
        return showing;
    }

    /**
     * Only forwards to show, as showPreview does.
     */
    public void open(int mode) {
        show(mode);
    }

    public void showPreview(int mode) {
        show(mode);
    }

    /** Builds the thumbnails of the screens as they are now and shows them. */
    public void show(int mode) {
        ViewGroup parent = launcher.getDragLayer();
        // Without a drag layer nothing is shown and showing keeps its old value.
        if (parent == null) {
            return;
        }
        // The panel is made and added once; later calls reuse it.
        if (panel == null) {
            panel = new FrameLayout(launcher);
            panel.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
            panel.setOnClickListener(this);
            parent.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        fillThumbnails();
        panel.setVisibility(View.VISIBLE);
        // Keeps the panel above views added to the drag layer after it.
        panel.bringToFront();
        showing = true;
    }

    /** Shows the screens as they are now after the launcher comes back. */
    public void resume() {
        if (showing) {
            fillThumbnails();
        }
    }

    public void hide() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        showing = false;
    }

    /** Back closes the overview while it shows. */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            hide();
            return true;
        }
        return false;
    }

    private void fillThumbnails() {
        // Clearing first leaves only one grid, built from the current screens.
        panel.removeAllViews();
        ScreenViewGroup workspace = launcher.getWorkspace();
        LinearLayout rows = new PreviewWorkspace(launcher);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setGravity(Gravity.CENTER);
        LinearLayout row = null;
        int count = workspace.getChildCount();
        // Each size is at least 1 so that createBitmap gets a valid size before the workspace is
        // laid out; a 1080x1920 workspace gives 270x480 thumbnails.
        int width = Math.max(1, workspace.getWidth() / (COLUMNS + 1));
        int height = Math.max(1, workspace.getHeight() / (COLUMNS + 1));
        for (int i = 0; i < count; i++) {
            // A new row starts at every third screen: screens 0-2 share the first row and 3-5 the
            // second, so seven screens make three rows.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(launcher);
                row.setGravity(Gravity.CENTER);
                rows.addView(row);
            }
            ImageView thumb = new ImageView(launcher);
            thumb.setBackgroundColor(i == workspace.getCurrentScreen()
                    ? Color.argb(0x80, 0x40, 0x90, 0xE0) : Color.argb(0x50, 0xFF, 0xFF, 0xFF));
            thumb.setImageBitmap(snapshot(workspace.getChildAt(i), width, height));
            // onClick scrolls to this screen index.
            thumb.setTag(i);
            thumb.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.setMargins(8, 8, 8, 8);
            row.addView(thumb, lp);
        }
        panel.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private static Bitmap snapshot(View screen, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An unmeasured screen leaves the bitmap blank rather than dividing by a zero size.
        if (screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            // Each axis is scaled on its own, so the whole screen fills the thumbnail even when
            // their aspect ratios differ.
            canvas.scale(width / (float) screen.getWidth(), height / (float) screen.getHeight());
            screen.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        // Only thumbnails carry an Integer tag; a click on the panel background just hides it.
        if (v.getTag() instanceof Integer) {
            launcher.getWorkspace().scrollToScreen((Integer) v.getTag());
        }
        hide();
    }
}
