package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;

/**
 * The paging of a list reply: records, page size, this page and the number of pages.
 */
public class ThemeListInfo implements Serializable {
    public int total;
    public int pageSize;
    public int currentPage;
    public int totalPage;
}
