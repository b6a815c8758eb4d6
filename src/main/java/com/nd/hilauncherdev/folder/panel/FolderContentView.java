/*
 * Contract for a folder's content panel, one per display mode, chosen by FolderViewSwitcher.
 * FolderController and the clip and zoom controllers drive it through preparation, mode changes,
 * bitmap capture, drawing, and the open, close and switch transitions.
 */
package com.nd.hilauncherdev.folder.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

public interface FolderContentView {

	public void onPrepare();
	
	void drawFrame(Canvas canvas, Rect fromRect, int targetHeight,
			int offset, int alpha);
	
	/**
	 * FolderClipController passes its buffers here and reads locBuffer[1] and drawRect.top
	 * afterward.
	 */
	Bitmap captureBitmap(int[] locBuffer, Rect drawRect, boolean clip);
	
	public void onModeChanged(int mode);
	
	void setBackgroundView(View container);
	
	public void setTitle(FolderInfo folderInfo, String name);
	
	void updateFolder(FolderInfo info, boolean resort);
	
	public void setInteractive(boolean enable);
	
	public int getScrollOffset();
	
	public void animateIn(int duration);
	
	void drawOverlay(Canvas canvas, Rect fromRect, int targetHeight,
			int offset, int saturation);
	
	public void onClose();
	
	public void onSwitch();
}
