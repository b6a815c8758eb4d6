/*
 * Runnable that calls refreshItems on the widget; SwitchWidget posts it one second after
 * inflation.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

class RefreshWidgetTask
        implements Runnable {

    final SwitchWidget switchWidget;

    RefreshWidgetTask(SwitchWidget widget) {
        switchWidget = widget;
    }

    public void run() {
        switchWidget.refreshItems();
    }

}
