package com.nd.hilauncherdev.framework.view;

/**
 * Something a view starts when the user reaches it, e.g. ViewPager's page listener, started when
 * the user swipes on past the last page.
 */
public interface Startable {

    void start();
}
