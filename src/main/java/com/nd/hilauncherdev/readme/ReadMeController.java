/*
 * Singleton that decides which tutorial overlay step applies as launcher events arrive as string
 * codes through onEvent. On first creation it restores the disabled state of each step from the
 * keys of guides already shown. The current field and the finished flag are shared with
 * ReadMeClickListener. That listener disables steps on click and calls release() and
 * allStepsDone(). Event handlers then only switch current and toggle the overlay between VISIBLE
 * and INVISIBLE. The one-key wall and deep-clear guides bypass this flow and show directly, at
 * most once each.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.screens.DragLayer;

import java.util.ArrayList;

public class ReadMeController {

	/**
	 * 控制器实例，单例
	 */
	private static ReadMeController instance;
	/**
	 * Guards lazy creation in getInstance so concurrent first calls build only one controller.
	 */
	private static final Object lock = new Object();
	
	/**
	 * 教程步骤定义开始☟☟☟
	 */
	public static final ReadMeStep STEP_INTRO = new ReadMeStep(0);
	/**
	 * Steps compare by id alone, so these constants are matched by id wherever equals is used.
	 */
	public static final ReadMeStep STEP_BOTTOM_MENU = new ReadMeStep(2);
	public static final ReadMeStep STEP_FOLDER = new ReadMeStep(3);
	public static final ReadMeStep STEP_DRAWER = new ReadMeStep(4);
	public static final ReadMeStep STEP_DRAWER_RECT = new ReadMeStep(5);
	public static final ReadMeStep STEP_DRAWER_EDIT = new ReadMeStep(6);
	/**
	 * 教程步骤定义结束☝☝☝
	 * 
	 */
	
	/**
	 * 一键刷皮肤教程
	 */
	public static final ReadMeStep STEP_ONE_KEY_WALL = new ReadMeStep(8);
	
	/**
	 * 一键深度清理省电教程
	 */
	public static final ReadMeStep STEP_ONE_KEY_DEEP_CLEAR = new ReadMeStep(9);
	
	// 当前显示步骤
	ReadMeStep current;

	// 是否初始化
	private boolean initialized = false;

	/**
	 * The overlay is removed from this layer in release(); no other method here uses it.
	 */
	private DragLayer dragLayer;

	private ImageView overlayView;
	
	private Bitmap bitmap;
	
	// 一次完整教程流程是否完毕
	boolean finished = false;

	// 点击事件
	private View.OnClickListener clickListener = new ReadMeClickListener(this);
	
	// 教程步骤列表
	private ArrayList steps = new ArrayList();

	/**
	 * Only bottom menu, drawer and drawer edit go into steps, so allStepsDone ignores intro,
	 * folder, drawer rect and the one-key steps. loadSteps runs here so flags are restored before
	 * the first event.
	 */
	private ReadMeController() {
		steps.add(STEP_BOTTOM_MENU);
		steps.add(STEP_DRAWER);
		steps.add(STEP_DRAWER_EDIT);
		loadSteps();
	}

	/**
	 * The first call also loads saved step state through getContext(), which relies on the
	 * launcher held by DataModelUtils.
	 */
	public static ReadMeController getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new ReadMeController();
			}
			return instance;
		}
	}

	/**
	 * A null or disabled step leaves current unchanged; for example, if loadSteps disabled
	 * STEP_DRAWER, OPEN_DRAWER keeps the previous current step.
	 */
	private void setCurrent(ReadMeStep step) {
		if (step != null && step.isEnabled()) {
			current = step;
		}
	}

	final Context getContext() {
		return DataModelUtils.getLauncher();
	}

	/**
	 * 特定事件显示对应的step
	 * 
	 * @param code
	 */
	private void handleEvent(String code) {
		
		// After finished is set, every code routed here is dropped; the one-key codes never reach
		// this method.
		if(finished)
			return;
		
		// Show 首页
		if ("IN_MAIN_DESKTOP".equals(code)) {
			setCurrent(STEP_BOTTOM_MENU);
		}
		
		// OPEN 抽屉
		if ("OPEN_DRAWER".equals(code)) {
			// Opening the drawer hides the overlay only while the bottom-menu step is still
			// pending.
			if (STEP_BOTTOM_MENU.isEnabled()) {
				hideOverlay();
			}
			setCurrent(STEP_DRAWER);
		}

		// OPEN 文件夹
		if ("OPEN_FOLDER".equals(code)) {
			if (STEP_BOTTOM_MENU.isEnabled()) {
				hideOverlay();
			}
			setCurrent(STEP_FOLDER);
		}

		// Show/Hide 搜索框
		if ("IN_SEARCH_SCREEN".equals(code) || "OUT_SEARCH_SCREEN".equals(code)) {
			// Search enter and leave only toggle an active bottom-menu overlay. The return keeps
			// OUT_SEARCH_SCREEN from reaching the CLOSE/OUT handling below.
			if (current != null && current.equals(STEP_BOTTOM_MENU) && current.isEnabled() && overlayView != null) {

				if ("IN_SEARCH_SCREEN".equals(code)) {
					hideOverlay();
				}
				if ("OUT_SEARCH_SCREEN".equals(code)) {
					showOverlay();
				}
				
			}
			return;
		}

		// 进入抽屉编辑模式
		if ("IN_DRAWER_EDIT_MODE".equals(code)) {
			if (STEP_DRAWER.isEnabled()) {
				hideOverlay();
			}
			setCurrent(STEP_DRAWER_EDIT);
		}
		
		if ("IN_ALL_APP".equals(code) || "OUT_ALL_APP".equals(code)) {
			// While the drawer step is pending, IN_ALL_APP shows the overlay and OUT_ALL_APP hides
			// it. The return stops OUT_ALL_APP from reaching handleClose.
			if (STEP_DRAWER != null && STEP_DRAWER.isEnabled() && overlayView != null) {
				if("OUT_ALL_APP".equals(code)) {
					hideOverlay();
				}
				if("IN_ALL_APP".equals(code)) {
					showOverlay();
				}
			}
			return;
		}
		
		// 关闭Step，显示下一个Step
		if (code.startsWith("CLOSE") || code.startsWith("OUT")) {
			handleClose(code);
		}
	}

	/**
	 * 一键刷皮肤Action
	 */
	private void runOneKeyWall() {
		// The step is disabled before the guide is requested, so later IN_ONE_KEY_WALL codes do
		// nothing even if the guide did not display.
		if (STEP_ONE_KEY_WALL.isEnabled()) {
			STEP_ONE_KEY_WALL.disable();
			ReadMeGuideHelper.showOneKeyWallGuide((Launcher) getContext());
		}
	}
	
	/**
	 * 处理关闭一个Step
	 * 
	 * @param code
	 */
	private void handleClose(String code) {

		boolean show = false;

		// Leaving drawer edit mode returns to the drawer step if it is pending; every other close
		// returns to the bottom-menu step if that is pending. When neither applies, current is
		// left as it was and the overlay is hidden.
		if ("OUT_DRAWER_EDIT_MODE".equals(code)) {
			if (STEP_DRAWER.isEnabled()) {
				current = STEP_DRAWER;
				show = true;
			}
		} else {
			if (STEP_BOTTOM_MENU.isEnabled()) {
				current = STEP_BOTTOM_MENU;
				show = true;
			}
		}

		if (show) {
			showOverlay();
		} else {
			hideOverlay();
		}
	}
	
	/**
	 * 一键深度清理省电action
	 */
	private void runOneKeyDeepClear() {
		// Disabled first, as with the wall guide, so this guide is requested at most once per
		// controller.
		if (STEP_ONE_KEY_DEEP_CLEAR.isEnabled()) {
			STEP_ONE_KEY_DEEP_CLEAR.disable();
			ReadMeGuideHelper.showOneKeyDeepClearGuide((Launcher) getContext());
		}
	}

	/**
	 * 加载步骤状态
	 */
	private void loadSteps() {
		if (!initialized) {
			// Keys of guides already shown; each recognised key disables its step. Unknown keys
			// are ignored, and a null or empty result leaves every step enabled.
			String[] str = LauncherCompat.getShowedReadMeKeys(getContext());
			
			if (str != null && str.length > 0) {
				for (int i = 0; i < str.length; i++) {
					
					if (str[i].equals("readme_bottom_menu")) {
						STEP_BOTTOM_MENU.disable();
					}

					if (str[i].equals("readme_folder")) {
						STEP_FOLDER.disable();
					}

					if (str[i].equals("readme_drawer")) {
						STEP_DRAWER.disable();
					}

					if (str[i].equals("readme_drawer_edit_mode")) {
						STEP_DRAWER_EDIT.disable();
					}
					
					if (str[i].equals("readme_one_key_wall")) {
						STEP_ONE_KEY_WALL.disable();
					}
					
					if (str[i].equals("readme_one_key_deep_clear")) {
						STEP_ONE_KEY_DEEP_CLEAR.disable();
					}
				}
			}

			// When all three tracked steps were shown before, finished stops handleEvent from
			// acting on any code.
			if (allStepsDone()) {
				finished = true;
			}

			initialized = true;
		}
	}

	/**
	 * 释放遮罩视图及位图
	 */
	final void release() {
		// Removal and recycling are attempted separately and failures are only logged. Nulling
		// each field makes a second release() call do nothing.
		if (dragLayer != null && overlayView != null) {
			try {
				dragLayer.removeView(overlayView);
				overlayView = null;
			} catch (Exception e) {
				e.printStackTrace();	
			}
		}

		if (bitmap != null && !bitmap.isRecycled()) {
			try {
				bitmap.recycle();
				bitmap = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	// 目前有三个教程
	final boolean allStepsDone() {
		// True when no listed step is enabled. For example, bottom menu and drawer disabled with
		// drawer edit still enabled gives false.
		boolean done = true;
		for (int i = 0; i < steps.size(); i++) {
			if (((ReadMeStep) steps.get(i)).isEnabled()) {
				done = false;
				break;
			}
		}
		return done;
	}

	private void showOverlay() {
		// Show and hide switch only between VISIBLE and INVISIBLE, so both leave a GONE overlay
		// untouched.
		if (overlayView != null && overlayView.getVisibility() == View.INVISIBLE) {
			overlayView.setVisibility(View.VISIBLE);
		}
	}

	private void hideOverlay() {
		if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
			overlayView.setVisibility(View.INVISIBLE);
		}
	}

	// 统一入口
	public void onEvent(String code) {
		
		// One-key codes are dispatched before handleEvent, so they still work after finished is
		// set.
		if("IN_ONE_KEY_WALL".equals(code)) {
			runOneKeyWall();
		} else if ("IN_ONE_KEY_DEEP_CLEAR".equals(code)) {
			runOneKeyDeepClear();
		} else {
			handleEvent(code);
		}
	}
}
