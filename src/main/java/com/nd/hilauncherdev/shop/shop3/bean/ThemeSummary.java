/*
 * Holds one theme of a list as eight strings with plain getters and setters. It is lighter than
 * ThemeDetail and is the element type of AuthorInfo's theme list. Nothing is parsed or checked, so
 * fields stay null until set, and being Serializable it lets a list of them be passed whole.
 */
package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;

/**
 * One theme of a theme-store list.
 */
public class ThemeSummary implements Serializable {

    private String id;
    private String name;
    private String largePostersUrl;
    private String postersUrl;
    private String coinPrice;
    /**
     * The three counts and the price are strings, so to sort by downloads, parse downNum first,
     * since as text "100" sorts before "99".
     */
    private String diggNum;
    private String starNum;
    private String downNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLargePostersUrl() {
        return largePostersUrl;
    }

    public void setLargePostersUrl(String largePostersUrl) {
        this.largePostersUrl = largePostersUrl;
    }

    public String getPostersUrl() {
        return postersUrl;
    }

    public void setPostersUrl(String postersUrl) {
        this.postersUrl = postersUrl;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getDiggNum() {
        return diggNum;
    }

    public void setDiggNum(String diggNum) {
        this.diggNum = diggNum;
    }

    public String getStarNum() {
        return starNum;
    }

    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

}
