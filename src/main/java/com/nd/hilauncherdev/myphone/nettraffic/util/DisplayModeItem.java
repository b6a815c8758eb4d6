package com.nd.hilauncherdev.myphone.nettraffic.util;

/**
 * One row of a choice or select dialog: the text shown (title, else name), the stored value and
 * whether it is the current choice.
 */
public class DisplayModeItem {
    public String title;
    public String name;
    public String value;
    public boolean checked;

    public DisplayModeItem() {
    }

    public DisplayModeItem(String name, String value, boolean checked) {
        this.name = name;
        this.value = value;
        this.checked = checked;
    }
}
