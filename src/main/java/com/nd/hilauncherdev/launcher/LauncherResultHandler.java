/*
 * Applies the results of activities the launcher started, chosen by request code, to the
 * workspace, folders, drawer, app widgets and the launcher's content provider. onActivityResult
 * handles crop requests (13) first, then asks handleActivityResult: cancelled results go to
 * handleSecondaryResult and all others to handleRequestCode. Only when neither reports the result
 * as handled does onActivityResult run its own switch, and only for RESULT_OK with codes 1, 5, 7,
 * 9 and 14. Many handlers act on the view held in launcher.clickedView or on the folder panel's
 * selected view. When the workspace is in edit mode, several handlers leave edit mode and post a
 * task after a 500 or 1000 ms delay instead of acting at once.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.searchbox.helper.IconCacheManager;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.crop.CropResult;
import com.nd.hilauncherdev.kitset.crop.CropResultParser;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.edit.EditResultHandler;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconViewConfig;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles activity results delivered to the Launcher.
 */
public class LauncherResultHandler {

    /**
     * Removes the folder items that are missing from the selected list and
     * returns them; the remaining items get their positions renumbered.
     */
    private static ArrayList extractFolderItems(Launcher launcher, FolderInfo folderInfo, ArrayList adapter) {

        // Collects the ShortcutInfo objects taken out of the folder; the caller puts them back on
        // the desktop.
        ArrayList del = new ArrayList();
        // A null selection is treated as empty, so every item that passes the install check ends
        // up in the removed list.
        if (adapter == null) {
            adapter = new ArrayList(0);
        }
        List children = folderInfo.contents;

        // An explicit Iterator is used so that itor.remove() can drop items from
        // folderInfo.contents while the loop walks it.
        Iterator itor = children.iterator();
        // applications that are no longer installed are left untouched
        while (itor.hasNext()) {
            ShortcutInfo tmpInfo = (ShortcutInfo) itor.next();
            // Only itemType 0 entries with a component get the install check. An uninstalled one
            // is skipped, so it stays in the folder and does not use up a matching entry in
            // adapter.
            if (tmpInfo.itemType == 0) {
                if (tmpInfo.intent != null && tmpInfo.intent.getComponent() != null) {
                    if (!IntentUtils.isAppInstalled(launcher, tmpInfo.intent.getComponent().getPackageName())) {
                        continue;
                    }
                }
            }

            SerializableAppInfo info = new SerializableAppInfo(tmpInfo);
            // Matching uses SerializableAppInfo equality. Each match removes one entry from
            // adapter, so afterwards adapter holds only selections that were not already in the
            // folder, and the caller adds those. Example: folder [A, B, C] with adapter [B, D]
            // gives del [A, C], contents [B] and adapter [D].
            if (adapter.contains(info)) {
                adapter.remove(info);
            } else {
                del.add(tmpInfo);
                itor.remove();
            }
        }
        // Each remaining child's screen is set to its list index and written to the database, so
        // in the example B is stored with screen 0.
        for (int i = 0; i < children.size(); i++) {
            ShortcutInfo tmpInfo = (ShortcutInfo) children.get(i);
            tmpInfo.screen = i;
            LauncherModel.updateItemInDatabase(launcher, tmpInfo);
        }

        return del;
    }

