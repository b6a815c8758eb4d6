/*
 * Singleton that holds five IntentReceiver instances in a fixed order. dispatch hands each intent
 * to every one of them in that order. An exception thrown by one receiver is caught and printed,
 * so the later receivers still run.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.receiver.AppPackageReceiver;
import com.nd.hilauncherdev.datamodel.receiver.ExtraReceiver;
import com.nd.hilauncherdev.datamodel.receiver.FavoritesCleanReceiver;
import com.nd.hilauncherdev.datamodel.receiver.NewAppNotifyReceiver;
import com.nd.hilauncherdev.datamodel.receiver.WidgetInstallReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceiverDispatcher {

    private List receivers =  new ArrayList();

    private static ReceiverDispatcher instance;

    private ReceiverDispatcher(){
        // The field initializer has already made the list; clear() makes sure the constructor
        // starts with no entries.
        if (receivers == null) {
            receivers =  new ArrayList();
        }
        receivers.clear();
        // Registration order is dispatch order: package changes are handled first and new-app
        // notification last.
        addReceiver(new AppPackageReceiver());
        addReceiver(new WidgetInstallReceiver());
        addReceiver(new FavoritesCleanReceiver());
        addReceiver(new ExtraReceiver());
        addReceiver(new NewAppNotifyReceiver());
    }

    public static ReceiverDispatcher getInstance() {
        if (instance == null) {
            instance = new ReceiverDispatcher();
        }
        return instance;
    }

    private void addReceiver(IntentReceiver intentReceiver) {
        if (intentReceiver != null) {
            receivers.add(intentReceiver);
        }
    }

    void dispatch(Context context, Intent intent) {
        Iterator iterator = receivers.iterator();
        while (iterator.hasNext()) {
            // The try sits inside the loop, so a failure stops only the current receiver.
            try {
                IntentReceiver receiver = (IntentReceiver) iterator.next();
                receiver.handle(context, intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
