/*
 * Drives the clip-style folder opening. The screen is split at the bottom edge of the folder icon,
 * and the parts above and below that line move by upperShift and lowerShift to make room for the
 * folder content. prepareLayout captures the content view into tmpLocation and tmpRect, derives
 * contentTop and bottomY from them, computes the shifts, and passes the split line, shifts and
 * content top to the SwitchLayoutHost before animating it. The host FolderController supplies the
 * icon view, folder height and mode. updateLayout recomputes the shifts into the *Local fields and
 * copies them back after relaying out.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.folder.panel.base.FolderViewBase;
import com.nd.hilauncherdev.folder.view.ClipAnimationView;
import com.nd.hilauncherdev.folder.view.FolderSwitchLayout;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.AnimationCallback;
import com.nd.hilauncherdev.framework.SwitchLayoutHost;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 穿墙文件夹Controller 开启文件夹样式
 * 
 * 
 */
public class FolderClipController extends FolderViewBase implements AnimationCallback {

	/** 裁剪动画视图 */
	private ClipAnimationView clipView;

	/** 切换容器 */
	private SwitchLayoutHost switchHost;

	private FolderView folderView;

	private FolderController host;

	private LinearLayout.LayoutParams contentParams;

	/**
	 * Pixels the part above the split moves; the value 50 holds only until computeOffsets
	 * overwrites it.
	 */
	private int upperShift = 50;

	/**
	 * Pixels the part below the split moves; upperShift plus lowerShift gives the height of the
	 * folder view.
	 */
	private int lowerShift = 100;

	/**
	 * Written by computeLocalOffsets; updateLayout applies these values and then copies them into
	 * upperShift and lowerShift.
	 */
	private int upperShiftLocal = 0;

	private int lowerShiftLocal = 0;

	/**
	 * Screen y of the captured content minus the top of its drawn rect, set in prepareLayout.
	 */
	private int contentTop;

	/**
	 * The split line: contentTop plus the icon container height, that is, the icon's bottom edge.
	 */
	private int bottomY = 0;

	private int screenHeight;

	/**
	 * Filled by captureBitmap in prepareLayout; its top is read later by both offset computations,
	 * so prepareLayout must run before them.
	 */
	private Rect tmpRect = new Rect();

	private int[] tmpLocation = new int[2];

	/**
	 * Replaced in the constructor by the clip_bottom_offset dimension; it keeps the upper part
	 * from moving past the top of the screen.
	 */
	private int margin = 38;// 默认折叠留白

	public FolderClipController(Launcher launcher, FolderController controller) {
		super(launcher);
		this.host = controller;

		// Read once here; every later offset computation uses this cached height.
		this.screenHeight = ScreenUtils.getScreenSize()[1];

		this.margin = this.launcher.getResources().getDimensionPixelSize(
				R.dimen.clip_bottom_offset);

		initViews();
	}

	private void initViews() {
		// Views are looked up only once. The clip root is cast to both SwitchLayoutHost and
		// FolderSwitchLayout, so its class must implement both.
		if (contentRoot == null) {
			contentRoot = dragLayer.findViewById(R.id.clip_root);
			clipView = (ClipAnimationView) contentRoot.findViewById(R.id.clip_animation_container);
			switchHost = (SwitchLayoutHost) contentRoot;
			// Registers this controller so the host reports animation ends to onAnimationEnd.
			switchHost.setAnimationCallback(this);
			clipView.setSwitchLayout((FolderSwitchLayout) contentRoot);
			folderView = (FolderView) contentRoot.findViewById(R.id.fav_folder_content);
		}
	}

