/*
 * Turns the icon size type setting into a pixel size: types 0 to 2 read dimension resources, and
 * any other type returns the stored size key. setIconSize stores the key and the type together.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

public class IconSizeHelper {

    public static int getIconSize(Context context) {
        switch (LauncherSettings.getInstance().getAppIconSizeType()) {
            case 0:
                return context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            case 1:
                return context.getResources().getDimensionPixelSize(R.dimen.app_icon_bigsize);
            case 2:
                // Type 2 uses the background size only while the icon background is shown;
                // otherwise it falls back to the normal icon size.
                if (LauncherState.isIconBackgroundShown()) {
                    return context.getResources().getDimensionPixelSize(R.dimen.app_background_size);
                } else {
                    return context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                }
            case 3:
            	return LauncherSettings.getInstance().getAppIconSizeKey();
            default:
            	return LauncherSettings.getInstance().getAppIconSizeKey();
        }
    }

    public static void setIconSize(Context context, int type) {
    	final LauncherSettings settings = LauncherSettings.getInstance();
    	// Types 0 to 2 overwrite the key with the resource size. Any other type keeps the key
    	// stored earlier, and getIconSize then returns that key for the type.
    	switch(type){
    	case 0:
    		settings.setAppIconSizeKey(context.getResources().getDimensionPixelSize(R.dimen.app_icon_size));
	        break;
    	case 1:
    		settings.setAppIconSizeKey(context.getResources().getDimensionPixelSize(R.dimen.app_icon_bigsize));
	        break;
    	case 2:
    		settings.setAppIconSizeKey(context.getResources().getDimensionPixelSize(R.dimen.app_background_size));
	        break;
    	}
    	settings.setAppIconSizeType(type);
    	
    }

}
