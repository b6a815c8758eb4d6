/*
 * Message handler given to the brightness observers by TopMenuPopup; codes 1 and 2 both rebuild
 * the popup's toggles, and any other code is ignored.
 */
package com.nd.hilauncherdev.menu;

import android.os.Handler;
import android.os.Message;

class PopupRefreshHandler extends Handler {

    final TopMenuPopup owner;
    
    PopupRefreshHandler(TopMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                owner.refreshToggles();
                break;
            }
            case 2: {
                owner.refreshToggles();
                break;
            }
        }
    }
}
