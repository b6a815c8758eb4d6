/*
 * Describes an app or shortcut item: its launch intent, its icon, its status fields, and how it is
 * written to the database. setComponent builds the standard launcher intent for a component, and
 * the constructors that start from a ResolveInfo or a serialized app call it. writeToValues and
 * applyToBuilder store the title, intent and icon columns, and useCustomIcon decides between
 * storing a bitmap and storing an icon resource. Equality and hashing use the component name when
 * one is set, otherwise the item id and type.
 */
package com.nd.hilauncherdev.launcher.shortcut;

import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.support.AppIconCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 快捷方式信息
 * 
 */
public class ShortcutInfo extends ItemInfo implements SlidingItem {

	public CharSequence label;

	public int iconWidth;

	public int iconHeight;

	/**
	 * The application name.
	 */
	public CharSequence title = "";

	public long dateAdded = 0L;

	public int status = 0;

	public boolean visible = true;

	public long modifiedTime = 0L;

	/**
	 * Every instance starts with a reference to the same AppIconCache array.
	 */
	public int[] iconInfo = AppIconCache.sizeFlags;
	/** When set, icon-only views show no new, hint or notice marks on this item. */
	public boolean hideMarks;

	public ComponentName componentName;

	/**
	 * Set by the serialized-app constructor. While it is set, a default icon bitmap is not written
	 * to the database.
	 */
	public boolean fromSerialized;

	public Bitmap icon;

	public int iconIndex;

	/**
	 * The intent used to start the application.
	 */
	public Intent intent;

	/**
	 * Indicates whether the icon comes from an application's resource (if false)
	 * or from a custom Bitmap (if true.)
	 */
	public boolean useCustomIcon;

	public boolean useDefaultIcon;

	public Intent.ShortcutIconResource iconResource;

	/** The icon is drawn through the theme's icon mask. */
	public boolean useIconMask;

	/** The drawer row's flags, rank (1 marks the first of a folder's ranking) and hidden state. */
	public int flags;
	public int rank;
	public int sortOrder;

	public ShortcutInfo() {
		itemType = 0;
	}

	public ShortcutInfo(int type) {
		itemType = type;
	}

	public ShortcutInfo(ResolveInfo data) {
		final ComponentName componentName = new ComponentName(data.activityInfo.applicationInfo.packageName, data.activityInfo.name);

		this.container = -1L;
		setComponent(componentName);
	}

	public ShortcutInfo(ResolveInfo data, AppIconCache iconCache) {
		final ComponentName componentName = new ComponentName(data.activityInfo.applicationInfo.packageName, data.activityInfo.name);

		this.container = -1L;
		setComponent(componentName);
		iconCache.applyCachedInfoWithResolve(this,data);
	}
	
	/**
	 * itemType is assigned after setComponent because setComponent resets it to 0.
	 */
	public ShortcutInfo(SerializableAppInfo info) {
		title = info.title;
		itemId = info.itemId;
		fromSerialized = true;//序列化标示
		setComponent(info.intent.getComponent());
		itemType = info.itemType;
	}

	
	/**
	 * Copies only the fields listed. label, icon size, status, iconInfo, hideMarks, useIconMask,
	 * flags, rank and sortOrder take their defaults. icon and intent refer to the same objects as
	 * the source.
	 */
	public ShortcutInfo(ShortcutInfo copy) {
		super(copy);
		title = copy.title;
		icon = copy.icon;
		componentName = copy.componentName;
		iconIndex = copy.iconIndex;
		dateAdded = copy.dateAdded;
		intent = copy.intent;
		fromSerialized = copy.fromSerialized;
		useCustomIcon = copy.useCustomIcon;
		useDefaultIcon = copy.useDefaultIcon;
		iconResource = copy.iconResource;
		modifiedTime = copy.modifiedTime;
		visible = copy.visible;
	}

	static void putIcon(ContentValues values, Bitmap icon) {
		if (icon != null) {
			values.put("icon", bitmapToBytes(icon));
		}
	}

