package com.nd.hilauncherdev.myphone.common;

import android.content.Intent;

/**
 * 插件控制接口
 */
public interface PluginController {

	/**
	 * 解析插件状态
	 *
	 * @param pluginPackage 包名
	 * @param pluginFile 文件名
     * @return PluginState 插件的原始状态
     */
	PluginState resolveState(String pluginPackage, String pluginFile);

	/**
	 * 启动插件
	 *
	 * @param state 插件状态
	 * @param pluginPackage 包名
	 * @param pluginFile 文件名
	 * @param data 给目标调用插件的参数
     */
	void launch(PluginState state, String pluginPackage, String pluginFile, Intent data);

	/**
	 *
	 * 给该插件类设置一个监听
	 * @param listener 监听类
     */
	void setListener(TransferListener listener);
}
