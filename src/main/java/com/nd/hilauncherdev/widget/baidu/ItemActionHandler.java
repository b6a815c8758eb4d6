/*
 * Carries out the action behind a tapped hot word, chosen by its type string. With no network,
 * every type except 8 only shows a no-network toast. Otherwise an event is logged and the type
 * picks the action: an app download whose detail URL is built from the identifier and firmware
 * version, an in-package component launch, a parsed intent URI launch, or opening the URL.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.android.pandahome2.R;
import android.content.Intent;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppInfoModel;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * 动作执行
 */
class ItemActionHandler implements ItemActionCallback {

    final WidgetView widgetView;

    ItemActionHandler(WidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onItemAction(String txtType, String url, String identifier) {
        // Type 8 is exempt from the network check; a null type is not, and it falls through to the
        // final branch when online.
        if (!DeviceUtil.isNetworkAvailable(widgetView.context) && !"8".equals(txtType)) {
            String txtTip = widgetView.context.getString(R.string.searchbox_no_network);
            Toast.makeText(widgetView.context, txtTip, Toast.LENGTH_SHORT).show();
        } else {
            EventLogger.logEvent(widgetView.context, 14010801, "");

            // Type 5 packs the identifier and url into an AppInfoModel and hands it to
            // WidgetView.startAppDownload.
            if ("5".equals(txtType)) {
                AppInfoModel appInfoModel = new AppInfoModel();
                appInfoModel.setIdentifier(identifier);
                appInfoModel.setDownloadUrl(url);
                appInfoModel.setDetailUrl(String.format("http://appstore.example/soft/phone/detail.aspx?act=226" +
                        "&iv=2&pid=18&identifier=%s" +
                        "&mt=4&osv=%s", identifier, DeviceUtil.getFirmwareVersion()));

                WidgetView.startAppDownload(widgetView, appInfoModel);
            } else if ("5".equals(txtType)) {
                IntentUtils.openUrl(widgetView.context, url);
            } else if ("7".equals(txtType)) {
                SearchHelper.openComponentUrl(widgetView.context, url);
            } else if ("8".equals(txtType)) {
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    // The selector and both URI-grant flags are cleared, so the started intent
                    // carries no selector and grants no read or write access to URIs.
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    IntentUtils.startActivitySafely(widgetView.context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                IntentUtils.openUrl(widgetView.context, url);
            }
        }
    }
}
