package com.torberen.mohamed_alaarifi_rihlat_hayat.model;

/**
 * Data holder for one ringtone row. All flags start false. playing and favorite pick the row's
 * look in RingtoneAdapter, fileName names an image under assets/images, and a non-empty imageName
 * shows the comment button.
 */
public class Ringtone {

    private String title;
    private String subtitle;
    private String imageName;
    private int position;
    private boolean favorite, downloaded, playing;
    private String fileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
