/*
 * Deletes the widget's jar, named widgetKey plus ".jar", from both the widget jar directory and
 * the plugin directory. WidgetInfoMessageHandler runs it through ThreadUtil.execute when message 1
 * carries false.
 */
package com.nd.hilauncherdev.widget.shop.view;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.shop.ShopFileUtil;

import java.io.File;

/**
 * 删除Jar文件线程
 */
class DeleteJarFilesTask implements Runnable {
	final WidgetInfoMessageHandler adapter;

	DeleteJarFilesTask(WidgetInfoMessageHandler adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		File jarFile = new File(DataModelUtils.widgetJarDir + adapter.activity.widgetKey + ".jar");
		File sharedfile = new File(DataPaths.PLUGIN_DIR + adapter.activity.widgetKey + ".jar");
		ShopFileUtil.deleteFile(jarFile.getAbsolutePath());
		ShopFileUtil.deleteFile(sharedfile.getAbsolutePath());
	}
}
