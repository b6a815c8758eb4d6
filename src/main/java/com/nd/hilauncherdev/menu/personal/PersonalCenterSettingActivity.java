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
		setContentView(2130903173);
		findViewById(R.id.hi_my_phone_back).setOnClickListener(new SettingBackClickListener(this));
		ListView listView = (ListView) findViewById(R.id.hi_my_phone_setting_list);
		List<SettingItem> items = new ArrayList<SettingItem>();
		
		String[] textArray = new String[] {
			getString(2131364438),
			getString(2131364439),
			getString(2131364440),
		};
		
		// the first item of each group carries the group title
		int i = 0;
		for (String text : textArray) {
			if (i == 0) {
				items.add(new SettingItem(text, getString(2131364437)));
			} else {
				items.add(new SettingItem(text));
			}
			i ++;
		}
		
		textArray = new String[] {
			getString(2131364444),
			getString(2131364446),
		};
		
		i = 0;
		for (String text : textArray) {
			if (i == 0) {
				items.add(new SettingItem(
						text, getString(2131364443)));
			} else {
				items.add(new SettingItem(text));
			}
			i ++;
		}
		
		textArray = new String[] {
			getString(2131364448),
			getString(2131364449),
			getString(2131364450),
			getString(2131364451),
		};
		
		i = 0;
		for (String text : textArray) {
			if (i == 0) {
				items.add(new SettingItem(text, getString(2131364447)));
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
