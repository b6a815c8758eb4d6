package com.nd.hilauncherdev.privatezone.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.core.task.TaskHandle;

/** Runs a TaskCallback's work on a thread of its own and hands the result back on the main thread. */
public class AsyncTaskRunner {

    public static <T> TaskHandle execute(final Context context, final TaskCallback<T> callback) {
        final TaskHandle handle = new TaskHandle();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = callback.doInBackground(context, handle);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPostExecute(context, result);
                    }
                });
            }
        }, "privatezone-task").start();
        return handle;
    }
}
