/*
 * Contract for a command, named by an intent action, that CustomIntentSwitcher runs with a context
 * and screen index.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;

//可添加不同的action实现某项功能
public abstract interface IntentCommand
{
    public abstract void execute(Context context, int screen);

    public abstract String getCommandName();
}
