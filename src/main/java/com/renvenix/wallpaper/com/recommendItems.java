package com.renvenix.wallpaper.com;

/**
 * Holds one recommended wallpaper; imgrec is the file name appended to the wallpaper base URL.
 */
public class recommendItems {
    String imgrec;
    String idcat;

    /**
     * Set by Sub_cat; recommendActivity's related-wallpaper loader never sets it, so it is null
     * for those items.
     */
    public String getIdcat() {
        return idcat;
    }

    public void setIdcat(String idcat) {
        this.idcat = idcat;
    }

    public String getimgrec() {
        return imgrec;
    }

    public void setImgrec(String imgrec) {
        this.imgrec = imgrec;
    }

}
