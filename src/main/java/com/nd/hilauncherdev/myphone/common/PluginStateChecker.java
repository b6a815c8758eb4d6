/*
 * Decides a plugin's state by comparing the copy in destPath with the bundled plugin listed in
 * assets. The checks run in a fixed order: missing directory, no matching asset, missing or
 * uninstalled file, unusable version or signature in the asset name, version mismatch, then the
 * file-length signature. The first check that fails decides the result, and any exception becomes
 * ERROR.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.kitset.Md5Util;

import java.io.File;

/**
 * 插件状态判断工具类
 *
 */
public class PluginStateChecker {

    /**
     * 校验本地文件有效性
     *
     * @param context 上下文
     * @param assetPath assets中的plugin文件夹
     * @param destPath 存放地
     * @param pluginPackage 插件包名
     * @param pluginFile 插件名字
     * @return PluginState 插件状态
     */
    public static PluginState checkPluginState(Context context,String assetPath , String destPath, String pluginPackage, String pluginFile) {
        PluginState state;
        try {
            File dir = new File(destPath);
            if (!dir.exists()) {
                dir.mkdirs();
                return PluginState.UNINSTALLED;
            } else {
                //取出assets中和包名吻合的文件名
                String[] assetsPluginFileList = context.getAssets().list(assetPath);
                String assetsPluginFileName = "";
                for (String fileName : assetsPluginFileList){
                    if(fileName.contains(pluginPackage)){
                        assetsPluginFileName = fileName;
                    }
                }
                if("".equals(assetsPluginFileName)){
                    //说明内置插件缺失
                    return PluginState.BROKEN;
                }
                File plugin = new File(destPath + pluginFile);
                if (!plugin.exists() || !com.nd.hilauncherdev.dynamic.util.PluginUtil.isInstalled(context,com.nd.hilauncherdev.dynamic.util.PluginUtil.getPackageName(pluginFile))) {
                    return PluginState.UNINSTALLED;
                }
                //手机中插件文件路径
                String assetsPluginApkPath = destPath + pluginFile;
                //读取插件包版本号
                int assetsPluginPKGVersion = context.getPackageManager().getPackageArchiveInfo(assetsPluginApkPath, PackageManager.GET_ACTIVITIES).versionCode;
                // The expected version and signature both come from the asset file name via
                // PluginUtil; -1 or an empty string marks it unusable.
                int xmlVerCode = com.nd.hilauncherdev.dynamic.util.PluginUtil.getVersionCode(assetsPluginFileName);
                if(xmlVerCode==-1){
                    return PluginState.BROKEN;
                }
                //内置插件记录的文件长度签名
                String md5Length = com.nd.hilauncherdev.dynamic.util.PluginUtil.getSignature(assetsPluginFileName);
                //文件长度的md5签名
                String rSign = Md5Util.md5Encoded(plugin.length() + "91");
                if ("".equals(md5Length)){
                    return PluginState.BROKEN;
                }

                //1.版本号对比
                //2.文件签名
                if (xmlVerCode == assetsPluginPKGVersion){
                    if (!rSign.equals(md5Length)) {
                        return PluginState.BROKEN;
                    } else {
                        return PluginState.NORMAL;
                    }
                } else {
                    return PluginState.OUT_OF_SYNC;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = PluginState.ERROR;
        }
        return state;
    }
}