	/**
	 * Splits the folder height between the part above the split and the part below it, so that
	 * their sum opens enough room for the folder.
	 */
	private void computeOffsets() {
		this.host.computeFolderHeight();
		final int maxHeight = this.host.folderHeight;// 文件夹预期高度
		final int iconBottom = this.contentTop + this.host.container.getHeight();// 图标底边位置
		int panelHeight = launcher.getResources().getDimensionPixelSize(
				R.dimen.clip_panel_height_without_padding)
				+ launcher.getResources().getDimensionPixelSize(
						R.dimen.clip_panel_height_padding);

		// If the whole folder plus the panel fits below the icon, everything opens downward.
		// Example: screenHeight 1280, iconBottom 400, maxHeight 500 and panelHeight 200 give 900 <
		// 1080, so lowerShift is 500 and upperShift is 0.
		if (iconBottom + maxHeight < (screenHeight - panelHeight)) {
			lowerShift = maxHeight;
			upperShift = 0;
		} else {
			// Otherwise the height is split in proportion to where the icon sits. Example:
			// iconBottom 900 on a 1280 screen with maxHeight 500 gives upperShift 351. The value
			// is reset to 0 if it exceeds contentTop.
			upperShift = (int) (((float) iconBottom / screenHeight) * maxHeight);
			if (upperShift > contentTop) {
				upperShift = 0;
			}

			lowerShift = maxHeight - upperShift;
			// If the lower part would not fit in the room below the icon, it is capped at the
			// screen height minus iconBottom minus one icon height, and the rest moves to the
			// upper part.
			if (lowerShift >= (screenHeight - iconBottom
					- this.tmpRect.top)) {
				lowerShift = screenHeight - iconBottom
						- this.host.container.getHeight();
				upperShift = maxHeight - lowerShift;
			}

			// Room left after opening fully below the icon; with the dock switch setting on,
			// clip_bottom_offset more is reserved.
			int freeSpaceHeight = screenHeight - iconBottom - maxHeight;
			if (SettingsPreferences.getInstance2().isDockSwitch()) {
				freeSpaceHeight -= launcher.getResources()
						.getDimensionPixelSize(R.dimen.clip_bottom_offset);
			}

			// In mode 2, if too little room is left for the panel, the folder opens entirely
			// upward.
			if ((host.mode == 2)
					&& (freeSpaceHeight < panelHeight)) {
				lowerShift = 0;
				upperShift = maxHeight;
			}
		}

		// Final guard. If the upper shift reaches past contentTop minus margin, it becomes bottomY
		// minus the icon height minus margin, which equals contentTop minus margin, and the lower
		// part takes the remainder.
		if ((contentTop - margin) < upperShift) {
			upperShift = bottomY - this.host.container.getHeight() - margin;
			lowerShift = maxHeight - upperShift;
		}
	}

	/**
	 * Applies the same rules as computeOffsets but writes to the *Local fields, which updateLayout
	 * applies and then copies over.
	 */
	private void computeLocalOffsets() {
		this.host.computeFolderHeight();
		final int maxHeight = this.host.folderHeight;// 文件夹预期高度
		final int iconBottom = this.contentTop + this.host.container.getHeight();// 图标底边位置
		int panelHeight = launcher.getResources().getDimensionPixelSize(
				R.dimen.clip_panel_height_without_padding)
				+ launcher.getResources().getDimensionPixelSize(
						R.dimen.clip_panel_height_padding);

		if (iconBottom + maxHeight < (screenHeight - panelHeight)) {
			lowerShiftLocal = maxHeight;
			upperShiftLocal = 0;
		} else {
			upperShiftLocal = (int) (((float) iconBottom / screenHeight) * maxHeight);
			if (upperShiftLocal > contentTop) {
				upperShiftLocal = 0;
			}

			lowerShiftLocal = maxHeight - upperShiftLocal;
			if (lowerShiftLocal >= (screenHeight - iconBottom
					- this.tmpRect.top)) {
				lowerShiftLocal = screenHeight - iconBottom
						- this.host.container.getHeight();
				upperShiftLocal = maxHeight - lowerShiftLocal;
			}

			int freeSpaceHeight = screenHeight - iconBottom - maxHeight;
			if (SettingsPreferences.getInstance2().isDockSwitch()) {
				freeSpaceHeight -= launcher.getResources()
						.getDimensionPixelSize(R.dimen.clip_bottom_offset);
			}

			if ((host.mode == 2)
					&& (freeSpaceHeight < panelHeight)) {
				lowerShiftLocal = 0;
				upperShiftLocal = maxHeight;
			}
		}

		if ((contentTop - margin) < upperShiftLocal) {
			upperShiftLocal = bottomY - this.host.container.getHeight()
					- margin;
			lowerShiftLocal = maxHeight - upperShiftLocal;
		}
	}

