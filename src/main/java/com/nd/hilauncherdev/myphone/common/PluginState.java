/*
 * Result of a controller's state check: NORMAL launches directly, ERROR aborts, and the rest
 * install first.
 */
package com.nd.hilauncherdev.myphone.common;

/**
 * 插件状态
 *
 */
public enum PluginState {
	NORMAL,UNINSTALLED,OUT_OF_SYNC,BROKEN,ERROR;
}
