package com.nd.hilauncherdev.launcher.edit.data.model;

/**
 * Where an item of the edit mode's add page comes from.
 */
public enum ShortcutSource {
    /** An installed app. */
    APP,
    /** A built-in launcher action (the dock shortcut catalogue). */
    SHORTCUT91,
    /** A phone tool of the launcher. */
    MYPHONE,
    /** The entry that opens the system shortcut picker. */
    SYSTEM
}
