/*
 * Holds one group's items and its page grid as values fixed in the constructor, with only the type
 * name changeable afterwards through setType. Bad counts and a null list are corrected on the way
 * in, so the getters never hand back a grid without cells or a null list.
 */
package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain SlidingData: a list of items and the cell grid they are shown in.
 */
public class CommonSlidingData implements SlidingData {

    private final int childViewWidth;
    private final int childViewHeight;
    private final int columnNum;
    private final int rowNum;
    private final List dataList;
    /**
     * Starts empty and stays so until setType stores a new name, which may be any value including
     * null.
     */
    private String type = "";

    public CommonSlidingData(int childViewWidth, int childViewHeight, int columnNum, int rowNum, List dataList) {
        this.childViewWidth = childViewWidth;
        this.childViewHeight = childViewHeight;
        // A column or row count of 0 or less becomes 1, so a grid given as 0 x 3 is stored as 1 x
        // 3 and every page has at least one cell.
        this.columnNum = Math.max(1, columnNum);
        this.rowNum = Math.max(1, rowNum);
        // A null list is replaced by an empty one, so getDataList never returns null.
        this.dataList = dataList != null ? dataList : new ArrayList();
    }

    @Override
    public List getDataList() {
        return dataList;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getChildViewWidth() {
        return childViewWidth;
    }

    @Override
    public int getChildViewHeight() {
        return childViewHeight;
    }

    @Override
    public int getColumnNum() {
        return columnNum;
    }

    @Override
    public int getRowNum() {
        return rowNum;
    }
}
