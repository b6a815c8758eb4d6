package com.nd.hilauncherdev.drawer.view.searchbox.data;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;

/**
 * What the search-update check found: whether a new search package is out, its file id and
 * where to download it. The package is saved as DOWNLOAD_DIR/&lt;fileId&gt;.zip.
 */
public class SearchUpdateInfo {

    private final boolean hasUpdate;

    private final String fileId;

    private final String downloadUrl;

    SearchUpdateInfo(boolean hasUpdate, String fileId, String downloadUrl) {
        this.hasUpdate = hasUpdate;
        this.fileId = fileId;
        this.downloadUrl = downloadUrl;
    }

    /** True only when the server offers a package with an id and a URL. */
    public boolean hasUpdate() {
        return hasUpdate && fileId != null && fileId.length() > 0
                && downloadUrl != null && downloadUrl.length() > 0;
    }

    /** True when the package of this id is already saved. */
    public boolean isDownloaded() {
        return fileId != null && new File(DataPaths.DOWNLOAD_DIR, fileId + ".zip").isFile();
    }

    public String getFileId() {
        return fileId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
