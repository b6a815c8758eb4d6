/*
 * Describes a launcher folder as a stored item. Its title is written after the base item columns,
 * and contents holds its ShortcutInfo entries. The copy constructor shares the source's contents
 * list, while copy() gives the new folder its own list of copied shortcuts. removeFolder detaches
 * the folder's view from its parent, then deletes the folder through the model and FolderManager.
 */
package com.nd.hilauncherdev.launcher.shortcut;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文件夹信息
 * 
 */
public class FolderInfo extends ItemInfo implements SlidingItem{

	public CharSequence title = "";

	/**
	 * Whether this folder has been opened
	 */
	public boolean opened = false;

	public long lastUpdated = 0;

	/**
	 * The apps and shortcuts
	 */
	public List contents = new ArrayList();

	public boolean dirty;

	public int position;

	public View iconView;

	public FolderIconTextView textView = null;

	/** A folder the launcher fills itself, which the user cannot delete. */
	public boolean isSpecialFolder;

	/** The folder lays its items out in a scrolling list. */
	public boolean scrollLayout;

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("title", title.toString());
	}

	public FolderInfo() {
		// New folders get itemType 2 here; the copy constructor takes the type from the source
		// instead.
		itemType = 2;
	}

	public FolderInfo(FolderInfo copy) {
		super(copy);
		dirty = copy.dirty;
		title = copy.title;
		textView = copy.textView;
		position = copy.position;
		lastUpdated = copy.lastUpdated;
		// Assigns the same list object, so adding to or removing from either folder changes both
		// until copy() replaces the list.
		contents = copy.contents;
		opened = copy.opened;
		isSpecialFolder = copy.isSpecialFolder;
		scrollLayout = copy.scrollLayout;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	public void setIconView(View v) {
		this.iconView = v;
	}

	public View getIconView() {
		return this.iconView;
	}

	public void addItem(ShortcutInfo item) {
		contents.add(item);
	}

	public void setTextView(FolderIconTextView textView) {
		this.textView = textView;
	}

	/**
	 * Takes the folder's icon off its screen and deletes the folder from the database.
	 */
	public void removeFolder() {
		// The view supplies the Context for the database delete. With neither view set, the method
		// returns and the folder stays in the database.
		View v = iconView != null ? iconView : textView;
		if (v == null) {
			return;
		}
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		BaseLauncherModel.deleteFolderFromDatabase(v.getContext(), this);
		FolderManager.getInstance().removeFolder(itemId, 1);
	}

	public void removeItem(ShortcutInfo item) {
		contents.remove(item);
	}

	public void refreshText() {
		if (textView != null) {
			textView.collapseFolder();
		}
	}

	public void invalidateText() {
		if (textView != null) {
			textView.invalidate();
		}
	}

	@Override
	public boolean isShortcutOrFolder() {
		return true;
	}

	public FolderInfo copy() {
		// Each item is copied with ShortcutInfo.copy, so the new folder holds its own ShortcutInfo
		// objects and editing their fields leaves the source folder's items unchanged.
		FolderInfo copy = new FolderInfo(this);
		copy.contents = new ArrayList();
		Iterator it = contents.iterator();
		while (it.hasNext()) {
			ShortcutInfo i = (ShortcutInfo) it.next();
			copy.addItem(i.copy());
		}
		return copy;
	}

	public int getCount() {
		return contents.size();
	}

	@Override
	public ItemInfo copyItem() {
		return copy();
	}

}
