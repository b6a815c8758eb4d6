/*
 * Finds a skin's directory. The base is the external-storage subdirectory named by the skin_path
 * string resource, or the calendar storage base path when that resource is empty. The skin name,
 * with spaces turned into underscores, is appended. The result is returned only if that directory
 * exists, otherwise null.
 */
package com.nd.weather.widget.PandaHome;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.calendar.storage.CalendarStorage;
import com.nd.weather.widget.R;

import java.io.File;

public final class SkinPathUtil {
	// Returns the given directory on external storage, creating it if needed; "" when storage is unavailable.
	private static String getExternalDir(String subDir) {
		String root = "";
		String absolutePath;
		try {
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
		} catch (Exception e) {
		}
		// An empty root yields "", so getSkinPath then builds a path starting at the separator.
		if (!TextUtils.isEmpty(root)) {
			File dir = new File(root, subDir);
			if (!dir.exists())
				dir.mkdirs();
			absolutePath = dir.getAbsolutePath();
		} else {
			absolutePath = "";
		}
		return absolutePath;
	}

	public static String getSkinPath(Context ctx, String skinName) {
		String skinDir = ctx.getString(R.string.skin_path);
		String path;
		String baseDir;
		if (TextUtils.isEmpty(skinDir))
			baseDir = (new StringBuilder(String.valueOf(CalendarStorage.getBasePath())))
					.append(File.separator).toString();
		else
			baseDir = (new StringBuilder(String.valueOf(getExternalDir(skinDir))))
					.append(File.separator).toString();
		// For example, skin "Blue Sky" under base "/sdcard/x/" gives "/sdcard/x/Blue_Sky/".
		path = (new StringBuilder(String.valueOf(baseDir)))
				.append(skinName.replace(" ", "_")).append(File.separator).toString();
		if (!new File(path).exists())
			return null;
		return path;
	}
}
