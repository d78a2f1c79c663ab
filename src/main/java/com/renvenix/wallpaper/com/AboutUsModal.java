package com.renvenix.wallpaper.com;

/**
 * One item of the about-us list that AboutUsAdapter shows.
 */
public class AboutUsModal {
}
