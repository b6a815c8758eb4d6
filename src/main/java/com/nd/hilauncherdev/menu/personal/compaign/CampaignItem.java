/*
 * Serializable holder for a campaign's name, detail page address, icon address and flag, with
 * plain getters and setters.
 */
package com.nd.hilauncherdev.menu.personal.compaign;

import java.io.Serializable;

/**
 * A campaign of the shop's index page.
 */
public class CampaignItem implements Serializable {

    private String name;
    private String detailUrl;
    private String iconUrl;
    /**
     * Kept as a string; this class gives it no meaning.
     */
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
