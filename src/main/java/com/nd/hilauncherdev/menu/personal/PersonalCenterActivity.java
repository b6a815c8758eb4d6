/*
 * Shows the personal center header with the login state, coin and point counts, and entry buttons
 * for campaigns, the lucky screen, assist, settings and an extra entry. Login runs through
 * ShopSession: requestData shows a progress dialog and calls login, then the LoginCallback methods
 * carry the flow on. onLoginComplete loads incentives and fetches account info, onAccountLoaded
 * shows the user and may replay a pending click, and onSessionReceived reads the balance. Login
 * state and cached texts are static, so they outlive one instance, and flags such as needRefresh
 * and resetPending are set elsewhere and consumed by onResume.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.android.pandahome2.R;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.ComPlatform;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.shop.ndcomplatform.AccountUtil;
import com.nd.hilauncherdev.shop.ndcomplatform.LoginCallback;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.ThemeShopV3LauncherExAPI;
import com.nd.incentive.IncentiveManager;

public class PersonalCenterActivity extends HiActivity implements LoginCallback {
	/**
	 * Static fields are shared by every instance in the process and act as a display cache;
	 * loadSessionInfo sets coins, and showLoginSuccess and showCachedInfo show it.
	 */
	public static String coins;
	public static String points;
	public static String gifts;
	public static String balance;
	/**
	 * Set only by showLoginSuccess. Together with loggedIn it lets initViews show the cached
	 * values before the network answers.
	 */
	private static String welcomeText;
	public static boolean loggedIn = false;
	/**
	 * needRefresh and resetPending are each consumed once and cleared by onResume.
	 */
	public static boolean needRefresh = false;
	public static boolean rechargeDone = false;
	public static boolean resetPending = false;
	
	Context context;
	TextView pointText;
	TextView coinText;
	private TextView titleText;
	private LayoutInflater inflater;   
	private MyphoneContainer container;
	View loginView;
	Button actionButton;
	private View loggedInView;
	private ProgressDialog progressDialog;
	private View headerView;
	
	/**
	 * infoLoaded and pointsLoaded gate LuckyClickListener and tryClickRecharge. pendingClick marks
	 * a click that waits until both flags and login are true.
	 */
	boolean infoLoaded;
	boolean pointsLoaded;
	boolean pendingClick;
	
	Handler handler = new PersonalCenterHandler(this);
	private AccountReceiver accountReceiver;
	private BroadcastReceiver loginReceiver = new LoginBroadcastReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		inflater = LayoutInflater.from(this);
		container = new MyphoneContainer(this);
		setContentView(container);
		// The session must be set up before initViews, because initViews ends in checkLoginState,
		// which asks ShopSession whether the user is logged in.
		ShopSession.init(context);
		initViews();
		container.setGoBackListener(new FinishClickListener(this));
		Intent intent = getIntent();
		// Any one of three extras opens the daily fresh news tab: invoke_from_workspace true, tab
		// equal to 1, or fromLauncher true.
		if (intent != null && (intent.getBooleanExtra("invoke_from_workspace", false) 
				|| 1 == intent.getIntExtra("tab", 0)
				|| intent.getBooleanExtra("fromLauncher", false))) {
			openTab(PersonalTab.DAILY_FRESH_NEWS);
		} else {
			openTab(PersonalTab.PERSONAL_CENTER);
		}
		ShopBootstrap.init(getApplicationContext(), this);
		
		accountReceiver = new AccountReceiver(this);
		// One receiver covers the shop login action and the three lucky actions.
		IntentFilter filter = new IntentFilter("nd.pandahome.shop.login.receiver");
		filter.addAction("com.nd.lucky.MAOZHUA_CHANGE");
		filter.addAction("com.nd.lucky.JIJIN_CHANGE");
		filter.addAction("com.nd.lucky.FORWARD_LUCKY");
		registerReceiver(accountReceiver, filter);
		IntentFilter intentFilter = new IntentFilter(
				"com.nd.android.pandahome2.send.login.broadcast");
		registerReceiver(loginReceiver, intentFilter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The loaded flags are reset before checkLoginState so old values don't count, and the
		// flag is cleared so each request triggers one refresh.
		if (needRefresh) {
			infoLoaded = false;
			pointsLoaded = false;
			checkLoginState();
			needRefresh = false;
		}
		if (resetPending) {
			syncAccount();
			resetPending = false;
		}
		// Undoes the setClickable(false) from FetchPointsClickListener.
		loginView.setClickable(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any open progress dialog before the activity goes away.
		dismissProgress();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (accountReceiver != null) {
			unregisterReceiver(accountReceiver);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getBooleanExtra("invoke_from_workspace", false)) {
			openTab(PersonalTab.DAILY_FRESH_NEWS);
		}
	}
	
	/**
	 * Clears the static and instance login flags and marks both shop APIs as logged out; it does
	 * not touch the views.
	 */
	final void resetLoginState() {
		loggedIn = false;
		rechargeDone = false;
		pointsLoaded = false;
		infoLoaded = false;  
		ThemeShopV3LauncherExAPI.setLoggedIn(context, false);
		ShopSession.setLoggedIn(context, false);
	}
	
	final void showLoginHint() {
		// Callers reach this method when the session reports no login. A static flag still set to
		// true therefore means an expired login: show that, recheck and clear the flag.
		if (loggedIn) {
			Toast.makeText(context, context.getString(R.string.personal_login_expired), 
					Toast.LENGTH_SHORT).show();
			checkLoginState();
			loggedIn = false;
		} else {
			Toast.makeText(context, context.getString(R.string.personal_login_first), 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	final void tryClickRecharge() {
		// Replays the held click only once login, points and info are all in. pendingClick is
		// cleared first, so a later call does not click again.
		if (loggedIn && pointsLoaded && infoLoaded && pendingClick) {
			pendingClick = false;
			// This button's listener is LuckyClickListener, so the replay runs the same checks as
			// a real tap.
			headerView.findViewById(R.id.daily_fresh_tab_detail).performClick();
		}
	}
	
	private void initViews() {
		headerView = inflater.inflate(R.layout.launcher_menu_personal_center, null);
		container.initView(getString(R.string.personal_center_title), headerView,0);
		actionButton = (Button) headerView.findViewById(R.id.lucky_login);
		loggedInView = headerView.findViewById(R.id.logged_in_view);
		// Starts in the logged-out layout until the login state is known.
		setLoggedInView(false);        
		loginView = headerView.findViewById(R.id.lucky_refresh_view);
		
		loggedInView.setOnClickListener(new SettingClickListener(this));
		actionButton.setOnClickListener(new LoginClickListener(this));
		loginView.setOnClickListener(new FetchPointsClickListener(this));
		
		View button = headerView.findViewById(R.id.campaign_tab_detail);
		button.setOnClickListener(new CampaignClickListener(this));
		
		button = headerView.findViewById(R.id.daily_fresh_tab_detail);
		button.setOnClickListener(new LuckyClickListener(this));
		
		button = headerView.findViewById(R.id.assist_tab_detail);
		button.setOnClickListener(new AssistClickListener(this));
		
		button = headerView.findViewById(R.id.ime_tab_detail);
		button.setOnClickListener(new ExtraClickListener(this));
		
		titleText = (TextView) headerView.findViewById(R.id.welcome_title_user);
		coinText = (TextView) headerView.findViewById(R.id.coin_count);
		pointText = (TextView) headerView.findViewById(R.id.luck_point_count);
		// Cached values from an earlier instance are shown right away, and checkLoginState below
		// then verifies them over the network.
		if (loggedIn && welcomeText != null) {
			showCachedInfo();
		}
		checkLoginState();
	}
	
	private void openTab(PersonalTab tab) {
		// Only DAILY_FRESH_NEWS does anything, and it works by simulating a tap on the campaign
		// entry, which starts CampaignClickListener.
		if (tab == PersonalTab.DAILY_FRESH_NEWS) {
			View campaign = headerView.findViewById(R.id.campaign_tab_detail);
			campaign.performClick();
		}
	}
	
	private void setLoggedInView(boolean loggedIn) {
		// The login button and the logged-in view are always shown one at a time.
		if (loggedIn) {
			actionButton.setVisibility(View.GONE);
			loggedInView.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.VISIBLE);
			loggedInView.setVisibility(View.GONE);
		}
	}
	
	private void checkLoginState() {
		// Without a network nothing changes, so the cached or initial display stays.
		if (DeviceUtil.isNetworkAvailable(context)) {
			// Either the shop session or the theme shop API counts as logged in.
			if (isLoggedIn() || ThemeShopV3LauncherExAPI.isLoggedIn(context)) {
				setLoggedInView(true);
				requestData();
			} else {
				showLoggedOutInfo();
			}
		}
	}
	
	private void showCachedInfo() {
		titleText.setText(welcomeText);
		coinText.setText(coins);
		pointText.setText(points);
		setLoggedInView(true);
	}
	
	private void showLoggedOutInfo() {
		titleText.setText(getString(R.string.personal_welcome_guest));
		coinText.setText("0");
		pointText.setText("0");
		setLoggedInView(false);
	}
	
	/**
	 * Sets the static login flag and the welcome text from the platform nickname, and shows the
	 * coin text; the point text is not updated here.
	 */
	private void showLoginSuccess() {
		loggedIn = true;
		welcomeText = context.getString(R.string.personal_welcome_user, 
				ComPlatform.getInstance().getNickname());
		titleText.setText(welcomeText);
		coinText.setText(coins);
		setLoggedInView(true);
	}
	
	public void syncAccount() {
		ShopSession.fetchAccountInfo(context);
	}
	
	public boolean isLoggedIn() {
		return ShopSession.isLoggedIn();
	}
	
	/**
	 * Reached through onSessionReceived. It sets infoLoaded, one of the flags LuckyClickListener
	 * and tryClickRecharge wait for.
	 */
	private void loadSessionInfo() {
		coins = AccountUtil.getBalance(context);
		infoLoaded = true;
	}

	@Override
	public void onSessionReceived(String sid) {
		loadSessionInfo();
	}

	@Override
	public void onRechargeResult(boolean result) {
		rechargeDone = result;
	}

	@Override
	public void onLoginFailed() {
		dismissProgress();
		pendingClick = false;
	}

	private void initIncentive() {
		IncentiveManager.getInstance().init(this);
		IncentiveManager.getInstance().setUserId(ComPlatform.getInstance().getUserId());
	}
	
	private void loadIncentive() {
		// Incentives are only requested when a session id exists, and initIncentive runs again
		// before every request.
		if (ComPlatform.getInstance().getSessionId() != null) {
			initIncentive();
			IncentiveManager.getInstance().requestIncentive(
					ComPlatform.getInstance().getSessionId(), context, new IncentiveCallback(this));
		}
	}
	
	private void showProgress() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(getString(R.string.personal_loading));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	private void dismissProgress() {
		// Does nothing if no dialog was created or it is no longer showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	@Override
	public void onAccountLoaded() {
		// The view is updated first, then the progress dialog is closed, then any held click is
		// tried.
		showLoginSuccess();
		dismissProgress();
		tryClickRecharge();
	}

	@Override
	public void onLoginComplete() {
		loadIncentive();
		syncAccount();
	}

	final void requestData() {
		// The dialog shown here is closed by onAccountLoaded or onLoginFailed.
		showProgress();
		ShopSession.login(context);
	}

}
