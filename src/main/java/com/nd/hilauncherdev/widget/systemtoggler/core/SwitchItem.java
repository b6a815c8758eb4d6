/*
 * Plain mutable holder for one toggle's id, state, group and page position, exposed to the
 * sliding-view framework through the SlidingItem accessors. Every item reports itself as movable,
 * since isFixed returns false.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

public class SwitchItem implements SlidingItem {

    public int id;
    public int state;
    public boolean selected;
    public int group;
    public boolean isAction;
    public int position;

    public SwitchItem() {
    }

    public SwitchItem(int id) {
        this.id = id;
        this.selected = false;
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean isFixed() {
        return false;
    }

    @Override
    public boolean equals(final Object object) {
        SwitchItem other = (SwitchItem) object;
        return this.id == other.id;
    }
}
