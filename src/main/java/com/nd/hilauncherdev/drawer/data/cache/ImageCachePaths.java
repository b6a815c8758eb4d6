package com.nd.hilauncherdev.drawer.data.cache;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * Where downloaded images (widget previews and icons) are cached.
 */
public class ImageCachePaths {

    public static final String cacheDir = DataPaths.BASE_DIR + "caches/images/";
}
