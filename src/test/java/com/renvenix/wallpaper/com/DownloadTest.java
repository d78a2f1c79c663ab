/*
 * Tests recommendActivity's two buttons and BasicImageDownloader.writeToDisk with Robolectric. A
 * download must land only as image_test/<name>.jpeg under external storage, and an existing file
 * must survive a save made without overwrite. Setting the wallpaper must hand WallpaperManager a
 * bitmap.
 */
package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.renvenix.wallpaper.com.tools.BasicImageDownloader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** recommendActivity's download and set-as-wallpaper buttons, opened as FirstFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends StandInTest {
    /**
     * Opens the screen for one image with category 1, as a tap in the wallpapers tab would.
     */
    static recommendActivity open(String image) {
        Intent intent = new Intent().putExtra("image", image).putExtra("IDDD", "1");
        return Robolectric.buildActivity(recommendActivity.class, intent).setup().get();
    }

    @Test
    public void downloadSavesTheWallpaperInImageTestOnly() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "image_test").mkdirs();
        // A name with a parent-folder step must not produce a file outside image_test, and a name
        // the server lacks must produce no file at all.
        open("../sunset.png").findViewById(R.id.fabcat).performClick();
        open("missing.png").findViewById(R.id.fabcat).performClick();
        open("sea.png").findViewById(R.id.fabcat).performClick();
        // Waits for the one success toast, then keeps the looper running so the two other requests
        // have time to finish before their absence is checked.
        idleUntil(() -> "Image Downloaded ".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(500);

        assertTrue(new File(storage, "image_test/sea.png.jpeg").length() > 0);
        assertFalse(new File(storage, "sunset.png.jpeg").exists());
        assertFalse(new File(storage, "image_test/missing.png.jpeg").exists());
        // Exactly one toast is expected, so the two failing downloads must show none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void writeToDiskLeavesAFileThatExists() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "image_test/kept.jpeg");
        file.getParentFile().mkdirs();
        // Puts a file in place so the save below, with shouldOverwrite false, meets an existing
        // file.
        Files.write(file.toPath(), "old".getBytes());
        final BasicImageDownloader.ImageError[] error = {null};
        BasicImageDownloader.writeToDisk(file, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                new BasicImageDownloader.OnBitmapSaveListener() {
                    @Override
                    public void onBitmapSaved() {
                    }

                    @Override
                    public void onBitmapSaveError(BasicImageDownloader.ImageError e) {
                        error[0] = e;
                    }
                }, Bitmap.CompressFormat.JPEG, false);
        // The error is posted to the main looper, so the test must idle until it arrives.
        idleUntil(() -> error[0] != null);
        assertEquals("old", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void setAsWallpaperHandsWhatIsShownToWallpaperManager() throws Exception {
        recommendActivity activity = open("sea.png");
        activity.findViewById(R.id.fabsetcat).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // The shadow records the bitmap that was set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
