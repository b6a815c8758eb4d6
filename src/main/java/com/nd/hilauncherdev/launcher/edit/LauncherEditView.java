/*
 * Inflated from a layout: onFinishInflate wires the four tabs to one EditViewClickListener, links
 * the sliding view to this view and to its lightbar, and starts hidden. setLauncher must be called
 * before any page or tap is handled, since the add page uses the ShortcutLoader it creates and the
 * widget, shortcut and drop paths use the launcher. Each show*Page method checks its tab, builds a
 * list of CommonSlidingData groups and hands them to the sliding view, whose cell taps come back
 * to onItemClick, which adds, applies or drops the item by its type. The two broadcast receivers
 * are registered only while the view is attached to a window, and a false interactive flag blocks
 * both touches and taps.
 */
package com.nd.hilauncherdev.launcher.edit;

import com.nd.android.pandahome2.R;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.launcher.FolderIconFactory;
import com.nd.hilauncherdev.launcher.FolderOffsetHelper;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.framework.view.BaseLineLightBar;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlidingData;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.edit.data.model.EffectItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutSource;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.WallpaperItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.recommend.AppRecommendManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.shop.shop3.appsoft.ThemeAppCache;
import com.nd.hilauncherdev.theme.cache.ThemeDatabase;
import com.nd.hilauncherdev.theme.cache.ThemeEntry;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * The edit mode's panel at the bottom of the home screen: a title, the tabs Add, Individual
 * (themes and wallpapers), Effect and Widget, and the pages of the checked tab. While it shows,
 * the dock and the screen lightbar are hidden. A tap on an item of a page adds it to the current
 * screen, applies it, or drops it (widgets) on the screen.
 */
public class LauncherEditView extends LinearLayout {

    /** Views kept for reuse by the edit previews (soft references). */
    public static List tempItems = new ArrayList();

    /**
     * Broadcast by applyEffect once the touch-effect preferences are written.
     */
    private static final String ACTION_FINGER_EFFECT = "nd.ilauncher.internal.theme.finger.effect.change";

    /**
     * WidgetVisibilityReceiver is registered for this action while the view is attached.
     */
    private static final String ACTION_THEME_MARKET_EXIT = "nd.ilauncher.THEME_MARKET_EXIT_ACTION";

    /** Cells of a page: columns by rows. */
    private static final int COLUMNS = 4;
    /**
     * With 4 columns and 1 row a page holds 4 items; newGroup gives every group this shape, and
     * pagesOf derives page counts from it.
     */
    private static final int ROWS = 1;

    Launcher launcher;

    final Context mContext;

    /**
     * Set by applyTheme when it shows the dialog; the field is package-visible and is not cleared
     * in this class.
     */
    ProgressDialog progressDialog;

    LauncherEditTabView addTab;
    LauncherEditTabView individualTab;
    LauncherEditTabView effectTab;
    LauncherEditTabView widgetTab;

    /** The tabs and their pages. */
    View mainPanel;

    ViewGroup contentContainer;

    TextView titleView;

    /** The folder found at the positions of the last drop. */
    FolderInfo openedFolder;

    private View dockbar;

    private View lightBar;

    LauncherEditSlidingView slidingView;

    private LinearLayout loadingView;

    private ShortcutLoader shortcutLoader;

    /**
     * While false, onInterceptTouchEvent and onTouchEvent take and consume every touch and
     * onItemClick ignores taps; dropWidget sets it to false before its animation starts.
     */
    private boolean interactive = true;

    private DismissDialogReceiver dismissDialogReceiver;

    private WidgetVisibilityReceiver widgetVisibilityReceiver;

    public LauncherEditView(Context context) {
        super(context);
        mContext = context;
    }

