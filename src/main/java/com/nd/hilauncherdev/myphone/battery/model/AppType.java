package com.nd.hilauncherdev.myphone.battery.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One power mode: its id and key, the name and description shown, whether the user may edit it
 * (custom modes) or only look at it (presets), whether it is the mode in use, and its switch items.
 * Passed between screens as the "pattern" extra.
 */
public class AppType implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;

    public String key;

    public String name;

    public String description;

    public boolean editable;

    public boolean custom;

    public boolean selected;

    public ArrayList<PatternItem> items;
}
