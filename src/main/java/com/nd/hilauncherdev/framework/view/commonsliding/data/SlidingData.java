package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.List;

/**
 * One group of a sliding view: its items, laid out on pages of getColumnNum() x getRowNum() cells
 * of getChildViewWidth() x getChildViewHeight(), and the type name of the group.
 */
public interface SlidingData {

    List getDataList();

    String getType();

    int getChildViewWidth();

    int getChildViewHeight();

    int getColumnNum();

    int getRowNum();
}
