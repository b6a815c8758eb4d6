/*
 * Activity with a search input, a search button, a logo and the same two icon buttons as the
 * widget. The search button opens a fixed search URL with the typed text placed in its query, and
 * each of the two icons opens its own fixed URL. A SearchTextWatcher holding a reference to this
 * activity is attached to the input to follow its edits. All views are found once in onCreate,
 * right after the layout is set.
 */
package com.nd.hilauncherdev.widget.taobao;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.net.URLEncoder;

public class TaobaoWidgetActivity extends HiActivity implements View.OnClickListener {

	private ImageView logoView;
	private ImageView chargeView;
	private ImageView lottView;

	private EditText searchInput;
	ImageView searchButton;

	
	private void startSearch(){
		// URLEncoder.encode form-encodes the typed text before it replaces %s, e.g. "a b&c"
		// becomes "a+b%26c", so spaces and & cannot break the query.
		String url = String.format("http://r.m.taobao.com/s?p=TAOBAO_SEARCH_PID&q=%s",
				URLEncoder.encode(searchInput.getText().toString()));
		IntentUtils.openUrl(this,url);
	}
	
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_widget_taobao_search_button:
			startSearch();
			break;
		case R.id.add_widget_taobao_btn1_icon:
			IntentUtils.openUrl(this, "http://r.m.taobao.com/zc?p=TAOBAO_CHARGE_PID");
			break;
		case R.id.add_widget_taobao_btn2_icon:
			IntentUtils.openUrl(this, "http://caipiao.m.taobao.com/?ttid=TAOBAO_TTID");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.add_widget_taobao_activity);
		logoView = (ImageView) findViewById(R.id.add_widget_taobao_logo);
		chargeView = (ImageView) findViewById(R.id.add_widget_taobao_btn1_icon);
		lottView = (ImageView) findViewById(R.id.add_widget_taobao_btn2_icon);

		searchButton = (ImageView)findViewById(R.id.add_widget_taobao_search_button);
		searchInput = (EditText)findViewById(R.id.add_widget_taobao_search_text);
		
		logoView.setOnClickListener(this);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		searchButton.setOnClickListener(this);
		
		chargeView.setOnClickListener(this);
		lottView.setOnClickListener(this);
	}

}
