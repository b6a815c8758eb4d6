package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.widget.download.ApkDownloadThread;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.plugin.PluginDownloadUrls;

public class LauncherSoftUpgradeHelper$SoftUpgradeReceiver extends HiBroadcastReceiver
{
	final LauncherSoftUpgradeHelper owner;
  
  public LauncherSoftUpgradeHelper$SoftUpgradeReceiver(LauncherSoftUpgradeHelper paramLauncherSoftUpgradeHelper)
  {
	  owner= paramLauncherSoftUpgradeHelper;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent == null)
      return;
    String str1 = paramIntent.getStringExtra("packageName");
    String str2 = paramIntent.getStringExtra("softName");
    if ((str1 == null) || ("".equals(str1)))
      return;
    String str3 = PluginDownloadUrls.getDownloadUrl(paramContext, str1);
    if ((str2 == null) || ("".equals(str2)))
      str2 = str1;
    ApkDownloadThread localThread = new ApkDownloadThread(str3, DataModelUtils.DOWNLOAD_DIR, fileNameOf(str1 + ".apk"), fileNameOf(str2 + ".apk"));
    localThread.prepare();
    localThread.start();
  }

  private static String fileNameOf(String name)
  {
    return new File(name).getName();
  }
}
