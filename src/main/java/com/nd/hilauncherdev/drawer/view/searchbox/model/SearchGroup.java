package com.nd.hilauncherdev.drawer.view.searchbox.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the grouped search: its title, type (as the type of its items; 7 the web search)
 * and results, shown expanded unless collapsed.
 */
public class SearchGroup {

    public final String title;

    public final int type;

    public final List<SearchItem> children = new ArrayList<SearchItem>();

    public boolean collapsed;

    public SearchGroup(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
