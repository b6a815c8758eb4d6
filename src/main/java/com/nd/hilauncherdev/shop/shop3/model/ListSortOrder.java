/*
 * Lists the sort orders for theme lists and carries no integer mapping.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public enum ListSortOrder {
    NEWEST, EDITOR, DEFAULT;
}
