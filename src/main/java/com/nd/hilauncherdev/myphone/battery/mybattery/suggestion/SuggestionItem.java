/*
 * Default suggestion that saves nothing, has an empty title, does nothing and stays hidden;
 * subclasses override these. savedBytes keeps whatever setSavedBytes last stored and starts at 0.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

public class SuggestionItem {


    protected long savedBytes = 0;

    public long computeSavings(){
        return 0l;
    };


    public String getTitle(){
        return "";
    };

    public void performAction(){
    };

    public boolean isVisible() {
        return false;
    }

    public long getSavedBytes(){
      return savedBytes;
    };

    public void setSavedBytes(long savedBytes) {
        this.savedBytes = savedBytes;
    }
}
