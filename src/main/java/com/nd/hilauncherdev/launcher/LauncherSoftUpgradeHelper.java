package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.io.File;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.widget.download.ApkDownloadThread;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.plugin.PluginDownloadUrls;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

public class LauncherSoftUpgradeHelper
{
  private static LauncherSoftUpgradeHelper instance;
  private Context context;
  private SoftUpgradeReceiver receiver;

  private LauncherSoftUpgradeHelper(Context paramContext)
  {
    this.context = paramContext;
  }

  public static synchronized LauncherSoftUpgradeHelper getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new LauncherSoftUpgradeHelper(paramContext);
    return instance;
  }

  public void registerReceiver()
  {
    if (this.receiver == null)
    {
      this.receiver = new SoftUpgradeReceiver(this);
      IntentFilter localIntentFilter = new IntentFilter(HiBroadcastReceiver.ACTION_SOFT_UPGRADE);
      this.context.registerReceiver(this.receiver, localIntentFilter);
    }
  }

  public void notifyIfUpgradable(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    if (IntentUtils.isAppInstalled(this.context, paramString1))
      try
      {
        UpgradeInfo localUpgradeInfo = UpgradeHintManager.getUpgradeInfo(5, paramString1);
        if (localUpgradeInfo == null)
          return;
        int i = this.context.getPackageManager().getPackageInfo(paramString1, 0).versionCode;
        if (Integer.parseInt(localUpgradeInfo.versionCode) > i)
        {
          Intent localIntent = new Intent(HiBroadcastReceiver.ACTION_SOFT_UPGRADE);
          localIntent.putExtra("packageName", paramString1);
          localIntent.putExtra("softName", paramString2);
          NotificationHelper.showNotification(this.context, 2130838245, paramInt1, paramInt2, localIntent);
        }
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        localNameNotFoundException.printStackTrace();
      }
  }

  public void unregisterReceiver()
  {
    if (this.receiver != null)
    {
      try
      {
        this.context.unregisterReceiver(this.receiver);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
      finally
      {
        this.receiver = null;
      }
    }
  }

  public static class SoftUpgradeReceiver extends HiBroadcastReceiver
  {
    final LauncherSoftUpgradeHelper owner;
  
    public SoftUpgradeReceiver(LauncherSoftUpgradeHelper paramLauncherSoftUpgradeHelper)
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
}
