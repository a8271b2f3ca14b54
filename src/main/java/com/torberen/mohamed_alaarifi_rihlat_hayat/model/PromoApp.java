package com.torberen.mohamed_alaarifi_rihlat_hayat.model;

/**
 * Plain data holder for a promoted app. Every field starts null, and AppsAdapter treats a null or
 * empty iconUrl as having no icon.
 */
public class PromoApp {

    private String iconUrl;
    private String title;
    private String link;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
