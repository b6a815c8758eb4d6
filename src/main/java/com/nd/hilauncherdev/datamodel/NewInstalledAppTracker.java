/*
 * Keeps the set of newly installed app components in LauncherPreferences, as one ";"-joined string
 * of "package|class" keys under "new_installed_packages". addNewInstalledApp appends a key,
 * records it as "latest_installed" and sets the find-latest flag. removeNewInstalledApp drops one
 * exact key, and removeNewInstalledPackage drops every key of a package. isNewInstalledApp tests
 * for membership. When package removal leaves the list empty, the find-latest flag and the dock
 * new-mark flag are both cleared.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;

/**
 * 记录用户新安装的app信息
 */
public class NewInstalledAppTracker {

	private static NewInstalledAppTracker instance;

	/**
	 * Static, but assigned in the private constructor, so it is set only once getInstance has run.
	 */
	private static LauncherPreferences prefs;
	
	private NewInstalledAppTracker(){
		prefs = LauncherPreferences.getInstance();
	}
	
	
	public static synchronized NewInstalledAppTracker getInstance(){
		if(instance==null){
			instance = new NewInstalledAppTracker();
		}
		
		return instance;
	}
	
	
	/**
	 * 清除查找最新安装app的标志
	 */
	private void clearLatestAppFlag(){
		prefs.getEditor().putBoolean("is_need_to_find_latest_app", false).commit();
	}

	
	/**
	 * 清除dock中显示新安装标志的标志位
	 */
	private void clearNewMarkFlag(){
		prefs.getEditor().putBoolean("show_new_mark_in_dock", false).commit();
	}
	
	
	 
	/**
	 * Casts each element to ShortcutInfo and adds them in list order, so the last element becomes
	 * "latest_installed".
	 */
	public void markInstalledApps(Context context,
			List mInstalledApps) {
		if(mInstalledApps==null || mInstalledApps.size()==0){
			return ;
		}
		
		for(int i=0;i<mInstalledApps.size();i++){
			addNewInstalledApp((ShortcutInfo)mInstalledApps.get(i)); 
		}
	}

	/**
	 * 单个应用被点击后，取消新安装的标识
	 * @param view
	 */
	public void clearNewMarkOnView(View view) {
		if(view==null || view.getTag()==null || !(view.getTag() instanceof ShortcutInfo))return;
		ShortcutInfo shortcutInfo = (ShortcutInfo)view.getTag();
		// Only items whose itemType is 0 have their key removed.
		if(shortcutInfo.itemType==0){
			ComponentName component = shortcutInfo.componentName;
			if(component!=null){
				removeNewInstalledApp(component.getPackageName(), component.getClassName());
				
				// Redraws the view now that its key is gone from the new-installed list.
				view.invalidate();
			}
		}
	}
	
	
	
	/**
	 * 新增一个全新的app<br>
	 * 记录为最近安装的app，并追加到新安装列表中最后一个位置。
	 * @param shortcutInfo
	 */
	public void addNewInstalledApp(ShortcutInfo shortcutInfo){
		if(shortcutInfo==null || shortcutInfo.componentName==null)
			return;
		
		StringBuilder componentKey = new StringBuilder();
		componentKey.append(shortcutInfo.componentName.getPackageName());
		componentKey.append("|");
		componentKey.append(shortcutInfo.componentName.getClassName());
		
		//记录下当前最新安装的一个组件
		prefs.getEditor().putString("latest_installed", componentKey.toString()).commit();
		
		String thisPkgs = prefs.readString("new_installed_packages", "");
		//判断是否有该包名在包名表里
		String[] pkgs = thisPkgs.split(";");
		for(int i=0;i<pkgs.length;i++){
			if(pkgs[i].equals(componentKey.toString())){
				return ;
			}
		}
		// Worked case: first "a|A" is stored alone, then adding "b|B" gives "a|A;b|B".
		if("".equals(thisPkgs)){
			thisPkgs = componentKey.toString();
		}else{
			thisPkgs = thisPkgs + ";" + componentKey.toString();
		}
		prefs.getEditor().putString("new_installed_packages", thisPkgs).commit();
		
		//标记需要查找最新安装的app
		prefs.getEditor().putBoolean("is_need_to_find_latest_app", true).commit();
	}
	
	
	
	
	/**
	 * 卸载应用后的清理工作
	 * @param packageName
	 */
	public void removeNewInstalledPackage(String packageName){
		if(packageName==null){
			return;
		}
		
		String thisPkgs = prefs.readString("new_installed_packages", "");
		StringBuilder builder = new StringBuilder();
		//判断是否有该包名在包名表里
		String[] pkgs = thisPkgs.split(";");
		// The trailing "|" makes the match whole-package: "com.foo|" does not match
		// "com.foobar|X".
		String testString = new StringBuilder(packageName).append("|").toString();
		for(int i=0;i<pkgs.length;i++){
			if(pkgs[i].startsWith(testString))continue; //如果在列表中找到该包名
			
			// A ";" goes in only between kept entries, so the result has no leading or trailing
			// separator.
			if(!"".equals(builder.toString())){ //之前有了，追加分号
				builder.append(";");
			}
			builder.append(pkgs[i]);
		}
		prefs.getEditor().putString("new_installed_packages", builder.toString()).commit();
		
		// The flags are cleared only when no keys remain. removeNewInstalledApp does not clear
		// them.
		if("".equals(builder.toString())){
			//列表已空，清除查找最新app的标志
			clearLatestAppFlag();
			//清除dock中的新安装标志
			clearNewMarkFlag();
		}
	}
	
	
	
	/**
	 * 删除新增的app信息
	 * @param packageName
	 * @param className
	 */
	public void removeNewInstalledApp(String packageName, String className){
		if(packageName==null || className==null){
			return;
		}
		
		StringBuilder componentKey = new StringBuilder();
		componentKey.append(packageName);
		componentKey.append("|");
		componentKey.append(className);
		
			
		String thisPkgs = prefs.readString("new_installed_packages", "");
		StringBuilder builder = new StringBuilder();
		//判断是否有该包名在包名表里
		String[] pkgs = thisPkgs.split(";");
		for(int i=0;i<pkgs.length;i++){
			// Exact match, so every copy of this key is dropped while other classes of the same
			// package stay.
			if(pkgs[i].equals(componentKey.toString())){ //如果在列表中找到该包名
				continue; 
			}
			if(!"".equals(builder.toString())){ //之前有了，追加分号
				builder.append(";");
			}
			builder.append(pkgs[i]);
		}
		prefs.getEditor().putString("new_installed_packages", builder.toString()).commit();
	}
	
	
	/**
	 * 是否新安装应用
	 * @param packageName
	 * @param className
	 */
	public boolean isNewInstalledApp(String packageName, String className){
		if(packageName==null || className==null){
			return false;
		}
		
		StringBuilder componentKey = new StringBuilder();
		componentKey.append(packageName);
		componentKey.append("|");
		componentKey.append(className);
		
			
		String thisPkgs = prefs.readString("new_installed_packages", "");
		//判断是否有该包名在包名表里
		String[] pkgs = thisPkgs.split(";");
		for(int i=0;i<pkgs.length;i++){
			if(pkgs[i].equals(componentKey.toString())){ //如果在列表中找到该包名
				return true; 
			}
		}
		
		return false;
	}

}
