/*
 * Runs on the activity's handler and sets cleanListView item 6 to state 0.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

class PostNotifyRunnable implements Runnable {

    final CheckAppCountRunnable owner;
    
    PostNotifyRunnable(CheckAppCountRunnable owner){
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.activity.cleanListView.setItemState(6, 0);
    }
}
