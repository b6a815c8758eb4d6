package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;
import com.nd.hilauncherdev.widget.systemtoggler.core.SystemSwitchDragController;
import com.nd.hilauncherdev.widget.systemtoggler.core.ToggleViewFactory;

/**
 * The switch panel: the tiles of the panel's group (primaryPanel) and, in edit mode, the tiles
 * of the more switches (secondaryPanel, in the preview row). Leaving edit mode reads both groups
 * again from the toggle table.
 */
public class SystemSwitchMainView extends LinearLayout {

    /** The switch ids of the panel, as the toggle table holds them (ending in 999). */
    int[] toggleIds = new int[0];

    SystemSwitchSlidingView primaryPanel;

    SystemSwitchSlidingView secondaryPanel;

    /** The panel's own sliding view, which takes the tiles dropped below it. */
    public SystemSwitchSlidingView slidingView;

    View contentLayout;

    private boolean normalMode = true;

    private final Handler handler = new Handler();

    public SystemSwitchMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        primaryPanel = (SystemSwitchSlidingView) findViewById(R.id.main_panel);
        slidingView = primaryPanel;
        contentLayout = findViewById(R.id.switch_content);
        toggleIds = SwitchDataUtil.loadItemIds(getContext());
        handler.post(new ShowLayoutTask(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        secondaryPanel = (SystemSwitchSlidingView) getRootView().findViewById(R.id.preview_panel);
        handler.post(new ItemRefreshTask(this));
    }

    public void setDragController(SystemSwitchDragController controller) {
        primaryPanel.setDragController(controller);
    }

    public boolean isNormalMode() {
        return normalMode;
    }

    /** Switches between using the tiles and arranging them. */
    public void toggleEditMode() {
        normalMode = !normalMode;
        primaryPanel.setEditMode(!normalMode);
        if (secondaryPanel != null) {
            secondaryPanel.setEditMode(!normalMode);
        }
        if (normalMode) {
            toggleIds = SwitchDataUtil.loadItemIds(getContext());
            handler.post(new PanelUpdateTask(this, 0));
            if (secondaryPanel != null) {
                handler.post(new PanelUpdateTask(this, 1));
            }
            handler.post(new ItemRefreshTask(this));
        }
    }

    /** Redraws the tile of switch id with its current state. */
    void refreshToggle(int id) {
        for (int i = 0; i < primaryPanel.getChildCount(); i++) {
            View tile = primaryPanel.getChildAt(i);
            Object item = tile.getTag(R.id.switcher_item_id);
            if (item instanceof SwitchItem && ((SwitchItem) item).id == id) {
                ToggleViewFactory.updateView(getContext(), tile, true, false);
            }
        }
    }
}
