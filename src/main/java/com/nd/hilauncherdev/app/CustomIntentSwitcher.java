/*
 * Routes taps on special shortcut items to registered IntentCommand objects by matching the
 * shortcut's intent action with each command's name, and runs only the first match. A single
 * shared instance holds the command list that other code fills through addCommand.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomIntentSwitcher
{
    private static CustomIntentSwitcher instance;

    private static Object lock = new Object();

    private ArrayList commands = new ArrayList();

    private CustomIntentSwitcher()
    {

    }

    public static CustomIntentSwitcher getInstance()
    {
        synchronized (lock)
        {
            if (null == instance)
            {
                instance = new CustomIntentSwitcher();
            }
            return instance;
        }
    }

    public void handleIntent(Context context, ShortcutInfo app, int screen)
    {
        // Only item types 2015 and 2026 are routed; other items and empty actions are ignored.
        if (2015 == app.itemType || 2026 == app.itemType)
        {
            String key = app.intent.getAction();
            if ( !StringUtils.isEmpty(key))
            {
                for (Iterator iterator = this.commands.iterator(); iterator.hasNext();)
                {
                    IntentCommand command = (IntentCommand) iterator.next();
                    if ((command != null) && (key.equals(command.getCommandName())))
                    {
                        command.execute(context, screen);

                        //如果是连接，则自动刷新
                        if(key.equalsIgnoreCase("com.nd.android.pandahome2.SETTING_CONN_DATA"))
                        {
                            // new Handler() binds to the calling thread's Looper, so this call
                            // needs a thread that has one; the shortcut UI refresh fires 1500 ms
                            // after the command.
                            new Handler().postDelayed(new RefreshShortcutTask(this,context), 1500);
                        }

                        break;
                    }
                }
            }
        }
    }

    public void addCommand(IntentCommand command)
    {
        // contains uses equals, so a command equal to one already registered is not added twice.
        if (!commands.contains(command)) {
            this.commands.add(command);
            Log.e("CustomIntentSwitcherController", "commands:" + this.commands.size());
        }
    }




}
