/*
 * Hosts the launcher's desktop screens as a row of cell layouts, built at construction from either
 * saved preferences or the current scene. It handles drag and drop onto those screens. Dropping an
 * app on another app or on a folder makes or fills a folder through a pending action. A drag that
 * rests away from an item's middle moves that item aside after a short delay. It also reloads or
 * removes shortcuts when a package changes, highlights the icon of a searched intent, and turns
 * long vertical swipes into adapter calls. attachLauncher must run before any helper call, because
 * the helper is created there.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.folder.panel.FolderController;
import com.nd.hilauncherdev.folder.panel.FolderItemUtils;
import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.framework.ScrollableView;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastHelper;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.settings.LauncherConfig;
import com.nd.hilauncherdev.launcher.drag.DragDropTarget;
import com.nd.hilauncherdev.launcher.drag.DraggableView;
import com.nd.hilauncherdev.launcher.support.LauncherLifecycle;
import com.nd.hilauncherdev.launcher.drag.RefreshRequest;
import com.nd.hilauncherdev.launcher.drag.shadow.DragShadowHelper;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.scene.SceneCellLayout;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.ScenePendingAction;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;
import com.nd.hilauncherdev.widget.baidu.MarqueeView;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget1x1;
import com.nd.hilauncherdev.widget.wallpaper.WallpaperWidget1x1;

import com.nd.hilauncherdev.launcher.support.CellAnimationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop paging view. It is a drop target for drags, a scrollable screen group, and a
 * listener for launcher lifecycle calls.
 */
