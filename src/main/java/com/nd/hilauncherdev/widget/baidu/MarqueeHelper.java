/*
 * Loads hot words for a MarqueeView and turns them into one spannable line of clickable links.
 * fetchItems reads words from HotWordData and falls back to built-in shortcut entries, marking the
 * helper paused, when none come back. renderItems rebuilds the view's items and text, then either
 * applies the text at once or queues it behind the current scroll. refreshData updates scrollCount
 * and starts a MarqueeLoadTask on a ThreadUtil worker, while postRefresh schedules RefreshTask on
 * the helper's handler for timed repeats. Whether longClickListener is null selects the data flag,
 * the list order and the text color.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.nd.hilauncherdev.drawer.view.searchbox.data.HotWordData;
import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 热词滚动条辅助类
 * 热词加载，动画调度
 */
public class MarqueeHelper {

    Context context;
    MarqueeView marqueeView;

    /**
     * 最大热词数量
     */
    int maxCount = 10;

    static String TAG = "MarqueeViewHelper";

    /**
     * Only stored here through setRefreshInterval; the delay actually used is whatever callers
     * pass to postRefresh.
     */
    public int refreshInterval = 1500000;
    /**
     * Grown in refreshData; volatile so a value written on one thread is seen by the others.
     */
    volatile int scrollCount = 0;
    /**
     * True when the last fetch fell back to defaults; refreshData then leaves scrollCount
     * unchanged.
     */
    volatile boolean paused = false;
    private View.OnLongClickListener longClickListener;
    /**
     * Shared by every helper and built once from the first context's strings.
     */
    private static HotWord[] sDefaultItems;
    /**
     * Index in sDefaultItems where nextDefaultItems starts reading.
     */
    private int cursor = 0;
    Handler handler;

    Runnable scrollRunnable = new RefreshTask(this);

    public MarqueeHelper(Context context,
                         MarqueeView marqueeView,
                         View.OnLongClickListener longClickListener) {
        this.context = context;
        this.marqueeView = marqueeView;
        this.longClickListener = longClickListener;
        handler = new MarqueeHelperHandler(this);
        if (sDefaultItems == null) {
            initDefaultItems(context);
        }
    }

    /**
     * A null longClickListener passes true as getHotWords' last argument, otherwise false. A null
     * or empty result is replaced by the default entries.
     */
    final List fetchItems(Context context, int size, int flag) {
        List items = null;
        if (longClickListener == null) {
            items = HotWordData.getHotWords(context, size, flag, true);
        } else {
            items = HotWordData.getHotWords(context, size, flag, false);
        }
        if (items == null || items.size() == 0) {
            items = nextDefaultItems();
            paused = true;
        } else {
            paused = false;
        }
        return items;
    }

    /**
     * Six type-8 entries, each an intent URI naming a launcher activity, which ItemActionHandler
     * parses and starts even when offline.
     */
    private static void initDefaultItems(Context context) {
        sDefaultItems = new HotWord[]{
                new HotWord(context.getString(R.string.searchbox_shortcut_phone),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.quick.activity.AnyshareGuideActivity;end",
                        "8"),
                new HotWord(context.getString(R.string.searchbox_shortcut_app),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;end",
                        "8"),
                new HotWord(context.getString(R.string.searchbox_shortcut_wallpaper),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.mytheme.wallpaper.WallPaperMain;B.wallPaperLocalFlag=true;end",
                        "8"),
                new HotWord(context.getString(R.string.searchbox_shortcut_ringtone),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.myring.online.OnLineRingActivity;B.invoke_from_launcher_editor=true;end",
                        "8"),
                new HotWord(context.getString(R.string.searchbox_shortcut_font),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.myfont.activity.FontMainActivity;i.tab=1;end",
                        "8"),
                new HotWord(context.getString(R.string.searchbox_shortcut_powersaving),
                        "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;end",
                        "8"),
        };
    }

