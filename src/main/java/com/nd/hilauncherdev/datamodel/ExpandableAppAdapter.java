/*
 * Adapter for an ExpandableListView whose groups are AppGroup objects and whose children are
 * AppInfo entries. The expandedStates map holds one Boolean per group position, and all start
 * true. AppPermissionGroupClickListener changes them through setExpanded. getGroupView reads them
 * to choose the arrow and the form of the count text. A group with no children still reports one
 * child row, which getChildView fills with an "empty" message. Row views are reused through
 * GroupViewHolder and ChildViewHolder tags.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableAppAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list; each element is cast to AppGroup when read.
     */
    private List groups; //全部分类的应用数据

    /**
     * getGroupView unboxes the value for a position, so every group position that is drawn must
     * have an entry. The constructor fills positions 0 to size−1.
     */
    private Map expandedStates = new HashMap(); // 展开分类保存的键/值对，分类序号/boolean

    /**
     * Package-visible so PackageOpenClickListener can use it to open a package.
     */
    Context context;

    private LayoutInflater inflater;

    public ExpandableAppAdapter(Context context, List groups) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.groups = groups;
        // For three groups this puts 0, 1 and 2 to true, so every group starts drawn as expanded.
        if (groups != null && groups.size() > 0) {
            for (int i=0; i<this.groups.size(); i++) {
                expandedStates.put(i, true);
            }
        }
    }

    /**
     * 获取分类图标
     *
     * @param appGroup
     * @return
     */
    private Drawable loadGroupIcon(AppGroup appGroup) {
        // Converts the group's icon to a bitmap each time a group row is bound; the result is not
        // cached.
        return new BitmapDrawable(BitmapUtils.drawableToBitmap(appGroup.getIcon(), context));
    }


    /**
     * 设置该分类的显示状态
     *
     * @param groupPosition
     * @param isExpanded
     */
    public void setExpanded(int groupPosition, boolean isExpanded) {
        expandedStates.put(groupPosition, isExpanded);
    }

    public Object getChild(int groupPosition, int childPosition) {
        AppGroup thisGroup = (AppGroup) groups.get(groupPosition);
        List children = thisGroup.getChildren();
        // Returns null for an empty group even though getChildrenCount reports one row there.
        return (children == null || children.size() == 0) ? null : children.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {

            // Inflated only when the list has no view to reuse. The holder is stored as the tag,
            // so later binds skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.applist_apps_item_info, null);
            holder = new ChildViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.exlist_child_app_icon);
            holder.title = (TextView) convertView.findViewById(R.id.exlist_child_app_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.exlist_child_app_subtitle);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        AppGroup thisGroup = (AppGroup) groups.get(groupPosition);
        List apps = thisGroup.getChildren();
        if (apps != null && apps.size() > 0) { //有应用
            AppInfo thisChild = (AppInfo) apps.get(childPosition);
            // Restored here because a reused row may have had its title hidden by the empty-group
            // branch below.
            holder.title.setVisibility(View.VISIBLE);
            if (thisChild != null) {
                holder.icon.setImageDrawable(thisChild.getIcon());
                holder.title.setText(thisChild.getTitle());
                holder.subtitle.setText(thisChild.getSubtitle());
            }

        } else { //无应用
            // Placeholder row for an empty group. The icon is cleared and the title hidden, and
            // the subtitle carries the applist_empty text.
            holder.icon.setImageDrawable(null);
            holder.title.setVisibility(View.GONE);
            holder.subtitle.setText(context.getString(R.string.applist_empty));
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        AppGroup thisGroup = (AppGroup) groups.get(groupPosition);
        List children = thisGroup.getChildren();
        // At least one row: a group with no children gives 1, so the placeholder row can show.
        return ((children == null  || children.size() == 0) ? 1 : children.size());
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取分类的布局
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.applist_install_group, null); //每个分类
            holder = new GroupViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.group_image);
            holder.title = (TextView) convertView.findViewById(R.id.group_title);
            holder.count = (TextView) convertView.findViewById(R.id.group_count);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.group_action);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.group_expand);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        AppGroup appGroup = (AppGroup) groups.get(groupPosition);
        if (appGroup != null) {
            holder.icon.setImageDrawable(loadGroupIcon(appGroup));
            // A value of true means the group is open, and then the up arrow is shown.
            boolean thisExpanded = (Boolean) expandedStates.get(groupPosition); //点击展开后为true
            holder.expandIcon.setImageResource(thisExpanded ? R.drawable.applist_up_arrow : R.drawable.applist_down_arrow);
            holder.title.setText(appGroup.getLabel());

            List thisChildren = appGroup.getChildren();
            int thisChildSize = (thisChildren == null  || thisChildren.size() == 0) ? 0 : thisChildren.size();
            if (thisChildSize > 0) {
                CharSequence count;
                // Expanded form: the tip text, then the count in parentheses, coloured through
                // Html.fromHtml. With getCount() equal to 5 this reads tip + "(5)", and the 5 is
                // drawn in #3DAFFF. The number is AppGroup's count, not the child list size.
                if (thisExpanded) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(context.getString(R.string.applist_group_expand_tip));
                    sb.append("(");
                    sb.append("<font color=\"#3DAFFF\">");
                    sb.append(appGroup.getCount());
                    sb.append("</font>");
                    sb.append(")");
                    count = Html.fromHtml(sb.toString());
                } else {
                    // Collapsed form: the count is formatted into the applist_group_count string
                    // resource.
                    count = context.getString(R.string.applist_group_count, appGroup.getCount());
                }
                holder.count.setText(count);
            } else {
                holder.count.setText(context.getString(R.string.applist_group_empty));
            }
            // Visibility follows AppGroup.isExpanded, the group's own data flag, not the
            // expandedStates map.
            holder.actionIcon.setVisibility(appGroup.isExpanded()?View.VISIBLE:View.GONE);
        }

        //该应用的操作按钮
        holder.actionIcon.setOnClickListener(new PackageOpenClickListener(this, appGroup));
        return convertView;
    }

    /**
     * IDs are plain positions, so they are not stable across data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
