/*
 * Describes one entry of the widget drawer: the inherited category, type, size spec, spans and
 * title, plus package, key, preview source, upgrade threshold and update, favorite and hidden
 * state. Static factories build fixed entries: the more and add buttons, a placeholder, and
 * built-in widgets. The built-ins share widget type 1001 and the launcher's own package name, and
 * each has a size spec that matches its spans. isPluginWidget and isDynamicWidget classify items
 * by widget type 1002 and 1004. Equality and hashing use only package, widget type and spans.
 * needsUpgrade compares the per-widget threshold with a number read from a config list.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;

import java.util.ArrayList;

/**
 * 抽屉部件基础类
 */
public class DrawerWidgetInfo extends WidgetItemBase {

    /**
     * 所属部件包名
     */
    protected String packageName;
    /**
     * 部件类名
     */
    protected String className;

    /**
     * 部件图标
     */
    private Drawable iconDrawable;

    /**
     * 升级判断阈值
     */
    private int threshold;

    /**
     * Set through setComponent; DynamicWidgetLoader fills it from the parsed plugin client.
     */
    private ComponentName component;

    /**
     * 预览图名称
     */
    private String previewName = "";

    /**
     * Written only by setVersionCodeValue. ShopWidgetItem overrides both version accessors, so for
     * shop items this field stays at its default of 0.
     */
    private int versionCode;

    /**
     * 是否有更新
     */
    private boolean hasUpdate;

    /**
     * 部件的标志
     */
    private String key;

    /**
     * 推荐收藏
     */
    private boolean favorite;

    /**
     * 部件的资源ID，内置部件为预览图资源ID，动态插件部件为插件标识，默认是-1
     */
    private int sourceId = -1;

    private boolean hidden = false; // 是否隐藏的部件

    private String pluginName;
    private String pluginVersion;

    /**
     * These defaults apply to every instance; the factories then override category, widget type
     * and, in one case, item type.
     */
    public DrawerWidgetInfo() {
        category = 1;
        itemType = 10000;
    }

    /**
     * @return 创建新装饰部件的Info
     */
    public static DrawerWidgetInfo createMoreWidget() {
        // Category 4 and widget type 1000, with an empty size spec and no spans, package or key.
        // Title and icon come from app resources.
        DrawerWidgetInfo moreWidgetItem = new DrawerWidgetInfo();
        moreWidgetItem.category = 4;
        moreWidgetItem.widgetType = 1000;
        moreWidgetItem.title = DataModelUtils.getContext().getString(2131363684);
        moreWidgetItem.icon = DataModelUtils.getContext().getResources().getDrawable(2130837962);
        moreWidgetItem.sizeSpec = "";
        return moreWidgetItem;
    }

    /**
     * 创建添加部件按钮
     */
    public static DrawerWidgetInfo createAddWidget() {
        // Same shape as the more button, but with category 5 and widget type 1003.
        DrawerWidgetInfo moreWidgetItem = new DrawerWidgetInfo();
        moreWidgetItem.category = 5;
        moreWidgetItem.widgetType = 1003;
        moreWidgetItem.title = DataModelUtils.getContext().getString(2131364621);
        moreWidgetItem.icon = DataModelUtils.getContext().getResources().getDrawable(2130837959);
        moreWidgetItem.sizeSpec = "";
        return moreWidgetItem;
    }

