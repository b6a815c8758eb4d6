package com.nd.hilauncherdev.launcher.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * The bar of actions shown above a long-pressed item: a popup holding rootView, which a subclass
 * inflates in initView, with the buttons that fit the item.
 */
public abstract class BaseItemActionBar implements View.OnClickListener {

    public BaseLauncher launcher;

    /** The item of the pressed view, as shown. */
    public ItemInfo item;

    /** The item the actions work on. */
    public ItemInfo itemInfo;

    /** The pressed view, and the view (workspace, dock or folder) that holds it. */
    public View anchorView;

    public View parentView;

    public DragLayer dragLayer;

    public View rootView;

    /** Number of buttons shown. */
    public int rowOffset;

    protected TextView iconReplaceButton;

    protected TextView renameButton;

    protected TextView packageInfoButton;

    protected TextView deleteButton;

    private PopupWindow popup;

    public BaseItemActionBar(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /** Wraps rootView in the popup; a subclass inflates rootView first. */
    public void initView() {
        popup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows the buttons that fit the item. */
    public abstract void showFor(ItemInfo info);

    /** Shows the buttons that fit any item. */
    public abstract void showDefaultButtons();

    /** Whether the bar stays open while an item is dragged over the target. */
    public boolean acceptsDropTarget(DropTarget dropTarget) {
        return false;
    }

    /** Shows the bar above the pressed view of the parent. */
    public void show(View anchor, View parent) {
        anchorView = anchor;
        parentView = parent;
        dragLayer = launcher.getDragLayer();
        Object tag = anchor.getTag();
        item = tag instanceof ItemInfo ? (ItemInfo) tag : null;
        itemInfo = item;
        if (rootView == null) {
            initView();
        }
        if (item != null) {
            showFor(item);
        } else {
            showDefaultButtons();
        }
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - rootView.getMeasuredHeight());
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /** A pressed button closes the bar; the subclass then runs its action. */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
