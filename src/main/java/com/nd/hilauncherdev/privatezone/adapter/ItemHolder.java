package com.nd.hilauncherdev.privatezone.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/** A row's views and the item it shows (the row's tag). */
public class ItemHolder {
    public Object item;
    public TextView text;
    public CheckBox check;
}
