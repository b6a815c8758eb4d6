/*
 * Backs the local search result list: it holds search items, builds one row per item, and picks
 * each row's icon, subtitle and action buttons from the item's type. Rows are recycled through a
 * view holder stored as the view tag, so every bind resets the action views before the type switch
 * shows the ones it needs. Contact thumbnails load asynchronously through a callback that checks
 * the holder is still bound to the same item. Other icons come from the tab's icon cache, the
 * theme resolver, shortcuts or bundled drawables.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.drawer.view.searchbox.util.ThumbnailLoader;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.util.ArrayList;

/**
 * Adapter
 */
public class SearchLocalAdapter extends BaseAdapter {

    final SearchLocalTab tab;
    /**
     * Used by the click listeners to start activities, show toasts and read resources.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Raw list of SearchItem objects; setItems stores the caller's list itself, so later changes
     * to that list show up here.
     */
    private ArrayList items;

    public SearchLocalAdapter(SearchLocalTab tab, Context c) {
        this.tab = tab;
        context = c;
        inflater = LayoutInflater.from(c);

        items = new ArrayList(0);
    }

    /**
     * Sends an invalidation rather than a change, telling the list the old data is no longer
     * valid.
     */
    public void clearAll() {
        items.clear();
        notifyDataSetInvalidated();
    }

    public void addItem(SearchItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    /**
     * Empties the list without telling the view, for callers that refill it at once and let the
     * refill send the single notification.
     */
    public void clearWithoutNotify() {
        items.clear();
    }

    public void addItems(ArrayList newItems) {
        // Null or empty input is ignored and sends no notification.
        if(newItems == null || newItems.size() <= 0) return;
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchLocalViewHolder holder;
        // A new row is inflated and its views are found once; reused rows take them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hl_search_listitem, null);

            holder = new SearchLocalViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_image);
            holder.secondaryAction = convertView.findViewById(R.id.secondary_action);
            holder.actionBadge = (ImageView) convertView.findViewById(R.id.action_badge);
            holder.actionButton = convertView.findViewById(R.id.action_button);
            holder.secondaryImage = (ImageView) convertView.findViewById(R.id.secondary_image);
            holder.actionImage = (ImageView) convertView.findViewById(R.id.action_image);
            
            convertView.setTag(holder);
        } else {
            holder = (SearchLocalViewHolder) convertView.getTag();
        }

        // Items are cast to SearchItem, so the list must hold only those.
        SearchItem item = (SearchItem) items.get(position);

        // primary text
        holder.title.setText(Html.fromHtml(item.getTitle()));

        // secondary text
        if(!TextUtils.isEmpty(item.getSubtitle())) {
            // Subtitle text is parsed as HTML like the title; an empty subtitle hides the view.
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(Html.fromHtml(item.getSubtitle()));
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // associate item with views
        holder.item = item;

        // This stays null unless a branch finds an icon; a null value falls through to the
        // per-type defaults below.
        Bitmap bitmap = null;

        // The action views start hidden on every bind because a recycled row may still show
        // buttons from an item of a different type.
        holder.secondaryAction.setVisibility(View.INVISIBLE);

        holder.actionBadge.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.INVISIBLE);

        switch (item.type) {
        // Types 1 and 2 get a contact thumbnail, a call button and an SMS secondary action. The
        // loader's return value is used now, and the callback can set the thumbnail later if the
        // key still matches.
        case 1:
        case 2:
            bitmap = ThumbnailLoader.getInstance().load(context, item.getThumbnailKey(), 101, new SearchLocalThumbnailCallback(this, holder));
            holder.actionBadge.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hl_phone));
            holder.secondaryAction.setVisibility(View.VISIBLE);
            holder.secondaryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hl_sms));
            // New listeners are set on each bind so they refer to the current item, not the one
            // the row showed before.
            holder.actionButton.setOnClickListener(new CallClickListener(this, item));
            holder.secondaryAction.setOnClickListener(new SecondaryActionClickListener(this, item));
            break;
        case 3:
        case 10:
            // Types 3 and 10 replace any subtitle with the app-type label and use the action
            // button to hand the app back to the caller.
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(context.getString(R.string.hl_message_search_type_app));
            holder.actionBadge.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionImage.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.hl_action_badge_background));
            holder.actionButton.setOnClickListener(new ZeroScreenItemClickListener(this, item));

            // Type 3 takes its icon from the theme when the intent is a theme shortcut, else from
            // the tab's icon cache. Type 10 prefers the item's own icon, then a matching
            // shortcut's icon, then the default icon.
            if (item.type != 10) {
                Intent intent = item.getIntent();
                //首先判断是不是主题启动项
                if (ThemeIconResolver.isThemeShortcut(intent)) {
                    Drawable themeIcon = ThemeIconResolver.resolveIcon(intent.toUri(0));
                    // A missing theme icon leaves the bitmap null, which later clears the
                    // thumbnail.
                    bitmap = themeIcon == null ? null : BitmapUtils.drawableToBitmap(themeIcon);
                } else {
                    bitmap = tab.iconCache.getIconForIntent(item.getIntent());
                }
            } else {
                if (item.icon != null) {
                    bitmap = item.icon;
                } else {
                    ShortcutInfo shortcutInfo = MyPhoneManager.findShortcut(context, item.getIntent());
                    if (shortcutInfo != null && shortcutInfo.icon != null) {
                        bitmap = shortcutInfo.icon;
                    } else {
                        bitmap = BitmapUtils.getDefaultIcon(context.getResources());
                    }
                }
            }
            break;
        case 4:
            bitmap = tab.getBrowserIcon();
            break;
        case 13:
            // Types 13 to 15 get a fixed subtitle string and a bundled icon that is decoded from
            // resources on each bind.
            holder.subtitle.setText("\u97f3\u9891\u6587\u4ef6");
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hl_search_music);
            break;
        case 14:
            holder.subtitle.setText("\u56fe\u50cf\u6587\u4ef6");
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hl_search_image);
            break;
        case 15:
            holder.subtitle.setText("\u89c6\u9891\u6587\u4ef6");
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hl_search_video);
            break;
        }
        // Forces the subtitle visible for these types, since the earlier empty-subtitle check may
        // have hidden it.
        if (item.type >= 13 && item.type <= 15) holder.subtitle.setVisibility(View.VISIBLE);

        // With no bitmap, contact types get the contact picture and types 8, 9 and 12 get fixed
        // images. Any other type gets an empty thumbnail, which also clears a recycled row's old
        // image.
        if (bitmap == null) {
            if (item.type == 1 || item.type == 2) {
                holder.thumbnail.setImageResource(R.drawable.ic_contact_picture);
            } else if (item.type == 9) {
                holder.thumbnail.setImageResource(2130837534);
            } else if (item.type == 8) {
                holder.thumbnail.setImageResource(2130837904);
            } else if (item.type == 12) {
                holder.thumbnail.setImageResource(R.drawable.ic_hl_sms);
            } else {
                holder.thumbnail.setImageBitmap(null);
            }
        } else {
            holder.thumbnail.setImageBitmap(bitmap);
        }

        return convertView;
    }

}
