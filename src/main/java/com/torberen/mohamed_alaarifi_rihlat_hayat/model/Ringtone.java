package com.torberen.mohamed_alaarifi_rihlat_hayat.model;

/**
 * Data holder for one ringtone row. All flags start false. playing and favorite pick the row's
 * look in RingtoneAdapter, fileName names the raw sound, imageName an image under assets/images, and
 * a non-empty subtitle (the comment) shows the comment button.
 */
public class Ringtone {

    private String title;
    private String subtitle;
    private String imageName;
    private int duration;
    private boolean favorite, repeat, playing;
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

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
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

    public String getComment() {
        return subtitle;
    }

    public void setComment(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return imageName;
    }

    public void setImage(String imageName) {
        this.imageName = imageName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
