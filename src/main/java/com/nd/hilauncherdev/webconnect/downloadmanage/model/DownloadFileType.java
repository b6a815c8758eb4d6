package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.DownloadAction;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.FilterInstallAction;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.FontAction;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.InstallAction;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.RecordWriter;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.ThemeInstallAction;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.ThumbnailStore;

/**
 * What a download is, and so what is done with the file once it is complete.
 */
public enum DownloadFileType {

    /** An app: installed when complete. */
    FILE_APK(new InstallAction()),
    /** A plugin widget APK: installed like an app unless it parses as a launcher plugin. */
    FILE_DYNAMIC_APK(new InstallAction()),
    /** A zip of filters: unpacked into the filter folder. */
    FILE_UPDATE_ZIP(new FilterInstallAction()),
    /** A font: set from the font screen. */
    FILE_FONT(new FontAction()),
    /** A wallpaper: its thumbnail is kept beside the saved wallpapers. */
    FILE_WALLPAPER(new ThumbnailStore()),
    /** A ring or other media: recorded in the media record file. */
    FILE_RING(new RecordWriter()),
    /** A theme package: unpacked into the theme folder and recorded in the theme database. */
    FILE_THEME(new ThemeInstallAction());

    private final DownloadAction action;

    DownloadFileType(DownloadAction action) {
        this.action = action;
    }

    public DownloadAction getAction() {
        return action;
    }
}
