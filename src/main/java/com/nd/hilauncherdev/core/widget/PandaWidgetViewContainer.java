package com.nd.hilauncherdev.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

/**
 * Holds a built-in ("panda") widget's view on a workspace cell. The widget's view may come from
 * a widget package, whose context it was inflated with.
 */
public class PandaWidgetViewContainer extends FrameLayout {

    private final View widgetView;

    private ScreenViewGroup workspace;

    public PandaWidgetViewContainer(Context context, View widgetView) {
        super(context);
        this.widgetView = widgetView;
        if (widgetView != null) {
            addView(widgetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The package that provides the widget: the package of the context its view was made with.
     */
    public String getWidgetPackageName() {
        Context context = widgetView != null ? widgetView.getContext() : getContext();
        return context.getPackageName();
    }

    /** The workspace this widget sits on. */
    public void setWorkspace(ScreenViewGroup workspace) {
        this.workspace = workspace;
    }
}