public class Workspace extends ScreenViewGroup implements ScrollableView,
        DragDropTarget, LauncherLifecycle {

    /**
     * The one view that shows the selected background. highlightMatchingItem sets it and clears
     * the previous one first; any touch intercepted by this group also clears it.
     */
    private View highlightedView;
    /**
     * Created in attachLauncher, so getHelper returns null until the launcher is attached.
     */
    private DesktopShortcutHelper screenHelper;
    /**
     * Created lazily by getWeakViews. Holds WeakReferences to marquee views, so views that have
     * been collected are skipped when they are refreshed.
     */
    private List weakViews = null;
    /**
     * Inflated only once, by initLightbar; it stays null until that call.
     */
    private CommonLightbar lightbar;

    private int pendingIndex = 0;

    /** Moves the icons aside while an item is dragged over them. */
    private CellAnimationManager cellAnimations;

    /**
     * Delegates to the three-argument constructor with a default style of 0.
     */
    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here: the support helper and the screen effect are set up before
     * initScreens adds the child layouts. As a result, every screen exists before a launcher is
     * attached.
     */
    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        supportHelper = new com.nd.hilauncherdev.launcher.support.WorkspaceSupport(this);
        EffectManager.setCurrentEffect(SettingsPreferences.getInstance2().getScreenEffects());
        initScreens();
    }

    /**
     * super stores the launcher first, so the helper receives it already cast. A launcher that is
     * not a Launcher fails the cast here.
     */
    @Override
    public void attachLauncher(BaseLauncher launcher) {
        super.attachLauncher(launcher);
        screenHelper = new DesktopShortcutHelper((Launcher) this.launcher);
    }

    /**
     * Dock cells, drawer icons, widget previews and boxed folder groups cannot be dragged from the
     * workspace; every other view can.
     */
    @Override
    public boolean isDraggable(View v) {
        return !(v instanceof DockbarCell) && !(v instanceof AppDrawerIconMaskTextView)
                && !(v instanceof WidgetPreviewView) && !(v instanceof FolderBoxedViewGroup);
    }

    /**
     * True only when the info is a ShortcutInfo whose itemType is 2026.
     */
    @Override
    public boolean isWidgetItem(ItemInfo v) {
        return v instanceof ShortcutInfo && v.itemType == 2026;
    }

    /**
     * remove application shortcuts in launcher cellLayout.
     */
    private void removeShortcutsForPackage(List packageNames, ArrayList childrenToRemove,
                                           ArrayList folderInfosToUpdate,
                                           CellLayout layout, String packageName) {
        // Works in one of two modes. If packageNames holds exactly one entry, that entry is read
        // as a ShortcutInfo whose componentName picks out the app: matching shortcuts only get
        // their icon reloaded and stay in place. With any other size, every shortcut whose
        // component package equals packageName is deleted from the database and from the
        // new-install tracker, and queued for removal. Only intents that have a component and
        // ACTION_MAIN are considered.
        int childCount = layout.getChildCount();
        int packageNamesSize = packageNames.size();
        int uninstallCount = 0;
        // The icon cache is cast to ThemeIconLoader. If the cast fails, the exception reaches
        // updateAppShortcuts, which catches it.
        ThemeIconLoader iconLoader = (ThemeIconLoader) DataModelUtils.getIconCache();
        for (int j = 0; j < childCount; j++) {

            final View view = layout.getChildAt(j);
            if (view != null) {
                Object tag = view.getTag();

                if (tag != null) {
                    if (tag instanceof ShortcutInfo) {
                        final ShortcutInfo info = (ShortcutInfo) tag;
                        final Intent intent = info.intent;
                        if (intent != null
                                && intent.getComponent() != null
                                && Intent.ACTION_MAIN.equals(intent.getAction())) {

                            final ComponentName cn = intent.getComponent();
                            // In single-entry mode, the whole component must match, not just the
                            // package, so other activities of the same package are left alone.
                            if ((packageNamesSize == 1)) {
                                if (((ShortcutInfo) packageNames.get(0)).componentName.equals(cn)) {
                                    info.icon = iconLoader.reloadIconForItem(info);
                                    ((IconMaskTextView) view).setIconBitmap(info.icon);
                                    view.invalidate();
                                    uninstallCount++;
                                }
                            } else {
                                String pname = cn.getPackageName();
                                // In removal mode the view is only queued here. Removing it during
                                // the scan would shift the child indices that the loop still
                                // walks.
                                if (packageName.equals(pname)) {
                                    LauncherModel.deleteItemFromDatabase(launcher, info);
                                    childrenToRemove.add(view);

                                    NewInstalledAppTracker.getInstance().removeNewInstalledApp(cn.getPackageName(), cn.getClassName());
                                }

                            }
                        }
                    } else if (tag instanceof FolderInfo) {
                        // Folder contents follow the same two modes. Removals are collected in
                        // toRemove and taken out only after the index loop, so the loop's count
                        // stays valid.
                        final FolderInfo infoOfFolder = (FolderInfo) tag;
                        final List items = infoOfFolder.contents;
                        ArrayList<ShortcutInfo> toRemove = null;
                        final int count = items.size();
                        for (int k = 0; k < count; k++) {
                            ShortcutInfo info = (ShortcutInfo) items.get(k);
                            Intent intent = info.intent;
                            if (intent != null && intent.getComponent() != null) {
                                ComponentName cn = intent.getComponent();
                                if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                                    if (packageNamesSize == 1) {
                                        if (((ShortcutInfo) packageNames.get(0)).componentName.equals(cn)) {
                                            info.icon = iconLoader.reloadIconForItem(info);
                                            // Inside a folder, the folder's own view is
                                            // invalidated so it redraws with the reloaded icon.
                                            view.invalidate();
                                        }
                                    } else {
                                        if (packageName.equals(cn.getPackageName())) {
                                            LauncherModel.deleteItemFromDatabase(launcher, info);
                                            NewInstalledAppTracker.getInstance().removeNewInstalledApp(cn.getPackageName(), cn.getClassName());
                                            if (toRemove == null) {
                                                toRemove = new ArrayList<ShortcutInfo>();
                                            }
                                            toRemove.add(info);
                                        }
                                    }
                                }
                            }
                        }
                        // The folder is listed for a text refresh only when it actually lost
                        // items, and each folder is listed at most once per call.
                        if (toRemove != null) {
                            items.removeAll(toRemove);
                            folderInfosToUpdate.add(infoOfFolder);
                        }
                    }
                }
            }

        }

        // Removes the queued views now that the scan is done. removeViewInLayout does not request
        // a layout by itself, which is why the step at the end of the method does.
        int removedCount = childrenToRemove.size();
        for (int i = 0; i < removedCount; i++) {
            View child = (View) childrenToRemove.get(i);
            layout.removeViewInLayout(child);
            // The view is also unregistered from the drag controller, so no later drag targets a
            // view that is gone.
            if (child instanceof DraggableView) {
                dragController.removeDraggable((DraggableView) child);
            }
        }

        // Folders that lost contents refresh their titles. Null entries are skipped.
        for (Object acfi : folderInfosToUpdate) {
            if (acfi != null) {
                FolderInfo info = (FolderInfo) acfi;
                info.refreshText();
            }
        }

        // A relayout and redraw happen only when something was removed or reloaded. A call that
        // matched nothing leaves the layout untouched.
        if (removedCount > 0 || uninstallCount > 0) {
            layout.requestLayout();
            layout.invalidate();
        }
    }

    /**
     * Screen count and default screen come from preferences and LauncherCompat in normal mode, or
     * from the current SceneConfig in scene mode. A count of -1 from either source falls back to
     * 5.
     */
    private void initScreens() {
        int count = 5;
        if (!DataModelUtils.isSceneMode()) {
            defaultScreen = LauncherPreferences.getInstance().getDefaultScreen(defaultScreenKey);
            count = LauncherCompat.getScreenCount(mContext);
            if (count == -1) {
                count = 5;
            }

            // Each layout's screen index equals its child position, because it is set right after
            // the layout is appended.
            for (int i = 0; i < count; i++) {
                CellLayout ll = new CellLayout(mContext);
                addView(ll);

                ll.setScreenIndex(i);
                ll.setScreenViewGroup(this);
            }

        } else {
            SceneConfig sceneConfig = SceneManager.getInstance(mContext).getCurrentScene();
            defaultScreen = sceneConfig.defaultScreen;
            count = sceneConfig.screenCount;
            if (count == -1) {
                count = 5;
            }

            for (int i = 0; i < count; i++) {
                // Scene mode uses SceneCellLayout. refreshSceneLayouts later casts every child to
                // this type.
                SceneCellLayout ll = new SceneCellLayout(mContext);
                addView(ll);
                ll.setScreenIndex(i);
                ll.setScreenViewGroup(this);
            }

            // Scene data is applied only after all layouts exist, because refreshSceneLayouts
            // clears and reindexes every screen before applying any of them.
            refreshSceneLayouts();
        }

        // The workspace opens on the default screen read above.
        currentScreen = defaultScreen;
    }

    /**
     * Adds the item view to the given cell layout.
     */
    private void placeItemInLayout(View view, final CellLayout cellLayout,
                                   final ItemInfo itemInfo, int screen) {
        // The view is added before it is placed, and it gets the shared long-click listener. A
        // DraggableView is also registered with the drag controller; removeShortcutsForPackage
        // undoes that registration.
        cellLayout.addView(view);
        view.setHapticFeedbackEnabled(false);
        view.setOnLongClickListener(longClickListener);
        if (view instanceof DraggableView) {
            dragController.addDraggable((DraggableView) view);
        }
        // A container of -1L marks an item without a saved container. Only such a folder copies
        // the position FolderManager holds for it under key 2 into key 1.
        boolean findEmptySpan = itemInfo.container == -1L;
        final long itemId = itemInfo.itemId;
        // The child is placed at the item's own cellX and cellY. The span comes from the info
        // passed in.
        cellLayout.placeChild(view, new int[]{itemInfo.cellX, itemInfo.cellY}, null, itemInfo);
        if (itemInfo instanceof FolderInfo) {
            String oldPosition = null;
            if (findEmptySpan) {
                oldPosition = FolderManager.getInstance().getPosition(itemId, 2);
            }
            if (oldPosition != null) {
                FolderManager.getInstance().setPosition(itemInfo.itemId, 1, oldPosition);
            }

            FolderInfo fi = (FolderInfo) itemInfo;

            // Update the items
            ArrayList<ShortcutInfo> items = new ArrayList<ShortcutInfo>();
            // Each folder child is given the folder's id as its container, and its index in
            // contents as its screen, so screen holds the order within the folder. For example,
            // the third child gets screen 2. All children are then written to the database in one
            // batch.
            for (int i = 0; i < fi.contents.size(); i++) {
                ShortcutInfo info = (ShortcutInfo) fi.contents.get(i);
                info.container = itemInfo.itemId;
                info.screen = i;
                items.add(info);
            }
            LauncherModel.updateItemsInDatabase(launcher, items);
        }
    }

    /**
     * The action type follows the mode: LegacyPendingAction normally, ScenePendingAction in scene
     * mode. info may be null when addToFolder creates the action on demand.
     */
    @Override
    public void setPendingAction(DropInfo info) {
        if (!DataModelUtils.isSceneMode()) {
            pendingAction = new LegacyPendingAction(this, info);
        } else {
            pendingAction = new ScenePendingAction(this, info);
        }
    }

    /**
     * Assumes the attached launcher is a Launcher; any other type fails the cast.
     */
    public Launcher getLauncher() {
        return (Launcher) launcher;
    }

    /**
     * Tags of type IconItemInfo are special. dropOnItem and tryAddToFolder refuse to merge them
     * into folders.
     */
    @Override
    public boolean isSpecialTag(Object o) {
        return (o instanceof IconItemInfo);

    }

    /**
     * Returns null before attachLauncher has run.
     */
    public DesktopShortcutHelper getHelper() {
        return screenHelper;
    }

    @Override
    public void onWorkspaceRefresh(RefreshRequest request) {
        // The drag has ended: its drop is done, so no later folder add takes it for its own.
        resetPendingState();
        // After the pending state, the drag state and the drop highlight are reset, in that order.
        resetDragState();
        clearDropHighlight();
        // The request is the workspace itself only when the drag started here. Only then is the
        // drag-from-self cleanup run.
        if (request instanceof Workspace) {
            onDragFromSelfEnd();
        }
        getCurrentLayout().invalidate();
        DragShadowHelper.getInstance().clear();
        // The drag is marked finished last, after the shadow is cleared and the screen is redrawn.
        setDragFinished(true);
    }

    /**
     * Drops that come from a folder, and drops that dropOnItem takes, skip the default placement
     * done by super.
     */
    @Override
    public void handleDrop(DropInfo info) {
        if (!FolderOffsetHelper.isFolderDrop(info.dragSource) && !dropOnItem(info)) {
            super.handleDrop(info);
        }
    }

    /**
     * An app released on another app of the screen makes a folder of the two in that cell; one
     * released on a folder joins it. Returns whether the drop was taken so.
     */
    private boolean dropOnItem(DropInfo info) {
        // A negative screen in the drop info falls back to the current screen. A missing layout
        // means there is no target.
        CellLayout layout = getCellLayout(info.screen >= 0 ? info.screen : currentScreen);
        // The drag view itself is excluded, so an item never counts as the target of its own drop.
        View target = layout == null ? null : itemAt(layout, info.x, info.y, info.dragView);
        // Only a ShortcutInfo can merge into a folder. Dropping it on its own view, or dropping a
        // special tag, leaves the drop to the default handling.
        if (target == null || !(info.dragInfo instanceof ShortcutInfo)
                || (info.dragInfo == target.getTag()) || isSpecialTag(info.dragInfo)) {
            return false;
        }
        ArrayList children = new ArrayList();
        Object tag = target.getTag();
        FolderInfo folder;
        View folderView;
        // An existing folder that is not special takes the dragged item directly.
        if (tag instanceof FolderInfo && !isSpecialTag(tag)) {
            folder = (FolderInfo) tag;
            folderView = target;
        } else if (tag instanceof ShortcutInfo && (((ShortcutInfo) tag).itemType == 0 || ((ShortcutInfo) tag).itemType == 1)) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) target.getLayoutParams();
            layout.removeView(target);
            // The folder icon is made at the removed shortcut's cellX and cellY, on the layout's
            // own screen.
            folderView = ((Launcher) launcher).addFolderIcon(layout, -100L, layout.getScreen(), lp.cellX, lp.cellY, null);
            folder = (FolderInfo) folderView.getTag();
            children.add(tag);
        } else {
            return false;
        }
        // The dropped item is added after any resting shortcut, so a new folder lists the resting
        // app first and the dropped one second.
        children.add(info.dragInfo);
        // The pending action is set before addToFolder, so the folder add records onto this drop
        // instead of creating an action without drop info.
        setPendingAction(info);
        addToFolder(folderView, folder, children);
        return true;
    }

    /** The resting item view of the layout under the point (x, y), other than ignore. */
    private static View itemAt(CellLayout layout, int x, int y, View ignore) {
        // A point outside the layout's bounds returns null before pointToCell is asked.
        if (x < 0 || y < 0 || x >= layout.getWidth() || y >= layout.getHeight()) {
            return null;
        }
        // The hit test compares the cell with each child's span. For example, a child at cellX 1
        // with cellHSpan 2 covers columns 1 and 2. Invisible or animating children never match, so
        // items that are being moved aside are not targets. The first match in child order wins.
        int[] cell = layout.pointToCell(x, y);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (child != ignore && child.getVisibility() == VISIBLE && !lp.animating
                    && cell[0] >= lp.cellX && cell[0] < lp.cellX + lp.cellHSpan
                    && cell[1] >= lp.cellY && cell[1] < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void stopHelper() {
        // getHelper is null before attachLauncher, so this needs the launcher to be attached.
        getHelper().stop();
    }

    @Override
    public void onLauncherResume() {
        Launcher launcher = (Launcher) this.launcher;
        // Brings the helper up to date with the screen that is showing on resume.
        getHelper().updateState(getCurrentScreen());
    }

    @Override
    public void updateAdapterState(int screen) {
        // Same helper update as updateHelperState, for the given screen.
        getHelper().updateState(screen);
    }

    @Override
    public void onLauncherStopped() {
        // Marquee views refresh their data when the launcher stops, before the broadcast helper is
        // told about the stop.
        refreshMarquee();

        LauncherBroadcastHelper.onStop(mContext);
    }

    @Override
    public void onLauncherDestroy() {
        // Forwards the destroy call to the broadcast helper with this view's context.
        LauncherBroadcastHelper.onDestroy(mContext);
    }

    /**
     * The folder and children passed in are not used; only the last clicked folder icon is
     * redrawn.
     */
    @Override
    public void onFolderDrop(FolderInfo fi, ArrayList children) {
        ((Launcher) launcher).refreshClickedFolderIcon();
    }

    /**
     * When an item dragged over an item of the current screen rests there a moment, away from
     * that item's middle (where a drop makes or fills a folder), the item there moves aside.
     */
    @Override
    public void onDragMove(MotionEvent event) {
        // Any make-room step already scheduled is cancelled first. Each move restarts the 300 ms
        // timer, so the item must rest in place for it to fire.
        removeCallbacks(makeRoom);
        CellLayout layout = getCurrentDropLayout();
        View dragged = dragController.getDragOriginView();
        // Returns early if there is no drop layout, no drag origin, or the cells have not been
        // measured yet.
        if (layout == null || dragged == null || layout.getCellWidth() <= 0 || layout.getCellHeight() <= 0) {
            return;
        }
        // Raw screen coordinates are moved into the layout's own frame before the hit test.
        int[] loc = new int[2];
        layout.getLocationOnScreen(loc);
        int x = (int) event.getRawX() - loc[0];
        int y = (int) event.getRawY() - loc[1];
        View under = itemAt(layout, x, y, dragged);
        if (under == null) {
            return;
        }
        int[] cell = layout.pointToCell(x, y);
        // dx and dy are the offsets from the middle of the cell. With width 100, padding 0 and x =
        // 130, the cell is column 1 and dx = 130 - 100 - 50 = -20; since 80 is under 100, the
        // point is central and a drop would make a folder. With x = 110, dx = -40, and 160 is at
        // least 100, so room is made.
        int dx = x - layout.getPaddingLeft() - cell[0] * layout.getCellWidth() - layout.getCellWidth() / 2;
        int dy = y - layout.getPaddingTop() - cell[1] * layout.getCellHeight() - layout.getCellHeight() / 2;
        if (Math.abs(dx) * 4 < layout.getCellWidth() && Math.abs(dy) * 4 < layout.getCellHeight()) {
            return;
        }
        // The animation manager is created on the first drag that needs it.
        if (cellAnimations == null) {
            cellAnimations = new CellAnimationManager((Launcher) launcher);
        }
        // One shared runnable is reused. Its fields can be overwritten safely because its pending
        // post was removed at the start of this method.
        makeRoom.layout = layout;
        makeRoom.cell = cell;
        makeRoom.dragged = dragged;
        postDelayed(makeRoom, 300);
    }

    /**
     * A single instance, so removeCallbacks in onDragMove can cancel the one pending post.
     */
    private final MakeRoomRunnable makeRoom = new MakeRoomRunnable();

    /** Frees the cell that a dragged item rests over. */
    private class MakeRoomRunnable implements Runnable {
        /**
         * The layout, cell and dragged view captured by the last onDragMove that scheduled this
         * runnable.
         */
        CellLayout layout;
        int[] cell;
        View dragged;

        @Override
        public void run() {
            // Acts only if the same drag is still in progress. Once that drag has ended or moved
            // to another view, a late post does nothing.
            if (dragController.getDragOriginView() == dragged) {
                // Asks the animation manager to clear a 1x1 area at the captured cell, ignoring
                // the dragged view.
                cellAnimations.makeRoom(layout, cell[0], cell[1], 1, 1, dragged);
            }
        }
    }

    /**
     * Starts a drag of the view last recorded by onItemClick, using the dropInfo field as the
     * drag's drop info.
     */
    public void handleDragOver() {
        View v = ((Launcher) launcher).getClickedView();
        final ItemInfo item = (ItemInfo) v.getTag();
        // The tag is read before the lock check; a locked drag starts nothing.
        if (isDragLocked()) {
            return;
        }

        // Only shortcuts, widgets, folders and special tags start a drag; any other tag is
        // ignored.
        if (item instanceof ShortcutInfo
                || item instanceof LauncherAppWidgetInfo
                || item instanceof FolderInfo
                || isSpecialTag(item)) {
            dragController.startDrag(dropInfo, v, this);
        }
    }

    /**
     * Only a widget preview yields a bitmap; any other content, or a null drag view, returns null.
     */
    @Override
    public Bitmap createDragBitmap(DragView dragView, Canvas canvas, int pad) {
        Bitmap dragBitmap = null;
        if (dragView == null) {
            return dragBitmap;
        }
        View childView = dragView.getContentView();
        if (childView != null) {
            if (childView instanceof WidgetPreviewView) {
                Point scaledDimensions = new Point();
                Drawable d = ((DragViewWrapper) dragView).getPreviewDrawable(scaledDimensions);
                float mScale = getScale();
                // The preview size is divided by the current scale, and pad is split evenly on
                // each side. For example, a 200x100 preview at scale 0.5 with pad 10 draws at
                // 400x200, offset by 5, inside a 410x210 bitmap.
                int dragViewWidth = (int) (scaledDimensions.x / mScale);
                int dragViewHeight = (int) (scaledDimensions.y / mScale);
                dragBitmap = Bitmap.createBitmap(dragViewWidth + pad,
                        dragViewHeight + pad, Bitmap.Config.ARGB_8888);
                Rect oldBounds = d.getBounds();
                canvas.setBitmap(dragBitmap);
                d.setBounds(pad / 2, pad / 2, dragViewWidth + pad / 2, dragViewHeight + pad / 2);
                d.draw(canvas);
                // The drawable's old bounds are restored after drawing, so it keeps them wherever
                // else it is shown.
                d.setBounds(oldBounds);
                DragShadowHelper.getInstance().drawShadow(dragBitmap, canvas);
            }
        }
        return dragBitmap;
    }

    @Override
    public View createItemView(ItemInfo item) {
        View iconView;
        // Picks the factory by itemType. Type 2 uses the current screen's layout as its parent,
        // type 10000 builds a drag view from a ResourceInfo, and any unlisted type throws
        // IllegalStateException.
        switch (item.itemType) {
            case 0:
            case 1:
            case 2012:
            case 2015:
            case 2026:
                iconView = launcher.createItemView((ShortcutInfo) item);
                break;
            case 2:
                iconView = launcher.createItemView((ViewGroup) getChildAt(currentScreen),
                        item);
                break;
            case 10000:
                iconView = launcher.createDragView((ResourceInfo) item);
                break;
            default:
                throw new IllegalStateException("Unknown item type: " + item.itemType);
        }
        return iconView;
    }

    @Override
    public void addToFolder(View view, FolderInfo fi, ArrayList children) {
        // The drag snapshot is cleared. If no drop set a pending action, one is created here with
        // null drop info, so this call works outside a drag as well.
        setDragSnapshot((DropInfo) null);
        if (pendingAction == null) {
            setPendingAction(null);
        }
        // Apps chosen in a list come as SerializableAppInfo: they join as shortcuts.
        for (int i = 0; children != null && i < children.size(); i++) {
            if (children.get(i) instanceof SerializableAppInfo) {
                children.set(i, new ShortcutInfo((SerializableAppInfo) children.get(i)));
            }
        }
        // The pending action records the folder view, its info and the converted children.
        pendingAction.record(view, fi, children);
    }

    @Override
    public boolean tryAddToFolder(FolderInfo fi, ArrayList children) {
        // An empty folder or a null list is refused outright. Otherwise only the first child is
        // checked.
        if (fi.getCount() == 0) {
            return false;
        }
        if (children == null) {
            return false;
        }
        Object obj = children.get(0);
        boolean accept = false;
        // While the screen is still scrolling, the target screen is checked instead of the current
        // one, because that is where the drop lands.
        if (scroller.isFinished()) {
            accept = acceptFolderDrop(currentScreen, fi, obj);
        } else {
            accept = acceptFolderDrop(targetScreen, fi, obj);
        }
        // A folder whose icon view carries a special tag never accepts, whatever acceptFolderDrop
        // said.
        if (fi.getIconView() != null && (fi.getIconView().getTag() instanceof IconItemInfo)) {
            accept = false;
        }

        if (accept) {
            // On accept, the first child is removed from the folder through FolderItemUtils. The
            // text is invalidated only when more than one item remains, and then it is refreshed.
            FolderItemUtils.removeItem(fi, (ShortcutInfo) obj);
            if (fi.contents.size() > 1) {
                fi.invalidateText();
            }
            fi.refreshText();
        }
        return accept;
    }

    @Override
    public void updateTopBar(float toY, String action) {
        // The edit view is set up on demand. If it is still missing after that, nothing changes.
        Launcher launcher = (Launcher) this.launcher;
        if (launcher.editView == null) {
            launcher.setupEditView();
        }
        if (launcher.editView == null) {
            return;
        }
        // The edit view's height is set to toY, truncated to an int, and its action label is
        // updated.
        launcher.editView.getLayoutParams().height = (int) toY;
        launcher.editView.setAction(action);
    }

    @Override
    public void handleDropAction(MotionEvent event) {
        // Acts on the stored double-gesture-down setting. Index 4 opens the search panel, 1 and 3
        // launch the stored app, and 2 runs a titled shortcut built from that app's intent action
        // through appManager. Any other index does nothing.
        switch (SettingsPreferences.getInstance2().getDoubleGestureDownIndex()) {
            case 4:
                ((Launcher) launcher).getSearchPanel().show(0);
                break;
            case 1:
            case 3:
                SerializableAppInfo app = SettingsPreferences.getInstance2().getDoubleGestureDownApp();
                if (app != null) {
                    // The launch intent gets fixed source bounds before it is started.
                    app.intent.setSourceBounds(new Rect(10, 10, 10, 10));
                    IntentUtils.startActivitySafely(launcher, app.intent);
                }
                break;
            case 2:
                SerializableAppInfo app2 = SettingsPreferences.getInstance2().getDoubleGestureDownApp();
                if (app2 != null) {
                    ShortcutInfo shortcutInfo = DockShortcuts.createTitledShortcut(launcher, app2.intent.getAction());
                    ((Launcher) launcher).appManager.addCommand(new ShortcutActionHandler(shortcutInfo));
                    ((Launcher) launcher).appManager.handleIntent(launcher, shortcutInfo, 0);
                }
                break;
        }
    }

    @Override
    public void setDefaultScreen(int mDefaultScreen) {
        // The field always changes. It is saved to the current scene in scene mode, and to
        // launcher preferences otherwise.
        defaultScreen = mDefaultScreen;
        if (DataModelUtils.isSceneMode()) {
            SceneConfig sceneConfig = SceneManager.getInstance(launcher).getCurrentScene();
            sceneConfig.defaultScreen = mDefaultScreen;
            sceneConfig.save();
        } else {
            LauncherPreferences.getInstance().setDefaultScreen(mDefaultScreen);
        }
    }

    @Override
    public void setHelperPosition(int dx, int dy) {
        getHelper().setPosition(dx, dy);
    }

    @Override
    public void updateHelperState(int screen) {
        getHelper().updateState(screen);
    }

    @Override
    public void setScreenScroll(int l, int t, boolean animate, boolean shoudLayer,
                                boolean dragMesh) {
        // Passes every argument straight to the screen group's scroll.
        super.setScreenScroll(l, t, animate, shoudLayer, dragMesh);
    }

    public void applyDrawerDefaults(DrawerWidgetInfo dwi) {
        // Replaces the drop info with a new one whose x and y are the widget's cell coordinates.
        // handleDragOver then starts its drag with that info.
        dropInfo = new DropInfo();
        dropInfo.x = dwi.cellX;
        dropInfo.y = dwi.cellY;
    }

    public void openPanel(String panelName) {
        // Opens the drawer on the named panel and logs a fixed event id. openWidgetCategory and
        // openAddPanel do the same with fixed panel names.
        openDrawer(true, panelName);
        EventLogger.logEvent(mContext, 14010404);
    }

    @Override
    public int[] findEmptyCell(Context context) {
        // Returns {screen, cellX, cellY}, or null when no vacant cell is found.
        int[] newcell = null;
        int newscreen = 0;
        // In scene mode, screens are scanned in order for the first vacant cell of a 1x1 span. The
        // screen that preferences report as default, under key 1, is skipped.
        if (DataModelUtils.isSceneMode()) {
            final int[] cellSpan = CellFinder.findSpan(1, 1, null);
            int startIndex = LauncherPreferences.getInstance().getDefaultScreen(1);
            int screenCount = getChildCount();
            for (int i = 0; i < screenCount; i++) {
                if (i == startIndex) {
                    continue;
                }
                CellLayout ll = getCellLayout(i);
                newcell = FolderOffsetHelper.findVacantCell(ll, cellSpan);
                if (newcell != null) {
                    newscreen = i;
                    break;
                }
            }
        } else {
            // Otherwise the database is searched for a vacant 1x1 cell, and the database is closed
            // before the result is read. A result of {2, 3, 0} becomes screen 2, cell (3, 0).
            SQLiteDatabase databease = new LauncherDatabaseHelper(context).getWritableDatabase();
            int[] tmp = LauncherProviderHelper.findVacantCell(databease, 1, 1);
            databease.close();
            if (tmp == null) {
                return null;
            }
            newscreen = tmp[0];
            newcell = new int[]{tmp[1], tmp[2]};
        }
        if (newcell == null) {
            return null;
        }
        return new int[]{newscreen, newcell[0], newcell[1]};
    }

    public void addItemsToScreen(Object data, ArrayList backup) {
        // Adds to the current screen.
        addItems(currentScreen, data, backup);
    }

    public void addItemToScreen(View appView, CellLayout cellLayout, ItemInfo appItem) {
        // Places the view on the given layout and records the current screen; placeItemInLayout
        // itself does not use the screen.
        placeItemInLayout(appView, cellLayout, appItem, currentScreen);
    }

    public void openWidgetCategory() {
        openDrawer(true, "widget_category");
        EventLogger.logEvent(mContext, 14010404);
    }

    /**
     * Returns the y of the icon or label bottom within the child, or 0 for any other view type.
     */
    @Override
    public int getItemBottom(View child) {
        int bottom = 0;
        if (child instanceof LauncherIconView) {
            LauncherIconView icon = (LauncherIconView) child;
            bottom = icon.getLabelRect().bottom;
        } else if (child instanceof AppDrawerIconMaskTextView) {
            AppDrawerIconMaskTextView icon = (AppDrawerIconMaskTextView) child;
            Rect r = icon.getIconBounds();
            bottom = r.bottom;
        } else if (child instanceof FolderIconTextView) {
            FolderIconTextView icon = (FolderIconTextView) child;
            Rect r = icon.getIconBounds();
            bottom = r.bottom;
        } else if (child instanceof CleanerWidget1x1) {
            CleanerWidget1x1 widget = (CleanerWidget1x1) child;
            if (widget.getIconBottom() > 0) {
                return (int) widget.getIconBottom();
            }
        } else if (child instanceof WallpaperWidget1x1) {
            WallpaperWidget1x1 widget = (WallpaperWidget1x1) child;
            if (widget.getIconBottom() > 0) {
                return (int) widget.getIconBottom();
            }
        } else if (child instanceof FolderBoxedViewGroup) {
            FolderBoxedViewGroup folder = (FolderBoxedViewGroup) child;
            if (folder.getChildCount() > 0) {
                ViewGroup viewGroup = (ViewGroup) folder.getChildAt(0);
                int top = viewGroup.getTop();
                if (viewGroup instanceof RelativeLayout && viewGroup.getChildCount() > 0) {
                    View childView = viewGroup.getChildAt(0);
                    if (childView instanceof LauncherIconView) {
                        int childTop = childView.getTop() + top;
                        LauncherIconView icon = (LauncherIconView) childView;
                        bottom = childTop + icon.getLabelRect().bottom;
                    }
                }
            }
        }
        return bottom;
    }

    public List getWeakViews() {
        // Created on first use. Callers add WeakReferences to it, and refreshMarquee reads them.
        if (weakViews == null) {
            weakViews = new ArrayList();
        }
        return weakViews;
    }

    public void refreshMarquee() {
        // Each entry is cast to a MarqueeView. Cleared references, and views without a controller,
        // are skipped.
        for (WeakReference wRef : (List<WeakReference>) getWeakViews()) {
            MarqueeView mv = (MarqueeView) wRef.get();
            if (mv != null && mv.getController() != null) {
                mv.getController().refreshData(false, false);
                mv.invalidate();
            }
        }
    }

    public void openAddPanel() {
        openDrawer(true, "add");
        EventLogger.logEvent(mContext, 14010404);
    }

    @Override
    public boolean dismissPanel() {
        // Returns true only when the search panel is hidden. In that case the preview controller
        // is shown and an event is logged.
        boolean dismiss = false;
        Launcher launcher = (Launcher) this.launcher;

        if (!launcher.getSearchPanel().isPanelShown()) {
            launcher.getPreviewController().show(0);
            dismiss = true;
            EventLogger.logEvent(launcher, 14010401);
        }
        return dismiss;
    }

    /**
     * Adds the application to the screen, then saves it to the database.
     */
    void addAppToWorkspace(ShortcutInfo appInfo) {
        // The caller must already have set screen, cellX and cellY; this method only fixes the
        // container and the span from CellFinder.
        appInfo.container = -100L;
        final int[] cellSpan = CellFinder.findSpan(1, 1, appInfo);
        appInfo.spanX = cellSpan[0];
        appInfo.spanY = cellSpan[1];

        // The view is added to the screen before the item is written to the database.
        View view = launcher.createItemView(appInfo);
        addInScreen(view, appInfo.screen, appInfo.cellX,
                appInfo.cellY, appInfo.spanX, appInfo.spanY);

        LauncherModel.addItemToDatabase(mContext, appInfo);
    }

    @Override
    public void bindFolderItems(FolderInfo folderInfo, ArrayList id) {
        // Only a folder left with exactly one item drops the first element of id and refreshes its
        // text; otherwise nothing changes.
        if (id != null) {
            if (folderInfo.getCount() == 1) {
                folderInfo.removeItem((ShortcutInfo) id.get(0));
                folderInfo.refreshText();
            }
        }
    }

    @Override
    public void initLightbar() {
        // Done only once. The lightbar layout is inflated into the drag layer, looked up by id,
        // given its two drawables and handed to the screen group.
        if (lightbar == null) {
            View.inflate(mContext, R.layout.launcher_spring_lightbar, launcher.getDragLayer());
            lightbar = (CommonLightbar) launcher.getDragLayer().findViewById(R.id.componentlight);
            lightbar.setNormalLighter(getResources().getDrawable(R.drawable.drawer_lightbar_normal));
            lightbar.setSelectedLighter(getResources().getDrawable(R.drawable.drawer_lightbar_checked));
            setLightbar(lightbar);
        }
    }

    void updateAppShortcuts(List packageInfos, String packageName) {
        // A null or empty list does nothing.
        if (packageInfos == null || packageInfos.size() == 0) {
            return;
        }
        try {
            // Every screen is processed. The two lists are reused and cleared after each screen,
            // because removeShortcutsForPackage acts on whatever they already hold.
            final int count = getChildCount();
            final ArrayList childrenToRemove = new ArrayList();
            final ArrayList folderInfosToUpdate = new ArrayList();
            for (int i = 0; i < count; i++) {
                CellLayout layout = (CellLayout) getChildAt(i);
                removeShortcutsForPackage(packageInfos, childrenToRemove, folderInfosToUpdate,
                        layout, packageName);
                childrenToRemove.clear();
                folderInfosToUpdate.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(launcher, "Updating workspace is someting wrong:)", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Moves desktop shortcuts of itemType 0 or 1 into the folder view. A shortcut moves when its
     * SerializableAppInfo form is found in apps using equals. An empty apps list returns at once.
     */
    void moveAppsToFolder(ArrayList apps, FolderIconTextView view) {
        final int count = getChildCount();
        if (apps.size() == 0)
            return;
        ArrayList childrenToRemove = new ArrayList();
        int addedcount = 0;
        for (int i = 0; i < count; i++) {
            CellLayout layout = getCellLayout(i);
            int childCount = layout.getChildCount();
            childrenToRemove.clear();
            for (int j = 0; j < childCount; j++) {
                View child = layout.getChildAt(j);
                Object tag = child.getTag();
                if (tag != null && tag instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    if (info.itemType == 0
                            || info.itemType == 1) {
                        SerializableAppInfo sinfo = new SerializableAppInfo(info);
                        if (apps.contains(sinfo)) {
                            view.addItem(info);
                            childrenToRemove.add(child);
                            if (addedcount == apps.size()) {
                                break;
                            } else {
                                addedcount++;
                            }
                        }
                    }
                }
            }
            // The matched views are removed after each screen's scan, so the child indices used in
            // the scan stay valid.
            for (View v : (ArrayList<View>) childrenToRemove) {
                layout.removeView(v);
            }
            // Scanning of further screens stops once the number of matches reaches the size of
            // apps.
            if (addedcount == apps.size()) {
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view) {
        // When not locked, draggable item types mark the drag controller as dragging, with this
        // workspace as the source. The clicked view is always recorded, because handleDragOver
        // reads it.
        ItemInfo item = (ItemInfo) view.getTag();
        if (!isDragLocked()
                && (item instanceof ShortcutInfo || item instanceof LauncherAppWidgetInfo
                || item instanceof FolderInfo || isSpecialTag(item))) {
            ((FolderData) dragController).setDragging(true);
            ((FolderData) dragController).setDragSource(this);
        }
        ((Launcher) launcher).setClickView(view);
    }

    @Override
    public void refreshSceneLayouts() {
        // Does nothing outside scene mode, where the layouts are not SceneCellLayouts.
        if (!DataModelUtils.isSceneMode()) {
            return;
        }

        try {
            int size = getChildCount();
            // First pass: every layout is cleared and reindexed before any scene is applied, so no
            // screen meets another's stale scene data.
            for (int i = 0; i < size; i++) {
                SceneCellLayout cellLayout = (SceneCellLayout) getCellLayout(i);
                if (cellLayout.getSceneData() != null) {
                    cellLayout.clearScene();
                }
                cellLayout.setScreenIndex(i);
            }

            // Second pass: every layout applies its scene.
            for (int i = 0; i < size; i++) {
                SceneCellLayout cellLayout = (SceneCellLayout) getCellLayout(i);
                cellLayout.applyScene();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showEditBar() {
        // Shows the existing edit view, or prepares it when there is none yet.
        if (((Launcher) launcher).editView != null) {
            ((Launcher) launcher).editView.show();
        } else {
            prepareEditView();
        }
    }

    @Override
    public void hideEditBar() {
        // Hides the edit view only if it exists.
        if (((Launcher) launcher).editView != null) {
            ((Launcher) launcher).editView.hide();
        }
    }

    /**
     * The match key is the component's short form, or the action when there is no component. Theme
     * shortcuts use the full intent URI instead.
     */
    public boolean highlightIntent(Intent selectedIntent, int screen) {
        if (selectedIntent != null) {
            String uniqueIntentId;
            if (selectedIntent.getComponent() == null) {
                uniqueIntentId = selectedIntent.getAction();
            } else {
                uniqueIntentId = selectedIntent.getComponent().flattenToShortString();
            }
            if (ThemeIconResolver.isThemeShortcut(selectedIntent)) {
                uniqueIntentId = selectedIntent.toUri(0);
            }
            Launcher launcher = getLauncher();
            // Snaps to the screen before scanning, so the result is visible. A missing layout
            // returns false.
            snapToScreen(screen);
            CellLayout longestSideCountCell = getCellLayout(screen);
            if (longestSideCountCell == null) return false;
            int mMaxCounts = longestSideCountCell.getChildCount();
            // Scans shortcuts directly, and folder contents with their index in the folder. The
            // first match returns true.
            for (int j = 0; j < mMaxCounts; j++) {
                final View view = longestSideCountCell.getChildAt(j);
                Object tag = view.getTag();
                if (tag != null) {
                    if (tag instanceof ShortcutInfo) {
                        if (highlightMatchingItem(uniqueIntentId, view, (ShortcutInfo) tag, -1)) return true;
                    } else if (tag instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo) tag;
                        int index = 0;

                        for (ShortcutInfo info : (List<ShortcutInfo>) folderInfo.contents) {
                            if (highlightMatchingItem(
                                    uniqueIntentId, view, info, index)) return true;
                            index++;
                        }
                    }
                }
            }
            // Also returns true when the screen was scanned without a match; false comes only from
            // a null intent or a missing layout.
            return true;
        }
        return false;
    }

    /**
     * Builds the same key from the item's intent as highlightIntent builds from the selected
     * intent.
     */
    protected boolean highlightMatchingItem(String uniqueIntentId, View targetView, ShortcutInfo shortcutInfo, int idex) {
        boolean isMatched = false;
        Intent tvIntent = shortcutInfo.intent;
        String identifier;
        if (tvIntent.getComponent() == null) {
            identifier = tvIntent.getAction();
        } else {
            identifier = tvIntent.getComponent().flattenToShortString();
        }
        if (ThemeIconResolver.isThemeShortcut(tvIntent)) {
            identifier = tvIntent.toUri(0);
        }
        if (uniqueIntentId.equals(identifier)) {
            // A matching icon view takes the selected background, after any earlier highlight is
            // cleared; only this case returns true.
            if (targetView instanceof IconMaskTextView){
                if (highlightedView != null) {
                    highlightedView.setBackgroundDrawable(null);
                    highlightedView = null;
                }
                highlightedView = targetView;
                targetView.setBackgroundDrawable(DrawableCache.getInstance().getSelectedBackground(mContext));

                isMatched = true;
            } else if (targetView instanceof FolderIconTextView) {
                FolderInfo info = (FolderInfo) targetView.getTag();
                FolderController folderPanel = ((Launcher) launcher).getFolderPanel();
                folderPanel.openFromView(targetView, info, idex);
                this.postDelayed(new FolderOpenRunnable(this,targetView, folderPanel), 500L);
            }
        }
        return isMatched;
    }

    /** Where the touch went down, to tell the vertical swipes that GestureHandler acts on. */
    private float swipeStartX, swipeStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down position is recorded. On up, outside edit mode and with an adapter, a swipe
        // counts when the vertical travel is over 80 dp and more than twice the horizontal travel.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            swipeStartX = ev.getX();
            swipeStartY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && !isOnEditMode() && getLauncher().workspaceAdapter != null) {
            float dx = ev.getX() - swipeStartX;
            float dy = ev.getY() - swipeStartY;
            // For example, at density 2, dy = -200 and dx = 50 gives 200 > 160 and 200 > 100, so
            // onSwipeUp is called. A positive dy calls onSwipeDown(0).
            if (Math.abs(dy) > 80 * getResources().getDisplayMetrics().density && Math.abs(dy) > 2 * Math.abs(dx)) {
                if (dy > 0) {
                    getLauncher().workspaceAdapter.onSwipeDown(0);
                } else {
                    getLauncher().workspaceAdapter.onSwipeUp();
                }
            }
        }
        // The event is always passed on, so swipe detection never consumes touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch that reaches this group clears the search highlight.
        if (highlightedView != null) {
            highlightedView.setBackgroundDrawable(null);
            highlightedView = null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean hasScreenFilter() {
        // A filter is also active whenever the stored filter effect is anything other than
        // "no_filter".
        return super.hasScreenFilter() || !"no_filter".equals(SettingsPreferences.getInstance2().getFilterEffect());
    }

    @Override
    public BaseLauncher getBaseLauncher() {
        // Returns the attached launcher through the same cast as getLauncher.
        return getLauncher();
    }

}