    /**
     * 创建内置部件---省电卫士
     */
    public static DrawerWidgetInfo createPowerWidget4x1() {
        // Built-in widgets keep category 1 and widget type 1001. sourceId holds the preview image
        // resource, and threshold is the value needsUpgrade compares against.
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(2131364616) + "(4x1)";
        widgetInfo.sourceId = 2130839310;
        widgetInfo.sizeSpec = "4x1";
        widgetInfo.key = "widget_powerwidget_4x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * 创建内置部件---省电卫士
     */
    public static DrawerWidgetInfo createPowerWidget4x2() {
        // Same power widget in a 4x2 size, told apart by its own key, preview and spans.
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(2131364616) + "(4x2)";
        widgetInfo.sourceId = 2130839311;
        widgetInfo.sizeSpec = "4x2";
        widgetInfo.key = "widget_powerwidget_4x2";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 2;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---内存清理
     */
    public static DrawerWidgetInfo createMemoryCleanWidget2x1() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_memory_clean) + "(2x1)";
        widgetInfo.sourceId = 2130839308;
        widgetInfo.sizeSpec = "2x1";
        widgetInfo.key = "widget_memory_clean_2x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 2;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---内存清理
     */
    public static DrawerWidgetInfo createMemoryCleanWidget1x1() {
        // This 1x1 size uses threshold 5000, while the 2x1 memory clean entry uses 3000.
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_memory_clean) + "(1x1)";
        widgetInfo.sourceId = 2130839309;
        widgetInfo.sizeSpec = "1x1";
        widgetInfo.key = "widget_memory_clean_1x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 1;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 5000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---壁纸
     */
    public static DrawerWidgetInfo createWallpaperWidget1x1() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_wallpaper) + "(1x1)";
        widgetInfo.sourceId = 2130839356;
        widgetInfo.sizeSpec = "1x1";
        widgetInfo.key = "widget_wallpaper_1x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 1;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 5000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---票务
     */
    public static DrawerWidgetInfo createTicketWidget1x1() {
        // Threshold 5220, higher than any other built-in entry.
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_ticket) + "(1x1)";
        widgetInfo.sourceId = 2130839352;
        widgetInfo.sizeSpec = "1x1";
        widgetInfo.key = "ticket_widget_1x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 1;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 5220;
        return widgetInfo;
    }


    /**
     * @return 创建内置部件---百度搜索
     */
    public static DrawerWidgetInfo createBaiduWidget() {
        // The title has no size suffix, unlike the power, memory clean, wallpaper and ticket
        // entries.
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_search);
        widgetInfo.sourceId = 2130839306;
        widgetInfo.sizeSpec = "4x1";
        widgetInfo.key = "baidu_widget_view";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---快速开关
     */
    public static DrawerWidgetInfo createSwitchWidget() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_switch);
        widgetInfo.sourceId = 2130839312;
        widgetInfo.sizeSpec = "4x1";
        widgetInfo.key = "widget_switch_view";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---模拟时钟
     */
    public static DrawerWidgetInfo createAnalogClockWidget() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(2131364619);
        widgetInfo.sourceId = 2130839305;
        widgetInfo.sizeSpec = "2x2";
        widgetInfo.key = "widget_analogclock";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 2;
        widgetInfo.spanY = 2;
        widgetInfo.threshold = 3000;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---流量监控
     */
    public static DrawerWidgetInfo createFlowWidget() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(2131364620);
        widgetInfo.sourceId = 2130839307;
        widgetInfo.sizeSpec = "4x1";
        widgetInfo.key = "flow_widget_view";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3800;
        return widgetInfo;
    }

    public static DrawerWidgetInfo createTaobaoWidget() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(R.string.widget_title_taobao);
        widgetInfo.sourceId = 2130839350;
        widgetInfo.sizeSpec = "4x1";
        widgetInfo.key = "widget_taobao";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 4;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3520;
        return widgetInfo;
    }

    /**
     * @return 创建内置部件---常用联系人
     */
    public static DrawerWidgetInfo createContactWidget() {
        DrawerWidgetInfo widgetInfo = new DrawerWidgetInfo();
        widgetInfo.category = 1;
        // The only factory that changes itemType from the constructor's 10000.
        widgetInfo.itemType = 2023;
        widgetInfo.widgetType = 1001;
        widgetInfo.title = DataModelUtils.getContext().getString(2131363686);
        widgetInfo.sourceId = 2130838860;
        widgetInfo.sizeSpec = "1x1";
        widgetInfo.key = "widget_contact_1x1";
        widgetInfo.packageName = DataModelUtils.getContext().getPackageName();
        widgetInfo.spanX = 1;
        widgetInfo.spanY = 1;
        widgetInfo.threshold = 3520;
        return widgetInfo;
    }

    /**
     * 创建通用占位Widget
     */
    public static DrawerWidgetInfo createPlaceholderWidget(Context context) {
        // Uses the caller's context instead of DataModelUtils. Category stays 1 from the
        // constructor, and no package, spans or size spec are set.
        DrawerWidgetInfo ret = new DrawerWidgetInfo();
        ret.title = context.getString(2131364145);
        ret.icon = context.getResources().getDrawable(2130837937);
        ret.widgetType = 1006;
        return ret;
    }

    /**
     * 判断是否是普通插件部件的信息
     */
    public static boolean isPluginWidget(DrawerWidgetInfo item) {
        // A null item gives false instead of throwing.
        return item != null && item.getWidgetType() == 1002;
    }

    /**
     * 判断是否是动态插件部件的信息
     */
    public static boolean isDynamicWidget(DrawerWidgetInfo item) {
        // 1004 is the type DynamicWidgetLoader assigns to entries it loads from plugin files.
        return item != null && item.getWidgetType() == 1004;
    }

    public ComponentName getComponent() {
        return component;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setComponent(ComponentName componentName) {
        component = componentName;
    }

    /**
     * Sets the drawable read by getIconOrDefault, not the inherited icon that setIcon changes.
     */
    public void assignIcon(Drawable icon) {
        this.iconDrawable = icon;
    }

    /**
     * 给出最新的数据列表，判断是否需要升级
     */
    public boolean needsUpgrade(ArrayList configList) {
        // The second-to-last element must be an Integer or the cast throws. For a list ending
        // [..., 3200, x], threshold 3520 gives true and 3000 gives false. A list with fewer than
        // two elements gives false.
        if (configList != null && configList.size() >= 2) {
            int currentSize = (Integer)configList.get(configList.size() - 2);
            return threshold > currentSize;
        }
        return false;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setVersionCodeValue(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object obj) {
        // Title, key, size spec, source id and class name take no part, so two entries from the
        // same package with the same type and spans are equal even when their keys differ.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes means a ShopWidgetItem never equals a plain DrawerWidgetInfo, even
        // with the same fields.
        if (getClass() != obj.getClass())
            return false;
        DrawerWidgetInfo other = (DrawerWidgetInfo)obj;
        if (packageName == null) {
            if (other.packageName != null)
                return false;
        } else if (!packageName.equals(other.packageName))
            return false;
        if (widgetType != other.widgetType)
            return false;
        if (spanX != other.spanX)
            return false;
        if (spanY != other.spanY)
            return false;
        return true;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setSourceId(int resId) {
        this.sourceId = resId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items hash alike. With a null package, type
        // 1001 and spans 4x1, result is 31, then 31*31 + 1001 + 31*1 + 4 = 1997.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
        return prime * result + widgetType + prime * spanY + spanX;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public Drawable getIconOrDefault() {
        // Falls back to the system default activity icon the first time and caches it, so later
        // calls return the same drawable.
        if (iconDrawable == null) {
            iconDrawable = DataModelUtils.getContext().getPackageManager().getDefaultActivityIcon();
        }
        return iconDrawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getKey() {
        return key;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getClassName() {
        return className;
    }

    public String getPreviewName() {
        return previewName;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getSourceId() {
        return sourceId;
    }

}
