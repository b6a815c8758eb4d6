/*
 * Clickable span for one marquee title. It draws in a settable color with no underline. On click
 * it passes its fields to the marquee view's item action callback, or opens the URL directly when
 * no callback is set.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * 标题点击事件
 */
public class LinkSpan extends ClickableSpan {

    final MarqueeView marquee;
    private String url;
    private String title;
    private String text;
    private int color;
    private MarqueeView marqueeView;

    /**
     * MarqueeHelper passes the item's type as text and its identifier as identification, so
     * onClick forwards them to onItemAction as type and identifier.
     */
    public LinkSpan(MarqueeView marquee,
                    String text,
                    String url,
                    String identification,
                    int color, MarqueeView marqueeView) {
        this.marquee = marquee;
        this.text = text;
        this.color = color;
        this.url = url;
        this.title = identification;
        this.marqueeView = marqueeView;
    }

    /**
     * The new color shows only on the next draw; ColorUpdateTask invalidates the view right after
     * calling this.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        ItemActionCallback cb = marqueeView.getItemActionCallback();
        if (cb != null) {
            cb.onItemAction(text, url, title);
        } else {
            IntentUtils.openUrl(marquee.getContext(), url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
    }
}
