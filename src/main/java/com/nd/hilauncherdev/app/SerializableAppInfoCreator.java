/*
 * Parcelable creator for SerializableAppInfo: createFromParcel goes through createInfo to the
 * Parcel constructor, and newArray goes through createArray to return an array of nulls of the
 * requested size.
 */
package com.nd.hilauncherdev.app;

import android.os.Parcel;
import android.os.Parcelable;

class SerializableAppInfoCreator
        implements Parcelable.Creator<SerializableAppInfo>
{
    public SerializableAppInfo createInfo(Parcel parcel)
    {
        return new SerializableAppInfo(parcel);
    }

    public SerializableAppInfo[] createArray(int size)
    {
        return new SerializableAppInfo[size];
    }

    @Override
    public SerializableAppInfo createFromParcel(Parcel source)
    {
        return createInfo(source);
    }

    @Override
    public SerializableAppInfo[] newArray(int size)
    {
        return createArray(size);
    }
}