    public LauncherEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainPanel = findViewById(R.id.editview_panel);
        titleView = (TextView) findViewById(R.id.editview_name);
        contentContainer = (ViewGroup) findViewById(R.id.content_area);
        loadingView = (LinearLayout) findViewById(R.id.circleProgressBarWrapper);
        addTab = (LauncherEditTabView) findViewById(R.id.launcher_edit_add_btn);
        individualTab = (LauncherEditTabView) findViewById(R.id.launcher_edit_individal_btn);
        effectTab = (LauncherEditTabView) findViewById(R.id.launcher_edit_effect_btn);
        widgetTab = (LauncherEditTabView) findViewById(R.id.launcher_edit_widget_btn);
        EditViewClickListener listener = new EditViewClickListener(this);
        addTab.setOnClickListener(listener);
        individualTab.setOnClickListener(listener);
        effectTab.setOnClickListener(listener);
        widgetTab.setOnClickListener(listener);
        // The effect tab starts with its hint dot shown; this class never hides it again.
        effectTab.setHintVisibility(View.VISIBLE);
        slidingView = (LauncherEditSlidingView) findViewById(R.id.launcher_edit_sliding_view);
        slidingView.setEditView(this);
        slidingView.setLoopEnabled(false);
        CommonLightbar lightbar = (CommonLightbar) findViewById(R.id.launcher_edit_lightbar);
        lightbar.setNormalLighter(getResources().getDrawable(R.drawable.drawer_lightbar_normal));
        lightbar.setSelectedLighter(getResources().getDrawable(R.drawable.drawer_lightbar_checked));
        slidingView.setLightbar(lightbar);
        // The panel starts hidden; show makes this view and the panel visible.
        setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a second attach from registering the receivers twice; both are
        // always registered and unregistered together, so dismissDialogReceiver alone stands for
        // the pair.
        if (dismissDialogReceiver == null) {
            dismissDialogReceiver = new DismissDialogReceiver(this);
            // DismissDialogReceiver listens for the same theme-changed action that applyTheme
            // sends after applying a theme.
            mContext.registerReceiver(dismissDialogReceiver, new IntentFilter(HiBroadcastReceiver.THEME_CHANGED));
            widgetVisibilityReceiver = new WidgetVisibilityReceiver(this);
            mContext.registerReceiver(widgetVisibilityReceiver, new IntentFilter(ACTION_THEME_MARKET_EXIT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super and nulling both fields lets a later attach register fresh
        // receivers.
        if (dismissDialogReceiver != null) {
            mContext.unregisterReceiver(dismissDialogReceiver);
            mContext.unregisterReceiver(widgetVisibilityReceiver);
            dismissDialogReceiver = null;
            widgetVisibilityReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Span preset for a widget of this label, or null to size the widget from its minimum size.
     * No widget label has a preset.
     */
    public static int[] getPresetSpan(CharSequence label) {
        return null;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        // The loader is built from both the launcher and this view, so it is remade each time a
        // launcher is set; showAddPage needs it.
        shortcutLoader = new ShortcutLoader(launcher, this);
    }

    public void setDockbar(BaseMagicDockbar dockbar) {
        this.dockbar = dockbar;
    }

    public void setLightBar(BaseLineLightBar lightBar) {
        this.lightBar = lightBar;
    }

    public View getPanel() {
        return mainPanel;
    }

    /** Shows the panel (with the add page when no tab is checked) and hides the dock and the lightbar. */
    public void show() {
        setVisibility(View.VISIBLE);
        mainPanel.setVisibility(View.VISIBLE);
        if (dockbar != null) {
            dockbar.setVisibility(View.GONE);
        }
        if (lightBar != null) {
            lightBar.setVisibility(View.INVISIBLE);
        }
        // With no tab checked (the first show) the add page opens; later shows keep the tab that
        // was checked, because hide leaves the tab states as they are.
        if (!addTab.isChecked() && !individualTab.isChecked() && !effectTab.isChecked() && !widgetTab.isChecked()) {
            showAddPage();
        }
    }

    /** Hides the panel and brings the dock and the lightbar back; the edit mode stays (a second back leaves it). */
    public void hide() {
        mainPanel.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (dockbar != null) {
            dockbar.setVisibility(View.VISIBLE);
        }
        if (lightBar != null) {
            lightBar.setVisibility(View.VISIBLE);
        }
    }

    void hideEditor() {
        hide();
    }

    /** Slides the panel out, then hides the editor. */
    void hideWithAnimation() {
        // Slides down by the view's own height, with 1 px at least so a view that has not been
        // laid out still gets a movement; the listener receives this view to act on when the slide
        // ends.
        Animation animation = new TranslateAnimation(0, 0, 0, Math.max(1, getHeight()));
        animation.setDuration(200);
        animation.setAnimationListener(new AnimationEndListener(this));
        startAnimation(animation);
    }

    /** Leaving the launcher leaves edit mode. */
    public void onLauncherPause() {
        // Pausing does nothing unless the panel is visible, a launcher is set and the workspace is
        // in edit mode.
        if (getVisibility() == View.VISIBLE && launcher != null && launcher.workspace.isInEditMode()) {
            launcher.workspace.exitEditMode();
        }
    }

    /** Names the current edit action in the bar. */
    public void setAction(String action) {
        // A null or empty action brings back the default edit title.
        titleView.setText(action == null || action.length() == 0
                ? getContext().getString(R.string.editview_title) : action);
    }

    /**
     * Opens the named panel ("add", "wallpaper", "theme", "effect", "widget_category"): the title
     * fades in and its page shows as the fade starts.
     */
    public void openPanel(String name) {
        // show runs first, so the panel is visible and, on a first open, the add page is built;
        // the named page then replaces it from the fade's listener.
        show();
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new TextAnimationListener(this, name));
        titleView.startAnimation(animation);
    }

    /** Shows the page that the panel name stands for; other names keep the page shown. */
    void showPageFor(String name) {
        // Unknown names, and null, fall through every branch and leave the current page on screen.
        if ("add".equals(name)) {
            showAddPage();
        } else if ("theme".equals(name)) {
            showThemePage();
        } else if ("wallpaper".equals(name)) {
            // Wallpapers are the second group of the individual page, so skipping all pages of the
            // theme group lands on the first wallpaper page; for example 9 themes at 4 per page
            // fill pages 0 to 2, so page 3 is shown.
            showIndividualPage();
            slidingView.showPage(pagesOf(slidingView.getDataGroups().get(0)));
        } else if ("effect".equals(name)) {
            showEffectPage();
        } else if (name != null && name.startsWith("widget")) {
            showWidgetPage();
        }
    }

    private static int pagesOf(Object group) {
        // Ceiling division: 9 items at 4 by 1 give (9 + 4 - 1) / 4 = 3 pages, 8 items give 2, and
        // an empty group gives 0.
        CommonSlidingData data = (CommonSlidingData) group;
        int perPage = data.getColumnNum() * data.getRowNum();
        return (data.getDataList().size() + perPage - 1) / perPage;
    }

    private void checkTab(LauncherEditTabView tab, int title) {
        // Each tab is checked only when it is the one passed in, so checking one tab unchecks the
        // other three.
        addTab.setChecked(tab == addTab);
        individualTab.setChecked(tab == individualTab);
        effectTab.setChecked(tab == effectTab);
        widgetTab.setChecked(tab == widgetTab);
        titleView.setText(title);
        // Hides the spinner left by showAddPage, so switching tabs while apps load shows the new
        // page instead of the loading view.
        loadingView.setVisibility(View.GONE);
        slidingView.setVisibility(View.VISIBLE);
    }

    private CommonSlidingData newGroup(String type, List items) {
        // Cells are square, both sides from the launcher_edit_item_size dimension.
        int size = getResources().getDimensionPixelSize(R.dimen.launcher_edit_item_size);
        CommonSlidingData group = new CommonSlidingData(size, size, COLUMNS, ROWS, items);
        group.setType(type);
        return group;
    }

    private void showGroups(List groups) {
        slidingView.setList(groups);
        // Every new set of groups starts on its first page; callers that want another page call
        // showPage after this.
        slidingView.showPage(0);
    }

    /**
     * Apps (loaded when the queue is idle), the system shortcut picker, the built-in shortcuts and
     * the phone tools.
     */
    void showAddPage() {
        checkTab(addTab, R.string.launcher_edit_add);
        List groups = new ArrayList();
        // The app group starts empty and is handed to loadShortcutsInto at the end of this method,
        // which receives the loading view and the sliding view to work with.
        CommonSlidingData apps = newGroup("app", new ArrayList());
        groups.add(apps);
        List shortcuts = new ArrayList();
        ShortcutItemInfo picker = new ShortcutItemInfo();
        picker.title = mContext.getString(R.string.launcher_edit_system_shortcut);
        picker.icon = getResources().getDrawable(R.drawable.launcher_edit_system_shortcut);
        // The SYSTEM source is what makes addShortcut open the shortcut picker for this entry
        // instead of placing it.
        picker.source = ShortcutSource.SYSTEM;
        shortcuts.add(picker);
        shortcuts.addAll(shortcutLoader.loadShortcuts());
        groups.add(newGroup("shortcut", shortcuts));
        groups.add(newGroup("myphone", shortcutLoader.loadMyPhoneShortcuts()));
        showGroups(groups);
        // Set after checkTab has cleared it, so the spinner shows and the pages stay invisible
        // while the apps load.
        loadingView.setVisibility(View.VISIBLE);
        slidingView.setVisibility(View.INVISIBLE);
        shortcutLoader.loadShortcutsInto(loadingView, ShortcutSource.APP, apps, slidingView, null);
    }

    /** Themes (the built-in one first, then the installed ones) and the saved wallpapers. */
    void showIndividualPage() {
        checkTab(individualTab, R.string.launcher_edit_theme);
        List themes = new ArrayList();
        ThemeItemInfo builtin = new ThemeItemInfo();
        // The built-in theme is added by hand ahead of the database themes, so it is always the
        // first theme cell.
        builtin.themeId = ThemeManager.DEFAULT_THEME_ID;
        builtin.name = mContext.getString(R.string.launcher_edit_default_theme);
        builtin.type = ThemeItemInfo.TYPE_DEFAULT;
        themes.add(builtin);
        for (Object o : ThemeDatabase.getAllThemes()) {
            ThemeEntry entry = (ThemeEntry) o;
            ThemeItemInfo item = new ThemeItemInfo();
            item.themeId = entry.id;
            item.name = entry.name;
            // A theme with no path counts as cached; one with a path counts as installed and keeps
            // the path relative to THEME_DIR with a trailing slash, so THEME_DIR followed by abc
            // becomes "abc/", while a path outside THEME_DIR stays whole and only gains the slash.
            if (entry.path == null || entry.path.length() == 0) {
                item.type = ThemeItemInfo.TYPE_CACHED;
            } else {
                item.type = ThemeItemInfo.TYPE_INSTALLED;
                String path = entry.path.startsWith(DataPaths.THEME_DIR)
                        ? entry.path.substring(DataPaths.THEME_DIR.length()) : entry.path;
                item.path = path.endsWith("/") ? path : path + "/";
            }
            themes.add(item);
        }
        List wallpapers = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable, which leaves the
        // wallpaper group empty; names are lowercased first, so .JPG and .PNG files count too.
        File[] files = new File(DataPaths.WALLPAPER_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                    WallpaperItemInfo item = new WallpaperItemInfo();
                    item.type = WallpaperItemInfo.TYPE_FILE;
                    item.uri = file.getAbsolutePath();
                    wallpapers.add(item);
                }
            }
        }
        List groups = new ArrayList();
        groups.add(newGroup("theme", themes));
        groups.add(newGroup("wallpaper", wallpapers));
        showGroups(groups);
    }

    void showThemePage() {
        showIndividualPage();
    }

    /** "No effect", then the touch effect of each installed theme. */
    void showEffectPage() {
        checkTab(effectTab, R.string.launcher_edit_effect);
        List effects = new ArrayList();
        // The no-effect entry has a null theme id, which applyEffect turns into setting the effect
        // to 0.
        effects.add(new EffectItemInfo(null, mContext.getString(R.string.launcher_edit_no_effect)));
        for (Object o : ThemeDatabase.getAllThemes()) {
            ThemeEntry entry = (ThemeEntry) o;
            effects.add(new EffectItemInfo(entry.id, entry.name));
        }
        List groups = new ArrayList();
        groups.add(newGroup("effect", effects));
        showGroups(groups);
    }

    /** The system's widgets, the built-in ones and the plugin widgets in the plugin folder. */
    void showWidgetPage() {
        checkTab(widgetTab, R.string.launcher_edit_widget);
        List widgets = new ArrayList();
        // Each installed provider becomes a type 1000 entry titled by its label, or by its class
        // name when the label is null; an app icon that cannot be loaded leads to
        // assignIcon(null).
        for (AppWidgetProviderInfo provider : launcher.getAppWidgetManager().getInstalledProviders()) {
            DrawerWidgetInfo info = new DrawerWidgetInfo();
            info.setWidgetType(1000);
            info.setTitle(provider.label != null ? provider.label : provider.provider.getClassName());
            info.setPackageName(provider.provider.getPackageName());
            info.setClassName(provider.provider.getClassName());
            info.setComponent(provider.configure);
            try {
                info.assignIcon(mContext.getPackageManager().getApplicationIcon(provider.provider.getPackageName()));
            } catch (Exception e) {
                info.assignIcon(null);
            }
            widgets.add(info);
        }
        // The built-in widgets and the two weather sizes follow the system ones in a fixed order,
        // before the plugin widgets.
        widgets.add(DrawerWidgetInfo.createMemoryCleanWidget1x1());
        widgets.add(DrawerWidgetInfo.createMemoryCleanWidget2x1());
        widgets.add(DrawerWidgetInfo.createTicketWidget1x1());
        widgets.add(DrawerWidgetInfo.createTaobaoWidget());
        widgets.add(DrawerWidgetInfo.createSwitchWidget());
        widgets.add(DrawerWidgetInfo.createBaiduWidget());
        widgets.add(DrawerWidgetInfo.createWallpaperWidget1x1());
        widgets.add(weatherWidget(4, 1));
        widgets.add(weatherWidget(4, 2));
        // Plugin widgets are loaded from PLUGIN_DIR with the "jar" extension and end the list.
        widgets.addAll(DynamicWidgetLoader.loadWidgetInfos(DataPaths.PLUGIN_DIR, mContext, "jar"));
        List groups = new ArrayList();
        groups.add(newGroup("widget", widgets));
        showGroups(groups);
    }

    /** The weather widget of that size, drawn by the layout weather_widget_4x1 or weather_widget_4x2. */
    private DrawerWidgetInfo weatherWidget(int spanX, int spanY) {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        // Type 1001 is what onItemClick sends to addPandaWidget instead of dropWidget.
        info.setWidgetType(1001);
        // The size spec is spanX, an "x" and spanY, so weatherWidget(4, 1) is titled with "(4x1)"
        // and keyed weather_widget_4x1, the key that addPandaWidget then passes on as the item's
        // layout name.
        info.setSizeSpec(spanX + "x" + spanY);
        info.setTitle(mContext.getString(R.string.weather_clock_widget_preview) + "(" + info.getSizeSpec() + ")");
        info.setKey("weather_widget_" + info.getSizeSpec());
        info.setPackageName(mContext.getPackageName());
        info.setSpanX(spanX);
        info.setSpanY(spanY);
        return info;
    }

    boolean isAppTabShown() {
        // True only while the add tab is checked and this view is visible.
        return addTab.isChecked() && getVisibility() == View.VISIBLE;
    }

    void refreshPages() {
        slidingView.refreshData();
    }

    void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    void postSetInteractive(final boolean interactive, long delay) {
        // Posted to this view's message queue, so the flag changes on the UI thread once delay
        // milliseconds have passed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setInteractive(interactive);
            }
        }, delay);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not interactive, the panel claims and consumes every touch, so children such as the
        // sliding view receive none.
        return !interactive || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !interactive || super.onTouchEvent(ev);
    }

    /** The folder on the cell {screen, cellX, cellY}, or null. */
    FolderInfo findFolderAt(int[] positions) {
        // A null array or one with fewer than 3 entries gives null; a screen index without a
        // CellLayout gives null as well, since the loop condition then stops at once.
        if (positions == null || positions.length < 3) {
            return null;
        }
        CellLayout layout = launcher.workspace.getCellLayout(positions[0]);
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // A child matches by the cell in its layout params and a FolderInfo tag; the first
            // match in child order is returned.
            if (lp.cellX == positions[1] && lp.cellY == positions[2] && child.getTag() instanceof FolderInfo) {
                return (FolderInfo) child.getTag();
            }
        }
        return null;
    }

    /** A tap on an item of a page. */
    void onItemClick(View view, Object item) {
        // Taps are ignored while interaction is off, such as during dropWidget's animation.
        if (!interactive) {
            return;
        }
        if (item instanceof ShortcutItemInfo) {
            addShortcut((ShortcutItemInfo) item);
        } else if (item instanceof ThemeItemInfo) {
            applyTheme((ThemeItemInfo) item);
        } else if (item instanceof WallpaperItemInfo) {
            applyWallpaper((WallpaperItemInfo) item);
        } else if (item instanceof EffectItemInfo) {
            applyEffect((EffectItemInfo) item);
        } else if (item instanceof DrawerWidgetInfo && (((DrawerWidgetInfo) item).getWidgetType() == 1001
                || DrawerWidgetInfo.isDynamicWidget((DrawerWidgetInfo) item))) {
            // Type 1001 widgets (see weatherWidget) and dynamic plugin widgets are placed on a
            // free area here; any other DrawerWidgetInfo, system widgets included, goes through
            // dropWidget.
            addPandaWidget((DrawerWidgetInfo) item);
        } else if (item instanceof DrawerWidgetInfo) {
            dropWidget(view, (DrawerWidgetInfo) item);
        }
    }

    /** The system entry opens the shortcut picker (request 7); any other item goes on the current screen. */
    private void addShortcut(ShortcutItemInfo item) {
        if (item.source == ShortcutSource.SYSTEM) {
            // Started from the launcher activity, so the picker's result is delivered to the
            // launcher under request code 7.
            IntentUtils.startActivityForResultSafely(launcher, new Intent(launcher, PickShortcutActivity.class), 7);
            return;
        }
        // addItemsToScreen puts what found no room into this list, so a non-empty list means the
        // screen was full and the user is told so.
        ArrayList full = new ArrayList();
        launcher.getWorkspace2().addItemsToScreen(item.shortcut.copy(), full);
        if (!full.isEmpty()) {
            Toast.makeText(mContext, R.string.out_of_space, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A built-in widget goes on the first free area of the current screen, drawn by its layout; a
     * plugin widget is drawn by its plugin file &lt;id&gt;.jar (DynamicWidgetLoader).
     */
    private void addPandaWidget(DrawerWidgetInfo widget) {
        ResourceInfo info = new ResourceInfo();
        info.title = widget.getTitle();
        info.iconPackage = widget.getPackageName();
        // A dynamic widget names its plugin file, so source id 12 gives "12.jar"; a built-in one
        // uses its key, such as weather_widget_4x2, and the item type is then derived from that
        // name.
        info.iconResource = DrawerWidgetInfo.isDynamicWidget(widget) ? widget.getSourceId() + ".jar" : widget.getKey();
        info.itemType = FolderIconFactory.getItemTypeForLayout(info.iconResource);
        info.spanX = widget.getSpanX();
        info.spanY = widget.getSpanY();
        // A null result means no free area of spanX by spanY cells exists; otherwise cell[0] and
        // cell[1] give the area's top-left cell.
        int[] cell = FolderOffsetHelper.findVacantArea(launcher, info.spanX, info.spanY, null);
        if (cell == null) {
            Toast.makeText(mContext, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        info.cellX = cell[0];
        info.cellY = cell[1];
        launcher.addWidgetToScreen(info, FolderIconFactory.createWidgetView(info, launcher), launcher.workspace.getCurrentScreen());
    }

    /** Applies the theme behind a progress dialog, which the theme-changed broadcast dismisses. */
    private void applyTheme(ThemeItemInfo item) {
        // An indeterminate dialog is shown before the theme is applied; the theme-changed
        // broadcast is sent right after the apply call.
        progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.launcher_edit_applying_theme), true);
        ThemeManager.getInstance(mContext).applyTheme(item.themeId);
        mContext.sendBroadcast(new Intent(HiBroadcastReceiver.THEME_CHANGED));
        // the applied theme's apps: a folder of those its app/info lists, and the shop's list of them
        AppRecommendManager.getInstance().refreshRecommendations(mContext, item.themeId, false);
        ThemeAppCache.showThemeApps(mContext, item.name);
    }

    private void applyWallpaper(WallpaperItemInfo item) {
        // The file is decoded against the screen's pixel size; a failed decode returns without
        // touching the wallpaper, and a failure to set it is only printed.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(Uri.parse(item.uri), mContext, width, height);
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(mContext).setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The touch effect of the item's theme, or none. */
    private void applyEffect(EffectItemInfo item) {
        SettingsPreferences prefs = SettingsPreferences.getInstance2();
        // A null theme id writes effect 0; otherwise the theme id is stored before the effect is
        // set to 1, so both values are written before the change broadcast goes out.
        if (item.getThemeId() == null) {
            prefs.setParticleEffect(0);
        } else {
            prefs.setParticleEffectThemeId(item.getThemeId());
            prefs.setParticleEffect(1);
        }
        mContext.sendBroadcast(new Intent(ACTION_FINGER_EFFECT));
    }

    /**
     * The widget's picture flies up from its cell; when it arrives, the widget gets its id and is
     * bound (WidgetBindAnimationListener).
     */
    private void dropWidget(View cell, DrawerWidgetInfo widget) {
        // Interaction stays off after this method returns; the listener built below receives this
        // view and the widget for what follows the animation.
        setInteractive(false);
        ImageView picture = new ImageView(mContext);
        Drawable icon = widget.getIconOrDefault();
        picture.setImageDrawable(icon);
        int[] from = new int[2];
        int[] origin = new int[2];
        // Both locations are window coordinates, so their difference places the picture over the
        // cell inside the drag layer; a cell at (120, 900) with the drag layer at (0, 50) gives
        // margins 120 and 850.
        cell.getLocationInWindow(from);
        launcher.dragLayer.getLocationInWindow(origin);
        // Each side is at least 1 px, in case the cell has not been measured yet.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()));
        lp.leftMargin = from[0] - origin[0];
        lp.topMargin = from[1] - origin[1];
        launcher.dragLayer.addView(picture, lp);
        // The picture rises by half its top margin and by 1 px at least; with a top margin of 850
        // it moves 425 px up in 300 ms.
        Animation animation = new TranslateAnimation(0, 0, 0, -Math.max(1, lp.topMargin / 2));
        animation.setDuration(300);
        WidgetBindAnimationListener listener = new WidgetBindAnimationListener(this, this, widget);
        listener.setView(picture);
        animation.setAnimationListener(listener);
        picture.startAnimation(animation);
    }
}
