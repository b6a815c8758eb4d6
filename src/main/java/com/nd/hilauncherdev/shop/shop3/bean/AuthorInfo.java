/*
 * Holds one author's id, name, logo and theme list, each null until its setter runs. It is
 * Serializable, and so is each ThemeSummary in the list.
 */
package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An author of the theme store with the author's latest themes.
 */
public class AuthorInfo implements Serializable {

    private String authorId;
    private String author;
    private String logo;
    /**
     * The list itself is stored and returned, not copied, so changes made through getThemes show
     * in this object.
     */
    private ArrayList<ThemeSummary> themes;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<ThemeSummary> getThemes() {
        return themes;
    }

    public void setThemes(ArrayList<ThemeSummary> themes) {
        this.themes = themes;
    }

}
