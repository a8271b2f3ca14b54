/*
 * Plain data holder for one promoted app, filled through setters. The accessor names differ from
 * the field names: getImage returns iconUrl, getPackageName returns link and getDescription
 * returns subtitle. AppsAdapter reads the title and the image.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.model;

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

    public String getImage() {
        return iconUrl;
    }

    public void setImage(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return link;
    }

    public void setPackageName(String link) {
        this.link = link;
    }

    public String getDescription() {
        return subtitle;
    }

    public void setDescription(String subtitle) {
        this.subtitle = subtitle;
    }

}
