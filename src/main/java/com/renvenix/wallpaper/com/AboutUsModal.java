package com.renvenix.wallpaper.com;

/**
 * One item of the about-us list that AboutUsAdapter shows.
 */
public class AboutUsModal {
    /**
     * Null until setTitle is called; AboutUsAdapter puts it in the row's text.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
