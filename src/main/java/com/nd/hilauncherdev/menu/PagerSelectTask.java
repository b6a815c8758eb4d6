/*
 * Posted by TopMenuPopup.show one second after showing, when a guide may appear; it scrolls the
 * popup's pager to page 1.
 */
package com.nd.hilauncherdev.menu;

class PagerSelectTask implements Runnable  {
    final TopMenuPopup owner;

    PagerSelectTask(TopMenuPopup topmenuPopup) {
        this.owner = topmenuPopup;
    }

    @Override
    public void run() {
        owner.viewPager.scrollToPage(1);
    }
    
    
}
