/*
 * Pairs a process name, description, power figure, count and icon with its ProcessInfo source, and
 * sorts items from highest to lowest power. compareTo casts its argument to ProcessItem and uses
 * compareByPower, falling back to name order when power is equal.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.model;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.myphone.battery.mybattery.core.ProcessInfo;

public class ProcessItem implements Comparable{

    private String name;
    private String description;
    private double power;
    private int count;
    private Drawable icon;
    private ProcessInfo source;


    /**
     * Example: power 3.5 sorts before 1.2, and two items at 2.0 order by name, which throws if
     * this item's name is null. A NaN power is neither greater nor less, so it falls through to
     * the name test.
     */
    public int compareByPower(ProcessItem item){
        if(this.getPower()>item.getPower())return -1;
        else if(this.getPower()<item.getPower())return 1;
        else return this.getName().compareTo(item.getName());
    }



    public Drawable getIcon() {
        return icon;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

   public void setSource(ProcessInfo source) {
        this.source = source;
    }

    public ProcessInfo getSource() {
        return source;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPower() {
        return power;
    }

    @Override
    public int compareTo(Object another) {
        return  this.compareByPower((ProcessItem)another);
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }
}
