/*
 * Stand-in, for tests only: an empty class under the name that Robolectric 4.18.1's WallpaperManager
 * shadow refers to and that android-all 15 lacks, so that WallpaperManager.getInstance works.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
