/*
 * Builds each cell of the pages for NestedSlidingView from the item at that position: plugin
 * widgets get their own inflated download cell, and every other item gets a boxed picture-and-text
 * cell. The picture comes straight from the item, from the shared thumbnailCache, or from a
 * runnable handed to ThreadUtil together with the ImageView to fill, while the default thumbnail
 * shows meanwhile. Every cell carries its item as tag and uses this view as click listener, so
 * onClick forwards the tag to the LauncherEditView given through setEditView. showPage only
 * records the wanted page and asks for a layout.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.edit.data.model.EffectItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.WallpaperItemInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The pages of the edit mode's tabs: one cell per item (shortcut, theme, wallpaper, effect or
 * widget). Theme, wallpaper and effect pictures load in the background into thumbnailCache; a tap
 * on a cell hands its item to the edit view.
 */
public class LauncherEditSlidingView extends NestedSlidingView implements View.OnClickListener {

    /** Loaded thumbnails by key (theme cache key, wallpaper uri, "<themeId>_effect_icon"). */
    static final Map thumbnailCache = Collections.synchronizedMap(new HashMap());

    final Context mContext;

    /**
     * A handler on the main looper, created with the view, so code running on another thread can
     * post UI work through it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private LauncherEditView editView;

    public LauncherEditSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    void setEditView(LauncherEditView editView) {
        this.editView = editView;
    }

    @Override
    public View onGetItemView(SlidingData data, int position) {
        Object item = data.getDataList().get(position);
        // Plugin widgets are tested before the general DrawerWidgetInfo branch near the end; in
        // the other order they would get the plain boxed cell instead of the download cell.
        if (item instanceof DrawerWidgetInfo && DrawerWidgetInfo.isPluginWidget((DrawerWidgetInfo) item)) {
            LauncherEditWidgetDownloadItemView view = (LauncherEditWidgetDownloadItemView) LayoutInflater.from(mContext)
                    .inflate(R.layout.launcher_edit_online_widget_item, this, false);
            view.bind((DrawerWidgetInfo) item);
            view.setTag(item);
            view.setOnClickListener(this);
            return view;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.launcher_edit_item_boxed, this, false);
        ImageView image = (ImageView) view.findViewById(R.id.item_image);
        TextView text = (TextView) view.findViewById(R.id.item_text);
        // The default thumbnail is loaded for every boxed cell, so theme, wallpaper and effect
        // cells show a picture while their own one loads.
        Drawable fallback = getResources().getDrawable(R.drawable.launcher_edit_thumbnail_default);
        if (item instanceof ShortcutItemInfo) {
            image.setImageDrawable(((ShortcutItemInfo) item).icon);
            text.setText(((ShortcutItemInfo) item).title);
        } else if (item instanceof ThemeItemInfo) {
            ThemeItemInfo theme = (ThemeItemInfo) item;
            text.setText(theme.name);
            // Theme pictures are looked up under "theme_" plus the theme id; on a miss that same
            // key, the 48 dip size, the default picture and the ImageView all go to the background
            // loader.
            String key = "theme_" + theme.themeId;
            Drawable cached = (Drawable) thumbnailCache.get(key);
            if (cached != null) {
                image.setImageDrawable(cached);
            } else {
                image.setImageDrawable(fallback);
                ThreadUtil.execute(new ThemeImageLoadRunnable(this, theme, thumbnailSize(), fallback, key, image));
            }
        } else if (item instanceof WallpaperItemInfo) {
            WallpaperItemInfo wallpaper = (WallpaperItemInfo) item;
            // Preview wallpapers skip the cache, so each bind starts a new load for them; other
            // wallpapers are looked up by their uri.
            Drawable cached = wallpaper.type == WallpaperItemInfo.TYPE_PREVIEW ? null : (Drawable) thumbnailCache.get(wallpaper.uri);
            image.setImageDrawable(cached != null ? cached : fallback);
            if (cached == null) {
                ThreadUtil.execute(new ImageLoadRunnable(this, wallpaper, image));
            }
        } else if (item instanceof EffectItemInfo) {
            EffectItemInfo effect = (EffectItemInfo) item;
            text.setText(effect.name);
            // The key is built from the theme id with string concatenation, so the "no effect"
            // item, whose id is null, looks up "null_effect_icon"; the null check below keeps it
            // from starting a load, and it keeps the default picture unless that key is cached.
            Drawable cached = (Drawable) thumbnailCache.get(effect.getThemeId() + "_effect_icon");
            image.setImageDrawable(cached != null ? cached : fallback);
            if (cached == null && effect.getThemeId() != null) {
                ThreadUtil.execute(new EffectIconLoadRunnable(this, effect, image));
            }
        } else if (item instanceof DrawerWidgetInfo) {
            DrawerWidgetInfo widget = (DrawerWidgetInfo) item;
            image.setImageDrawable(widget.getIconOrDefault());
            text.setText(widget.getTitle());
        }
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    /** Shows the page at the next layout, when the pages of new groups are counted. */
    void showPage(int page) {
        // currentScreen is inherited from the sliding view; setting it moves nothing by itself, so
        // the layout request must follow.
        currentScreen = page;
        requestLayout();
    }

    private ViewGroup.LayoutParams thumbnailSize() {
        // A new 48 by 48 dip LayoutParams, converted with ScreenUtils.dipToPx, is made on each
        // call, so no two loads share one instance.
        int size = ScreenUtils.dipToPx(mContext, 48);
        return new ViewGroup.LayoutParams(size, size);
    }

    /** A stretched whole-screen preview takes the 48x65 dip shape of a screen. */
    void adjustThumbnailLayout(ImageView imageView) {
        // An ImageView without layout params is left as it is; only one that already has params
        // gets the 48 by 65 dip size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = ScreenUtils.dipToPx(mContext, 48);
            lp.height = ScreenUtils.dipToPx(mContext, 65);
            imageView.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setEditView has been called are dropped; otherwise the item
        // stored as tag in onGetItemView goes to the edit view.
        if (editView != null) {
            editView.onItemClick(v, v.getTag());
        }
    }
}
