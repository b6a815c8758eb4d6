/*
 * Shows a theme's recommended apps, received as the serialized "amiList" extra, in a
 * ThemeAppSoftsView. The root layout is sized from the screen and the app count. The confirm
 * button closes the screen and, if the no-remind box is ticked, turns off the setting that
 * ThemeAppCache checks before opening it.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.shop.shop3.ThemeShopV3LauncherExAPI;

import java.util.ArrayList;

/**
 * 主题包中应用推荐Activity
 */
public class ThemeAppDownActivity extends Activity implements View.OnClickListener {

	private ViewGroup layout;
	private TextView titleView;
	private Button confirmButton;
	private CheckBox noRemindCheckBox;
	private ThemeAppSoftsView appSoftsView;
	

	@Override
	public void onClick(View v) {
		if(confirmButton == v) {
			if(noRemindCheckBox.isChecked()) {
				ThemeShopV3LauncherExAPI.setShowThemeApps(ThemeAppDownActivity.this, false);
			}
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_apps_down_activity);
        layout = (ViewGroup)this.findViewById(R.id.theme_apps_layout);
        titleView = (TextView)this.findViewById(R.id.theme_app_down_title);
        confirmButton = (Button)this.findViewById(R.id.shop_common_oprate_button);
        noRemindCheckBox = (CheckBox)this.findViewById(R.id.shop_no_remind_checkbox);
        appSoftsView = (ThemeAppSoftsView)this.findViewById(R.id.theme_app_down_view);
		
		confirmButton.setOnClickListener(this);
		
		ArrayList<AppMarketItem> amiList = (ArrayList<AppMarketItem>)getIntent().getSerializableExtra("amiList");
		if(appSoftsView != null) {
			// A null or empty list hides the app view instead of showing empty sections.
			if(amiList == null || amiList.size() <= 0) {
				appSoftsView.setVisibility(View.GONE);
			} else {
				appSoftsView.setVisibility(View.VISIBLE);
				appSoftsView.setApps(amiList);
				TextView appTitleView = (TextView)appSoftsView.findViewById(R.id.theme_title_app);
				appTitleView.setText(R.string.shop_app_title);
			}
		}
		
		if(ScreenUtils.isSmallScreen()) {
			int screenWidth = ScreenUtils.getScreenWidth(this);
			int screenHeight = ScreenUtils.getScreenHeight(this);
			// On small screens the layout fills the screen less 20dp in each direction.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth - ScreenUtils.dipToPx(this, 20), screenHeight - ScreenUtils.dipToPx(this, 20));
			layout.setLayoutParams(lp);
		} else {
			// Rows hold two apps, so the count is rounded up. 3 apps give 2 rows and a 445dp
			// height; 2 apps or a null list give 1 or 0 rows and 330dp.
			int drawerAppRowsHeight = amiList == null ? 0 : amiList.size() / 2 + (amiList.size() % 2== 0 ? 0 : 1);
			drawerAppRowsHeight = drawerAppRowsHeight >= 2? 445 : 330;
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.dipToPx(this, 300), ScreenUtils.dipToPx(this, drawerAppRowsHeight));
			layout.setLayoutParams(lp);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view registers its receivers only in setApps, so release runs only after setApps
		// has.
		if(appSoftsView != null && appSoftsView.isLoaded()) {
			appSoftsView.release();
		}
	}
	
}