	static byte[] bitmapToBytes(Bitmap icon) {
		// The starting capacity is four bytes per pixel: 72 by 72 pixels gives 20736 bytes, and
		// the stream grows if needed. PNG is lossless, so the quality value has no effect. On
		// IOException the result is null.
		ByteArrayOutputStream out = new ByteArrayOutputStream(icon.getWidth() * icon.getHeight() * 4);
		try {
			icon.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			Log.w("Favorite", "Could not write icon");
			return null;
		}
	}

	@Override
	public int getPosition() {
		return iconIndex;
	}

	/**
	 * Loads through the cache only while icon is null and keeps the bitmap, so later calls return
	 * it without asking the cache again.
	 */
	public Bitmap getIcon(AppIconCache iconCache) {
		if (icon == null) {
			icon = iconCache.loadIconForItem(this);
		}
		return icon;
	}

	@Override
	public void setPosition(int position) {
		iconIndex = position;
	}

	/**
	 * NEW_TASK is needed to start an activity from a context that is not an activity.
	 */
	public final void setComponent(ComponentName cn) {
		componentName = cn;
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK //
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		itemType = 0;
	}

	/**
	 * Fills a batch operation with the type, container, screen, title, intent and icon columns,
	 * using the same icon rules as writeToValues. Unlike writeToValues, it leaves out cell and
	 * span. A null builder is ignored.
	 */
	public void applyToBuilder(ContentProviderOperation.Builder builder) {
		if (builder == null) {
			return;
		}
		builder.withValue("itemType", itemType);
		builder.withValue("container", container);
		builder.withValue("screen", screen);
		builder.withValue("title", title != null ? title.toString() : null);
		builder.withValue("intent", intent != null ? intent.toUri(0) : null);
		if (useCustomIcon) {
			builder.withValue("iconType", 1);
			if (icon != null) {
				builder.withValue("icon", bitmapToBytes(icon));
			}
		} else {
			if (useDefaultIcon && !fromSerialized && icon != null) {
				builder.withValue("icon", bitmapToBytes(icon));
			}
			builder.withValue("iconType", 0);
			if (iconResource != null) {
				builder.withValue("iconPackage", iconResource.packageName);
				builder.withValue("iconResource", iconResource.resourceName);
			}
		}
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("title", title != null ? title.toString() : null);
		values.put("intent", intent != null ? intent.toUri(0) : null);
		// A custom icon is stored as bitmap bytes with iconType 1. Otherwise iconType is 0, with
		// the resource package and name when set, and the bitmap only for a default icon not built
		// from serialized data.
		if (useCustomIcon) {
			values.put("iconType", 1);
			putIcon(values, icon);
		} else {
			if (useDefaultIcon && !fromSerialized) {
				putIcon(values, icon);
			}
			values.put("iconType", 0);
			if (iconResource != null) {
				values.put("iconPackage", iconResource.packageName);
				values.put("iconResource", iconResource.resourceName);
			}
		}
	}

	/**
	 * Only itemType 1 counts; items built through setComponent have itemType 0 and return false.
	 */
	@Override
	public boolean isShortcutOrFolder() {
		return itemType == 1;
	}

	public ShortcutInfo copy() {
		return new ShortcutInfo(this);
	}

	public SerializableAppInfo toSerializable() {
		return new SerializableAppInfo(this);
	}

	@Override
	public ItemInfo copyItem() {
		return copy();
	}

	@Override
	public boolean equals(Object obj) {
		
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof ShortcutInfo)) {
			return false;
		}
		
		ShortcutInfo o = (ShortcutInfo) obj;

		if (componentName != null) {
			return componentName.equals(o.componentName);
		} else {
			return itemId == o.itemId && itemType == o.itemType;
		}
	}

	@Override
	public int hashCode() {
		if (componentName != null) {
			return componentName.hashCode();
		}
		// Folds the 64-bit id into 32 bits. The default id -1 folds to 0, so the hash is just
		// itemType; id 5 with type 0 gives 155.
		return 31 * (int) (itemId ^ (itemId >>> 32)) + itemType;
	}

	@Override
	public String toString() {
		// title starts as an empty string, so the later branches run only after it has been set to
		// null.
		if (title != null) {
			return "ApplicationInfo(title=" + title.toString() + ")";
		} else if (componentName != null) {
			return componentName.toString();
		} else {
			return String.valueOf(itemId);
		}
	}
}
