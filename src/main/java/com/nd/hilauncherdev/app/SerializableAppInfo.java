/*
 * Carries a shortcut's title, intent, id and type across a Parcel. writeToParcel and
 * readFromParcel must keep the same field order: title, type, id, then the intent written by
 * Intent itself. Equality follows the intent's component when it has one, otherwise the pair of id
 * and type.
 */
package com.nd.hilauncherdev.app;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

public class SerializableAppInfo implements Parcelable{

	public CharSequence title;
	public Intent intent;
	public long itemId;
	public int itemType;
	
	public SerializableAppInfo(Parcel in) {
		readFromParcel(in);
	}
	
	public SerializableAppInfo(ShortcutInfo info) {
		title = info.title;
		intent = info.intent;
		itemId = info.itemId;
		itemType = info.itemType;
	}
	
	/**
	 * Creator that Parcel looks up by this field name to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new SerializableAppInfoCreator();

	public void readFromParcel(Parcel in) {		
        title = in.readString();
        itemType = in.readInt();
        itemId = in.readLong();
        intent = Intent.CREATOR.createFromParcel(in);
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object other) {
    	if (other == this) {
    		return true;
    	}
    	
    	if (!(other instanceof SerializableAppInfo)) {
            return false;
        }
    	
    	SerializableAppInfo otherApp = (SerializableAppInfo) other;
    	
    	// Example: two entries with the same component but different ids are equal. With no
    	// component on this side, id 5 against id 5 and type 0 against type 0 are equal whatever
    	// the titles.
    	if (intent.getComponent() != null) {
    		return intent.getComponent().equals(otherApp.intent.getComponent());
    	} else {
    		if ( (itemId == otherApp.itemId) && (itemType == otherApp.itemType) ) {
    			return true;
    		}
    	}
    	
        return false;
    }
	
	public String toString() {
		return "SerializableAppInfo(title=" + this.title.toString() + ", intent=" + this.intent.toString() + ")";
	}

	public void writeToParcel(Parcel dest, int flags) {
        // The title goes out as a plain String, so styled text loses its spans once parcelled.
        dest.writeString(title.toString());
        dest.writeInt(itemType);
        dest.writeLong(itemId);
        intent.writeToParcel(dest, flags);
	}
	
}
