package com.nd.hilauncherdev.privatezone.task;

import android.content.Context;

import com.nd.hilauncherdev.core.task.TaskHandle;

/** A background job of the private zone: its work off the UI thread, then its result on it. */
public interface TaskCallback<T> {

    T doInBackground(Context context, TaskHandle handle);

    void onPostExecute(Context context, T result);
}
