package com.renvenix.wallpaper.com;

/**
 * Holds one featured wallpaper; img is the file name appended to the wallpaper base URL.
 */
public class imageModel {
    /**
     * A bare file name such as sea.png; gridAdapter adds the wallpaper base URL.
     */
    String img;
    String name;
    String id;
    /**
     * Passed as IDDD when the wallpaper is tapped, so recommendActivity can list its category.
     */
    String cat_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
