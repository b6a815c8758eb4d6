/*
 * Runs the launcher command named by a shortcut's intent action. execute stores the context, then
 * picks one branch by comparing the action with fixed strings. Most branches need the context to
 * be a Launcher, while the offscreen, flashlight and any-share actions run for any context.
 * Notices travel as message codes through a Handler whose callback shows them with the stored
 * context. The shutdown and reboot dialogs are kept in the dialog field so their listeners can
 * close them.
 */
package com.nd.hilauncherdev.app;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppMarketSubjectActivity;
import com.nd.hilauncherdev.appstore.AppStoreSwitchActivity;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.StatusBarUtil;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.kitset.util.RootUtil;
import com.nd.hilauncherdev.launcher.DockShortcuts;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.menu.personal.PersonalCenterActivity;
import com.nd.hilauncherdev.menu.power.PowerSupport;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity;
import com.nd.hilauncherdev.webconnect.downloadmanage.AppMarketLauncher;
import com.nd.hilauncherdev.widget.systemtoggler.command.FlashlightCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.OffScreenCommand;

public class ShortcutActionHandler implements IntentCommand{
	
	/**
	 * Shortcut whose intent action selects the command; getCommandName and execute both read it.
	 */
	private ShortcutInfo appInfo = null;
	
	/**
	 * Shared with the listener and runnable classes, which post delayed work and messages through
	 * it.
	 */
	Handler handler;

	/**
	 * Set on each execute call and read by MessageHandlerCallback; messages are only sent from
	 * execute after it is set.
	 */
	Context context;

	/**
	 * Latest shutdown or reboot confirmation dialog; the cancel listeners dismiss whichever is
	 * stored here.
	 */
	TipDialog dialog;

	public ShortcutActionHandler(ShortcutInfo appInfo) {
		// Handler(Callback) binds to the looper of the constructing thread, so this constructor
		// must run on a thread that has one.
		this.handler = new Handler(new MessageHandlerCallback(this));
		this.appInfo = appInfo;
	}

	public String getCommandName() {
		return appInfo.intent.getAction();
	}



