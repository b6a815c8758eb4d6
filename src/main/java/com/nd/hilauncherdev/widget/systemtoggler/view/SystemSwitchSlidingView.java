package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcher;
import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlidingData;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;
import com.nd.hilauncherdev.widget.systemtoggler.core.SystemSwitchDragController;
import com.nd.hilauncherdev.widget.systemtoggler.core.ToggleViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tiles of one group of the toggle table (attribute group: 0 the panel, 1 the more switches)
 * on pages of columns x rows. A tap runs the tile's command; in edit mode a long press drags the
 * tile, and a tile dropped here joins this group at the cell under the finger. The new order of
 * both groups is stored and the switch widgets are told.
 */
public class SystemSwitchSlidingView extends NestedSlidingView implements DragSource, DropTarget,
        View.OnClickListener, View.OnLongClickListener {

    /** The group's items on pages; its current index is the page shown. */
    public class SwitchPages extends CommonSlidingData {
        SwitchPages(int columns, int rows, List items) {
            super(0, 0, columns, rows, items);
        }

        public int getCurrentIndex() {
            return currentScreen;
        }
    }

    SwitchPages dataSource;

    /** The context the tasks of this package store the toggle table with. */
    final Context mContext;

    private int group;

    private int columns;

    private int rows;

    private boolean editMode;

    private SystemSwitchDragController dragController;

    private final SwitchConfig config = new SwitchConfig();

    private final Handler handler = new Handler();

    public SystemSwitchSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SystemSwitchSlidingView);
        group = a.getInt(R.styleable.SystemSwitchSlidingView_switchGroup, 0);
        columns = a.getInt(R.styleable.SystemSwitchSlidingView_switchColumns, 4);
        rows = a.getInt(R.styleable.SystemSwitchSlidingView_switchRows, 1);
        a.recycle();
        reloadData();
    }

    public int getGroup() {
        return group;
    }

    public List getItems() {
        return dataSource.getDataList();
    }

    /** Reads the group's items from the toggle table, in their stored order. */
    public void reloadData() {
        List items = SwitchDataUtil.loadItems(mContext, group);
        for (int i = 0; i < items.size(); i++) {
            ((SwitchItem) items.get(i)).setPosition(i);
        }
        Collections.sort(items, new ItemOrderComparator(this));
        dataSource = new SwitchPages(columns, rows, items);
        List groups = new ArrayList();
        groups.add(dataSource);
        setList(groups);
    }

    public void refreshLayout() {
        refreshData();
    }

    public void refreshPage(int page) {
        currentScreen = Math.max(0, page);
        refreshData();
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDragController(SystemSwitchDragController controller) {
        dragController = controller;
        controller.addDropTarget(this);
    }

    @Override
    public View onGetItemView(SlidingData data, int position) {
        SwitchItem item = (SwitchItem) data.getDataList().get(position);
        View view = ToggleViewFactory.createView(config, mContext, CustomIntentSwitcher.getInstance(), item,
                group == 0, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!editMode) {
            CustomIntentSwitcher.getInstance().handleIntent(mContext, (ShortcutInfo) v.getTag(), 2);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!editMode || dragController == null) {
            return false;
        }
        dragController.beginDragView(v, this, v.getTag(R.id.switcher_item_id));
        return true;
    }

    /** Adds an item dropped below the panel at the panel's end. */
    public void addItem(Object data) {
        moveHere((SwitchItem) data, getItems().size());
    }

    private SystemSwitchSlidingView findOwner(SwitchItem item) {
        View root = getRootView();
        for (int id : new int[] {R.id.main_panel, R.id.preview_panel}) {
            View v = root.findViewById(id);
            if (v instanceof SystemSwitchSlidingView && ((SystemSwitchSlidingView) v).getItems().contains(item)) {
                return (SystemSwitchSlidingView) v;
            }
        }
        return null;
    }

    /** Moves item from the group that holds it to index of this one and stores both orders. */
    private void moveHere(SwitchItem item, int index) {
        SystemSwitchSlidingView owner = findOwner(item);
        List items = getItems();
        if (owner != null) {
            int from = owner.getItems().indexOf(item);
            owner.getItems().remove(from);
        }
        index = Math.max(0, Math.min(index, items.size()));
        item.group = group;
        items.add(index, item);
        store(items);
        refreshData();
        if (owner != null && owner != this) {
            owner.store(owner.getItems());
            owner.handler.post(new SlidingRefreshTask(owner));
        }
        mContext.sendBroadcast(new Intent(SystemSwitchToggleReceiver.ACTION_WIDGET_MODIFY));
    }

    private void store(List items) {
        for (int i = 0; i < items.size(); i++) {
            ((SwitchItem) items.get(i)).setPosition(i);
        }
        new ListApplyTask(this, new ArrayList(items)).run();
    }

    /** The index of the cell under (x, y) of this view, on the page shown. */
    private int cellAt(int x, int y) {
        int cellW = Math.max(1, getWidth() / columns);
        int cellH = Math.max(1, getHeight() / rows);
        int col = Math.max(0, Math.min(columns - 1, x / cellW));
        int row = Math.max(0, Math.min(rows - 1, y / cellH));
        return currentScreen * columns * rows + row * columns + col;
    }

    @Override
    public int getTargetState() {
        return isShown() ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return dragInfo instanceof SwitchItem;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        moveHere((SwitchItem) dragInfo, cellAt(x, y));
    }
}
