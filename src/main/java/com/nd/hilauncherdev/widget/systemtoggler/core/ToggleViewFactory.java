/*
 * Builds and refreshes the views for quick system-setting switches, shown either as grid cells or
 * as list rows. createView inflates a layout and asks buildItem for the icon, state, command and
 * shortcut of the item chosen by its title string resource id. It then wires these into the view
 * and registers the command with the CustomIntentSwitcher. buildItem reads the live setting
 * through SystemToggleManager or BatteryHelper for each kind of switch. The view's id is set to
 * that string resource id, and updateView later reads it back to rebuild the icon, title and open
 * marker without registering a new command.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcher;
import com.nd.hilauncherdev.app.IntentCommand;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.view.prompt.PromptHelper;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.ScreenTimeoutUtil;
import com.nd.hilauncherdev.widget.systemtoggler.command.AlarmClockCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.AppManageCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.AutoBrightnessCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.AutoLockScreenCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.AutoRotateCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.AutoSyncCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.BluetoothCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.BrightnessCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.CheckBatteryCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.ClockCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.CodeScanCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.DataConnectionCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.FlashlightCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.FlyModeCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.GpsCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.LargeCapacityCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.MountSdCardCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.OffScreenCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.OnlyRingCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.OnlyVibrationCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.OthersCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.RingCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.RingModeCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.ScreenOvertimeCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.TactilityReactionCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.ToggleCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.WhiteSpotCommand;
import com.nd.hilauncherdev.widget.systemtoggler.command.WifiCommand;

public class ToggleViewFactory {

	/**
	 * State codes stored in ToggleItemInfo.state; STATE_UNKNOWN is kept for items with no on/off
	 * meaning, and the open marker in list mode is shown only for STATE_ON.
	 */
	private static byte STATE_OFF = 0;
	private static byte STATE_ON = 1;
	static byte STATE_UNKNOWN = -1;

	/**
	 * Created once when the class is loaded, so DataModelUtils.getContext() must already return a
	 * context by the first use of this class; every view here is inflated with it, not with the
	 * context argument.
	 */
	private static LayoutInflater inflater = LayoutInflater.from(DataModelUtils.getContext());

	public static View createView(SwitchConfig switchConfig,Context context, CustomIntentSwitcher customIntentSwitcher,
			SwitchItem switchItem, boolean isSelected, boolean showAsList) {

		// The switch item's id only selects the title resource; everything after this is keyed on
		// that title id, strId.
		int id = switchItem.id;

		int strId = STATE_UNKNOWN;
		// The value looked up must be non-null, since unboxing a null Integer throws
		// NullPointerException.
		strId = (Integer) switchConfig.titleResIds.get(id);

		TextView titleTV = null;
		View view;
		ImageView oprenIconImg = null;

		// List rows carry an open marker and no title, while grid cells carry a title and no open
		// marker, so titleTV or oprenIconImg stays null in the other mode.
		if (showAsList) {
			view = inflater.inflate(R.layout.switcher_item_list_view, null);
			oprenIconImg = (ImageView) view.findViewById(R.id.switcher_item_open_icon);
		} else {
			view = inflater.inflate(R.layout.switcher_item_grid_view, null);
			titleTV = (TextView) view.findViewById(R.id.switcher_item_title);
			titleTV.setText(context.getResources().getString(strId));
			// Outside a Chinese locale the grid title is set to exactly two lines.
			if (!DeviceUtil.isChineseLocale(context)) {
				((TextView) view.findViewById(R.id.switcher_item_title)).setMaxLines(2);
				((TextView) view.findViewById(R.id.switcher_item_title)).setLines(2);
			}
		}

		// Passing switchItem lets buildItem mark action-style items through switchItem.isAction.
		ToggleItemInfo info = buildItem(context,switchItem,strId);

		int iconId = info.iconId;
		int isOpen = info.state;
		IntentCommand intentCommand = info.command;
		ShortcutInfo shortcutInfo = info.shortcutInfo;

		// The prompt badge appears only on the item whose intent action is the white-spot action,
		// and only while PromptHelper says a prompt is due; every other item hides it.
		View promptImg = view.findViewById(R.id.switcher_item_prompt);
		if("com.nd.android.pandahome2.SETTING_SETTING_WHITESPOT".equals(shortcutInfo.intent.getAction()) && PromptHelper.shouldShowPrompt()){
			promptImg.setVisibility(View.VISIBLE);
		}else{
			promptImg.setVisibility(View.GONE);
		}

		// In list mode the open marker is made visible only for STATE_ON, and the selection flag
		// is cleared because list rows always take the list background.
		if (showAsList) {
			if (isOpen == STATE_ON) {
				oprenIconImg.setVisibility(View.VISIBLE);
			}
			isSelected = false;
		}
		// Grid cells use the paste-area background when selected and the normal switch background
		// otherwise.
		view.setBackgroundResource(showAsList ? R.drawable.switcher_item_list_bg
				: (isSelected ? R.drawable.paste_area_bg : R.drawable.switch_item_bg));
		((ImageView) view.findViewById(R.id.switcher_item_icon)).setImageResource(iconId);
		// The title string resource id doubles as the view id; updateView reads it back to know
		// which switch to rebuild, so replacing this id would make refreshes pick the wrong
		// switch.
		view.setId(strId);
		// The plain tag holds the ShortcutInfo and the keyed tag R.id.switcher_item_id holds the
		// SwitchItem, so callers can get either one from the view.
		view.setTag(shortcutInfo);
		view.setTag(R.id.switcher_item_id, switchItem);
		// The command built for this item is registered with the switcher each time a view is
		// created.
		customIntentSwitcher.addCommand(intentCommand);
		return view;
	}

	/**
	 * Maps a title string resource id to the icon, state, command and shortcut of that switch by
	 * reading the current system setting. switchItem may be null, as updateView passes it, and
	 * every case that sets isAction checks for that.
	 */
	private static ToggleItemInfo buildItem(Context context,SwitchItem switchItem, int strId){
		int iconId = 0;
		int open = STATE_UNKNOWN;
		ToggleCommand intentCommand = null;

		// Each call builds a new ShortcutInfo; each case fills its intent with its own action
		// string and hands it to that case's command.
		ShortcutInfo shortcutInfo = new ShortcutInfo(2015);

		switch (strId) {
			// The two-state cases follow one pattern: a SystemToggleManager check picks the on or
			// off icon and STATE_ON or STATE_OFF, then the case sets its intent action and a
			// command wrapping the shortcut.
			case R.string.switchitem_wifi:
				if (!SystemToggleManager.isWifiEnabled(context)) {
					iconId = R.drawable.ic_widget_wifi_off;
					open = STATE_OFF;
				} else {
					iconId = R.drawable.ic_widget_wifi_on;
					open = STATE_ON;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_WIFI");
				intentCommand = new WifiCommand(shortcutInfo);
				break;
			case R.string.switchitem_bluetooth:
				if (SystemToggleManager.isBluetoothEnabled(context)) {
					iconId = (R.drawable.ic_widget_bluetooth_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_bluetooth_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_BLUETOOTH");
				intentCommand = new BluetoothCommand(shortcutInfo);
				break;
			case R.string.switchitem_gps:
				if (!SystemToggleManager.isGpsEnabled(context)) {
					iconId = (R.drawable.ic_widget_gps_off);
					open = STATE_OFF;
				} else {
					iconId = (R.drawable.ic_widget_gps_on);
					open = STATE_ON;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_GPS");
				intentCommand = new GpsCommand(shortcutInfo);
				break;
			// The 3G icon is on only when a mobile network is available and either the device
			// model name contains "EVO 4G" or mobile data is enabled; any other combination shows
			// off.
			case R.string.switchitem_data_netwok:
				if (SystemToggleManager.isMobileNetworkAvailable(context)) {
					if (DeviceUtil.getModel().contains("EVO 4G")
							|| SystemToggleManager.isMobileDataEnabled(context)) {
						iconId = (R.drawable.ic_widget_3g_on);
						open = STATE_ON;
					} else {
						iconId = (R.drawable.ic_widget_3g_off);
						open = STATE_OFF;
					}

				} else {
					iconId = (R.drawable.ic_widget_3g_off);
					open = STATE_OFF;
				}

				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_CONN_DATA");
				intentCommand = new DataConnectionCommand(shortcutInfo);

				break;
			case R.string.switchitem_brightness:
				// Level mapping: 1 low, 2 middle, 3 high, 0 auto and -1 the plain icon; any other
				// value leaves iconId at 0. The state is always STATE_ON, whatever the level.
				int brightnessLevel = SystemToggleManager.getBrightnessLevel(context);
				if (brightnessLevel == 1) {
					iconId = (R.drawable.ic_widget_brightness_low);
				} else if (brightnessLevel == -1) {
					iconId = (R.drawable.ic_widget_brightness);
				} else if (brightnessLevel == 2) {
					iconId = (R.drawable.ic_widget_brightness_middle);
				} else if (brightnessLevel == 3) {
					iconId = (R.drawable.ic_widget_brightness_high);
				} else if (brightnessLevel == 0) {
					iconId = (R.drawable.ic_widget_brightness_auto);
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_BRIGHTNESS");
				intentCommand = new BrightnessCommand(shortcutInfo);
				open = STATE_ON;
				break;

			case R.string.switchitem_autorotate:
				if (SystemToggleManager.isAutoRotateEnabled(context)) {
					iconId = (R.drawable.ic_widget_autoturn_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_autoturn_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_AUTOROTATE");
				intentCommand = new AutoRotateCommand(shortcutInfo);
				break;
			case R.string.switchitem_auto_sync:
				if (SystemToggleManager.isAutoSyncEnabled()) {
					iconId = (R.drawable.ic_widget_autosync_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_autosync_off);
					open = STATE_OFF;
				}

				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_AUTO_SYNC");
				intentCommand = new AutoSyncCommand(shortcutInfo);

				break;

			case R.string.switchitem_flight_mode:
				if (SystemToggleManager.isAirplaneModeOn(context)) {
					iconId = (R.drawable.ic_widget_planemode_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_planemode_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_FLY_MODE");
				intentCommand = new FlyModeCommand(shortcutInfo);

				break;
			case R.string.switchitem_autolockscreen:
				if (SystemToggleManager.isAutoLockScreenEnabled(context)) {
					iconId = (R.drawable.ic_widget_screenlock_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_screenlock_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_AUTOLOCKSCREEN");
				intentCommand = new AutoLockScreenCommand(shortcutInfo);

				break;
			case R.string.switchitem_screen_overtime:
				// The screen-off timeout is turned into an index, and 0 to 6 pick icons from 15
				// seconds up to never; any other index leaves iconId at 0. The state is always
				// STATE_ON.
				switch (ScreenTimeoutUtil.getTimeoutIndex(BatteryHelper.getScreenOffTimeout(context))) {
					case 0 :
						iconId = R.drawable.ic_widget_overtime_15s;
						break;
					case 1 :
						iconId = R.drawable.ic_widget_overtime_30s;
						break;
					case 2 :
						iconId = R.drawable.ic_widget_overtime_1m;
						break;
					case 3 :
						iconId = R.drawable.ic_widget_overtime_3m;
						break;
					case 4 :
						iconId = R.drawable.ic_widget_overtime_10m;
						break;
					case 5 :
						iconId = R.drawable.ic_widget_overtime_30m;
						break;
					case 6 :
						iconId = R.drawable.ic_widget_overtime_never;
						break;
				}
				open = STATE_ON;
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_SCREEN_OVERTIME");
				intentCommand = new ScreenOvertimeCommand(shortcutInfo);
				break;

			case R.string.switchitem_only_ring:
				// Any ring volume above zero shows the on icon. open is not set in this case, so
				// the item keeps STATE_UNKNOWN and is marked as an action.
				int ringFlag = BatteryHelper.getRingVolume(context);
				if (ringFlag > 0) {
					iconId = (R.drawable.ic_widget_only_paly_on);
				} else {
					iconId = (R.drawable.ic_widget_only_paly_off);
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_ONLY_RING");
				intentCommand = new OnlyRingCommand(shortcutInfo);

				if (switchItem != null) switchItem.isAction = true;
				break;
			case R.string.switchitem_only_virbation:
				int virbationFlag = BatteryHelper.getVibrateState(context);
				// Vibration counts as on when the vibrate-in-silent value is 1, or otherwise when
				// the vibrate state is 1. Example: silent 0 with vibrate 1 gives on, silent 1 with
				// vibrate 0 gives on, and both 0 gives off.
				if (1 == (BatteryHelper.getVibrateInSilentState(context) == 1 ? 1 : virbationFlag)) {
					iconId = (R.drawable.ic_widget_virbration_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_virbration_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_ONLY_VIRBATION");

				intentCommand = new OnlyVibrationCommand(shortcutInfo);

				break;
			case R.string.switchitem_ring_mode:
				// Any ringer mode other than silent shows the playing icon. The state is always
				// reported as STATE_ON.
				if (SystemToggleManager.getRingerMode(context) != AudioManager.RINGER_MODE_SILENT) {
					iconId = (R.drawable.ic_widget_only_paly_on);
				} else {
					iconId = (R.drawable.ic_widget_only_paly_off);
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_RING_MODE");
				intentCommand = new RingModeCommand(shortcutInfo);
				open = STATE_ON;
				break;
			case R.string.switchitem_tactility_reaction:
				// Only a haptic feedback value of 0 means off; any other value means on.
				int flag = BatteryHelper.getHapticFeedback(context);
				if (flag == 0) {
					iconId = (R.drawable.ic_widget_vibration_sence_off);
					open = STATE_OFF;
				} else {
					iconId = (R.drawable.ic_widget_vibration_sence_on);
					open = STATE_ON;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_TACTILITY_REACTION");
				intentCommand = new TactilityReactionCommand(shortcutInfo);
				break;
			case R.string.switchitem_mount_sdcard:
				// A mounted card maps to the charge-off icon and STATE_OFF, and an unmounted card
				// to the charge-on icon and STATE_ON.
				if (SystemToggleManager.isSdCardMounted()) {
					iconId = (R.drawable.ic_widget_charge_off);
					open = STATE_OFF;
				} else {
					iconId = (R.drawable.ic_widget_charge_on);
					open = STATE_ON;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_MOUNT_SDCARD");
				intentCommand = new MountSdCardCommand(shortcutInfo);
				break;
			case R.string.switchitem_largecapacity:
				if (SystemToggleManager.isLargeCapacityEnabled()) {
					iconId = (R.drawable.ic_widget_sound_on);
					open = STATE_ON;
				} else {
					iconId = (R.drawable.ic_widget_sound_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_LARGE_CAPACITY");
				intentCommand = new LargeCapacityCommand(shortcutInfo);
				break;
			// Like the other fixed-icon action items below it (settings, ring, check battery,
			// alarm clock, off screen, clock, white spot), this one keeps STATE_UNKNOWN and sets
			// switchItem.isAction when a switchItem is given.
			case R.string.switchitem_appmanage:
				iconId = (R.drawable.ic_widget_appmanager);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.APP_MANAGE");
				intentCommand = new AppManageCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;
			case R.string.switchitem_setting:
				iconId = (R.drawable.ic_widget_setting);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_OTHERS");
				intentCommand = new OthersCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;

			case R.string.switchitem_ring:
				iconId = (R.drawable.ic_widget_ring);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_RING");
				intentCommand = new RingCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;
			// Uses the same level-to-icon mapping and intent action as the brightness item but
			// wraps them in AutoBrightnessCommand; the state is always STATE_ON.
			case R.string.switchitem_brightness_auto:
				int autoBrightnessLevel = SystemToggleManager.getBrightnessLevel(context);
				if (autoBrightnessLevel == 1) {
					iconId = (R.drawable.ic_widget_brightness_low);
				} else if (autoBrightnessLevel == -1) {
					iconId = (R.drawable.ic_widget_brightness);
				} else if (autoBrightnessLevel == 2) {
					iconId = (R.drawable.ic_widget_brightness_middle);
				} else if (autoBrightnessLevel == 3) {
					iconId = (R.drawable.ic_widget_brightness_high);
				} else if (autoBrightnessLevel == 0) {
					iconId = (R.drawable.ic_widget_brightness_auto);
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_BRIGHTNESS");
				intentCommand = new AutoBrightnessCommand(shortcutInfo);
				open = STATE_ON;
				break;
			case R.string.switchitem_checkbattery:
				iconId = (R.drawable.ic_widget_battery);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.CHECK_BATTERY");
				intentCommand = new CheckBatteryCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;
			case R.string.switchitem_alarm_clock:
				iconId = (R.drawable.ic_widget_alarm);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_ALARM_CLOCK");
				intentCommand = new AlarmClockCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;
			case R.string.switchitem_offscreen:
				iconId = (R.drawable.ic_widget_screenlock);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN");
				intentCommand = new OffScreenCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;

			case R.string.switchitem_clock:
				iconId = (R.drawable.ic_widget_clock);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_CLOCK");
				intentCommand = new ClockCommand(shortcutInfo);

				if (switchItem != null) {
					switchItem.isAction = true;
				}
				break;
			// The scan item has a fixed icon and keeps STATE_UNKNOWN, but unlike the other
			// fixed-icon items it does not set switchItem.isAction.
			case R.string.switchitem_2Dcodescan:
				iconId = (R.drawable.ic_widget_scan);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.TWO_DIMENSION_CODE_SCAN_SWITCH");
				intentCommand = new CodeScanCommand(shortcutInfo);
				break;
			case R.string.switchitem_flashlight:
				// Reads the field SystemToggleManager.flashOn rather than asking the
				// camera.
				if (SystemToggleManager.flashOn) {
					iconId = (R.drawable.ic_widget_flashlight_on);
					open = STATE_ON;

				} else {
					iconId = (R.drawable.ic_widget_flashlight_off);
					open = STATE_OFF;
				}
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT");
				intentCommand = new FlashlightCommand(shortcutInfo);
				break;
			// Its intent action is the one createView compares against to decide whether to show
			// the prompt badge.
			case R.string.switchitem_whitespot:
				iconId = (R.drawable.ic_widget_whitespot);
				shortcutInfo.intent = new Intent("com.nd.android.pandahome2.SETTING_SETTING_WHITESPOT");
				intentCommand = new WhiteSpotCommand(shortcutInfo);
				if (switchItem != null) switchItem.isAction = true;
				break;
		}

		// Values a case does not set keep their defaults: open stays STATE_UNKNOWN, iconId 0 and
		// intentCommand null. An id that matches no case returns all three defaults.
		return new ToggleItemInfo(open, iconId, intentCommand, shortcutInfo);
	}

	/**
	 * Refreshes in place a view made by createView, whose view id must be the title string
	 * resource id. Unlike createView, list mode here also hides the open marker when the state is
	 * not STATE_ON. Neither the tags nor the registered command are changed.
	 */
	public static void updateView(Context context,View view, boolean isSelected,boolean showAsList) {
		if (view != null) {
			int id = view.getId();

			TextView titleTV = null;
			ImageView oprenIconImg = null;

			if (showAsList) {
				oprenIconImg = (ImageView) view.findViewById(R.id.switcher_item_open_icon);
			} else {
				titleTV = (TextView) view.findViewById(R.id.switcher_item_title);
				// The grid title text is reloaded from the id, and the two-line setting made in
				// createView stays on the view.
				titleTV.setText(context.getResources().getString(id));
			}

			// A null switchItem is passed, so buildItem leaves isAction alone; the new command and
			// shortcut it builds are dropped, and only the icon and state are used.
			ToggleItemInfo info = buildItem(context,null, id);

			int iconId = info.iconId;
			int isOpen = info.state;

			if (showAsList) {
				if (isOpen == STATE_ON) {
					oprenIconImg.setVisibility(View.VISIBLE);
				} else {
					oprenIconImg.setVisibility(View.GONE);
				}
				isSelected = false;
			}

			// Same background choice as createView: the list background in list mode, otherwise
			// the paste-area background when selected and the normal switch background when not.
			view.setBackgroundResource(showAsList ? R.drawable.switcher_item_list_bg
					: (isSelected ? R.drawable.paste_area_bg : R.drawable.switch_item_bg));
			((ImageView) view.findViewById(R.id.switcher_item_icon)).setImageResource(iconId);
		}
	}

}
