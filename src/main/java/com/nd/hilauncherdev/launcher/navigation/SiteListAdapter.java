/*
 * Backs the navigation site grid with a list of SiteItem objects, inflating one cell per item and
 * styling its background and icon by type. Cells are reused through a SiteViewHolder kept in the
 * view tag. Any exception while binding yields an empty placeholder view instead of propagating.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import java.util.ArrayList;
import java.util.List;

class SiteListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List sites;

    final NavigationFavoriteSiteView siteView;

    /**
     * The list is kept by reference, so later changes to it show after notifyDataSetChanged. It
     * must not be null, since getCount calls size() on it.
     */
    public SiteListAdapter(NavigationFavoriteSiteView siteView, List sites) {
        this.sites = new ArrayList();
        this.siteView = siteView;
        inflater = LayoutInflater.from(siteView.context);
        this.sites = sites;
    }

    /**
     * Returns null rather than throwing when pos is at or beyond the size, for example pos 5 with
     * five items; callers treat null as no item.
     */
    public SiteItem getSite(int pos) {
        if (pos < sites.size()) {
            return (SiteItem) sites.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int pos) {
        return getSite(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            SiteItem siteItem = getSite(position);

            // A position with no item gets an empty View, not a grid cell.
            if (siteItem == null)
                return new View(siteView.context);

            if (inflater == null)
                inflater = LayoutInflater.from(siteView.context);
            if (view == null)
                view = inflater.inflate(R.layout.launcher_navigation_favorite_grid_item, null);

            // A recycled cell already holds its holder in the tag, so the findViewById lookups run
            // once per inflated view.
            if(view.getTag() == null) {
                com.nd.hilauncherdev.launcher.navigation.SiteViewHolder siteViewHolder = new SiteViewHolder(this);
                siteViewHolder.icon = (ImageView)view.findViewById(R.id.item_icon);
                siteViewHolder.title = (TextView)view.findViewById(R.id.item_text);
                view.setTag(siteViewHolder);
            }
            SiteViewHolder siteViewHolderInuse = (SiteViewHolder)view.getTag();
            View view1 = view.findViewById(R.id.item_content);
            // Type 0 gets the recommend background only when highlightDefault is set; otherwise it
            // falls to the last branch, as type 3 does.
            if (siteView.highlightDefault && siteItem.type == 0){
                view1.setBackgroundResource(R.drawable.navigation_recommand_site_icon);
            } else if (siteItem.type == 1) {
                // 如果用户是收藏网址，背景显示
                view1.setBackgroundResource(R.drawable.navigation_user_favorite_icon);
            } else if (siteItem.type == 2) {
                // 如果用户是历史记录网址，背景显示
                view1.setBackgroundResource(R.drawable.navigation_recent_browse_icon);
            } else {
                view1.setBackgroundResource(R.drawable.launcher_navigation_favorite_site_bg);
            }

            if (siteViewHolderInuse.title != null && siteViewHolderInuse.icon != null) {
                siteViewHolderInuse.title.setText(siteItem.siteName);
                // A loaded bitmap wins. Without one, type 3 shows the crosshairs drawable, any
                // other nonzero type shows the default icon, and type 0 uses its iconResId.
                if (siteItem.icon != null) {
                    siteViewHolderInuse.icon.setImageBitmap(siteItem.icon);
                } else if (siteItem.type == 3) {
                    siteViewHolderInuse.icon.setImageResource(R.drawable.gardening_crosshairs);
                } else if (siteItem.type != 0) {
                    // 用默认图片填充网址图标
                    siteViewHolderInuse.icon.setImageResource(R.drawable.navigation_def_icon);
                } else {
                    siteViewHolderInuse.icon.setImageResource(siteItem.iconResId);
                }
            }
            return view;
        } catch (Exception e) {
            // An exception during binding, such as a null item_content view, returns a blank View
            // so the grid keeps drawing.
            return new View(siteView.context);
        }
    }
}
