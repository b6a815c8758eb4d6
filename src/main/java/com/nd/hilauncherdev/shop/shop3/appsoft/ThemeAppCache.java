/*
 * Keeps two maps read from serialized files on external storage: app items keyed by id, and, for
 * each theme name, a string of app ids joined by "|". A lazily built singleton holds both maps in
 * memory for lookups, renaming and opening the recommendation screen. The static showThemeApps
 * instead reads both files again on each call. renameTheme writes the theme map back, and reads go
 * through a stream that refuses classes other than the two the maps hold.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.ThemeShopV3LauncherExAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 主题包与应用的关联关系缓存
 */
public class ThemeAppCache {
	/**
	 * Volatile so that the unsynchronized first check in getInstance sees a fully built cache.
	 */
	private static volatile ThemeAppCache instance = null; 
	
	private HashMap appsById = new HashMap(); //key应用ID,value应用对象
	private HashMap idsByTheme = new HashMap(); //key主题名称,value应用ID
	
	private ThemeAppCache() {
	}
	
	/**
	 * The maps are filled on a local object and published only at the end, so no caller sees a
	 * cache with a null map. A missing or unreadable file becomes an empty map.
	 */
	public static ThemeAppCache getInstance() {
		if(instance == null)
		{
			synchronized (ThemeAppCache.class)
			{
				if(instance == null)
				{
					ThemeAppCache cache = new ThemeAppCache();
					cache.appsById = loadAppMap();
					if(cache.appsById == null) {
						cache.appsById = new HashMap();
					}
					cache.idsByTheme = loadThemeIdMap();
					if(cache.idsByTheme == null) {
						cache.idsByTheme = new HashMap();
					}
					instance = cache;
				}
			}
		}
		return instance;
	}
	
