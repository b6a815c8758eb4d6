package com.nd.hilauncherdev.launcher.edit;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.nd.hilauncherdev.framework.view.BaseLineLightBar;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;

/**
 * The edit-mode bar at the top of the home screen. While it shows, the dock and the screen
 * lightbar are hidden; its title says what the current edit action is.
 */
public class LauncherEditView extends LinearLayout {

    /** Views kept for reuse by the edit previews (soft references). */
    public static List tempItems = new ArrayList();

    private Launcher launcher;

    private View dockbar;

    private View lightBar;

    private View panel;

    private TextView titleView;

    public LauncherEditView(Context context) {
        super(context);
    }

    public LauncherEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        panel = findViewById(R.id.editview_panel);
        titleView = (TextView) findViewById(R.id.editview_name);
        setVisibility(View.GONE);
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
    }

    public void setDockbar(BaseMagicDockbar dockbar) {
        this.dockbar = dockbar;
    }

    public void setLightBar(BaseLineLightBar lightBar) {
        this.lightBar = lightBar;
    }

    public View getPanel() {
        return panel;
    }

    /** Shows the bar and hides the dock and the lightbar. */
    public void show() {
        setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        if (dockbar != null) {
            dockbar.setVisibility(View.GONE);
        }
        if (lightBar != null) {
            lightBar.setVisibility(View.INVISIBLE);
        }
    }

    /** Hides the bar and brings the dock and the lightbar back. */
    public void hide() {
        panel.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (dockbar != null) {
            dockbar.setVisibility(View.VISIBLE);
        }
        if (lightBar != null) {
            lightBar.setVisibility(View.VISIBLE);
        }
    }

    /** Leaving the launcher leaves edit mode. */
    public void onLauncherPause() {
        if (getVisibility() == View.VISIBLE && launcher != null && launcher.workspace.isInEditMode()) {
            launcher.workspace.exitEditMode();
        }
    }

    /** Names the current edit action in the bar. */
    public void setAction(String action) {
        titleView.setText(action == null || action.length() == 0
                ? getContext().getString(R.string.editview_title) : action);
    }
}