	/**
	 * Created on first use and then kept, so repeated offscreen or flashlight actions reuse one
	 * command object.
	 */
	private OffScreenCommand offscreenWidget;
	private FlashlightCommand flashlightWidget;
	public void execute(Context context, int screen) {
		this.context = context;
		String action = appInfo.intent.getAction();
		
		// These actions need Launcher methods; with any other context, none of them runs.
		if (context instanceof Launcher) {
			Launcher launcher = (Launcher) context;
			if("com.nd.android.pandahome2.OPEN_DRAWER".equals(action)) {
				launcher.toggleDrawer();
			} else if ("com.nd.android.pandahome2.NOTIFICATION_SWITCH".equals(action)) {
				DockShortcuts.toggleDrawerPadding(launcher, SettingsPreferences.getInstance2());
				EventLogger.logEvent(context, 14011205, "");
			} else if ("com.nd.android.pandahome2.WALLPAPER_SCROLLING_SWITCH".equals(action)) {
				DockShortcuts.toggleWallpaperScrolling(launcher, SettingsPreferences.getInstance2());
			} else if ("com.nd.android.pandahome2.TRANSITION_EFFECT".equals(action)) {
				// In power save mode only a toast is shown: the effect is not switched and nothing
				// is logged.
				if(DataModelUtils.isPowerSaveMode()) {
					Toast.makeText(context, R.string.tips_savepower_mode_disable_set, Toast.LENGTH_SHORT).show();
				} else {
					DockShortcuts.switchTransitionEffect(launcher, SettingsPreferences.getInstance2());
					EventLogger.logEvent(context, 14011205, "");
				}
			} else if ("com.nd.android.pandahome2.HOME_SETTINGS".equals(action)) {
				Intent intent = new Intent();
				// While a scene is active, the scene mode settings screen opens instead of the
				// normal one.
				if(SceneManager.getInstance(launcher).getCurrentScene() != null) {
					intent.setClass(launcher, HomeSceneModeSettingsActivity.class);
				} else {
					intent.setClass(launcher, HomeSettingsActivity.class);
				}
				launcher.startActivity(intent);
				EventLogger.logEvent(context, 14011205, "");
			}  else if ("com.nd.android.pandahome2.SCREEN_PREVIEW".equals(action)) {
				launcher.getPreviewController().open(0);
				EventLogger.logEvent(context, 14011205, "");
			} else if ("com.nd.android.pandahome2.ICON_MASK_SWITCH".equals(action)) {
				if(DataModelUtils.isPowerSaveMode()) {
					Toast.makeText(context, R.string.tips_savepower_mode_disable_set_theme, Toast.LENGTH_SHORT).show();
				} else {
					DockShortcuts.toggleIconMask(launcher, SettingsPreferences.getInstance2());
					EventLogger.logEvent(context, 14011205, "");
				}
			} else if ("com.nd.android.pandahome2.DOCK_SWITCH".equals(action)) {
				DockShortcuts.toggleDock(launcher, SettingsPreferences.getInstance2());
			} else if ("com.nd.android.pandahome2.NOTIFICATION_BAR".equals(action)){
				StatusBarUtil.expandStatusBar(context);
				EventLogger.logEvent(context, 14011205, "");
			} else if ("com.nd.android.pandahome2.DRAWER_MYPHONE".equals(action)){
				// The drawer is set up before it is fetched; if it is still null, execute returns
				// without opening it or logging.
				launcher.setupDrawer();
				DrawerMainView drawerView = (DrawerMainView) launcher.getDrawerView();
				if(null == drawerView) return;
				drawerView.showTab("myPhone");
				launcher.openDrawer(true);
				EventLogger.logEvent(context, 14011205, "");
			} else if ("com.nd.android.pandahome2.ONE_KEY_PHONE_NEED".equals(action)) {
				AppMarketLauncher.openSubject(launcher, 1, AppMarketSubjectActivity.class, OneKeyPhoneTracker.getInstance().isExpired(action));
			} else if ("com.nd.android.pandahome2.ONE_KEY_PHONE_PLAY".equals(action)) {
				AppMarketLauncher.openSubject(launcher, 2, AppMarketSubjectActivity.class, OneKeyPhoneTracker.getInstance().isExpired(action));
			} else if ("com.nd.android.pandahome2.DAILY_FRESH_NEWS".equals(action)) {
				Intent newsIntent = new Intent();
				newsIntent.setClass(context, PersonalCenterActivity.class);
				newsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				newsIntent.putExtra("invoke_from_workspace", true);
				context.startActivity(newsIntent);
				EventLogger.logEvent(context, 14011203);
			} else if ("com.nd.android.pandahome2.APP_STORE".equals(action)) {
				// A broadcast carrying num 0 goes out before the store screen opens.
				Intent appIntent = new Intent("com.telmemex.assistant.mobile.market.business.getUpdateBean");
				appIntent.putExtra("num", 0);
				context.sendBroadcast(appIntent);

				Intent intent = new Intent();
				intent.setClass(context, AppStoreSwitchActivity.class);
				// NEW_TASK lets this start work from a context that is not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				EventLogger.logEvent(context, 14021209);
			} else if ("com.nd.android.pandahome2.SETTING_WIFI_ADAPTER".equals(action)) {
				// Starts whatever activity answers this same action string.
				Intent netReadyIntent = new Intent(action);
				netReadyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(netReadyIntent);
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.SETTING_ONEKEY_CLEAN".equals(action)) {
				EventLogger.logEvent(context, 14011205, "");
				MemoryCleaner manager= MemoryCleaner.getInstance(context);
				// Available memory is sampled before and after cleaning. For example, 300 before
				// and 420 after reports 120, while a gain of zero or less shows the nothing-freed
				// notice instead.
				int beforeClean = manager.getAvailableMemory();
				MemoryCleaner.getInstance(context).clean(true);
				int afterClean = manager.getAvailableMemory();
				if(afterClean - beforeClean > 0) {
					NotificationHelper.showShort(context, String.format(context.getString(R.string.clean_done_free_memory), (afterClean - beforeClean) + ""));
				} else {
					NotificationHelper.showShort(context, context.getString(R.string.clean_no_memory_freed));
				}
			} else if("com.nd.android.pandahome2.SETTING_RING_MODE_TRI".equals(action)) {
				SystemToggleManager.switchRingMode(context);
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.OPEN_DESKTOP_MENU".equals(action)){
				launcher.getFolderMenu().show();
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.TWO_DIMENSION_CODE_SCAN".equals(action)){
				SystemToggleManager.startQrCodeScan(context);
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.MOVE_DESK_ITEM".equals(action)) {
			    com.nd.hilauncherdev.settings.assit.DeskItemMover.start(context, true);
				EventLogger.logEvent(context, 14011206, "");
			} else if("com.nd.android.pandahome2.SCENE_MODE_UI".equals(action)) {
				launcher.getSearchPanel().show(0);
			} else if("com.nd.android.pandahome2.SCENE_EXIT_SCENE".equals(action)) {
				SceneManager.exitScene(launcher);
			} else if("com.nd.android.pandahome2.SETTING_CONN_DATA".equals(action)) {
				SystemToggleManager.toggleMobileData(context);
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.ONE_KEY_SHUTDOWN".equals(action)) {
				// The dialog is always built, but it is shown only on a rooted device with power
				// support and a non-empty su path. With an empty su path, message 7 is sent;
				// without root or power support, message 1 is sent.
				dialog = DialogFactory.createConfirmDialog(
						context,
						context.getResources().getString(
								R.string.popaction_3_title), context.getResources().getString(
										R.string.popaction_3_content),
								new ShutdownConfirmListener(this, context), new CancelListener(this));
				if(RootUtil.isRooted() && PowerSupport.isAvailable()) {
					if("".equals(DeviceUtil.getSuPath())) {
						Message msg = new Message();
						msg.what = 7;
						handler.sendMessage(msg);
					} else {
						dialog.show();
					}
				} else {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
				
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.ONE_KEY_REBOOT".equals(action)) {
				
				// Same checks as shutdown, except that the missing-root case sends message 2.
				dialog = DialogFactory.createConfirmDialog(
						context,
						context.getResources().getString(
								R.string.popaction_4_title), context.getResources().getString(
										R.string.popaction_4_content),
								new RebootConfirmListener(this, context), new RebootCancelListener(this));
				if(RootUtil.isRooted() && PowerSupport.isAvailable()) {
					if("".equals(DeviceUtil.getSuPath())) {
						Message msg = new Message();
						msg.what = 7;
						handler.sendMessage(msg);
					} else {
						dialog.show();
					}
				} else {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
				EventLogger.logEvent(context, 14011205, "");
			} else if("com.nd.android.pandahome2.ONE_KEY_SCREENCAPTURE".equals(action)) {
				Message msg = new Message();
				// With mounted external storage, message 3 announces the capture and
				// ScreenCaptureRunnable runs 5000 ms later; otherwise message 6 is sent.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					msg.what = 3;
					handler.sendMessage(msg);
					handler.postDelayed(new ScreenCaptureRunnable(this, context), 5000);
				} else {
					msg.what = 6;
					handler.sendMessage(msg);
				}
				EventLogger.logEvent(context, 14011205, "");
			}
		}
		
		// These checks run for any context, after the Launcher branches; the action strings all
		// differ, so an action handled above never matches here.
		if ( "com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN".equals(action) ) {
			if ( offscreenWidget == null ) {
				offscreenWidget = new OffScreenCommand(appInfo);
			}
			offscreenWidget.execute(context, 0);
			EventLogger.logEvent(context, 14011205, "");
		} else if ( "com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT".equals(action) ) {
			if ( flashlightWidget == null ) {
				flashlightWidget = new FlashlightCommand(appInfo);
			}
			flashlightWidget.execute(context, 0);
			EventLogger.logEvent(context, 14011205, "");
		} else if("com.nd.android.pandahome2.ANY_SHARE_SHORTCUT".equals(action)){
			Intent intent = new Intent();
			// The target is named by class within this app's package and started through
			// startActivitySafely.
			intent.setClassName(context, "com.nd.quick.activity.AnyshareGuideActivity");
			IntentUtils.startActivitySafely(context, intent);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Any IntentCommand with the same command name counts as equal, not only a
		// ShortcutActionHandler.
		if (!(o instanceof IntentCommand)) {
			return false;
		} else {
			IntentCommand command = (IntentCommand) o;
			return getCommandName().equals(command.getCommandName());
		} 
		
	}
}
