package com.nd.hilauncherdev.framework.view.commonsliding.data;

/**
 * One item shown in a sliding view (app, folder, widget, toggle, guide page). Items that keep no
 * place, lock or state of their own take the defaults.
 */
public interface SlidingItem {

    /**
     * The item's place in its sliding list.
     */
    default int getPosition() {
        return 0;
    }

    default void setPosition(int position) {
    }

    /**
     * Sort key of the sliding list: the item's position.
     */
    default int getOrder() {
        return getPosition();
    }

    default boolean isFolder() {
        return false;
    }

    default boolean isShortcutOrFolder() {
        return false;
    }

    /**
     * A locked item cannot be dragged to another place.
     */
    default boolean isLocked() {
        return false;
    }

    default boolean isFixed() {
        return isLocked();
    }

    default int getState() {
        return 0;
    }

    default void setState(int state) {
    }
}
