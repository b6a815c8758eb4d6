/*
 * Holds one app's process ids, package, title, usage time, cache size, icon and flags, and sorts
 * items with the most recently used first. compareTo casts its argument to AppItem and defers to
 * compareByLastUsed, which breaks ties on title. equals and hashCode use only the title, so two
 * items with the same title but different packages count as equal in sets and maps.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.model;

import android.graphics.drawable.Drawable;

/**
 * 应用快选展示模型
 *
 */
public class AppItem implements Comparable{

    private int pid;
    private  int uid;
    private String summary;
    private String packageName;
    private String title;
    private long lastUsed;
    private boolean system;
    private  int rank;
    private long cacheSize;
    private Drawable icon;
    private boolean selected;

    /**
     * Sorts by lastUsed from high to low: an item at 2000 comes before one at 1000. Equal times
     * fall back to title order, which throws if this item's title is null.
     */
    public int compareByLastUsed(AppItem item){
        if(this.getLastUsed()>item.getLastUsed())return -1;
        else if(this.getLastUsed()<item.getLastUsed())return 1;
        else return this.getTitle().compareTo(item.getTitle());
    }




    public Drawable getIcon() {
        return icon;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public String getSummary() {
        return summary;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public boolean isSystem() {
        return system;
    }

    public int getRank() {
        return rank;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    @Override
    public int compareTo(Object another) {
        return  this.compareByLastUsed((AppItem)another);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Matches equals by hashing the title alone; a null title gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AppItem other = (AppItem) obj;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        return true;
    }
}
