/*
 * Installs a downloaded filter pack. On completion it unzips the archive into DataPaths.BASE_DIR
 * and, from the folder named after the download id, copies the Filters subfolder into the filter
 * directory. It then deletes the unpacked folder and broadcasts the id. Button text and icon tag
 * are null, and launch does nothing.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.kitset.util.RingDetailHandler;
import com.nd.hilauncherdev.kitset.util.StoragePaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;

/**
 *  滤镜下载完成操作
 *
 */
public class FilterInstallAction implements DownloadAction {

    public String getButtonText() {
        return null;
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {

    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
        try {
            //解压至预置目录，并删除解压目录
            String unzipPath = DataPaths.BASE_DIR;
            String unzipName = info.getId();
            // option is the downloaded archive's path; true is passed through to
            // RingDetailHandler.unzip.
            RingDetailHandler.unzip(option, unzipPath, true);
            // concat adds no separator, so BASE_DIR must end with one for the path of the unpacked
            // folder to be right.
            String dirPath = unzipPath.concat(unzipName);
            File fileDir = new File(dirPath);
            if (fileDir.exists() && fileDir.isDirectory()) {
                //滤镜
                String filterPath = dirPath.concat(File.separator).concat("Filters");
                File fileFilterDir = new File(filterPath);
                // If there is no Filters folder, nothing is copied, but the delete below still
                // runs.
                if (fileFilterDir.exists() && fileFilterDir.isDirectory()) {
                    AssetCopier.copyDirectory(fileFilterDir.getCanonicalPath(), StoragePaths.getFilterDir());
                }
            }
            // Runs whether or not anything was copied.
            AssetCopier.delete(dirPath);

            Intent filterIntent = new Intent("wifi_download_file_success");
            filterIntent.putExtra("wifi_download_file_id", unzipName);
            context.sendBroadcast(filterIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getIconName() {
        return null;
    }

}
