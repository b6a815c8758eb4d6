/*
 * Named, mutable list of entries with a pinned flag; the classifiers fill and sort that list in
 * place through getItems.
 */
package com.nd.hilauncherdev.category;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序项的分组（如应用分类）
 */
public class AppGroup {
    private String name;
    private List items;
    private boolean pinned;
    
    public AppGroup(String name)
    {
        this.name = name;
        items = new ArrayList();
        pinned = false;
    }
    
    public AppGroup(String name, boolean pinned)
    {
        this.name = name;
        items = new ArrayList();
        this.pinned = pinned;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Returns the live list itself, so what callers add or sort changes this group.
     */
    public List getItems() {
        return items;
    }
}
