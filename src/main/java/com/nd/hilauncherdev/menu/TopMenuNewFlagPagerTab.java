/*
 * Draws a row of text tabs linked to a ViewPager, with a sliding indicator under the selected tab
 * and a line across the bottom. setTabNames fills the tab list and picks a default selection.
 * onMeasure then lays each label out in an equal-width slot and fixes the baseline, the indicator
 * row and the indicator scale. onDraw paints labels, optional icons and badges, the bottom line,
 * the indicator and optional separators from that state. Touches map to tabs through hit
 * rectangles: lifting on another tab scrolls the pager, and lifting on the selected tab opens the
 * optional popup.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.ViewPager;
import com.nd.hilauncherdev.framework.view.ViewPagerTab;
import com.nd.hilauncherdev.framework.view.prompt.PromptHelper;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopMenuNewFlagPagerTab extends ViewPagerTab {

    /**
     * Static, so it is shared by all instances; startIndex copies it when an instance is
     * constructed.
     */
    public static int defaultIndex = 0;
    public static int fallbackIndex = 1;

    private int highlightColor;
    private int normalColor;
    /**
     * These are the two label colors passed through ColorUtil.setAlpha with 255 in initResources;
     * unlike the private originals, they are package-visible.
     */
    int highlightColorOpaque;
    int normalColorOpaque;
    private ViewPager pager;
    private int startIndex = defaultIndex;

    // 用来计算时候选的tab可以平均分配宽度
    private float maxTextWidth = 0;
    /**
     * Index of the tab a finger is down on, or -1 for none. It is kept as a float but is only set
     * to whole indexes, and onDraw compares it with int indexes.
     */
    private float pressedIndex = 0 - 1;
    /**
     * Stays -1 until setTabNames picks a default. onMeasure reads tabs.get(selectedIndex), so by
     * then it must be a valid index.
     */
    private int selectedIndex = -1;

    private Paint textPaint = new Paint();
    private List tabNames = new ArrayList();
    private Map tabNameMap = new HashMap();
    /**
     * TabItem objects in display order; a tab's list position is the index used for selection,
     * pressing and pager pages.
     */
    private List tabs = new ArrayList();

    /**
     * Width of one tab slot: the view width divided evenly by the tab count, in pixels.
     */
    private int tabWidth;

    private Drawable bottomLine;
    // 选中的tab后要显示的指示器
    private Drawable indicator;
    /**
     * Left edge of the indicator, set in onMeasure and moved by updateIndicatorPosition.
     */
    private int indicatorX;
    private int halfTextHeight;
    /**
     * Font line height; it is the unit for the vertical layout in onMeasure and for the hit
     * rectangles in findTabAt.
     */
    private int textHeight;
    
    /**
     * Text baseline shared by every tab, computed in onMeasure; icons, badges and separators are
     * placed relative to it.
     */
    private int baselineY;
    /**
     * Top of the bottom line and of the indicator, half a text height below the baseline.
     */
    private int indicatorY;
    /**
     * Pixels of indicator travel per unit passed to updateIndicatorPosition: the distance between
     * the first two tab centers divided by the view width.
     */
    private float offsetScale;
    /**
     * Indicator left edge for the first tab, used as the origin by updateIndicatorPosition.
     */
    private int startX;
    private Drawable markerIcon;
    private boolean showMarker;
    private boolean showIcons = true;
    private Drawable separator;
    
    
    /**
     * Popup shown when the already-selected tab is tapped; showPopup does nothing while this is
     * null.
     */
    private PopupWindow popupWindow;
    private Context context;
    /**
     * 10 dp converted to pixels; it is the extra gap between a tab's icon and its label.
     */
    private int iconMargin;

    public TopMenuNewFlagPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    public TopMenuNewFlagPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public TopMenuNewFlagPagerTab(Context context) {
        super(context);
        initResources(context);
    }

    /**
     * Returns the first tab whose hit rectangle contains the touch point, or null. The rectangle
     * reaches a full label width to each side of the label center, so a 40 px label centered at
     * 100 is hit from x 60 to 140. Vertically it runs from one and a half text heights above the
     * baseline to half a text height below it.
     */
    private TabItem findTabAt(MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        Rect r = null;
        for (int j = 0; j < tabs.size(); j++) {
            TabItem tab = (TabItem) tabs.get(j);
            r = new Rect((int) (tab.centerX - tab.textWidth), (int) (tab.y - textHeight - halfTextHeight), (int) (tab.centerX + tab.textWidth),
                    (int) (tab.y + halfTextHeight));

            if (r.contains(x, y))
                return tab;
        }

        return null;
    }

    /**
     * Each constructor calls this after super, so colors, text size, font height and drawables are
     * ready before any measuring or drawing.
     */
    private void initResources(Context context) {
        Resources res = context.getResources();
        highlightColor = res.getColor(R.color.nfp_highlight);
        highlightColorOpaque = ColorUtil.setAlpha(255, highlightColor);
        normalColor = res.getColor(R.color.nfp_normal);
        normalColorOpaque = ColorUtil.setAlpha(255, normalColor);

        textPaint.setAntiAlias(true);
        textPaint.setColor(normalColor);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.tab_textsize));
        // getFontMetricsInt with null returns the recommended line spacing, which serves as the
        // text height everywhere in this class.
        textHeight = textPaint.getFontMetricsInt(null);
        
        // 文字基线离底部线的距离大约为矮个字符的高度的一半
        halfTextHeight = textHeight / 2;

        bottomLine = context.getResources().getDrawable(R.drawable.topmenu_tab_bottom);
        indicator = context.getResources().getDrawable(R.drawable.topmenu_tab_indicator);
        markerIcon = context.getResources().getDrawable(R.drawable.topmenu_tab_icon);
        this.context = context;
        iconMargin = ScreenUtils.dipToPx(this.context, 10f);
    }
    
    /**
     * Centers the popup under the indicator and clamps it at the left edge. An indicator at 240, a
     * 240 px slot and a 300 px popup give 240 + 120 - 150 = 210. The y offset passed is this
     * view's top.
     */
    private void showPopup(TabItem tab){
        if(popupWindow != null){
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tab_setting_popwindow_bg));
            popupWindow.setFocusable(true);
            int x = indicatorX + tabWidth / 2 - popupWindow.getWidth() / 2;
            if(x < 0){
                x = 0;
            }
            popupWindow.showAsDropDown(TopMenuNewFlagPagerTab.this, x, getTop());
            popupWindow.update();
        }
    }

          
    /**
     * Selects the first tab whose center lies inside the indicator's current bounds, tested at the
     * indicator's vertical middle, and redraws. If no center falls inside, the selection stays as
     * it is and nothing is redrawn.
     */
    @Override
    public void updateIndicator() {
        Rect r = indicator.getBounds();
        int y = r.top + (r.bottom - r.top) / 2;

        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = (TabItem) tabs.get(i);
            if (r.contains((int) tab.centerX, y)) {
                selectedIndex = i;
                invalidate();
                break;
            }
        }
    }

    /**
     * Only the paint changes; label widths already measured by setTabNames keep their earlier
     * size.
     */
    @Override
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    /**
     * onTouchEvent scrolls this pager when a different tab is lifted on, so it must be set before
     * such a touch.
     */
    @Override
    public void setPager(ViewPager pager) {
        this.pager = pager;
    }
    
    public void setShowIcons(boolean show){
        this.showIcons = show;
        invalidate();
    }

    /**
     * Appends one tab per name without clearing earlier tabs, measures each label, and grows
     * maxTextWidth to the widest. If nothing is selected yet, the middle tab is chosen by integer
     * division: 3 names give index 1, 4 names give 1, and an empty array gives (0 - 1) / 2 = 0,
     * since Java truncates toward zero.
     */
    @Override
    public void setTabNames(String[] names) {
        int count = names.length;
        for (int index = 0; index < count; index++) {
            tabNameMap.put(names[index], "");

            TabItem tab = new TabItem(this);
            tab.text = names[index];
            tab.textWidth = textPaint.measureText(tab.text);
            tabs.add(tab);

            if (tab.textWidth > maxTextWidth)
                maxTextWidth = tab.textWidth;
        }
        if (selectedIndex == -1)
            selectedIndex = (count - 1) / 2;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Moves the indicator linearly from startX by the argument times offsetScale and redraws; the
     * selectedIndex field is not changed. With a 720 px view and centers at 120, 360 and 600,
     * offsetScale is 240 / 720, so an argument of 720 puts the indicator one 240 px slot right of
     * startX.
     */
    @Override
    public void updateIndicatorPosition(int selectedIndex) {
    	indicatorX = startX + (int) (selectedIndex * offsetScale);

        indicator.setBounds(indicatorX, indicatorY, indicatorX + tabWidth, indicatorY + indicator.getIntrinsicHeight());
        invalidate();
    }

    /**
     * Stores the index without redrawing or moving the indicator. onMeasure reads it, so it must
     * be a valid tab index.
     */
    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        
        // With fewer than two tabs onMeasure computes no positions, so nothing is drawn here
        // either.
        int count = tabs.size();
        if (count <= 1)
            return;

        // draw tabs
        for (int index = 0; index < count; index++) {
            TabItem tab = (TabItem) tabs.get(index);

            // A tab is highlighted while it is selected or while a finger is down on it.
            if (index == selectedIndex || index == pressedIndex)
                textPaint.setColor(highlightColor);
            else
                textPaint.setColor(normalColor);
            
            if(tab.icon != null){
                // The icon sits left of the label, moved back by the margin plus the tab text size
                // in pixels, and raised 8 px above a position centered on the baseline.
                int iconX =  (int)tab.x - iconMargin - context.getResources().getDimensionPixelSize(R.dimen.tab_textsize);
                int iconY = baselineY - tab.icon.getIntrinsicHeight() / 2 - 8;
                tab.icon.setBounds(iconX, iconY, iconX + tab.icon.getIntrinsicWidth(), iconY + tab.icon.getIntrinsicHeight());
                tab.icon.draw(canvas);
            }
            
            if(showIcons){
                // Only the tab whose label equals the second entry of act_tab_title gets the guide
                // badge, and only while PromptHelper.shouldShowPrompt() holds. The badge is drawn
                // just right of the label and ends at the baseline; every other case clears it.
                // When showIcons is false, selectedIcon keeps its earlier value.
                if (context.getResources().getStringArray(R.array.act_tab_title)[1].equals(tab.text)) {
                    if(PromptHelper.shouldShowPrompt()) {
                        tab.selectedIcon = context.getResources().getDrawable(R.drawable.jh_guide_home_setting1);
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.jh_guide_home_setting1);
                        int iconX2 = (int) tab.x + (int) tab.textWidth;
                        int iconY2 = baselineY - tab.selectedIcon.getIntrinsicHeight();
                        tab.selectedIcon.setBounds(iconX2, iconY2, iconX2 + tab.selectedIcon.getIntrinsicWidth(), iconY2 + tab.selectedIcon.getIntrinsicHeight());
                        tab.selectedIcon.draw(canvas);
                    } else {
                        tab.selectedIcon = null;
                    }
                } else {
                    tab.selectedIcon = null;
                }
            }

            canvas.drawText(tab.text, tab.x, tab.y, textPaint);
            
            // The marker goes only to the left of the selected label, offset by the text size in
            // pixels and placed vertically like the tab icon.
            if(showMarker){
                if(index == selectedIndex){
                    int iconX =  (int)tab.x - context.getResources().getDimensionPixelSize(R.dimen.tab_textsize);
                    int iconY = baselineY - markerIcon.getIntrinsicHeight() / 2 - 8;
                    markerIcon.setBounds(iconX, iconY, iconX + markerIcon.getIntrinsicWidth(), iconY + markerIcon.getIntrinsicHeight());
                    markerIcon.draw(canvas);
                }
            }

        }// end of for

        // The bottom line and the indicator are drawn after the labels, so they paint over
        // anything that reaches the indicator row.
        bottomLine.draw(canvas);
        indicator.draw(canvas);
        // Separators are drawn only when a separator drawable is set. There are count - 1 bars,
        // each 2 dp wide and centered on a slot boundary at a multiple of tabWidth, and each spans
        // one text height up to the baseline.
        if(separator != null){
            int separatorW = ScreenUtils.dipToPx(context, 2f);
            int separatorH = textHeight;
            int separatorY = baselineY - textHeight;
            for(int i = 0 ;i < count - 1; i++){
                int separatorX = tabWidth * (i + 1) - separatorW / 2 ;
                separator.setBounds(separatorX, separatorY, separatorX + separatorW, separatorY + separatorH);
                separator.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, so the measured size is set even when the early return skips the tab
        // layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int count = tabs.size();
        if (count <= 1)
            return;
        
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        
        // Vertically centers a block two and a half text heights tall. With h 120 and textHeight
        // 30 the block is 75, textOffset is 22, baselineY is 30 + 22 + 15 = 67 and indicatorY is
        // 82.
        int textOffset = (h - (textHeight * 2 + halfTextHeight)) / 2;
        baselineY = textHeight + textOffset + halfTextHeight;
        
        // The gap from baseline to bottom line reuses half the text height rather than the
        // drawable's own height.
        int bottomLineIntrinsicHeight = halfTextHeight;
        indicatorY = baselineY + bottomLineIntrinsicHeight;

        // 计算每个tab的位置
        float justifyGap = (w - count * maxTextWidth) / count;
        // Each tab gets a slot of maxTextWidth + justifyGap, which equals w / count, with its
        // label centered inside. For w 720, 3 tabs and a widest label of 100, justifyGap is 140
        // and left is 70; an 80 px label in slot 0 starts at 70 + 10 = 80 and is centered at 120,
        // and the next centers are 360 and 600.
        float left = justifyGap / 2;
        for (int index = 0; index < count; index++) {
            TabItem tab = (TabItem) tabs.get(index);
            tab.x = left + index * (justifyGap + maxTextWidth) + (maxTextWidth - tab.textWidth) / 2;
            tab.centerX = tab.x + tab.textWidth / 2;
            tab.y = baselineY;
        }

        // The same slot width as above, as an int; in the example it is 240.
        tabWidth = w / tabs.size();

        // 计算第一个可容选择的要高亮显示的区域
        
        startX = (int) (((TabItem) tabs.get(0)).centerX - tabWidth / 2);
        // startX, the first center less half a slot, is 0 in the example. offsetScale is the
        // distance between the centers of tabs 0 and 1 over the full width, here 240 / 720.
        offsetScale = (((TabItem) tabs.get(1)).centerX - ((TabItem) tabs.get(0)).centerX) / w;   

        bottomLine.setBounds(0, indicatorY, w, indicatorY + bottomLine.getIntrinsicHeight());
        
        // The indicator starts under the selected tab and is one slot wide; tabs.get throws if
        // selectedIndex is out of range.
        indicatorX = (int) (((TabItem) tabs.get(selectedIndex)).centerX - tabWidth / 2);
        indicator.setBounds(indicatorX, indicatorY, indicatorX + tabWidth, indicatorY + indicator.getIntrinsicHeight());
    }

    /**
     * Always returns true, so the view keeps receiving the whole gesture; move events are
     * otherwise ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // CANCEL only clears the pressed state; UP acts on the tab under the finger.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            TabItem tab = action == MotionEvent.ACTION_UP ? findTabAt(ev) : null;
            if (tab != null) {
                // Lifting on the selected tab opens the popup. Lifting on another tab asks the
                // pager to scroll to that tab's index; selectedIndex is not changed here.
                if(tabs.indexOf(tab) == selectedIndex){ 
                    showPopup(tab);
                } else {
                    pager.scrollToPage(tabs.indexOf(tab));
                }
            }
            
            // The pressed highlight is cleared on every up or cancel, even when no tab was hit.
            pressedIndex = 0 - 1;
            invalidate();
        } else if (action == MotionEvent.ACTION_DOWN) {
            TabItem selectedTab = findTabAt(ev);

            // A down outside every tab sets no highlight and triggers no redraw.
            if (selectedTab != null) {
                pressedIndex = tabs.indexOf(selectedTab);
                invalidate();
            }
        }

        return true;
    }
}
