/*
 * Holds the full detail of one theme in nineteen fields, eighteen strings and one list of strings,
 * each with a plain getter and setter. Nothing is parsed, checked or defaulted, so a field that
 * was never set stays null. Numbers such as size, downNum, diggCount, starNum and coinPrice are
 * kept as the text they were given. It is Serializable and its list is an ArrayList of strings, so
 * the whole object can be passed in an Intent or Bundle.
 */
package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme's detail as the theme store's ThemeDetail and luck pages give it.
 */
public class ThemeDetail implements Serializable {

    private String id;
    private String name;
    private String description;
    /**
     * Kept as text, so a caller that compares sizes must parse it and allow for null.
     */
    private String size;
    private String downNum;
    private String author;
    private String downloadUrl;
    private String postersUrl;
    private String largePostersUrl;
    private String coinPrice;
    private String cid;
    /**
     * previewUrl is a single URL, separate from the previews list below, and setting one does not
     * fill the other.
     */
    private String previewUrl;
    private String diggCount;
    private String starNum;
    private String commentUrl;
    private String authorLogo;
    /**
     * version is a string, so comparing two versions needs parsing; in plain string order "10"
     * comes before "9".
     */
    private String version;
    private String resStatus;
    /**
     * Stored and returned as the same list object, not a copy. It is null, not empty, until
     * setPreviews runs, so callers that iterate it must check for null.
     */
    private ArrayList<String> previews;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPostersUrl() {
        return postersUrl;
    }

    public void setPostersUrl(String postersUrl) {
        this.postersUrl = postersUrl;
    }

    public String getLargePostersUrl() {
        return largePostersUrl;
    }

    public void setLargePostersUrl(String largePostersUrl) {
        this.largePostersUrl = largePostersUrl;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(String diggCount) {
        this.diggCount = diggCount;
    }

    public String getStarNum() {
        return starNum;
    }

    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getAuthorLogo() {
        return authorLogo;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public ArrayList<String> getPreviews() {
        return previews;
    }

    public void setPreviews(ArrayList<String> previews) {
        this.previews = previews;
    }

}
