package com.nd.hilauncherdev.launcher.view.icon.ui.layer;

/**
 * IconLayerManager uses each constant's ordinal as its cache key, so position matters.
 */
public enum LayerType {

	/** 在画图层之前，进行一些设置操作 例如设置抗据齿 */
	Prepare,

	/** 大图标背景 **/
	LargeIconBackgroud,

	/** 普通的icon **/
	Icon,

	/** 图标的蒙板 **/
	IconMask,

	/** 图标的前景 **/
	IconFrontground,

	/** 图标的后台 **/
	IconBackGround,

	/** 文本的背景 **/
	TextBackground,

	/** 文本 **/
	Text,

	/** Badge 标志 **/
	Hint,

	/** 更新的蒙板 **/
	NewMask,

	/** 新安装的蒙板 **/
	NewInstall,

	/** 新功能的蒙板 **/
	NewFunction,
}
