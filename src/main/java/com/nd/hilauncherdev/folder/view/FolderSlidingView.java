package com.nd.hilauncherdev.folder.view;

import com.nd.android.pandahome2.R;
import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlidingData;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.recommend.AppRecommendManager;
import com.nd.hilauncherdev.recommend.RecommendAppList;

/**
 * The paged grid of an open folder's items. A tap starts the item's app and closes the folder (a
 * recommended app, or an app of the theme, that isn't installed offers its download instead); a
 * long press selects the item (for the icon and rename results) and shows its action bar.
 */
public class FolderSlidingView extends NestedSlidingView implements View.OnClickListener, View.OnLongClickListener {

    private FolderView folderView;

    private View selectedView;

    private final Object extraItem = new Object();

    public FolderSlidingView(Context context) {
        super(context);
    }

    public FolderSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setFolderView(FolderView folderView) {
        this.folderView = folderView;
    }

    /** Shows items on pages of columns x rows. */
    void setItems(List items, int columns, int rows) {
        List groups = new ArrayList();
        groups.add(new CommonSlidingData(0, 0, columns, rows, items));
        setList(groups);
    }

    void showPage(int page) {
        currentScreen = Math.max(0, page);
        requestLayout();
    }

    @Override
    public View onGetItemView(SlidingData data, int position) {
        Object item = data.getDataList().get(position);
        View box = View.inflate(mContext, R.layout.folder_application_boxed, null);
        AppMaskTextView textView = (AppMaskTextView) box.findViewById(R.id.mask_text);
        textView.setTag(item);
        if (item instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) item;
            textView.setLabel(info.title);
            if (info.icon != null) {
                textView.setIconBitmap(info.icon);
            } else {
                textView.reloadIcon();
            }
        }
        box.setTag(item);
        box.setOnClickListener(this);
        box.setOnLongClickListener(this);
        return box;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null) {
            ComponentName app = ((ShortcutInfo) tag).intent.getComponent();
            if (app != null && !IntentUtils.isAppInstalled(mContext, app.getPackageName())) {
                if (RecommendAppList.getInstance().isRecommended(app.getPackageName())) {
                    RecommendAppList.getInstance().promptDownload(mContext, app.getPackageName());
                    return;
                }
                if (AppRecommendManager.getInstance().isAppRecommended(mContext, app.getPackageName())) {
                    AppRecommendManager.getInstance().showRecommendDialog(mContext, app.getPackageName());
                    return;
                }
            }
            IntentUtils.startActivitySafely(mContext, ((ShortcutInfo) tag).intent);
            Launcher launcher = folderView != null ? folderView.getLauncher() : null;
            if (launcher != null && launcher.getFolderPanel() != null) {
                launcher.getFolderPanel().closeIfIdle();
            }
        }
    }

    /** A long-pressed item shows its action bar, for the open folder. */
    @Override
    public boolean onLongClick(View v) {
        selectedView = v;
        Launcher launcher = folderView != null ? folderView.getLauncher() : null;
        if (launcher == null || launcher.getDragController() == null) {
            return false;
        }
        launcher.getDragController().showMenu(v.getTag(), v, folderView);
        return true;
    }

    /** The item last long-pressed, or null. */
    public View getSelectedView() {
        return selectedView;
    }

    /** The tile after the items in the full-screen folder style (folder style 2). */
    public Object getExtraItem() {
        return extraItem;
    }

    /** Back to the first page, with no item selected. */
    public void reset() {
        selectedView = null;
        snapToScreen(0);
    }

    /** Items dragged out of the open folder may be dropped on the dock. */
    public boolean acceptsDrop() {
        return folderView != null && folderView.getCurrentFolder() != null;
    }
}
