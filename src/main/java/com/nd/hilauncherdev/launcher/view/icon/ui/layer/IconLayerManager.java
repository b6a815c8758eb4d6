/*
 * Hands out the drawing layer for each LayerType from one shared manager. getLayer maps a type to
 * the matching layer subclass's own shared instance. It caches that instance in a SparseArray
 * keyed by the enum's ordinal, so repeated lookups skip the subclass factory. Callers choose which
 * types to draw and in what order; the manager only resolves them.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer;

import android.util.SparseArray;

import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.BadgeCountLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.IconBackgroundLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.IconBitmapLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.IconFrontLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.IconMaskLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.LargeIconBackgroundLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.NewInstallLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.NewMaskLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.PrepareLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.TextBackgroundLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl.TextLayer;

public class IconLayerManager {

	/**
	 * Created lazily on the first getInstance call and never reset here.
	 */
	private static IconLayerManager instance;

	/**
	 * Maps a LayerType ordinal to its IconLayer. getLayer fills it one entry at a time, it is
	 * never cleared, and it holds at most one layer per type.
	 */
	private SparseArray layerCache = new SparseArray();

	private IconLayerManager() {
	}

	public static IconLayerManager getInstance() {
		if (instance == null)
			instance = new IconLayerManager();
		return instance;
	}

	/**
	 * Each branch checks the cache first. On a miss it stores the subclass's getInstance result
	 * under the type's ordinal, so later calls return the same object. A null type, or one with no
	 * branch here such as NewFunction, fails every check and returns null, so callers must handle
	 * null.
	 */
	public IconLayer getLayer(LayerType type) {
		IconLayer temp = null;
		if (type == LayerType.Prepare) {
			temp = (IconLayer) layerCache.get(LayerType.Prepare.ordinal());
			if (temp == null) {
				temp = PrepareLayer.getInstance();
				layerCache.put(LayerType.Prepare.ordinal(), temp);
			}
		} else if (type == LayerType.LargeIconBackgroud) {
			temp = (IconLayer) layerCache.get(LayerType.LargeIconBackgroud.ordinal());
			if (temp == null) {
				temp = LargeIconBackgroundLayer.getInstance();
				layerCache.put(LayerType.LargeIconBackgroud.ordinal(), temp);
			}
		} else if (type == LayerType.Icon) {
			temp = (IconLayer) (layerCache.get(LayerType.Icon.ordinal()));
			if (temp == null) {
				// Icon maps to the layer that draws the app bitmap itself.
				temp = IconBitmapLayer.getInstance();
				layerCache.put(LayerType.Icon.ordinal(), temp);
			}
		} else if (type == LayerType.IconMask) {
			temp = (IconLayer) (layerCache.get(LayerType.IconMask.ordinal()));
			if (temp == null) {
				temp = IconMaskLayer.getInstance();
				layerCache.put(LayerType.IconMask.ordinal(), temp);
			}
		} else if (type == LayerType.IconFrontground) {
			temp = (IconLayer) (layerCache.get(LayerType.IconFrontground.ordinal()));
			if (temp == null) {
				temp = IconFrontLayer.getInstance();
				layerCache.put(LayerType.IconFrontground.ordinal(), temp);
			}
		} else if (type == LayerType.IconBackGround) {
			temp = (IconLayer) (layerCache.get(LayerType.IconBackGround.ordinal()));
			if (temp == null) {
				temp = IconBackgroundLayer.getInstance();
				layerCache.put(LayerType.IconBackGround.ordinal(), temp);
			}
		} else if (type == LayerType.TextBackground) {
			temp = (IconLayer) (layerCache.get(LayerType.TextBackground.ordinal()));
			if (temp == null) {
				temp = TextBackgroundLayer.getInstance();
				layerCache.put(LayerType.TextBackground.ordinal(), temp);
			}
		} else if (type == LayerType.Text) {
			temp = (IconLayer) (layerCache.get(LayerType.Text.ordinal()));
			if (temp == null) {
				temp = TextLayer.getInstance();
				layerCache.put(LayerType.Text.ordinal(), temp);
			}
		} else if (type == LayerType.Hint) {
			temp = (IconLayer) (layerCache.get(LayerType.Hint.ordinal()));
			if (temp == null) {
				// Hint is served by the badge-count layer.
				temp = BadgeCountLayer.getInstance();
				layerCache.put(LayerType.Hint.ordinal(), temp);
			}
		} else if (type == LayerType.NewMask) {
			temp = (IconLayer) (layerCache.get(LayerType.NewMask.ordinal()));
			if (temp == null) {
				temp = NewMaskLayer.getInstance();
				layerCache.put(LayerType.NewMask.ordinal(), temp);
			}
		} else if (type == LayerType.NewInstall) {
			temp = (IconLayer) (layerCache.get(LayerType.NewInstall.ordinal()));
			if (temp == null) {
				temp = NewInstallLayer.getInstance();
				layerCache.put(LayerType.NewInstall.ordinal(), temp);
			}
		}
		return temp;
	}
}
