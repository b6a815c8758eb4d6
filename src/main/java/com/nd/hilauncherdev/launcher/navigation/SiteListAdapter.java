package com.nd.hilauncherdev.launcher.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class SiteListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List sites;

    final NavigationFavoriteSiteView siteView;

    public SiteListAdapter(NavigationFavoriteSiteView siteView, List sites) {
        this.sites = new ArrayList();
        this.siteView = siteView;
        inflater = LayoutInflater.from(siteView.context);
        this.sites = sites;
    }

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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            SiteItem siteItem = getSite(position);

            if (siteItem == null)
                return new View(siteView.context);

            if (inflater == null)
                inflater = LayoutInflater.from(siteView.context);
            if (view == null)
                view = inflater.inflate(2130903191, null);

            if(view.getTag() == null) {
                com.nd.hilauncherdev.launcher.navigation.SiteViewHolder siteViewHolder = new SiteViewHolder(this);
                siteViewHolder.icon = (ImageView)view.findViewById(2131165525);
                siteViewHolder.title = (TextView)view.findViewById(2131165526);
                view.setTag(siteViewHolder);
            }
            SiteViewHolder siteViewHolderInuse = (SiteViewHolder)view.getTag();
            View view1 = view.findViewById(2131165825);
            if (siteView.highlightDefault && siteItem.type == 0){
                view1.setBackgroundResource(2130838450);
            } else if (siteItem.type == 1) {
                // 如果用户是收藏网址，背景显示
                view1.setBackgroundResource(2130838472);
            } else if (siteItem.type == 2) {
                // 如果用户是历史记录网址，背景显示
                view1.setBackgroundResource(2130838449);
            } else {
                view1.setBackgroundResource(2130838201);
            }

            if (siteViewHolderInuse.title != null && siteViewHolderInuse.icon != null) {
                siteViewHolderInuse.title.setText(siteItem.siteName);
                if (siteItem.icon != null) {
                    siteViewHolderInuse.icon.setImageBitmap(siteItem.icon);
                } else if (siteItem.type == 3) {
                    siteViewHolderInuse.icon.setImageResource(2130838035);
                } else if (siteItem.type != 0) {
                    // 用默认图片填充网址图标
                    siteViewHolderInuse.icon.setImageResource(2130838448);
                } else {
                    siteViewHolderInuse.icon.setImageResource(siteItem.iconResId);
                }
            }
            return view;
        } catch (Exception e) {
            return new View(siteView.context);
        }
    }
}
