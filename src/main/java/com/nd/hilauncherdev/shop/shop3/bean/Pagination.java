package com.nd.hilauncherdev.shop.shop3.bean;

/**
 * The paging of a theme-store list reply (its pageinfo node).
 */
public class Pagination {
    public int recordNum;
    public int pageSize;
    public int pageIndex;
    public int pageNum;
}
