package com.nd.hilauncherdev.drawer.view;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlidingData;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.kitset.PinyinUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;

/**
 * The drawer's paged grid of installed apps, sorted by the pinyin of their names. Search words
 * (typed or spoken) keep only the apps whose names contain them. A tap starts the app.
 */
public class DrawerSlidingView extends NestedSlidingView implements View.OnClickListener {

    private final List apps = new ArrayList();

    private int columns = 4;

    private int rows = 4;

    private String filter;

    private boolean editMode;

    public DrawerSlidingView(Context context) {
        super(context);
    }

    public DrawerSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The "My phone" tab: the launcher's phone tools in place of the apps. */
    private boolean phoneTools;

    void setPhoneTools(boolean phoneTools) {
        this.phoneTools = phoneTools;
    }

    /** Reads the launchable apps (or the phone tools) again and shows them. */
    public void refresh() {
        apps.clear();
        if (phoneTools) {
            apps.addAll(MyPhoneManager.getSystemAppShortcuts(mContext));
            show();
            return;
        }
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        for (ResolveInfo ri : infos) {
            if (mContext.getPackageName().equals(ri.activityInfo.packageName)) {
                continue;
            }
            // label and icon from the icon cache, where a theme's icon wins over the app's own
            apps.add(new ShortcutInfo(ri, DataModelUtils.getIconCache()));
        }
        final Collator collator = Collator.getInstance(Locale.CHINESE);
        Collections.sort(apps, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return collator.compare(PinyinUtil.toPinyin(String.valueOf(((ShortcutInfo) a).title)),
                        PinyinUtil.toPinyin(String.valueOf(((ShortcutInfo) b).title)));
            }
        });
        show();
    }

    void setGrid(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        show();
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        setAlpha(editMode ? 0.7f : 1f);
    }

    /** Keeps only the apps whose name contains text; null or empty shows every app. */
    public void setFilter(String text) {
        filter = text == null || text.trim().length() == 0 ? null : text.trim().toLowerCase();
        currentScreen = 0;
        show();
    }

    /** Spoken search words: the first one filters the apps. */
    public void onVoiceResults(ArrayList<String> results) {
        setFilter(results == null || results.isEmpty() ? null : results.get(0));
    }

    public void setEndlessScroll(boolean endless) {
        setLoopEnabled(endless);
    }

    private void show() {
        List shown = new ArrayList();
        for (Object o : apps) {
            if (filter == null || String.valueOf(((ShortcutInfo) o).title).toLowerCase().contains(filter)) {
                shown.add(o);
            }
        }
        List groups = new ArrayList();
        // three phone tools a row, so that a tool name of a dozen letters ("Battery saver") fits its cell
        groups.add(new CommonSlidingData(0, 0, phoneTools ? Math.min(columns, 3) : columns, rows, shown));
        setList(groups);
    }

    @Override
    public View onGetItemView(SlidingData data, int position) {
        ShortcutInfo info = (ShortcutInfo) data.getDataList().get(position);
        View box = View.inflate(mContext, R.layout.drawer_application_boxed, null);
        AppMaskTextView textView = (AppMaskTextView) box.findViewById(R.id.mask_text);
        textView.setTag(info);
        textView.setLabel(info.title);
        textView.setIconBitmap(info.icon);
        box.setTag(info);
        box.setOnClickListener(this);
        return box;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!editMode && tag instanceof ShortcutInfo) {
            NewInstalledAppTracker.getInstance().clearNewMarkOnView(v);
            IntentUtils.startActivitySafely(mContext, ((ShortcutInfo) tag).intent);
        }
    }

    /** Bounds of the first app shown, in this view's coordinates, for the drawer guide. */
    public Rect getHighlightRect() {
        Rect rect = new Rect();
        if (getChildCount() > 0) {
            getChildAt(0).getHitRect(rect);
            rect.offset(-getScrollX(), -getScrollY());
        }
        return rect;
    }
}
