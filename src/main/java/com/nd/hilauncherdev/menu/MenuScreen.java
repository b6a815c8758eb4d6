/*
 * Builds the classic launcher menu as two swipeable grid pages inside a ViewPager with a tab
 * switcher. Each page turns one key array from MenuKeys into MenuItem objects, taking the icon
 * from loadIcon and the label from getIconResId applied to the key plus "_text", and hands them to
 * its own MenuItemAdapter. Taps go to FirstGridClickListener and SecondGridClickListener. The
 * edit-lock entry is toggled through handleItemClick and EditLockConfirmListener, which use the
 * package-visible cache, adapter and handler fields here.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.ViewPager;
import com.nd.hilauncherdev.framework.view.ViewPagerTab;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.BaseLauncherMenu;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MenuScreen extends BaseLauncherMenu {
	/**
	 * Backing lists for the two adapters, one MenuItem per key in key order, so a grid position
	 * equals its key index.
	 */
	private List firstItems;
	private List secondItems;

	private MenuItemAdapter firstAdapter;
	/**
	 * Package-visible so EditLockConfirmListener can refresh the second page after changing an
	 * item.
	 */
	MenuItemAdapter secondAdapter;

	/**
	 * Bitmaps decoded by loadIcon, keyed by tag; as a WeakHashMap it can drop entries whose keys
	 * are no longer referenced elsewhere, and loadIcon then decodes again.
	 */
	WeakHashMap bitmapCache = new WeakHashMap();
	/**
	 * UpdateCheckClickListener passes this to VersionUpdateChecker.checkUpdate; it is bound to the
	 * looper of the thread that constructs the menu.
	 */
	Handler handler = new Handler(); // 处理检查更新

	private ViewPager viewPager;

	public MenuScreen(Launcher context) {
		super(context);
	}

	/**
	 * Returns the cached bitmap for tag, or on a miss decodes the resource from getIconResId and
	 * caches it. A null tag always decodes again and is stored under the null key. Removing an
	 * entry, as the edit-lock code does, forces a fresh decode that sees the current lock state.
	 */
	Bitmap loadIcon(String tag) {

		Bitmap icon = null;

		// Guards against the cache field having been set to null.
		if (bitmapCache == null)
			bitmapCache = new WeakHashMap();
		if (tag == null || bitmapCache.get(tag) == null) {
			Resources res = launcher.getResources();

			icon = BitmapFactory.decodeResource(res, getIconResId(tag));

			bitmapCache.put(tag, icon);
		} else {
			icon = (Bitmap) bitmapCache.get(tag);
		}

		return icon;

	}

	/**
	 * Maps a key to a resource id through one chain of string comparisons: a bare key gives a
	 * drawable, and the same key plus "_text" gives a string. For example, firstKeys[2] yields
	 * hilauncher_wallpaper_icon, and firstKeys[2] + "_text" yields first_menu_2_text. Any other
	 * tag, including null, leaves the id at 0.
	 */
	private int getIconResId(String tag) {
		int id = 0;
		if (MenuKeys.firstKeys[0].equals(tag)) {
			id = R.drawable.hilauncher_add_icon;
		} else if (MenuKeys.firstKeys[1].equals(tag)) {
			id = R.drawable.hilauncher_theme_icon;
		} else if (MenuKeys.firstKeys[2].equals(tag)) {
			id = R.drawable.hilauncher_wallpaper_icon;
		} else if (MenuKeys.firstKeys[3].equals(tag)) {
			id = R.drawable.hilauncher_effect_icon;
		} else if (MenuKeys.firstKeys[4].equals(tag)) {
			id = R.drawable.hilauncher_preview_icon;
		} else if (MenuKeys.firstKeys[5].equals(tag)) {
			id = R.drawable.hilauncher_setting_icon;
		} else if (MenuKeys.firstKeys[6].equals(tag)) {
			id = R.drawable.hilauncher_feature_icon;
		} else if (MenuKeys.firstKeys[7].equals(tag)) {
			id = R.drawable.hilauncher_exit_icon;
		} else if ((MenuKeys.firstKeys[0] + "_text").equals(tag)) {
			id = R.string.first_menu_0_text;
		} else if ((MenuKeys.firstKeys[1] + "_text").equals(tag)) {
			id = R.string.first_menu_1_text;
		} else if ((MenuKeys.firstKeys[2] + "_text").equals(tag)) {
			id = R.string.first_menu_2_text;
		} else if ((MenuKeys.firstKeys[3] + "_text").equals(tag)) {
			id = R.string.first_menu_3_text;
		} else if ((MenuKeys.firstKeys[4] + "_text").equals(tag)) {
			id = R.string.first_menu_4_text;
		} else if ((MenuKeys.firstKeys[5] + "_text").equals(tag)) {
			id = R.string.first_menu_5_text;
		} else if ((MenuKeys.firstKeys[6] + "_text").equals(tag)) {
			id = R.string.first_menu_6_text;
		} else if ((MenuKeys.firstKeys[7] + "_text").equals(tag)) {
			id = R.string.first_menu_7_text;
		} else if (MenuKeys.secondKeys[0].equals(tag)) {
			id = R.drawable.hilauncher_phone_icon;
		} else if (MenuKeys.secondKeys[1].equals(tag)) {
			id = R.drawable.hilauncher_pandahome_score_icon;
		} else if (MenuKeys.secondKeys[2].equals(tag)) {
			id = R.drawable.hilauncher_update_icon;
		} else if (MenuKeys.secondKeys[3].equals(tag)) {
			id = R.drawable.hilauncher_quit_icon;
		} else if (MenuKeys.secondKeys[4].equals(tag)) {
			// The edit-lock icon and label are the only entries that depend on state, read at call
			// time from LauncherPreferences; when locked, this picks the _off background and the
			// _on label.
			id = LauncherPreferences.getInstance().isEditLocked() ? R.drawable.hilauncher_editlock_background_off
					: R.drawable.hilauncher_editlock_background_on;
		} else if ((MenuKeys.secondKeys[0] + "_text").equals(tag)) {
			id = R.string.second_menu_0_text;
		} else if ((MenuKeys.secondKeys[1] + "_text").equals(tag)) {
			id = R.string.second_menu_1_text;
		} else if ((MenuKeys.secondKeys[2] + "_text").equals(tag)) {
			id = R.string.second_menu_2_text;
		} else if ((MenuKeys.secondKeys[3] + "_text").equals(tag)) {
			id = R.string.second_menu_3_text;
		} else if ((MenuKeys.secondKeys[4] + "_text").equals(tag)) {
			id = LauncherPreferences.getInstance().isEditLocked() ? R.string.second_menu_editlock_on_text
					: R.string.second_menu_editlock_text;
		}
		return id;
	}

	/**
	 * Requires viewPager to be set, since the grid is added to it as the next page; initViews
	 * calls this first, so this grid becomes the first page.
	 */
	private void initFirstGrid() {
		GridView layout = (GridView) inflater.inflate(R.layout.menu_grid, null);

		firstItems = new ArrayList();

		for (int i = 0; i < MenuKeys.firstKeys.length; i++) {
			MenuItem item = new MenuItem();

			item.icon = loadIcon(MenuKeys.firstKeys[i]);
			item.tag = MenuKeys.firstKeys[i];
			// Each label resource is resolved with getIconResId on the key plus "_text".
			item.label = launcher.getResources().getText(getIconResId(MenuKeys.firstKeys[i] + "_text")).toString();
			firstItems.add(item);
		}

		firstAdapter = new MenuItemAdapter(launcher);

		firstAdapter.setItems(firstItems);

		layout.setAdapter(firstAdapter);
		viewPager.addView(layout);
		layout.setOnItemClickListener(new FirstGridClickListener(this));

	}

	/**
	 * Looks up the pager before building pages, then adds the first and second grids in that order
	 * so they line up with the two tab titles; the tab is linked to the pager only after both
	 * pages exist.
	 */
	@Override
	public void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.menu_viewpager);
		initFirstGrid();
		initSecondGrid();
		ViewPagerTab tab = (ViewPagerTab) rootView.findViewById(R.id.universe_menu_tab_switcher);
		tab.setTitles(new String[] { launcher.getResources().getText(R.string.first_menu_tab_text1)
				.toString(), launcher.getResources().getText(R.string.first_menu_tab_text2)
				.toString() });
		tab.setViewPager(viewPager);
		viewPager.setTab(tab);
	}

	/**
	 * Toggles the edit lock for the second-grid item at position. Unlocking happens at once, but
	 * locking waits for the dialog's confirm action, where EditLockConfirmListener does the
	 * update. The position also indexes MenuKeys.secondKeys, so it must equal that item's key
	 * index.
	 */
	void handleItemClick(int position) {
		MenuItem item = (MenuItem) secondItems.get(position);

		if (LauncherPreferences.getInstance().isEditLocked()) {
			// 开启编辑
			LauncherPreferences.getInstance().setEditLocked(false);
			item.label = launcher.getText(R.string.second_menu_editlock_text).toString();
			bitmapCache.remove(MenuKeys.secondKeys[position]);
			item.icon = loadIcon(MenuKeys.secondKeys[position]);
			Toast.makeText(launcher, launcher.getResources().getText(R.string.menu_msg_open_editlock), Toast.LENGTH_SHORT)
					.show();
			// notify adapter
			secondAdapter.notifyDataSetChanged();
		} else {
			// 关闭编辑型,显示确认对话框
			EditLockConfirmListener l = new EditLockConfirmListener(this, item, position);

			DialogFactory.createConfirmDialog(launcher, launcher.getText(R.string.dialog_title_off_editlock),
					launcher.getText(R.string.dialog_content_off_editlock), l, false).show();
		}

	}

	/**
	 * Works like initFirstGrid but for MenuKeys.secondKeys, with SecondGridClickListener; it must
	 * run after initFirstGrid to keep this grid as the second page.
	 */
	private void initSecondGrid() {
		GridView layout = (GridView) inflater.inflate(R.layout.menu_grid, null);
		secondItems = new ArrayList();

		secondAdapter = new MenuItemAdapter(launcher);
		for (int i = 0; i < MenuKeys.secondKeys.length; i++) {
			MenuItem item = new MenuItem();

			item.icon = loadIcon(MenuKeys.secondKeys[i]);
			item.tag = MenuKeys.secondKeys[i];
			item.label = launcher.getResources().getText(getIconResId(MenuKeys.secondKeys[i] + "_text")).toString();
			secondItems.add(item);
		}

		secondAdapter.setItems(secondItems);

		layout.setAdapter(secondAdapter);
		viewPager.addView(layout);
		layout.setOnItemClickListener(new SecondGridClickListener(this));
	}

	@Override
	public void notifyDataChanged() {
		// Needs initViews to have run, since both adapters are created there.
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
	}

	@Override
	public void applyTheme() {
		// Uses the theme's launcher_menu_background drawable when the theme provides one, and
		// otherwise the built-in menu background.
		Drawable d = ThemeResourceManager.getInstance().getDrawable("launcher_menu_background");
		if (d != null)
			this.popup.setBackgroundDrawable(d);
		else
			this.popup.setBackgroundDrawable(launcher.getResources().getDrawable(R.drawable.hilauncher_menu_background));
	}

}
