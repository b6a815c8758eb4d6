/*
 * Builds and drives the pop-up action bar shown for a launcher item. initView inflates the button
 * row and makes this object the click listener of every button. showFor maps the item's class and
 * numeric itemType onto a single setButtonVisibilities call, which also applies dock and scene
 * rules and stores the visible count in rowOffset. onClick logs most actions and dispatches to a
 * private handler. The handlers read the inherited fields itemInfo, item, anchorView and
 * parentView rather than parameters, and whether parentView is a Workspace, MagicDockbar or
 * FolderView decides how removal, rename, details and icon replacement proceed.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.activity.AppRenameActivity;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.folder.activity.FolderRenameActivity;
import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.folder.view.FolderRemover;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.WorkspaceItemRemover;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.launcher.edit.scene.SceneEditView;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.BaseItemActionBar;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.adapter.FolderStyleAdapter;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;

import java.util.List;

public class ItemActionBar extends BaseItemActionBar {

    /**
     * Shown only while scene mode is on, for items whose container is -100, when the current
     * screen lies outside the current scene; it is not one of the eight buttons counted in
     * setButtonVisibilities.
     */
    private TextView sceneEditButton;

    /**
     * Fifth argument of setButtonVisibilities; its click runs removeItem.
     */
    private TextView removeButton;

    /**
     * Eighth argument; its click opens the system details page through openPackageDetails.
     */
    private TextView appDetailsButton;

    /**
     * Sixth argument; its click runs openPersonalization, which serves both folders and itemType
     * 2025 widgets.
     */
    private TextView folderStyleButton;

    /**
     * Seventh argument; its click opens the cleaner, which acts only for itemType 2024 widgets.
     */
    private TextView cleanerButton;

    /**
     * Always View.GONE, whose value is 8; setButtonVisibilities divides the summed visibilities by
     * 8, so the count there only holds while this stays GONE.
     */
    private final int hiddenVisibility;

    public ItemActionBar(Launcher launcher) {
        super(launcher);
        hiddenVisibility = View.GONE;
    }

    /**
     * Casts itemInfo to ShortcutInfo without a check, so only shortcut items may reach it; the
     * request code (11 from the workspace, 12 from a folder) is what tells the two origins apart
     * when the result comes back.
     */
    private void startIconReplace(int requestCode) {
        ShortcutInfo info = (ShortcutInfo) itemInfo;
        final Intent cnIntent = new Intent(launcher, IconReplaceActivity.class);
        cnIntent.putExtra("itemType", info.itemType);
        cnIntent.putExtra("intent", info.intent);
        cnIntent.putExtra("name", info.title);
        cnIntent.putExtra("id", info.itemId);
        launcher.startActivityForResult(cnIntent, requestCode);
    }

    /**
     * The eight values are, in order, icon replace, rename, uninstall (packageInfoButton), delete,
     * remove, folder style, cleaner and details; the dock and locked-scene overrides run before
     * counting so rowOffset matches what is finally shown.
     */
    private void setButtonVisibilities(int replaceVisible, int renameVisible, int repackVisible,
                                       int deleteVisible, int removeVisible, int folderStyle, int cleanerVisible, int detailVisible) {

        // Dock items never get icon replace or rename, whatever the caller passed; renameItem and
        // replaceIcon have no dock branch either.
        if (parentView instanceof MagicDockbar) {
            replaceVisible = renameVisible = View.GONE;
        }
        // 场景模式下按当前场景配置隐藏重命名
        if (DataModelUtils.isSceneMode()) {
            // Rename is hidden only when a current scene exists and its lock reports locked; with
            // no current scene the caller's value stands.
            SceneConfig sc = SceneManager.getInstance(launcher).getCurrentScene();
            if (sc != null && sc.lock.isLocked()) {
                renameVisible = View.GONE;
            }
        }

        // 每个隐藏的按钮贡献 8，得到可见按钮数
        int hiddenCount = (replaceVisible + renameVisible + repackVisible + deleteVisible
                + removeVisible + folderStyle + cleanerVisible + detailVisible) / 8;
        // For example, a system app outside the dock and scene mode passes replace, rename and
        // details as VISIBLE (0) and five GONE (8): 40 / 8 = 5 hidden, so rowOffset is 3.
        rowOffset = 8 - hiddenCount;

        // The scene edit button is handled apart from the eight: when shown it adds one to
        // rowOffset, in every other case it is hidden and the count is untouched.
        if (DataModelUtils.isSceneMode()
                && item != null && item.container == -100L) {

            int screen = launcher.workspace.getCurrentScreen();

            SceneConfig scene = SceneManager.getInstance(launcher.getApplicationContext()).getCurrentScene();
            if (scene != null && !scene.containsScreen(screen)) {
                sceneEditButton.setVisibility(View.VISIBLE);
                rowOffset++;
            } else {
                sceneEditButton.setVisibility(View.GONE);
            }
        } else {
            sceneEditButton.setVisibility(View.GONE);
        }

        iconReplaceButton.setVisibility(replaceVisible);
        renameButton.setVisibility(renameVisible);
        packageInfoButton.setVisibility(repackVisible);
        deleteButton.setVisibility(deleteVisible);
        removeButton.setVisibility(removeVisible);
        folderStyleButton.setVisibility(folderStyle);
        cleanerButton.setVisibility(cleanerVisible);
        appDetailsButton.setVisibility(detailVisible);

    }

    /**
     * Request code 103 selects FolderRenameActivity; 105 and 106 both open AppRenameActivity and
     * differ only in the result they return with. The transition is set right after the start so
     * the fade applies to the new activity, with no exit animation.
     */
    private void startRename(long itemId, CharSequence name, int requestCode) {
        Intent intent = null;

        if (requestCode == 103) {
            intent = new Intent(launcher, FolderRenameActivity.class);
        } else {
            intent = new Intent(launcher, AppRenameActivity.class);
        }

        intent.putExtra("name", name);
        intent.putExtra("id", itemId);
        IntentUtils.startActivityForResultSafely(launcher, intent, requestCode);
        launcher.overridePendingTransition(R.anim.fade_in_alpha, 0);
    }

    /**
     * Starts from true and turns false only when the shortcut has an intent and component from
     * another package than the launcher, that intent resolves to an activity, and the owning app
     * lacks FLAG_SYSTEM. Launcher-owned items and unresolvable intents therefore count as system
     * apps, which keeps the uninstall button hidden for them in showFor.
     */
    private boolean isSystemAppItem(ShortcutInfo info) {
        boolean isSystemApp = true;
        if (info instanceof ShortcutInfo
                && ((ShortcutInfo) info).intent != null
                && ((ShortcutInfo) info).componentName != null
                && !launcher.getPackageName().equals(((ShortcutInfo) info).componentName.getPackageName())) {
            ResolveInfo re = IntentUtils.resolveActivity(info.intent,
                    launcher.getPackageManager());
            if (re != null && re.activityInfo != null
                    && re.activityInfo.applicationInfo != null
                    && (re.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                isSystemApp = false;
            }
        }
        return isSystemApp;
    }

    /**
     * True only when itemType is 2 or 3.
     */
    public static boolean isSpecialItem(ItemInfo item) {
        return item.itemType == 2 || item.itemType == 3;
    }

    private void openFolder() {
        // Run from the delete button; any item that is not a LauncherAppWidgetInfo makes the click
        // a no-op.
        if (item != null && (item instanceof LauncherAppWidgetInfo)) {
            // 挂件项交给 launcher 的挂件控制器处理
            launcher.widgetController.handleItemView(anchorView);
        }
    }

    /**
     * 删除桌面应用
     *
     */
    private void removeItem() {
        // The container type picks the removal path: workspace items are read from the view's
        // plain tag, dock items likewise, and folder cells from their view holder. A null
        // anchorView, or any other parent, does nothing.
        if (anchorView != null) {
            if (parentView instanceof Workspace) {
                ItemInfo info = (ItemInfo) anchorView.getTag();
                if ((info instanceof FolderInfo) && ((FolderInfo) info).isSpecialFolder) {
                    // Special folders go through FolderRemover with the argument 1 instead of the
                    // cell-removal path below.
                    FolderRemover.removeFolder((Launcher) launcher, (FolderInfo) info, 1);
                } else if(info instanceof IconItemInfo) {
                    // Items that are IconItemInfo, or that WorkspaceItemRemover reports as needing
                    // custom removal, are handed to that class along with the drag layer and the
                    // view.
                    WorkspaceItemRemover.removeIconItem((IconItemInfo)info, dragLayer, anchorView);
                } else if (WorkspaceItemRemover.needsCustomRemoval(info)) {
                    WorkspaceItemRemover.removeCustomItem((Launcher) launcher, dragLayer, anchorView, info);
                } else {
                    ((CellLayout) ((Workspace) parentView).getChildAt(info.screen)).removeView(anchorView);
                    if (info instanceof FolderInfo && !((FolderInfo) info).isSpecialFolder) {
                        LauncherModel.deleteFolderFromDatabase(launcher, (FolderInfo) info);
                    } else {
                        if (info instanceof LauncherAppWidgetInfo) {
                            // Widgets let FolderIconFactory react to the removal before their
                            // database row is deleted.
                            FolderIconFactory.onWidgetRemoved((Launcher) launcher, info, anchorView);
                        }
                        LauncherModel.deleteItemFromDatabase(launcher, info);
                    }
                    // Runs for every item on this fallback path, folder or not, keyed by itemId.
                    FolderManager.getInstance().removeFolder(info.itemId, 1);
                }
            } else if (parentView instanceof MagicDockbar) {
                ItemInfo info = (ItemInfo) anchorView.getTag();
                // Only shortcuts can be removed from the dock; any other tag leaves the dock
                // unchanged.
                if (info instanceof ShortcutInfo) {
                    ((MagicDockbar) parentView).removeItemView(anchorView);
                    LauncherModel.deleteItemFromDatabase(launcher, info);
                }
            } else if (parentView instanceof FolderView) {
                // Folder cells keep their item in a SlidingViewHolder stored under
                // R.id.common_view_holder, not in the plain view tag.
                ItemInfo info = (ItemInfo) ((SlidingViewHolder) anchorView
                        .getTag(R.id.common_view_holder)).data;
                if (info instanceof ShortcutInfo) {
                    FolderView folderView = (FolderView) parentView;
                    folderView.getCurrentFolder().removeItem((ShortcutInfo) info);
                    // After the model removal, the first data group's list is cleared and refilled
                    // from the folder's contents, so the view shows exactly the updated model.
                    List app = ((SlidingData) folderView.getContentView().getDataGroups()
                            .get(0)).getDataList();
                    app.clear();
                    app.addAll(folderView.getCurrentFolder().contents);
                    // 按文件夹显示模式追加额外项
                    if(SettingsPreferences.getInstance2().getFolderStyle() == 2
                            && !hasReplaceableIcon(folderView.getCurrentFolder())) {
                        app.add(folderView.getContentView().getExtraItem());
                    }
                    folderView.getContentView().refreshData();
                    LauncherModel.deleteItemFromDatabase(launcher, info);


                    FolderInfo folderInfo = folderView.getCurrentFolder();
                    // getCount() is read after removeItem, so removing one of two items lands
                    // here: the folder panel is closed and the folder's title refreshed.
                    if (folderInfo.getCount() <= 1) {
                        // 文件夹中只剩一个应用则删除文件夹: the app left takes the folder's cell
                        ((Launcher) launcher).getFolderPanel().closeFolder(false);
                        folderInfo.refreshText();
                    }
                }
            }
        }
    }

    /**
     * 查看应用信息
     *
     */
    private void openPackageDetails() {
        // Opens the details page for the shortcut's component package; non-shortcut items are
        // ignored, and componentName must be non-null for shortcuts.
        if (anchorView == null) {
            return;
        }
        if (parentView instanceof Workspace || parentView instanceof MagicDockbar) {
            ItemInfo info = (ItemInfo) anchorView.getTag();
            if (info instanceof ShortcutInfo) {
                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                IntentUtils.openAppDetails((Launcher) launcher, shortcutInfo.componentName.getPackageName());
            }
        } else if (parentView instanceof FolderView) {
            ItemInfo info = (ItemInfo) ((SlidingViewHolder) anchorView
                    .getTag(R.id.common_view_holder)).data;
            if (info instanceof ShortcutInfo) {
                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                IntentUtils.openAppDetails((Launcher) launcher, shortcutInfo.componentName
                        .getPackageName());
            }
        }
    }

    /**
     * 重命名应用
     *
     */
    private void renameItem() {
        if (itemInfo == null) {
            return;
        }
        // Picks a request code by container: workspace shortcut 105, workspace folder 103, folder
        // shortcut 106. Any other parent, such as the dock, starts nothing, which matches
        // setButtonVisibilities hiding rename there.
        if (parentView instanceof Workspace) {
            if (itemInfo instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) itemInfo;
                startRename(info.itemId, info.title, 105);
            } else if (itemInfo instanceof FolderInfo) {
                // The folder is read from anchorView's tag rather than itemInfo.
                ItemInfo info = (FolderInfo) anchorView.getTag();
                startRename(info.itemId, ((FolderInfo) info).title, 103);
            }
        } else if (parentView instanceof FolderView) {
            if (itemInfo instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) itemInfo;
                startRename(info.itemId, info.title, 106);
            }
        }
    }

    /**
     * 个性化
     */
    private void openPersonalization() {
        // The folder style button leads here: itemType 2025 widgets open the wallpaper style
        // activity by class name, folders get the style dialog, and all other items do nothing.
        if (item != null) {
            if ((item instanceof LauncherAppWidgetInfo) && (item.itemType == 2025)) {
                Intent intent = new Intent();
				intent.setClassName(launcher,"com.nd.hilauncherdev.myphone.swapwallpaper.WallpaperStyleActivity");
				IntentUtils.startActivitySafely(launcher, intent);
            } else if (item instanceof FolderInfo) {
                showFolderStyleDialog();
            }
        }
    }

    /**
     * Package-visible so DismissClickListener and FolderStyleClickListener can dismiss it; each
     * call of showFolderStyleDialog replaces it.
     */
    TipDialog dialog;

    private FolderStyleAdapter styleAdapter;

    private void showFolderStyleDialog() {
        // The dialog lists styles from two parallel string arrays, titles and previews, matched by
        // index.
        RelativeLayout layout = (RelativeLayout) launcher.getLayoutInflater().inflate(
                R.layout.set_folder_style_dialog, null);
        ListView listView = (ListView) layout.findViewById(R.id.folderStyleList);
        Button closeBtn = (Button) layout.findViewById(R.id.folderStyleCancelBtn);
        closeBtn.setOnClickListener(new DismissClickListener(this));
        String[] folderStyleTitles = launcher.getResources().getStringArray(R.array.folderStyleTitles);
        String[] folderStylePreviews = launcher.getResources().getStringArray(R.array.folderStylePreviews);
        styleAdapter = new FolderStyleAdapter(launcher, folderStyleTitles, folderStylePreviews, R.layout.path_preference_item, "settings_personal_folder_style");
        listView.setAdapter(styleAdapter);
        DialogBuilder folderStyleDialog = new DialogBuilder(launcher);
        folderStyleDialog.setTitle(R.string.folder_style);
        folderStyleDialog.setContentView(layout);
        dialog = folderStyleDialog.create();
        styleAdapter.attachDialog(dialog, launcher, null, Integer.valueOf(200));
        // Item clicks save the choice and then dismiss through the dialog field assigned above, so
        // that field must already hold this dialog.
        listView.setOnItemClickListener(new FolderStyleClickListener(this));
    }

    /**
     * 系统清理
     */
    private void openCleaner() {
        // Acts only for LauncherAppWidgetInfo items with itemType 2024.
        if (item != null && (item instanceof LauncherAppWidgetInfo) && item.itemType == 2024) {
            Intent intent = new Intent();
            intent.setClassName(launcher,"com.nd.hilauncherdev.myphone.mycleaner.DepthCleanActivity");
            // On low-end devices a fresh Intent replaces the first one, so the NEW_TASK flag set
            // afterwards applies to whichever activity is chosen.
            if (DeviceUtil.isLowEndDevice()) {
                intent = new Intent();
                intent.setClassName(launcher,"com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivitySafely(launcher, intent);
        }
    }

    /**
     * 图标替换
     *
     */
    private void replaceIcon() {
        if (itemInfo == null) {
            return;
        }
        // Workspace items use request code 11 and folder items 12; other parents start nothing.
        if (parentView instanceof Workspace) {
            startIconReplace(11);
        } else if (parentView instanceof FolderView) {
            startIconReplace(12);
        }
    }

    /**
     * 卸载应用
     *
     */
    private void uninstallApp() {
        if (itemInfo == null) {
            return;
        }
        // Only shortcuts are uninstalled; the package comes from componentName, which must be
        // non-null.
        if (itemInfo != null && itemInfo instanceof ShortcutInfo) {
            String packageName = ((ShortcutInfo) itemInfo).componentName.getPackageName();
            IntentUtils.uninstallPackage(launcher, packageName);
        }
    }


    @Override
    public void initView() {
        // Every button found here, scene edit included, shares this object as its click listener,
        // so onClick tells them apart by view id.
        rootView = View.inflate(launcher, R.layout.pw_item_action_layout, null);

        sceneEditButton = (TextView)rootView.findViewById(R.id.sceneEditTextButton);
        iconReplaceButton = (TextView) rootView.findViewById(R.id.iconReplaceTextButton);
        renameButton = (TextView) rootView.findViewById(R.id.renameTextButton);
        packageInfoButton = (TextView) rootView.findViewById(R.id.packageInfoTextButton);
        deleteButton = (TextView) rootView.findViewById(R.id.deleteTextButton);
        removeButton = (TextView) rootView.findViewById(R.id.removeTextButton);
        appDetailsButton = (TextView) rootView.findViewById(R.id.appDetailsTextButton);
        folderStyleButton = (TextView) rootView.findViewById(R.id.folderStyleTextButton);
        cleanerButton = (TextView) rootView.findViewById(R.id.cleanerTextButton);
        sceneEditButton.setOnClickListener(this);
        iconReplaceButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        packageInfoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        appDetailsButton.setOnClickListener(this);
        folderStyleButton.setOnClickListener(this);
        cleanerButton.setOnClickListener(this);

        // The base setup runs only after rootView and all button fields have been assigned.
        super.initView();
    }

    @Override
    public void showFor(ItemInfo info) {

        // Branch order matters: itemType 0 is tested first and cast to ShortcutInfo. Replace,
        // rename and details always show, and uninstall is added only when isSystemAppItem returns
        // false.
        if ((info.itemType == 0)) {

            if (isSystemAppItem((ShortcutInfo) info)) {
                setButtonVisibilities(View.VISIBLE, View.VISIBLE, hiddenVisibility,
                        hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        View.VISIBLE);
            } else {
                setButtonVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        View.VISIBLE);
            }

        } else if (info instanceof FolderInfo
                && (info.itemType == 2029 || info.itemType == 2030)) {
            if (DataModelUtils.isSceneMode()) {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility);
            } else {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility, hiddenVisibility, View.VISIBLE, hiddenVisibility,
                        hiddenVisibility);
            }

        } else if ((info instanceof FolderInfo) && info.itemType != 2029) {
            if (DataModelUtils.isSceneMode()) {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility);
            } else {
                FolderInfo folderInfo = (FolderInfo) info;
                // A null contents list does not count as empty, so such a folder gets folder style
                // only.
                if (folderInfo.contents != null && folderInfo.contents.size() == 0) { // 如果文件夹为空，则删除
                    setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                            hiddenVisibility, View.VISIBLE, View.VISIBLE, hiddenVisibility,
                            hiddenVisibility);
                } else {
                    setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                            hiddenVisibility, hiddenVisibility, View.VISIBLE, hiddenVisibility,
                            hiddenVisibility);
                }
            }
        } else if (info.itemType == 1) { // 快捷方式
            // Shortcuts always show replace and rename; remove is added only when
            // ThemeIconResolver reports no custom icon for the intent URI.
            String uri = ((ShortcutInfo) info).intent.toUri(0);
            if (ThemeIconResolver.hasCustomIcon(uri)) {
                setButtonVisibilities(View.VISIBLE, View.VISIBLE, hiddenVisibility,
                        hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility);
            } else {
                setButtonVisibilities(View.VISIBLE, View.VISIBLE, hiddenVisibility,
                        hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility);
            }
        } else if (info.itemType == 2015) {
            // itemType 2015 shows remove only, while 2026 below shows rename only.
            setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility);
        } else if (info.itemType == 2026) {
            setButtonVisibilities(hiddenVisibility, View.VISIBLE, hiddenVisibility,
                    hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility);
        } else if (info instanceof LauncherAppWidgetInfo ||
                info.itemType == 4) {
            // For widgets, or itemType 4, delete shows only outside scene mode and remove always
            // shows; 2025 also gets folder style, which openPersonalization handles, and 2024 also
            // gets the cleaner.
            if (info.itemType == 2025) {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        DataModelUtils.isSceneMode() ? hiddenVisibility : View.VISIBLE, View.VISIBLE, View.VISIBLE, hiddenVisibility,
                        hiddenVisibility);
            } else if (info.itemType == 2024) {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        DataModelUtils.isSceneMode() ? hiddenVisibility : View.VISIBLE, View.VISIBLE, hiddenVisibility, View.VISIBLE,
                        hiddenVisibility);
            } else {
                setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                        DataModelUtils.isSceneMode() ? hiddenVisibility : View.VISIBLE, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                        hiddenVisibility);
            }
        } else if (info instanceof IconItemInfo || info.itemType == 2012) { // iconInfo信息,暫時相同
            // This case and the final fallback both show remove alone, the same set that
            // showDefaultButtons sets.
            setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility, hiddenVisibility);
        } else {
            setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                    hiddenVisibility);
        }
    }

    public boolean hasReplaceableIcon(FolderInfo fi) {
        // A null icon view yields false; removeItem uses a true result to skip appending the extra
        // item.
        if (fi.getIconView() != null && fi.getIconView().getTag() instanceof IconItemInfo) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean acceptsDropTarget(DropTarget dragTarget) {
        // True only for a FolderView target; any other drop target is refused.
        boolean isAccept;

        if (dragTarget instanceof FolderView) {
            isAccept = true;
        } else {
            isAccept = false;
        }

        return isAccept;
    }

    @Override
    public void showDefaultButtons() {
        setButtonVisibilities(hiddenVisibility, hiddenVisibility, hiddenVisibility,
                hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility,
                hiddenVisibility);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first. Every action except details and scene edit logs event
        // 14010305 before running.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.deleteTextButton:
                EventLogger.logEvent(launcher, 14010305, "");
                openFolder();
                break;
            case R.id.renameTextButton: // 重命名
                EventLogger.logEvent(launcher, 14010305, "");
                renameItem();
                break;
            case R.id.removeTextButton: // 移除
                EventLogger.logEvent(launcher, 14010305, "");
                removeItem();
                break;
            case R.id.appDetailsTextButton: // 查看应用信息
                openPackageDetails();
                break;
            case R.id.iconReplaceTextButton: // 图标替换
                EventLogger.logEvent(launcher, 14010305, "");
                replaceIcon();
                break;
            case R.id.packageInfoTextButton: // 删除应用
                EventLogger.logEvent(launcher, 14010305, "");
                uninstallApp();
                break;
            case R.id.folderStyleTextButton:
                EventLogger.logEvent(launcher, 14010305, "");
                openPersonalization();
                break;
            case R.id.cleanerTextButton:
                EventLogger.logEvent(launcher, 14010305, "");
                openCleaner();
                break;
            case R.id.sceneEditTextButton:
                // Edit mode opens only when SceneEditView allows it for the current screen view;
                // the case then falls into default, which only breaks.
                if(SceneEditView.canEnterEdit(launcher, launcher.workspace.getCurrentScreenView())) {
                    ((Workspace)launcher.workspace).enterEditMode("scene_edit");
                }
            default:
                break;
        }
    }

}