	/**
	 * 准备展开
	 */
	@Override
	public void prepareLayout() {
		FolderContentView view = this.host.getContentView();
		if (view != null) {
			view.onPrepare();
			
			Rect rect = tmpRect;
			int[] location = tmpLocation;

			// Fills location with the view's screen position and rect with its drawn area;
			// contentTop, bottomY and the overflow check all depend on these values.
			view.captureBitmap(location, rect, true);
			switchHost.bindContent(view);

			contentTop = location[1] - rect.top;
			bottomY = contentTop + this.host.container.getHeight();
			computeOffsets();

			switchHost.setSplitY(bottomY);
			switchHost.setUpperShift(upperShift);
			switchHost.setLowerShift(lowerShift);

			contentParams = (LinearLayout.LayoutParams) this.folderView.getLayoutParams();
			if (contentParams != null) {
				// The folder view starts upperShift above the split and spans both shifts.
				// Example: bottomY 400, upperShift 100 and lowerShift 400 give topMargin 300 and
				// height 500.
				contentParams.topMargin = bottomY - upperShift;
				contentParams.height = upperShift + lowerShift;
				switchHost.setContentTop(contentParams.topMargin);
			}

			view.onModeChanged(0);

			// Starts the opening animation toward the host's switch offset.
			int height = switchHost.getSwitchOffset();
			switchHost.animateTo(height);
		}
	}

	@Override
	public void lockClicks(int n) {
		// n is ignored; clicks stay off until onAnimationEnd turns them back on.
		this.folderView.setClickable(false);
	}

	@Override
	public void playEntrance() {
		// FolderController reaches this method from dismissIfIdle.
		int height = switchHost.getSwitchOffset();
		switchHost.animateTo(height);
	}

	@Override
	public void onAnimationEnd(int type) {
		// Type 2 with the root still attached refreshes an open drawer and writes the folder state
		// back, using the host's dragging flag as the resort flag.
		if ((type == 2) && (contentRoot != null)
				&& contentRoot.getParent() != null) {
			this.host.refreshDrawer();

			FolderContentView view = this.host.getContentView();
			if (view != null) {
				view.updateFolder(this.host.getFolderInfo(),
						this.host.dragging);
			}
		}

		// Clicks are restored after every animation type.
		this.folderView.setClickable(true);
	}

	@Override
	public void onHide() {
		if (switchHost != null) {
			// FolderController.closeFolder reaches this collapse through onHide.
			switchHost.collapse(0);
		}
	}

	@Override
	public View getRootView() {
		return contentRoot;
	}

	@Override
	public void refreshLayout() {
		updateLayout();
	}

	protected void updateLayout() {
		FolderInfo folderInfo = this.host.getFolderInfo();
		// An emptied folder is closed as if from a drag instead of being relaid out; a null
		// folderInfo skips this check.
		if (folderInfo != null && folderInfo.getCount() <= 0) {
			this.host.closeFolder(true);
			return;
		}

		computeLocalOffsets();

		switchHost.setSplitY(bottomY);
		switchHost.setUpperShift(upperShiftLocal);
		switchHost.setLowerShift(lowerShiftLocal);

		contentParams = (LinearLayout.LayoutParams) this.folderView.getLayoutParams();
		if (contentParams != null) {
			contentParams.topMargin = bottomY - upperShiftLocal;
			contentParams.height = upperShiftLocal
					+ lowerShiftLocal;
			switchHost.setContentTop(contentParams.topMargin);
		}

		// Later animations and computations read upperShift and lowerShift, so the applied local
		// values are kept here.
		upperShift = upperShiftLocal;
		lowerShift = lowerShiftLocal;

		folderView.relayout();
	}
	
}
