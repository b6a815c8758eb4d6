/*
 * Mutable record of one installed package with uid, names, path, size and a hidden flag.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.model;

public class PackageEntry {

	public int uid;
	public String packageName;
	public String appName;
	public String path;
	public boolean hidden = false;
	public long size;
}