	/**
	 * Unlike showAppsForTheme, this reads both files from disk on every call and returns if either
	 * is absent. Nothing is shown when the setting is off or every listed app is installed.
	 * Example: ids "12|34" with only 12 in the app map, and 12 not installed, gives a one-item
	 * list sent to ThemeAppDownActivity.
	 */
	public static void showThemeApps(Context context, String themeName) {
		if(!ThemeShopV3LauncherExAPI.isShowThemeApps(context)) { //不显示应用推荐选项
			return;
		}
		HashMap appsById = loadAppMap();
		HashMap idsByTheme = loadThemeIdMap();
		if(appsById == null || idsByTheme == null) {
			return;
		}
		ArrayList appList = new ArrayList();
		// Appending "" turns a null theme name into the key "null" rather than passing null.
		String ids = (String)idsByTheme.get(themeName + "");
		if(ids != null) {
			StringTokenizer stk = new StringTokenizer(ids, "|");
			while(stk.hasMoreTokens())
			{
				String id = stk.nextToken();
				if(!id.equals("")) {
					AppMarketItem ami = (AppMarketItem) appsById.get(id);
					if(ami != null) {
						appList.add(ami);
					}
				}
			}
			
			appList = ThemeAppSoftsView.filterUninstalled(context, appList);
			if(appList != null && appList.size() > 0) {
				Intent intent = new Intent(context, ThemeAppDownActivity.class);
				intent.putExtra("amiList", appList);
				// Starting an activity from a context that is not an Activity requires this flag.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 获取所有应用的Map文件
	 */
	private static HashMap loadAppMap()
	{
		ObjectInputStream oin = null;
		// Returns null without touching the file when external storage is not mounted. A missing
		// file, a rejected class or any other read error also yields null.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			try
			{
				FileInputStream fin = new FileInputStream(getCacheDirectory()+"themeAppMap.dat");
				try
				{
					oin = openCacheStream(fin);
				}
				catch(IOException e)
				{
					// The raw stream is closed here because oin is still null, so the finally
					// block could not close it. Once oin exists, closing it closes fin as well.
					fin.close();
					throw e;
				}
				HashMap appMap = (HashMap)oin.readObject();
				return appMap;
			}   
			catch(FileNotFoundException e)
			{
				// 缓存文件不存在时返回null
			}   
			catch(Exception e)
			{   
				e.printStackTrace();
			}    
			finally
			{   
				if(oin != null)
				{
					try
					{
						oin.close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}      
				}    
			}
		}
		return null;
	}
	
	/**
	 * 主题包名及应用编号的Map
	 */
	private static HashMap loadThemeIdMap()
	{
		ObjectInputStream oin = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			try
			{
				FileInputStream fin = new FileInputStream(getCacheDirectory()+"themeIdAppMap.dat");
				try
				{
					oin = openCacheStream(fin);
				}
				catch(IOException e)
				{
					fin.close();
					throw e;
				}
				HashMap appsByTheme = (HashMap)oin.readObject();
				return appsByTheme;
			}   
			catch(FileNotFoundException e)
			{
				// 缓存文件不存在时返回null
			}   
			catch(Exception e)
			{   
				e.printStackTrace();
			}    
			finally
			{   
				if(oin != null)
				{
					try
					{
						oin.close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}      
				}    
			}
		}
		return null;
	}
	
	/**
	 * 保存主题与应用编号的Map
	 * @param t 主题名称与应用编号的Map
	 */
	private void saveThemeIdMap(HashMap t)
	{
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			ObjectOutputStream oout = null;
			try
			{
				// Overwrites the whole file with the given map. Failures are printed and otherwise
				// ignored, so the in-memory map and the file can differ afterwards.
				oout = new ObjectOutputStream(new FileOutputStream(getCacheDirectory()+"themeIdAppMap.dat"));
				oout.writeObject(t);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally 
			{
				if(oout != null)
				{
					try
					{
						oout.flush();
						oout.close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The cache files sit on shared storage, so only the classes of the maps written here (a
	 * HashMap of strings or of AppMarketItem) are read back.
	 */
	private static ObjectInputStream openCacheStream(FileInputStream fin) throws IOException
	{
		return new ObjectInputStream(fin)
		{
			@Override
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				if(!name.equals(HashMap.class.getName()) && !name.equals(AppMarketItem.class.getName()))
				{
					// Any other class name aborts the read; loadAppMap and loadThemeIdMap catch
					// this and return null.
					throw new InvalidClassException(name, "not a theme app cache class");
				}
				return super.resolveClass(desc);
			}
		};
	}

	private static String getCacheDirectory()
	{
		// The trailing slash lets callers append file names directly.
		String cacheDirPath = ShopBootstrap.BASE_DIR + "/themeAppData/";
		File cacheDir = new File(cacheDirPath);
		if(!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
		return cacheDirPath;
	}
	
	/**
	 * 是否存在主题对应的应用
	 * @param themeKey
	 * @return
	 */
	public boolean containsTheme(String themeKey) {
		// Uses the same key conversion as getAppsForTheme, so a null name checks the key "null".
		return idsByTheme.containsKey(themeKey+"");
	}
	
	/**
	 * 重命名主题
	 * @param beforThemeName
	 * @param afterThemeName
	 * @return
	 */
	public boolean renameTheme(String beforThemeName, String afterThemeName)
	{
		// Returns false when either name is null or the old name has no entry. Otherwise it moves
		// the id string to the new key, replacing any entry already there, and saves the theme
		// map.
		if(beforThemeName != null && afterThemeName != null && containsTheme(beforThemeName)) {
			String ids = (String)idsByTheme.get(beforThemeName);
			idsByTheme.remove(beforThemeName);
			idsByTheme.put(afterThemeName, ids);
			this.saveThemeIdMap(idsByTheme);
			return true;
		}
		return false;
	}
	
	/**
	 * 获取主题对应的所有应用对象
	 * @param themeName
	 * @return
	 */
	public ArrayList getAppsForTheme(String themeName) {
		ArrayList appList = new ArrayList();
		// Tokens are split on "|", and ids with no entry in appsById are skipped, so the list may
		// be shorter than the id string. An unknown theme gives an empty list, never null.
		String ids = (String)idsByTheme.get(themeName + "");
		if(ids != null) {
			StringTokenizer stk = new StringTokenizer(ids, "|");
			while(stk.hasMoreTokens())
			{
				String id = stk.nextToken();
				if(!id.equals("")) {
					AppMarketItem ami = (AppMarketItem) appsById.get(id);
					if(ami != null) {
						appList.add(ami);
					}
				}
			}
		}
		return appList;
	}
	
	/**
	 * 显示主题包中的所有应用
	 * @param context
	 * @param themeName
	 * @return
	 */
	public boolean showAppsForTheme(Context context, String themeName) {
		// Returns true only when the screen was started: the setting allows it and at least one
		// app of the theme is not installed.
		if(ThemeShopV3LauncherExAPI.isShowThemeApps(context)) {
			ArrayList appList = getAppsForTheme(themeName);
			appList = ThemeAppSoftsView.filterUninstalled(context, appList);
			if(appList != null && appList.size() > 0) {
				Intent intent = new Intent(context, ThemeAppDownActivity.class);
				intent.putExtra("amiList", appList);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		}
		return false;
	}
	
	/** The theme app of that package (lower case), or null. */
	AppMarketItem findApp(String packageName) {
		for (Object o : appsById.values()) {
			AppMarketItem ami = (AppMarketItem) o;
			// The stored package name is lower-cased but the argument is not, so callers must pass
			// a lower-case name, as ThemeAppPackageBroadcast does. The first match in HashMap
			// iteration order wins.
			if (ami.getPackageName() != null && ami.getPackageName().toLowerCase().equals(packageName)) {
				return ami;
			}
		}
		return null;
	}
}
