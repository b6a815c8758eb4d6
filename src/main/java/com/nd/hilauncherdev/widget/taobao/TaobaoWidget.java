/*
 * Launcher widget view with a logo, a search text, a search container and two icon buttons whose
 * images follow the current theme. After inflation it looks up its child views, sends their clicks
 * and long-clicks to itself, and applies the theme. applyTheme loads drawables on a worker thread
 * through TaobaoLogoLoader, which posts the result back through handler. While attached to a
 * window it is registered with ThemeManager, so theme changes call applyTheme again. Clicks on the
 * logo or search text open TaobaoWidgetActivity, and the two icons open fixed URLs.
 */
package com.nd.hilauncherdev.widget.taobao;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * 淘宝widget
 *
 */
public class TaobaoWidget extends FrameLayout implements View.OnClickListener,View.OnLongClickListener,ThemeChangeListener{

	/**
	 * Package-visible so LogoUpdater can reach them; onFinishInflate fills them in.
	 */
	ImageView logoView;
	ImageView chargeView;
	ImageView lottView;
	TextView searchText;
	RelativeLayout container;
	private Context context;
	/**
	 * Created with the view, so it posts to the thread that constructed the widget.
	 */
	Handler handler = new Handler();
		
	
	
	public TaobaoWidget(Context context) {
		super(context);
		this.context = context;
	}

	public TaobaoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void openTaobaoActivity(){
		Intent intent = new Intent(DataModelUtils.getContext(),TaobaoWidgetActivity.class);
		// The intent is built on DataModelUtils' context but started from this view's context, and
		// FLAG_ACTIVITY_NEW_TASK lets the start work when that context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
	
	
	@Override
	public void applyTheme() {
		// Each view is looked up only while still null, so applyTheme also works if it runs before
		// onFinishInflate has cached them.
		if(logoView == null){
			logoView = (ImageView)findViewById(R.id.add_widget_taobao_logo);
		}
		if(chargeView == null){
			chargeView = (ImageView)findViewById(R.id.add_widget_taobao_btn1_icon);
		}
		if(lottView == null){
			lottView = (ImageView)findViewById(R.id.add_widget_taobao_btn2_icon);
		}
		if(searchText == null){
			searchText = (TextView)findViewById(R.id.add_widget_taobao_search_text);
		}
		if(container == null){
			container = (RelativeLayout)findViewById(R.id.add_widget_taobao_search_container);
		}
		// Only the drawable loading starts here; the views change later, when LogoUpdater runs on
		// the handler.
		ThreadUtil.execute(new TaobaoLogoLoader(this));
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ThemeManager.getInstance().addListener(this);
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_widget_taobao_logo:
		case R.id.add_widget_taobao_search_text://打开淘宝search
			openTaobaoActivity();
			break;
		case R.id.add_widget_taobao_btn1_icon:
			IntentUtils.openUrl(context, "http://r.m.taobao.com/zc?p=TAOBAO_CHARGE_PID");
			break;
		case R.id.add_widget_taobao_btn2_icon:
			IntentUtils.openUrl(context, "http://caipiao.m.taobao.com/?ttid=TAOBAO_TTID");
			break;
		}
	}



	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeManager.getInstance().removeListener(this);
	}



	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		logoView = (ImageView)findViewById(R.id.add_widget_taobao_logo);
		chargeView = (ImageView)findViewById(R.id.add_widget_taobao_btn1_icon);
		lottView = (ImageView)findViewById(R.id.add_widget_taobao_btn2_icon);
		searchText = (TextView)findViewById(R.id.add_widget_taobao_search_text);
		container = (RelativeLayout)findViewById(R.id.add_widget_taobao_search_container);
		
		logoView.setOnClickListener(this);
		logoView.setOnLongClickListener(this);
		
		searchText.setOnClickListener(this);
		searchText.setOnLongClickListener(this);
		
		chargeView.setOnClickListener(this);
		chargeView.setOnLongClickListener(this);
		
		lottView.setOnClickListener(this);
		lottView.setOnLongClickListener(this);
		
		container.setOnClickListener(this);
		container.setOnLongClickListener(this);
		applyTheme();
	}



	@Override
	public boolean onLongClick(View v) {
		// A long-click on any child is raised again as a long-click on the widget itself, and that
		// result is returned.
		return performLongClick();
	}
	
}
