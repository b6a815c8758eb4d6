/*
 * Offers upgrades for installed companion apps and downloads the new APK when asked.
 * notifyIfUpgradable compares the installed version code with the server's and, if the server's is
 * newer, shows a notification carrying an intent with the soft-upgrade action plus the package and
 * display name. SoftUpgradeReceiver, once registered through registerReceiver, handles that action
 * by starting an APK download thread into the download directory. The helper is a single shared
 * instance bound to the first context passed in, and registerReceiver should be called before an
 * upgrade notification is acted on.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.io.File;

import com.nd.android.pandahome2.R;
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

  private LauncherSoftUpgradeHelper(Context context)
  {
    this.context = context;
  }

  /**
   * Only the first caller's context is stored; contexts passed on later calls are ignored.
   */
  public static synchronized LauncherSoftUpgradeHelper getInstance(Context context)
  {
    if (instance == null)
      instance = new LauncherSoftUpgradeHelper(context);
    return instance;
  }

  public void registerReceiver()
  {
    // The null check makes repeated registration a no-op until unregisterReceiver clears the
    // field.
    if (this.receiver == null)
    {
      this.receiver = new SoftUpgradeReceiver(this);
      IntentFilter filter = new IntentFilter(HiBroadcastReceiver.ACTION_SOFT_UPGRADE);
      this.context.registerReceiver(this.receiver, filter);
    }
  }

  public void notifyIfUpgradable(String packageName, String softName, int titleId, int textId)
  {
    // Packages that are not installed get no notification.
    if (IntentUtils.isAppInstalled(this.context, packageName))
      try
      {
        UpgradeInfo upgradeInfo = UpgradeHintManager.getUpgradeInfo(5, packageName);
        // Missing upgrade information means there is nothing to compare, so no notification is
        // shown.
        if (upgradeInfo == null)
          return;
        int installedVersion = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        // The server's version code is a string and is parsed before comparing; for example,
        // server 120 against installed 110 notifies, while 110 against 110 does not.
        if (Integer.parseInt(upgradeInfo.versionCode) > installedVersion)
        {
          Intent intent = new Intent(HiBroadcastReceiver.ACTION_SOFT_UPGRADE);
          intent.putExtra("packageName", packageName);
          intent.putExtra("softName", softName);
          NotificationHelper.showNotification(this.context, R.drawable.logo_mini, titleId, textId, intent);
        }
      }
      catch (PackageManager.NameNotFoundException e)
      {
        // Thrown if the package disappears between the install check and the lookup; no
        // notification is shown then.
        e.printStackTrace();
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
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
      finally
      {
        // Runs whether unregistering succeeds or throws, so a later registerReceiver can always
        // register again.
        this.receiver = null;
      }
    }
  }

  public static class SoftUpgradeReceiver extends HiBroadcastReceiver
  {
    final LauncherSoftUpgradeHelper owner;
  
    public SoftUpgradeReceiver(LauncherSoftUpgradeHelper helper)
    {
      owner = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (intent == null)
        return;
      String packageName = intent.getStringExtra("packageName");
      String softName = intent.getStringExtra("softName");
      // Without a package name there is no download URL, so the broadcast is ignored.
      if ((packageName == null) || ("".equals(packageName)))
        return;
      String url = PluginDownloadUrls.getDownloadUrl(context, packageName);
      // A missing display name falls back to the package name, so "com.example" gives
      // "com.example.apk".
      if ((softName == null) || ("".equals(softName)))
        softName = packageName;
      ApkDownloadThread thread = new ApkDownloadThread(url, DataModelUtils.DOWNLOAD_DIR, fileNameOf(packageName + ".apk"), fileNameOf(softName + ".apk"));
      thread.prepare();
      thread.start();
    }

    private static String fileNameOf(String name)
    {
      // Keeps only the last path segment, so a name like "a/b.apk" becomes "b.apk" and cannot
      // point outside the download directory.
      return new File(name).getName();
    }
  }
}
