package com.renvenix.wallpaper.com;

/**
 * Holds one wallpaper category; img is the file name appended to the category image base URL.
 */
public class CategoryItem {
    /**
     * The name a spinner row shows; null until setNm is called.
     */
    String nm;
    /**
     * A bare file name; the base URL is added where the image is loaded.
     */
    String img;
    String category_id;

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
