/*
 * Builds the personal center settings list from three groups of string resources: account,
 * download and other. Each row becomes a SettingItem for SettingAdapter. Row taps go to
 * SettingItemClickListener, and the back control uses SettingBackClickListener.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.nd.hilauncherdev.basecontent.HiActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterSettingActivity extends HiActivity implements OnClickListener {
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.launcher_menu_personal_center_setting);
		findViewById(R.id.hi_my_phone_back).setOnClickListener(new SettingBackClickListener(this));
		ListView listView = (ListView) findViewById(R.id.hi_my_phone_setting_list);
		List<SettingItem> items = new ArrayList<SettingItem>();
		
		// These arrays fix the adapter positions: account rows 0 to 2, download rows 3 to 4, other
		// rows 5 to 8. Adding or reordering a string here shifts every position after it.
		String[] textArray = new String[] {
			getString(R.string.personal_setting_orders),
			getString(R.string.personal_setting_recharge_records),
			getString(R.string.personal_setting_logout),
		};
		
		// the first item of each group carries the group title
		int i = 0;
		for (String text : textArray) {
			// i counts within one group and is reset before each loop, so only index 0 of each
			// array gets the title.
			if (i == 0) {
				items.add(new SettingItem(text, getString(R.string.personal_setting_group_account)));
			} else {
				items.add(new SettingItem(text));
			}
			i ++;
		}
		
		textArray = new String[] {
			getString(R.string.personal_setting_downloads),
			getString(R.string.personal_setting_downloaded_themes),
		};
		
		i = 0;
		for (String text : textArray) {
			if (i == 0) {
				items.add(new SettingItem(
						text, getString(R.string.personal_setting_group_download)));
			} else {
				items.add(new SettingItem(text));
			}
			i ++;
		}
		
		textArray = new String[] {
			getString(R.string.personal_setting_feedback),
			getString(R.string.personal_setting_rate),
			getString(R.string.personal_setting_about),
			getString(R.string.personal_setting_help),
		};
		
		// For this group, feedback at position 5 carries the title and the rate, about and help
		// rows follow without one.
		i = 0;
		for (String text : textArray) {
			if (i == 0) {
				items.add(new SettingItem(text, getString(R.string.personal_setting_group_other)));
			} else {
				items.add(new SettingItem(text));
			}
			i ++;
		}
		
		SettingAdapter adapter = new SettingAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SettingItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
