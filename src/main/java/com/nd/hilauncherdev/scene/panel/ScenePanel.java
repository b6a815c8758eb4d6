/*
 * Shows a popup at the top of the launcher window that names the current scene and lets the user
 * leave it in two taps. The popup is built on the first show; one button drives onAction, which
 * either closes the panel, switches to the confirming sub-panel, or hides the panel and calls
 * SceneManager.exitScene. The subPanelShown flag is the shared state: setSubPanelShown sets it and
 * rewrites the text, and hidePanel clears it.
 */
package com.nd.hilauncherdev.scene.panel;

import com.nd.android.pandahome2.R;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;

/**
 * The scene panel at the top of the home screen: it names the scene in use and offers to leave
 * it. Leaving asks first, in a sub-panel.
 */
public class ScenePanel {

    private final Launcher launcher;

    private PopupWindow panel;

    private TextView message;

    private Button action;

    /**
     * True while the button asks for confirmation; it is only meaningful while the popup is
     * showing.
     */
    private boolean subPanelShown;

    public ScenePanel(Launcher launcher) {
        this.launcher = launcher;
    }

    private void build() {
        LinearLayout root = new LinearLayout(launcher);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        message = new TextView(launcher);
        message.setTextColor(0xffffffff);
        action = new Button(launcher);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        root.addView(message);
        root.addView(action);
        // The popup is focusable and sized to the full width with a height that wraps the message
        // and button.
        panel = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.setBackgroundDrawable(new ColorDrawable(0xe0303840));
        panel.setOutsideTouchable(true);
    }

    /** Shows the panel; page is the part shown first (0 the scene in use). */
    public void show(int page) {
        if (panel == null) {
            build();
        }
        // Every show starts on the scene page, so a sub-panel left open earlier is not shown
        // again.
        setSubPanelShown(false);
        if (!panel.isShowing()) {
            panel.showAtLocation(launcher.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }
    }

    /**
     * Three cases: with no scene the button just closes; the first tap on a scene asks to confirm;
     * the second tap hides the panel and leaves the scene, which restarts the launcher.
     */
    private void onAction() {
        SceneConfig scene = SceneManager.getInstance(launcher).getCurrentScene();
        if (scene == null) {
            hidePanel();
        } else if (!subPanelShown) {
            setSubPanelShown(true);
        } else {
            hidePanel();
            SceneManager.exitScene(launcher);
        }
    }

    public boolean isPanelShown() {
        return panel != null && panel.isShowing();
    }

    public boolean isSubPanelShown() {
        return isPanelShown() && subPanelShown;
    }

    /** The sub-panel asks whether to leave the scene; hiding it shows the scene again. */
    public void setSubPanelShown(boolean shown) {
        subPanelShown = shown;
        // Before build has run there are no views, so only the flag is stored; show sets the text
        // after building.
        if (message == null) {
            return;
        }
        SceneConfig scene = SceneManager.getInstance(launcher).getCurrentScene();
        if (scene == null) {
            message.setText(R.string.scene_panel_no_scene);
            action.setText(R.string.scene_panel_close);
        } else if (shown) {
            message.setText(R.string.scene_panel_exit_confirm);
            action.setText(R.string.scene_panel_exit);
        } else {
            message.setText(launcher.getString(R.string.scene_panel_current, scene.sceneId));
            action.setText(R.string.scene_panel_exit);
        }
    }

    public void hidePanel() {
        // Clearing the flag here keeps isSubPanelShown false even if the popup is dismissed later.
        subPanelShown = false;
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
    }
}