    /**
     * Each item's HTML "&nbsp;&nbsp;<a>title</a>" becomes two non-breaking spaces plus the title,
     * and strLen tracks where that piece starts in the builder. For titles "ab" then "cd", the
     * builder becomes "  ab  cd", the LinkSpans cover 2..4 and 6..8, and strLen ends at 8.
     */
    void renderItems(List items, boolean auto) {
        if (longClickListener == null) {
            // Reverses the caller's list in place, so the caller sees the new order too.
            Collections.reverse(items);
        }

        marqueeView.clearItems();

        int color = marqueeView.getTextPaint().getColor();
        StringBuffer html = new StringBuffer();
        SpannableStringBuilder span = new SpannableStringBuilder();

        int strLen = 0;
        for (HotWord info : (List<HotWord>) items) {
            if (longClickListener == null) {
                // In this branch longClickListener is null, so the view's long-click listener is
                // cleared on every pass.
                info.textColor = -1513240;//灰色字
                marqueeView.setOnLongClickListener(longClickListener);
            }

            marqueeView.addItem(info);

            html.append("&nbsp;&nbsp;");
            html.append("<a href=\"").append(info.url).append("\">")
                    .append(info.title)
                    .append("</a>");

            Spannable htmlSpan = (Spannable) Html.fromHtml(html.toString());

            URLSpan[] urlSpans = htmlSpan.getSpans(0,
                    htmlSpan.length(),
                    URLSpan.class);

            // An item whose HTML yields no URLSpan is still added to the view but adds no text.
            if (urlSpans != null && urlSpans.length > 0) {
                LinkSpan target = new LinkSpan(marqueeView,
                        info.type,
                        info.url,
                        info.identifier,
                        color, marqueeView);
                span.append(htmlSpan);
                // Swaps this piece's two leading non-breaking spaces for ordinary spaces.
                if (span.length() >= strLen + 2) {
                    span.replace(strLen, strLen + 2, "  ");
                }

                span.setSpan(target,
                        htmlSpan.getSpanStart(urlSpans[0]) + strLen,
                        htmlSpan.getSpanEnd(urlSpans[0]) + strLen,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Assumes the link runs to the end of the piece, so its end offset equals the
                // piece's length.
                strLen += htmlSpan.getSpanEnd(urlSpans[0]);
            }

            // Cleared so the next item's HTML is parsed on its own.
            html.delete(0, html.length());
        }

        // auto shows the text at once and drops queued callbacks. Otherwise a MarqueeTextCallback
        // is queued only when the queue is empty, and message 0 on the scroll handler asks for the
        // next callback to run.
        if (auto) {
            marqueeView.setMarqueeText(span);
            marqueeView.getCallbackQueue().clear();
        } else if (marqueeView.getCallbackQueue().isEmpty()) {//调度
            marqueeView.enqueueCallback(new MarqueeTextCallback(this, span));
            marqueeView.getScrollHandler().sendEmptyMessage(0);
        }
    }

    /**
     * 取下一页默认热词
     */
    private List nextDefaultItems() {
        List defaults = new ArrayList(4);
        for (int i = 0; i < sDefaultItems.length; i++) {
            if (cursor >= sDefaultItems.length) {
                cursor = 0;
            }
            defaults.add(sDefaultItems[cursor]);
            cursor++;
        }
        return defaults;
    }

    public void cancelMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * 设置最大显示热词数
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 延时刷新热词
     */
    public void postRefresh(long delay) {
        // RefreshTask calls refreshData(true, false) when the delay elapses.
        handler.postDelayed(scrollRunnable, delay);
    }

    /**
     * 更新热词
     */
    public void refresh(boolean forced) {
        refreshData(false, forced);
    }

    public void refreshData(boolean repeat, boolean forced) {
        // When neither forced nor paused, scrollCount grows by the current item count minus
        // countItems("4"). For example, 10 items with 3 counted and scrollCount 5 gives 12.
        if (!forced && !paused) {
            int typeCount = marqueeView.countItems("4");
            int current = scrollCount;
            scrollCount = marqueeView.getItems().size() - typeCount + current;
        }
        ThreadUtil.execute(new MarqueeLoadTask(this, forced, repeat));
    }

    /**
     * 设置定时刷新热词的周期
     */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
