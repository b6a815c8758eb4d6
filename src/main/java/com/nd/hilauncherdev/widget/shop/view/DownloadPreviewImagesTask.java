/*
 * Downloads each preview URL into the image cache unless its file already exists, and adds each
 * file's drawable to activity.previewDrawables in URL order. It then sends message 0 to
 * messageHandler so the gallery adapter refreshes. Cache names are widgetKey, the index, "_" and a
 * hash of the URL's last path segment.
 */
package com.nd.hilauncherdev.widget.shop.view;

import com.nd.hilauncherdev.drawer.data.cache.ImageCachePaths;
import com.nd.hilauncherdev.kitset.util.HttpFileUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.shop.ShopImageUtil;
import com.nd.hilauncherdev.widget.shop.util.PrefixFileFilter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载预览图
 */
class DownloadPreviewImagesTask implements Runnable {
	final WidgetInfoActivity activity;

	private final ArrayList imageUrls;

	DownloadPreviewImagesTask(WidgetInfoActivity activity, ArrayList imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public void run() {
		for (int i = 0; i < imageUrls.size(); i++) {
			String hashCode = "";
			if (imageUrls.get(i) != null) {
				String[] url = ((String) imageUrls.get(i)).split("/");
				// For ".../a/b.png" the segment "b.png" is hashed; a URL made only of slashes
				// splits to an empty array, so the whole string is used instead.
				hashCode = (url.length > 0) ? url[url.length - 1] : (String) imageUrls.get(i);
			}
			hashCode = StringUtils.hash(hashCode);
			// 预览图文件不存在时才下载
			String imageFilePath = ImageCachePaths.cacheDir + activity.widgetKey
				+ i + "_" + hashCode;
			if (!new File(imageFilePath).exists()) {
				try {
					// 删除旧的缓存图片后重新下载
					File dir = new File((ImageCachePaths.cacheDir));
					// Older files for this slot share the widgetKey-plus-index prefix but carry a
					// different hash, so they are removed before the fresh download.
					PrefixFileFilter fileFilter =
						new PrefixFileFilter(activity.widgetKey + i);
					File[] files = null;
					if (dir != null)
						files = dir.listFiles(fileFilter);
					if (files != null && files.length > 0) {
						files = dir.listFiles(fileFilter);
						for (File file : files)
							file.delete();
					}
					HttpFileUtil.downloadFile(new URL((String) imageUrls.get(i)),
						activity.widgetKey + i + "_"
							+ hashCode, ImageCachePaths.cacheDir);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
			// A drawable is added for every index, whether or not the file was fetched.
			activity.previewDrawables.add(ShopImageUtil.loadDrawable(imageFilePath));
		}

		activity.messageHandler.sendEmptyMessage(0);
	}
}
