package com.nd.hilauncherdev.folder.panel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LiveFolderUris;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Folder panel content for folders opened from the home screen (mode 1). It takes the picture of
 * the screen behind the folder for the clip animation, and writes a closed or renamed folder back
 * to the favorites table.
 */
public class DrawerPanelView implements FolderContentView {

    protected Launcher launcher;

    /** Folder style (0 clip, 1 slide, 2 zoom) set by the switcher. */
    private int style;

    /** Mode the controllers asked for: 0 clip, 1 slide, 2 zoom. */
    private int contentMode;

    /** The folder icon the panel opens from. */
    protected View container;

    private boolean fullScreen;

    private Bitmap screenBitmap;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DrawerPanelView(Launcher launcher) {
        this.launcher = launcher;
    }

    public void updateMode(Launcher launcher, int style) {
        this.launcher = launcher;
        this.style = style;
    }

    /** View whose picture stands behind the folder. */
    protected View getHostView() {
        return launcher.getDragLayer();
    }

    @Override
    public void onPrepare() {
        if (container != null) {
            container.setPressed(false);
        }
    }

    @Override
    public void drawFrame(Canvas canvas, Rect fromRect, int targetHeight, int offset, int alpha) {
        if (screenBitmap == null || screenBitmap.isRecycled()) {
            return;
        }
        Rect dst = new Rect(fromRect);
        dst.offset(0, offset);
        paint.setAlpha(alpha);
        canvas.drawBitmap(screenBitmap, fromRect, dst, paint);
    }

    /**
     * Draws the host view into a bitmap. locBuffer gets the folder icon's place on screen and
     * drawRect the window's visible frame, whose top is the status bar when it shows.
     */
    @Override
    public Bitmap captureBitmap(int[] locBuffer, Rect drawRect, boolean clip) {
        View host = getHostView();
        if (container != null) {
            container.getLocationOnScreen(locBuffer);
        }
        host.getWindowVisibleDisplayFrame(drawRect);
        if (fullScreen) {
            drawRect.top = 0;
        }
        int w = Math.max(1, host.getWidth());
        int h = Math.max(1, host.getHeight());
        if (screenBitmap == null || screenBitmap.getWidth() != w || screenBitmap.getHeight() != h) {
            screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        screenBitmap.eraseColor(0);
        if (clip) {
            host.draw(new Canvas(screenBitmap));
        }
        return screenBitmap;
    }

    @Override
    public void onModeChanged(int mode) {
        this.contentMode = mode;
    }

    @Override
    public void setBackgroundView(View container) {
        this.container = container;
    }

    /** Renames the folder, on its icon and in the favorites table. */
    @Override
    public void setTitle(FolderInfo folderInfo, String name) {
        if (folderInfo == null || name == null) {
            return;
        }
        folderInfo.title = name;
        ContentValues values = new ContentValues();
        values.put("title", name);
        launcher.getContentResolver().update(LiveFolderUris.getContentUri(folderInfo.itemId, false),
                values, null, null);
        folderInfo.invalidateText();
    }

    /**
     * Writes the folder's items back: each one belongs to the folder and its screen is its order
     * in it. The folder icon is then redrawn.
     */
    @Override
    public void updateFolder(FolderInfo info, boolean resort) {
        if (info == null) {
            return;
        }
        info.opened = false;
        ContentResolver resolver = launcher.getContentResolver();
        for (int i = 0; i < info.contents.size(); i++) {
            Object o = info.contents.get(i);
            if (!(o instanceof ShortcutInfo)) {
                continue;
            }
            ShortcutInfo item = (ShortcutInfo) o;
            if (item.container == info.itemId && item.screen == i && !resort) {
                continue;
            }
            item.container = info.itemId;
            item.screen = i;
            if (item.itemId >= 0) {
                ContentValues values = new ContentValues();
                values.put("container", item.container);
                values.put("screen", item.screen);
                resolver.update(LiveFolderUris.getContentUri(item.itemId, false), values, null, null);
            }
        }
        info.refreshText();
        info.invalidateText();
    }

    @Override
    public void setInteractive(boolean enable) {
        this.fullScreen = enable;
    }

    @Override
    public int getScrollOffset() {
        return getHostView().getScrollY();
    }

    @Override
    public void animateIn(int duration) {
        View root = launcher.getFolderPanel() != null ? launcher.getFolderPanel().getFolderView() : null;
        if (root != null) {
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(duration);
            root.startAnimation(anim);
        }
    }

    /** Dims the part of the screen picture that fromRect covers, moved by offset. */
    @Override
    public void drawOverlay(Canvas canvas, Rect fromRect, int targetHeight, int offset, int saturation) {
        Rect dst = new Rect(fromRect);
        dst.offset(0, offset);
        Paint p = new Paint();
        p.setColor(0xff000000);
        p.setAlpha(Math.max(0, Math.min(255, saturation)));
        canvas.drawRect(dst, p);
    }

    /** The picture is dropped when the folder has closed. */
    @Override
    public void onClose() {
        if (screenBitmap != null) {
            screenBitmap.recycle();
            screenBitmap = null;
        }
    }

    @Override
    public void onSwitch() {
        if (container != null) {
            container.invalidate();
        }
    }
}
