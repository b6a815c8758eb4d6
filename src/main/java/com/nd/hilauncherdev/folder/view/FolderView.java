package com.nd.hilauncherdev.folder.view;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.nd.hilauncherdev.framework.PageView;
import com.nd.hilauncherdev.framework.ScrollableView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.launcher.FolderData;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.folder.activity.FolderRenameActivity;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import android.content.Intent;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

/**
 * The open folder: its title, the paged grid of its items (at most MAX_ROWS rows a page) and the
 * page lightbar.
 */
public class FolderView extends LinearLayout implements DragSource {

    /** Rows on one page of the folder. */
    public static final int MAX_ROWS = 3;

    private Launcher launcher;

    private FolderData folderData;

    /** Where the folder was opened from: the home screen, or the drawer's pages. */
    private Workspace workspace;

    private PageView pageView;

    private ScrollableView scrollableView;

    private FolderInfo currentFolder;

    private List items = new ArrayList();

    private int columnCount = 3;

    private int itemHeight;

    private boolean needRefresh;

    private TextView titleView;

    private FolderSlidingView contentView;

    public FolderView(Context context) {
        super(context);
    }

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.folder_title);
        // A tap on the title renames the open folder.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (launcher != null && currentFolder != null) {
                    Intent intent = new Intent(launcher, FolderRenameActivity.class);
                    intent.putExtra("name", currentFolder.title);
                    intent.putExtra("id", currentFolder.itemId);
                    IntentUtils.startActivityForResultSafely(launcher, intent, 103);
                }
            }
        });
        contentView = (FolderSlidingView) findViewById(R.id.folder_scroll_view);
        contentView.setFolderView(this);
        contentView.setLightbar((CommonLightbar) findViewById(R.id.fav_lightbar));
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public void setFolderData(FolderData folderData) {
        this.folderData = folderData;
    }

    public void bindWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public void bindPageView(PageView pageView) {
        this.pageView = pageView;
    }

    public void bindScrollableView(ScrollableView scrollableView) {
        this.scrollableView = scrollableView;
    }

    public void setFolderTitle(String title) {
        titleView.setText(title);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
    }

    public void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /** Rows shown on a page: enough for the items, at least one, at most MAX_ROWS. */
    public int getRowCount() {
        int rows = (items.size() + columnCount - 1) / columnCount;
        return Math.max(1, Math.min(MAX_ROWS, rows));
    }

    public boolean hasMultiplePages() {
        return items.size() > columnCount * MAX_ROWS;
    }

    /**
     * Shows the folder's items; pos, when not -1, is an item whose page is shown first.
     */
    public void bindFolder(FolderInfo folderInfo, int pos) {
        currentFolder = folderInfo;
        folderInfo.opened = true;
        FolderManager.getInstance().setOpenedFolder(folderInfo.itemId);
        setFolderTitle(folderInfo.title == null ? "" : folderInfo.title.toString());
        setItems(folderInfo.contents);
        relayout();
        if (pos >= 0) {
            contentView.showPage(pos / (columnCount * MAX_ROWS));
        }
    }

    /** Makes the folder and the style root holding it visible, its items read again if asked. */
    public void prepareOpen() {
        if (needRefresh) {
            refresh();
        }
        View v = this;
        // The clip style's root shows itself when its split opens, after it took the screen picture.
        while (v != null && !(v instanceof FolderSwitchLayout)) {
            v.setVisibility(View.VISIBLE);
            ViewParent parent = v.getParent();
            if (!(parent instanceof View) || (launcher != null && parent == launcher.getDragLayer())) {
                break;
            }
            v = (View) parent;
        }
    }

    public void prepareClose() {
        if (currentFolder != null) {
            currentFolder.opened = false;
        }
        FolderManager.getInstance().setOpenedFolder(-1);
    }

    public FolderSlidingView getContentView() {
        return contentView;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Shows the open folder's items again. */
    public void refresh() {
        needRefresh = false;
        if (currentFolder != null) {
            setItems(currentFolder.contents);
            relayout();
        }
    }

    /** Lays the items out again on pages of columnCount x getRowCount(). */
    public void relayout() {
        int rows = getRowCount();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (itemHeight > 0 && lp != null) {
            lp.height = rows * itemHeight;
            contentView.setLayoutParams(lp);
        }
        // The panel lists a copy: its own tiles (such as the full-screen style's last one) stay
        // out of the folder.
        contentView.setItems(new ArrayList(items), columnCount, rows);
        requestLayout();
    }

    /** True when the folder's icon is a plain icon view rather than a folder preview icon. */
    public boolean isMaskIcon(FolderInfo folderInfo) {
        return folderInfo != null && folderInfo.getIconView() instanceof IconMaskTextView;
    }

    public FolderInfo getCurrentFolder() {
        return currentFolder;
    }
}
