package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

public class LauncherSoftUpgradeHelper
{
  private static LauncherSoftUpgradeHelper instance;
  private Context context;
  private LauncherSoftUpgradeHelper$SoftUpgradeReceiver receiver;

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
      this.receiver = new LauncherSoftUpgradeHelper$SoftUpgradeReceiver(this);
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
}
