package com.nd.hilauncherdev.core.task;

/**
 * The handle of a running background task, handed to TaskCallback.doInBackground.
 */
public class TaskHandle {
}