    /**
     * Entry point for results delivered to the launcher. The same requestCode can be handled on
     * the cancelled path, the handled-override path or the RESULT_OK switch below.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Launcher launcher) {
        launcher.setReady(false);

        // Crop results are handled whatever resultCode is: CropResultParser is given the code, and
        // CropImageActivity is opened only when it returns a non-null result.
        if (requestCode == 13) {
            CropResult extra = CropResultParser.parse(launcher, requestCode, resultCode, data, false);
            if (extra != null) {
                Intent intent = new Intent();
                intent.setClass(launcher, CropImageActivity.class);
                intent.putExtra("image_path", extra.imagePath);
                launcher.startActivity(intent);
            }
            return;
        }

        // Handle any overrides for activity results
        if (handleActivityResult(launcher, data, requestCode, resultCode)) {
            return;
        }

        Workspace workspace = launcher.getWorkspace2();
        // Results other than RESULT_OK, and codes not listed below, end here with no further
        // action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // In edit mode the shortcut is not added now. Edit mode is left first and
                    // WorkspaceIntentTask runs 500 ms later with the same data.
                    if (workspace.isInEditMode()) {
                        workspace.exitEditMode();
                        workspace.postDelayed(new WorkspaceIntentTask(data, workspace, launcher), 500L);
                    } else {
                        // Outside edit mode the shortcut goes into a free cell found for the
                        // current screen.
                        addItemAtFreeCell(data, workspace.getCurrentScreen(), launcher);
                    }
                    break;
                case 5:
                    if (workspace.isInEditMode()) {
                        workspace.exitEditMode();
                        workspace.postDelayed(new LauncherIntentTask(data, launcher), 500L);
                    } else {
                        addAppWidgetFromIntent(data, launcher);
                    }
                    break;
                case 7:
                    // Nothing is placed here; addShortcutFromIntent starts another activity whose
                    // result returns with request code 1 or 6.
                    addShortcutFromIntent(data, launcher);
                    break;
                case 9:
                    // configureAppWidget either starts the widget's configuration activity with
                    // request code 5 or calls back into this method as a code 5 RESULT_OK.
                    configureAppWidget(data, launcher);
                    break;
                case 14:
                    // "appWidgetId" is the string value of AppWidgetManager.EXTRA_APPWIDGET_ID. If
                    // the result carries no id, launcher.pendingAppWidgetId is used instead; when
                    // both are -1 nothing happens. configureAppWidget reads only the id extra, not
                    // the action.
                    int widgetId = data != null ? data.getIntExtra("appWidgetId", -1) : -1;
                    Intent bindIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                    if (widgetId == -1) {
                        if (launcher.pendingAppWidgetId != -1) {
                            bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, launcher.pendingAppWidgetId);
                            configureAppWidget(bindIntent, launcher);
                        }
                    } else {
                        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                        configureAppWidget(bindIntent, launcher);
                    }
                    break;
            }
        }
    }

    /**
     * Writes the icon bytes (null clears the stored icon) and the title into the item's provider
     * row. An empty title is first filled from the app label and also saved back into info.title.
     */
    private static void updateShortcutIcon(Context ctx, ShortcutInfo info, byte[] data) {
        Uri uri = LiveFolderUris.getContentUri(info.itemId, false);
        ContentValues values = new ContentValues();
        values.put("icon", data);
        if (StringUtils.isEmpty(info.title)) {
            info.title = IntentUtils.getAppLabel(
                    info.intent, ctx.getPackageManager());
        }
        values.put("title", info.title.toString());
        ctx.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Same as updateShortcutIcon but also writes iconType; a null iconType is written as a null
     * value.
     */
    private static void updateShortcutIconAndType(Context ctx, ShortcutInfo info, byte[] data, Integer iconType) {
        Uri uri = LiveFolderUris.getContentUri(info.itemId, false);
        ContentValues values = new ContentValues();
        values.put("icon", data);
        values.put("iconType", iconType);
        if (StringUtils.isEmpty(info.title)) {
            info.title = IntentUtils.getAppLabel(
                    info.intent, ctx.getPackageManager());
        }
        values.put("title", info.title.toString());
        ctx.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Decides which icon columns to store. For a custom icon (isIconPreseted false), itemType 1
     * stores the bitmap bytes with iconType 1, and other types store the bytes only. For a preset
     * icon, other types clear the stored icon.
     */
    private static void applyIconChange(Launcher launcher, Intent intent, ShortcutInfo launcherInfo, boolean isIconPreseted) {
        if (!isIconPreseted) {
            if (launcherInfo.itemType == 1) {
                updateShortcutIconAndType(launcher, launcherInfo, BitmapUtils.toBytes(launcherInfo.icon), 1);
            } else {
                updateShortcutIcon(launcher, launcherInfo, BitmapUtils.toBytes(launcherInfo.icon));
            }
        } else {
            // Preset icon on an itemType 1 item: "isDockSpecialIcon" clears both icon and
            // iconType; otherwise "isShortcutIconResourceExist" chooses between clearing the bytes
            // with iconType 0 and storing the bitmap with iconType 1.
            if (launcherInfo.itemType == 1) {
                boolean isShortcutIconResourceExist = intent.getBooleanExtra("isShortcutIconResourceExist", false);
                if (intent.getBooleanExtra("isDockSpecialIcon", false)) {
                    updateShortcutIconAndType(launcher, launcherInfo, null, null);
                } else {
                    if (isShortcutIconResourceExist) {
                        updateShortcutIconAndType(launcher, launcherInfo, null, 0);
                    } else {
                        updateShortcutIconAndType(launcher, launcherInfo, BitmapUtils.toBytes(launcherInfo.icon), 1);
                    }
                }
            } else {
                updateShortcutIcon(launcher, launcherInfo, null);
            }
        }
    }

    /**
     * Places one item as a 1x1 cell at (x, y) on the given screen in container -100.
     */
    protected static void placeItemOnScreen(Launcher launcher, ShortcutInfo info, int screen, int x, int y) {
        Workspace workspace = launcher.getWorkspace2();
        info.cellX = x;
        info.cellY = y;
        info.spanX = 1;
        info.spanY = 1;
        // desktop container
        info.container = -100L;
        info.screen = screen;
        View view = null;
        // Only itemTypes 0, 1, 2015 and 2012 get a view. For any other type view stays null, so
        // the item is neither shown nor saved.
        switch (info.itemType) {
            case 0:
                view = workspace.createItemView(info);
                break;
            case 1:
            case 2015:
                view = workspace.createItemView(info);
                break;
            case 2012:
                view = workspace.createItemView(info);
                break;
        }
        if (view != null) {
            // The database row is written only after a view has been added to the screen.
            workspace.addInScreen(view, screen, info.cellX, info.cellY, info.spanX, info.spanY, false, false);
            LauncherModel.addItemToDatabase(launcher, info);
        }
    }

    /**
     * Removes the pending view in launcher.clickedView from the CellLayout at its item's screen
     * index, deletes the item from the database and clears clickedView. With deferred true a
     * failure toast is shown as well.
     */
    private static void clearPendingDragView(Launcher launcher, boolean deferred) {
        View pendingView = launcher.clickedView;

        if (pendingView != null) {
            ShortcutInfo si = (ShortcutInfo) pendingView.getTag();
            // When the view has no tag, nothing is removed and clickedView stays set.
            if (si != null) {
                CellLayout layout = (CellLayout) launcher.getWorkspace2().getChildAt(si.screen);
                layout.removeView(pendingView);
                LauncherModel.deleteItemFromDatabase(launcher, si);
                launcher.clickedView = null;
                if (deferred) {
                    NotificationHelper.showLong(launcher, R.string.pending_drag_failure);
                }
            }
        }
    }

    /**
     * Applies a folder-editing result to the folder icon in launcher.clickedView. Returns false,
     * and so lets refreshAfterResult skip refreshFolder, when the "result" list is missing or the
     * view is not a FolderIconTextView tagged with a FolderInfo.
     */
    protected static boolean handleFolderResult(Launcher launcher, Intent intent) {
        ArrayList adapter = (ArrayList) intent.getSerializableExtra("result");
        if (adapter == null) {
            return false;
        }
        View pendingView = launcher.clickedView;
        if (pendingView == null) {
            return false;
        }
        if (!(pendingView instanceof FolderIconTextView)) {
            return false;
        }
        Object folderObject = pendingView.getTag();
        if (folderObject == null) {
            return false;
        }
        if (!(folderObject instanceof FolderInfo)) {
            return false;
        }
        FolderInfo folderInfo = (FolderInfo) folderObject;
        View folderIconView = pendingView;
        if (folderIconView != null && folderIconView instanceof FolderIconTextView) {
            Workspace workspace = launcher.getWorkspace2();
            // The folder icon's parent CellLayout is read before the folder changes; its screen
            // later receives the items taken out of the folder.
            CellLayout layout = (CellLayout) folderIconView.getParent();

            ArrayList remove;
            // An empty selection empties the folder of every item that passed the install check.
            // getCount() is read after extraction, so a folder left with no items is removed
            // instead of redrawn.
            if (adapter.size() == 0) {
                remove = extractFolderItems(launcher, folderInfo, adapter);
                if (folderInfo.getCount() < 1) {
                    folderInfo.removeFolder();
                } else {
                    ((FolderIconTextView) folderIconView).notifyFolderChanged();
                }

            } else {
                // After extraction adapter holds only the new selections, so addToFolder adds just
                // those.
                remove = extractFolderItems(launcher, folderInfo, adapter);
                workspace.addToFolder(folderIconView, folderInfo, adapter);
                ((FolderIconTextView) folderIconView).notifyFolderChanged();

            }
            // Items taken out of the folder are put back on the desktop. The folder has already
            // been changed and saved before this point, so the early return for a null layout does
            // not undo it.
            if (remove.size() > 0) {
                if (layout == null) {
                    return false;
                }
                int addScreen = layout.getScreen();
                workspace.refreshCellLayouts();

                // When the folder's own screen has enough vacant 1x1 cells, items fill them in
                // order. Example: 3 removed items and 5 vacant cells use the first 3 cells.
                ArrayList startPos = layout.findVacantCells(1, 1, null);
                int removeSize = remove.size();
                if (startPos.size() >= removeSize) {
                    for (int i = 0; i < removeSize; i++) {
                        int[] pos = (int[]) startPos.get(i);
                        placeItemOnScreen(launcher, (ShortcutInfo) remove.get(i), addScreen, pos[0], pos[1]);
                    }
                } else {
                    // Otherwise each item goes wherever workspace.findEmptyCell points, read as
                    // [screen, x, y]. Items for which none is found are only logged and stay off
                    // both the folder and the desktop.
                    for (ShortcutInfo app : (ArrayList<ShortcutInfo>) remove) {
                        int[] pos = workspace.findEmptyCell(launcher);
                        if (pos == null) {
                            Log.e("com.nd.hilauncherdev", "can't find cell for new app");
                        } else {
                            addScreen = pos[0];
                            int x = pos[1];
                            int y = pos[2];
                            // add screens until the target screen exists
                            for (int i = LauncherCompat.getScreenCount(launcher) - 1; i < addScreen; i++) {
                                workspace.addNewScreen();
                            }
                            if (workspace.getCellLayoutAt(addScreen) != null) {
                                app.cellX = x;
                                app.cellY = y;
                                app.screen = addScreen;
                                placeItemOnScreen(launcher, app, addScreen, x, y);
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Handles RESULT_CANCELED results. Only codes 5 and 9 report handled; the rest return false
     * and fall through to onActivityResult, whose switch ignores non-OK results.
     */
    private static boolean handleSecondaryResult(Launcher launcher, Intent data, int requestCode) {
        switch (requestCode) {
            case 5:
            case 9:
                // A cancelled widget add or configure deletes the widget id it was given, so the
                // id is not left allocated on the widget host.
                return removeAppWidget(launcher, data);
            case 11003:
                // clear any pending drag / drop
                clearPendingDragView(launcher, false);
                break;
        }

        return false;
    }

    /**
     * Returns true if activity result has been handled
     */
    public static boolean handleActivityResult(Launcher launcher, Intent data, int requestCode, int resultCode) {
        // Handle cancelled result first
        if (resultCode == Activity.RESULT_CANCELED) {
            return handleSecondaryResult(launcher, data, requestCode);
        } else {
            // Every resultCode other than RESULT_CANCELED, including other failure codes, goes
            // here. Codes 1, 5, 7, 9 and 14 are not in handleRequestCode, so they return false and
            // reach onActivityResult's switch.
            return handleRequestCode(launcher, data, requestCode);
        }
    }

    /**
     * FolderOffsetHelper picks the cell. When none is vacant nothing is added and the current
     * screen is left as is.
     */
    static void addItemAtFreeCell(final Intent data, final int currentScreen, Launcher launcher) {
        final int[] cellXY = FolderOffsetHelper.findVacantCell(launcher);
        if (cellXY != null) {
            final ShortcutInfo info = launcher.getModel().addShortcut(launcher, data, currentScreen, cellXY, false);
            // The model shortcut is created even when the workspace is locked; only building and
            // adding its view is skipped.
            if (!launcher.isWorkspaceLocked()) {
                final View shortcut = LiveFolderViews.createShortcutView(launcher, info);
                final Workspace workspace = launcher.getWorkspace2();
                workspace.addInScreen(shortcut, currentScreen, cellXY[0], cellXY[1], info.spanX, info.spanY, launcher.isWorkspaceVisible(), false);
            }
            launcher.setCurrentScreen(300);
        }
    }

    /**
     * When the shortcut's name equals the shortcut_search_by_search_box string, the user is
     * instead asked to pick a launcher activity (request 6).
     */
    private static void addShortcutFromIntent(final Intent data, Launcher launcher) {

        String string = launcher.getResources().getString(R.string.shortcut_search_by_search_box);
        String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (string != null && string.equals(shortcutName)) {
            Intent startIntent = new Intent(Intent.ACTION_MAIN, null);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pickIntent.putExtra(Intent.EXTRA_INTENT, startIntent);
            launcher.startActivityForResult(pickIntent, 6);
        } else {
            // Any other returned intent is started for a result with request code 1, so the
            // created shortcut comes back through case 1 of onActivityResult.
            launcher.startActivityForResult(data, 1);
        }

    }

    /**
     * Returning true ends onActivityResult. Codes not listed here return false.
     */
    private static boolean handleRequestCode(final Launcher launcher, final Intent data, int requestCode) {
        switch (requestCode) {
            case 11:
                return applyIconChangeToFocusedView(launcher, data);
            case 12:
                return applyIconChangeToAppMask(launcher, data);
            case 101:
                // In edit mode the edit mode is left and the apps are added by AddAppsTask 1000 ms
                // later. true is returned at once, before the apps are actually added.
                if (launcher.workspace.isInEditMode()) {
                    launcher.workspace.exitEditMode();
                    launcher.workspace.postDelayed(new AddAppsTask(launcher, data), 1000L);
                    return true;
                } else {
                    return addAppsFromResult(launcher, data);
                }
            case 102:
                return broadcastIconAdd(launcher, data);
            case 103:
                return renameShortcut(launcher, data);
            case 104:
                return refreshAfterResult(launcher, data);
            case 105:
                return renameFocusedView(launcher, data);
            case 106:
                return renameAppMaskView(launcher, data);
            case 2001:
                return forwardToDrawerAdd(launcher, data);
            case 2002:
                return forwardToDrawerRemove(launcher, data);
            case 2003:
                // Same deferral for edit results, using SdkAwareIntentTask after 1000 ms.
                if (launcher.workspace.isInEditMode()) {
                    launcher.workspace.exitEditMode();
                    launcher.workspace.postDelayed(new SdkAwareIntentTask(launcher, data), 1000L);
                    return true;
                } else {
                    return handleEditResult(launcher, data);
                }
            case 2004:
                return handleTypeCleared(launcher, data);
            case 2005:
                return handleTypeResult(launcher, data);
            case 2006:
                // Same deferral for built-in shortcuts, using AddBuiltinShortcutsTask after 500
                // ms.
                if (launcher.workspace.isInEditMode()) {
                    launcher.workspace.exitEditMode();
                    launcher.workspace.postDelayed(new AddBuiltinShortcutsTask(launcher, data), 500L);
                    return true;
                } else {
                    return addBuiltinShortcuts(launcher, data);
                }
            case 2007:
                return handleTypedSuccess(launcher, data);
            case 11001:
            case 11002:
            case 11004:
                return handleVoiceResults(launcher, data, requestCode);
            case 11003:
                return assignContactShortcut(launcher, data);
            case 11005:
                return addUriShortcut(launcher, data);
        }
        return false;
    }

    /**
     * If the widget provider declares a configure activity, it is started with request code 5. Its
     * OK result then adds the widget through case 5, and a cancel deletes the id through
     * handleSecondaryResult.
     */
    private static void configureAppWidget(Intent data, Launcher launcher) {
        int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetManager appWidgetManager = launcher.getAppWidgetManager();
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

        if (appWidgetInfo.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidgetInfo.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            IntentUtils.startActivityForResultSafely(launcher, intent, 5);
        } else {
            // Otherwise just add it
            onActivityResult(5, Activity.RESULT_OK, data, launcher);
        }
    }

    /**
     * Sends recognizer results to the matching search view: 11001 to the drawer search only when a
     * drawer view exists, 11002 and 11004 to the navigation search. Returns true even when data is
     * null.
     */
    private static boolean handleVoiceResults(Launcher launcher, Intent data, int requestCode) {
        if (data != null) {
            final ArrayList<String> extra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (11001 == requestCode && launcher.getDrawerView() != null) {
                // drawer
                launcher.getDrawerView().getSearchView().onVoiceResults(extra);
            } else if (11002 == requestCode) {
                launcher.getSearchNavigationView().onVoiceResults(extra);
            } else if (11004 == requestCode) {
                launcher.getSearchNavigationView().onVoiceResults(extra);
            }
        }
        return true;
    }

    /**
     * Works out the widget's span, finds a vacant area on the current screen, saves the widget and
     * adds its host view.
     */
    static void addAppWidgetFromIntent(Intent data, Launcher launcher) {
        Workspace workspace = launcher.getWorkspace2();
        workspace.resetPendingState();
        Bundle extras = data.getExtras();
        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidgetInfo = launcher.getAppWidgetManager().getAppWidgetInfo(appWidgetId);
        final int[] size = LauncherEditView.getPresetSpan(appWidgetInfo.label);
        int[] spanXY = null;

        // With no preset span for the label, each axis takes the smaller of the widget's own span
        // and the maximum span. Example: [4, 3] and [4, 2] give [4, 2].
        if (size == null) {
            spanXY = new int[2];
            int[] minSpanXY = CellFinder.getWidgetSpan(launcher, appWidgetInfo);
            int[] cellXY = CellFinder.getMaxWidgetSpan(launcher, appWidgetInfo);
            spanXY[0] = Math.min(minSpanXY[0], cellXY[0]);
            spanXY[1] = Math.min(minSpanXY[1], cellXY[1]);
        } else {
            // With a preset, the larger value goes to columns when minWidth exceeds minHeight, and
            // to rows otherwise. Example: preset [2, 4] on a wider widget becomes [4, 2]. spanXY
            // is the array returned by getPresetSpan, reordered in place.
            if (appWidgetInfo.minWidth > appWidgetInfo.minHeight) {
                //make sure the widgte cols > rows
                int maxValue = Math.max(size[0], size[1]);
                int minValue = Math.min(size[0], size[1]);
                spanXY = size;
                spanXY[0] = maxValue;
                spanXY[1] = minValue;

            } else {
                int maxValue = Math.max(size[0], size[1]);
                int minValue = Math.min(size[0], size[1]);
                spanXY = size;
                spanXY[0] = minValue;
                spanXY[1] = maxValue;
            }
        }

        if (spanXY[0] > Launcher.screenWidth) spanXY[0] = Launcher.screenWidth;
        if (spanXY[1] > Launcher.screenHeight) spanXY[1] = Launcher.screenHeight;
        int[] cellXY = FolderOffsetHelper.findVacantArea(launcher, spanXY[0], spanXY[1], null);
        // When no area fits, a valid widget id is deleted from the host and nothing is added.
        if (cellXY == null) {
            if (appWidgetId != -1) {
                launcher.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
        } else {
            // Add the appwidget
            LauncherAppWidgetInfo launcherInfo = new LauncherAppWidgetInfo(appWidgetId);
            launcherInfo.cellX = cellXY[0];
            launcherInfo.cellY = cellXY[1];
            // Only the span is recomputed by CellFinder.findSpan; the cell position found above is
            // kept.
            spanXY = CellFinder.findSpan(spanXY[0], spanXY[1], null);
            launcherInfo.spanX = spanXY[0];
            launcherInfo.spanY = spanXY[1];
            // desktop container
            launcherInfo.container = -100L;
            launcherInfo.screen = workspace.getCurrentScreen();
            // The widget row is written before any view exists, and it is written even when the
            // workspace is locked and no host view is created.
            LauncherModel.addAppWidgetToDatabase(launcher, launcherInfo, false);

            if (!launcher.isWorkspaceLocked()) {
                launcherInfo.hostView = launcher.getWidgetHost().createView(launcher, appWidgetId, appWidgetInfo);
                launcherInfo.hostView.setAppWidget(appWidgetId, appWidgetInfo);
                launcherInfo.hostView.setTag(launcherInfo);

                workspace.addInCurrentScreen(launcherInfo.hostView, cellXY[0], cellXY[1], launcherInfo.spanX, launcherInfo.spanY, launcher.isWorkspaceVisible(), false);
            }

            launcher.setCurrentScreen(500);
        }
    }

    /**
     * A "success" flag reports the typed folder as initialized with its "type" extra (default -1);
     * otherwise a creation-failed toast is shown.
     */
    private static boolean handleTypedSuccess(Launcher launcher, Intent data) {
        if (data.getBooleanExtra("success", false)) {
            int type = data.getIntExtra("type", -1);
            launcher.getFolderPanel().onTypedFolderInitialized(type);
        } else {
            NotificationHelper.showShort(launcher, R.string.create_folder_failed);
        }
        return true;
    }

    /**
     * Applies a chosen icon to the item behind launcher.getClickedView(). Returns true whenever
     * that view exists, even if its tag is not a ShortcutInfo.
     */
    private static boolean applyIconChangeToFocusedView(Launcher launcher, Intent data) {
        View view = launcher.getClickedView();
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) tag;

                Bitmap icon = (Bitmap) data.getParcelableExtra("icon");
                // A missing "isDefault" extra counts as a preset icon, so useCustomIcon becomes
                // false.
                boolean isPreseted = data.getBooleanExtra("isDefault", true);
                info.icon = icon;
                info.useIconMask = data.getBooleanExtra("useIconMask", false);
                info.useCustomIcon = !isPreseted;

                // Only an IconMaskTextView is redrawn, but the database update below runs for any
                // ShortcutInfo tag.
                if (view instanceof IconMaskTextView) {
                    IconMaskTextView textView = (IconMaskTextView) view;
                    IconViewConfig ks = textView.getIconConfig();

                    if (ks != null) {
                        ks.setCustomIcon(info.useCustomIcon);
                        ks.setUseIconMask(info.useIconMask);
                        ks.apply();
                    }
                    textView.setIconBitmap(icon);

                    textView.invalidate();
                }

                applyIconChange(launcher, data, info, isPreseted);
            }
            return true;
        } else
            return false;
    }

    /**
     * Does the same icon update for the selected view of the folder panel's content. A
     * NullPointerException anywhere in the getter chain makes it return false.
     */
    private static boolean applyIconChangeToAppMask(Launcher launcher, Intent data) {
        View drawerMaskView = null;
        try {
            drawerMaskView = launcher.getFolderPanel().getFolderView().getContentView().getSelectedView();
            if (drawerMaskView == null) return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        // The icon lives in the mask_text child of the selected view; when that child is missing
        // the result is not handled.
        AppMaskTextView textView = (AppMaskTextView) drawerMaskView.findViewById(R.id.mask_text);
        if (textView != null) {
            Object tag = textView.getTag();
            if (tag instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) tag;

                Bitmap icon = (Bitmap) data.getParcelableExtra("icon");
                boolean isPreseted = data.getBooleanExtra("isDefault", true);
                info.icon = icon;
                info.useIconMask = data.getBooleanExtra("useIconMask", false);
                info.useCustomIcon = !isPreseted;

                IconViewConfig ks = textView.getIconConfig();
                if (ks != null) {
                    ks.setCustomIcon(info.useCustomIcon);
                    ks.setUseIconMask(info.useIconMask);
                    ks.apply();
                }
                textView.setIconBitmap(icon);
                textView.invalidate();
                applyIconChange(launcher, data, info, isPreseted);
            }
            return true;
        } else
            return false;
    }

    /**
     * Re-broadcasts the returned intent, with all its extras, under the ICON_ADD action.
     */
    private static boolean broadcastIconAdd(Launcher launcher, Intent data) {
        data.setAction("com.nd.hilauncherdev.widget.iconapp.ICON_ADD");
        launcher.sendBroadcast(data);

        return true;
    }

    /**
     * Adds the selected apps to vacant 1x1 cells on the current cell layout. The cells are found
     * once, before any app is added.
     */
    static boolean addAppsFromResult(Launcher launcher, Intent data) {
        Bundle extras = data.getExtras();
        ArrayList result = (ArrayList) extras.getSerializable("result");

        if (result != null && !result.isEmpty()) {
            int count = result.size();
            ArrayList startPos = launcher.workspace.getCurrentCellLayout().findVacantCells(1, 1, null);
            for (int i = 0; i < count; i++) {
                // Example: 5 apps and 3 vacant cells add the first 3, then show a toast and return
                // false. The added apps stay, and setCurrentScreen is skipped.
                if (i >= startPos.size()) {
                    NotificationHelper.showShort(launcher, R.string.toast_max_items_reached);
                    return false;
                }
                int[] pos = (int[]) startPos.get(i);
                ShortcutInfo shortcut = new ShortcutInfo((SerializableAppInfo) result.get(i));
                // Items added here get container -1 before addItemAt places them.
                shortcut.container = -1L;
                launcher.workspace.addItemAt(shortcut, pos[0], pos[1]);
            }

            // refreshLayout is called only on Jelly Bean and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                launcher.workspace.refreshLayout();
            }
        }

        launcher.setCurrentScreen(500);
        return true;
    }

    /**
     * Deletes the widget id carried in the result, if any, and always reports handled.
     */
    private static boolean removeAppWidget(Launcher launcher, Intent data) {
        if (data != null) {
            int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                launcher.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
        }
        return true;
    }

    /**
     * Turns the placeholder in launcher.clickedView into a contact shortcut from the picked
     * contact URI. The view is cast to IconMaskTextView without a check.
     */
    private static boolean assignContactShortcut(Launcher launcher, Intent data) {
        final IconMaskTextView view = (IconMaskTextView) launcher.clickedView;
        final ShortcutInfo info = (ShortcutInfo) view.getTag();

        // With no item behind the view there is nothing to update, so only clickedView is cleared.
        if (info == null) {
            launcher.clickedView = null;
            return true;
        }

        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = launcher.getContentResolver().query(uri, null, null, null, null);

            // An empty cursor removes the placeholder and shows the failure toast. A null cursor
            // throws here and reaches the same cleanup through the catch block.
            if (!cursor.moveToFirst()) {
                clearPendingDragView(launcher, true);
                return true;
            }

            Intent intent = new Intent();
            intent.setData(uri);
            intent.setAction("com.android.contacts.action.QUICK_CONTACT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("mode", 3);

            // The default contact drawable is set both as the bitmap and as the icon resource, and
            // stays in use unless a photo replaces it.
            info.icon = BitmapFactory.decodeResource(launcher.getResources(),
                    R.drawable.ic_contact);
            info.iconResource = Intent.ShortcutIconResource.fromContext(launcher,
                    R.drawable.ic_contact);

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            final String photoId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
            info.title = name;
            info.intent = intent;
            view.setLabel(name);

            // When the contact has a photo id, the photo is loaded through IconCacheManager and
            // handed to an IconBitmapCallback with the item and view. In that case the database is
            // not written in this method.
            if (photoId != null) {
                final IconCacheManager iconCacheManager = IconCacheManager.getInstance();
                iconCacheManager.loadContactIcon(launcher, photoId, 101,
                        false, new IconBitmapCallback(info, view, launcher));
                return true;
            } else {
                // Without a photo the default icon is shown and every field of the item is written
                // to its provider row.
                view.setIconBitmap(info.icon);
                view.invalidate();
                ContentValues values = new ContentValues();
                ContentResolver resolver = launcher.getContentResolver();
                info.writeToValues(values);
                resolver.update(LiveFolderUris.getContentUri(info.itemId, false), values, null, null);
                return true;
            }
        } catch (Exception e) {
            // Any exception removes the placeholder with the failure toast, and the result still
            // counts as handled.
            clearPendingDragView(launcher, true);
            e.printStackTrace();
            return true;
        } finally {
            // Runs on every path inside try: closes the cursor and clears launcher.clickedView.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            launcher.clickedView = null;
        }
    }

    /**
     * Parses the "intent" extra as an intent URI and adds it on the "screen" extra (default -1).
     * If parsing fails, the stack trace is printed and addShortcut still receives null.
     */
    private static boolean addUriShortcut(Launcher launcher, Intent data) {
        String uriString = data.getStringExtra("intent");
        int screen = data.getIntExtra("screen", -1);
        Workspace workspace = launcher.getWorkspace2();
        Intent intent = null;
        try {
            intent = Intent.parseUri(uriString, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        workspace.addShortcut(intent, screen);
        return true;
    }

    private static boolean renameShortcut(Launcher launcher, Intent data) {
        // With a pending back action only the folder panel title is set. Otherwise the folder is
        // renamed by the "id" extra, which defaults to -1.
        if (launcher.hasPendingBackAction()) {
            launcher.getFolderPanel().setTitle(data.getStringExtra("name"));
        } else {
            String name = data.getStringExtra("name");
            long id = data.getLongExtra("id", -1);
            launcher.updateFolderTitle(id, name);
        }
        return true;
    }

    /**
     * Renames the clicked desktop item. An empty name or a view that is not an IconMaskTextView
     * leaves it unchanged and returns false.
     */
    private static boolean renameFocusedView(Launcher launcher, Intent data) {
        View view = launcher.getClickedView();
        if (view == null) {
            return false;
        }
        String name = data.getStringExtra("name");
        long id = data.getLongExtra("id", -1);
        if (StringUtils.isEmpty(name)) return false;
        if (view instanceof IconMaskTextView) {
            ((ShortcutInfo) view.getTag()).title = name;
            IconMaskTextView textView = (IconMaskTextView) view;
            textView.setLabel(name);
            // refresh
            textView.requestLayout();
            textView.invalidate();
            ContentValues values = new ContentValues();
            ContentResolver resolver = launcher.getContentResolver();
            values.put("title", name);
            // The provider row is chosen by the "id" extra, not by the tag's itemId.
            resolver.update(LiveFolderUris.getContentUri(id, false), values, null, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renames the folder panel's selected item. It uses the same getter chain and mask_text lookup
     * as applyIconChangeToAppMask, and the same "id"-based update as renameFocusedView.
     */
    private static boolean renameAppMaskView(Launcher launcher, Intent data) {
        View drawerMaskView = null;
        try {
            drawerMaskView = launcher.getFolderPanel().getFolderView().getContentView().getSelectedView();
            if (drawerMaskView == null) return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        String name = data.getStringExtra("name");
        long id = data.getLongExtra("id", -1);
        if (StringUtils.isEmpty(name)) return false;
        AppMaskTextView textView = (AppMaskTextView) drawerMaskView.findViewById(R.id.mask_text);
        if (textView != null) {
            ((ShortcutInfo) textView.getTag()).title = name;
            textView.setLabel(name);
            textView.invalidate();
            ContentValues values = new ContentValues();
            ContentResolver resolver = launcher.getContentResolver();
            values.put("title", name);
            resolver.update(LiveFolderUris.getContentUri(id, false), values, null, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always reports handled, but refreshes the folder panel only when handleFolderResult applied
     * the change.
     */
    private static boolean refreshAfterResult(Launcher launcher, Intent data) {
        if (handleFolderResult(launcher, data)) {
            launcher.getFolderPanel().refreshFolder();
        }

        return true;
    }

    private static boolean handleTypeResult(Launcher launcher, Intent data) {
        if (data.getBooleanExtra("success", false)) {
            int type = data.getIntExtra("type", -1);
            launcher.getFolderPanel().onTypedFolderAdded(type);
        } else {
            NotificationHelper.showShort(launcher, R.string.create_folder_failed);
        }
        return true;
    }

    /**
     * Null data shows the failure toast. Otherwise the typed folder is reported as cleared, and
     * the success toast is shown only when "isClear" is false or missing.
     */
    private static boolean handleTypeCleared(Launcher launcher, Intent data) {
        if (data != null) {
            int type = data.getIntExtra("type", -1);
            launcher.getFolderPanel().onTypedFolderCleared(type);
            if (!data.getBooleanExtra("isClear", false))
                NotificationHelper.showShort(launcher, R.string.clear_all_folder_item_success);
        } else {
            NotificationHelper.showShort(launcher, R.string.clear_all_folder_item_failed);
        }
        return true;
    }

    /**
     * The drawer view is cast to DrawerMainView, which receives the whole add result.
     */
    private static boolean forwardToDrawerAdd(Launcher launcher, Intent data) {
        DrawerMainView dm = (DrawerMainView) launcher.getDrawerView();
        dm.onAddResult(data);
        return true;
    }

    private static boolean forwardToDrawerRemove(Launcher launcher, Intent data) {
        DrawerMainView dm = (DrawerMainView) launcher.getDrawerView();
        dm.onRemoveResult(data);
        return true;
    }

    /**
     * Delegates to EditResultHandler and always reports handled.
     */
    static boolean handleEditResult(Launcher launcher, Intent data) {
        EditResultHandler.handleResult(launcher, data);

        launcher.setCurrentScreen(300);
        return true;
    }

    /**
     * Adds the selected built-in shortcuts to the vacant cells of the current screen.
     */
    static boolean addBuiltinShortcuts(Launcher launcher, Intent data) {
        Bundle extras = data.getExtras();
        ArrayList result = (ArrayList) extras.getSerializable("result");

        if (result != null && !result.isEmpty()) {
            int count = result.size();

            // Uses the same vacant-cell rule as addAppsFromResult: once cells run out, a toast is
            // shown and false is returned, and shortcuts already added are kept.
            ArrayList startPos = launcher.workspace.getCurrentCellLayout().findVacantCells(1, 1, null);
            for (int i = 0; i < count; i++) {
                if (i >= startPos.size()) {
                    NotificationHelper.showShort(launcher, R.string.toast_max_items_reached);
                    return false;
                }
                int[] pos = (int[]) startPos.get(i);
                // Each shortcut is created by DockShortcuts from the selected title. A non-null
                // one is queued on launcher.appManager as a ShortcutActionHandler command.
                ShortcutInfo shortcut = DockShortcuts.addShortcut(launcher, pos[0], pos[1], ((SerializableAppInfo) result.get(i)).title.toString());
                if (shortcut != null)
                    launcher.appManager.addCommand(new ShortcutActionHandler(shortcut));
                // Called inside the loop, so it runs once for each shortcut added.
                launcher.setCurrentScreen(300);
            }
        }
        return true;
    }
}
