/*
 * Empty holder class in the launcher package; it declares no members.
 */
package com.nd.hilauncherdev.launcher;

public class LauncherConstants {
}
