package com.nd.hilauncherdev.privatezone.adapter;

/** Told whether every row of a list is now ticked. */
public interface CheckChangeListener {
    void onCheckChanged(boolean isChecked);
}
