/*
 * Shows the user's orders in a list. onCreate wires the back button, the empty hint and the
 * adapter, then starts OrderLoadRunnable on a background thread. The package-private fields are
 * reachable from the runnable and the adapter in this package.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.List;

public class PersonalOrderListActivity extends HiActivity {
	Context context;
	TextView emptyText;
	List orders;
	private ListView orderList;
	OrderAdapter adapter;
	/**
	 * Created when the activity is constructed on the UI thread, so it posts to the main looper.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.personal_order_list);
		
		findViewById(R.id.hi_my_phone_back).setOnClickListener(new OrderBackClickListener(this));
		emptyText = (TextView) findViewById(R.id.order_empty_list_hint);
		orderList = (ListView) findViewById(R.id.order_list_view);
		adapter = new OrderAdapter(this, this);
		orderList.setAdapter(adapter);
		// The background load starts only after the adapter is attached to the list.
		ThreadUtil.execute(new OrderLoadRunnable(this));
	}
}
