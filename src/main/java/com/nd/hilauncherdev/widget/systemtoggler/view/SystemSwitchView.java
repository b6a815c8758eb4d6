/*
 * Top-level toggle panel layout that wires a main view and a scroll view to one shared drag
 * controller and switches between normal and edit mode. After inflation it looks up its children
 * and gives both views the same controller instance. Touch interception and touch handling are
 * both forwarded to that controller. The edit button flips the main view's mode and swaps the
 * button text, hint text and edit container visibility to match.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.widget.systemtoggler.core.SystemSwitchDragController;

public class SystemSwitchView extends LinearLayout implements View.OnClickListener {

    //管理器
    private SystemSwitchDragController switchController = new SystemSwitchDragController(mContext, null);

    //编辑按钮
    private TextView toggleText;

    //主视图
    private SystemSwitchMainView mainView;

    //滚动视图
    private SystemSwitchScrollView scrollView;

    //配置文件
    private SharedPreferences preferences;

    //编辑时显示的容器
    private LinearLayout container;
    
    //状态文本
    private TextView statusText;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public SystemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The private "settings" preferences hold the flag recording that the edit button has been
        // used.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A window token exists only once the view is attached, so it is handed to the controller
        // here rather than in the constructor.
        switchController.setWindowToken(getWindowToken());
    }

    /**
     * 点击事件
     *
     * @param v 视图
     */
    public void onClick(View v) {
        if (v.getId() == R.id.toggleSet) {
            // The flag is written only on the first click; later clicks find it already true and
            // skip the commit.
            if (!preferences.getBoolean("settings_sys_switch_edit", false)) {
                preferences.edit().putBoolean("settings_sys_switch_edit", true).commit();
            }
            // The mode is checked before toggleEditMode runs, so each branch sets up the mode
            // about to be entered: from normal mode the panel goes into editing.
            if (mainView.isNormalMode()) {
                toggleText.setText(R.string.switch_sets_editing);
                statusText.setText(R.string.switch_sets_editing_hint);
                container.setVisibility(VISIBLE);
            } else {
                toggleText.setText(R.string.switch_sets);
                statusText.setText(R.string.switch_sets_hint);
                container.setVisibility(GONE);
                // On leaving edit mode the scroll view is scrolled back to its start.
                scrollView.smoothScrollTo(0, 0);
            }
            mainView.toggleEditMode();
        }
    }

    /**
     * 控件创建之后
     */
    protected void onFinishInflate() {
        mainView = (SystemSwitchMainView) findViewById(R.id.mainView);
        scrollView = (SystemSwitchScrollView) findViewById(R.id.preView);
        mainView.setDragController(switchController);
        scrollView.setDragController(switchController);
        toggleText = (TextView) findViewById(R.id.toggleSet);
        container = (LinearLayout) findViewById(R.id.scroll_container);
        // The status text lives inside the main view, so it is looked up there rather than in this
        // layout.
        statusText = (TextView) mainView.findViewById(R.id.text_status);
        toggleText.setOnClickListener(this);
        switchController.setMainView(mainView);
    }

    /**
     * 是否拦截触摸事件
     *
     * @param event 事件
     * @return 是否拦截
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A true result from the controller takes the rest of the gesture away from the children
        // and routes it to onTouchEvent.
        return switchController.onTouchEvent(event);
    }

    /**
     * 触摸事件
     *
     * @param event 事件
     * @return 是否已处理
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures this view has taken over go to the controller's drag handler.
        return switchController.onDragTouchEvent(event);
    }
}
