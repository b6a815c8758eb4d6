/*
 * Serializable result of a store request, holding the server's code and message, paging info and
 * an untyped item list. info and items start non-null, so a failed request still exposes empty
 * containers unless a caller sets null. ThemeRemoteClient creates and fills these.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import com.nd.hilauncherdev.shop.shop3.bean.ThemeListInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeListResult implements Serializable {
    private boolean success = false;
    private int code;
    private String message;
    private ThemeListInfo info = new ThemeListInfo();
    private ArrayList items = new ArrayList();

    public boolean hasMore = false;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setInfo(ThemeListInfo info) {
        this.info = info;
    }

    public ThemeListInfo getInfo() {
        return info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
