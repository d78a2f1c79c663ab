/*
 * Robolectric tests that drive MainActivity, Sub_cat and recommendActivity against the server that
 * StandInTest starts. Each test waits for a grid to get its adapter, then checks which screen a
 * tap starts and which extras it carries. Expected names and ids come from the rows of the stub
 * data files.
 */
package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Browsing against stubs/wallpapers.tsv and stubs/categories.tsv. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends StandInTest {
    @Test
    public void aTapOnAWallpaperOpensItWithItsCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 is the second wallpaper row, which must open recommendActivity with that
        // row's image and category id.
        filledGrid(activity, R.id.gridview).performItemClick(null, 1, 1);
        assertStarted(activity, recommendActivity.class, "image", "sea.png", "IDDD", "2");
    }

    @Test
    public void tabsRebuiltFromTheBackStackShowEachItemOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        filledGrid(activity, R.id.gridview1);
        // Detaching and attaching each tab rebuilds its view. The counts below must still equal
        // the data rows, so no item may appear twice.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        assertEquals(rows("wallpapers.tsv"), filledGrid(activity, R.id.gridview).getAdapter().getCount());
        assertEquals(rows("categories.tsv"), filledGrid(activity, R.id.gridview1).getAdapter().getCount());
    }

    @Test
    public void categoriesShowTheirNamesAndATapOpensTheCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = filledGrid(activity, R.id.gridview1);
        String[] names = {"Nature", "Sky", "City"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.Name)).getText().toString());
        }
        // The category cell handles its own click, so the test clicks the view from getView rather
        // than the grid; the second category has id 2.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertStarted(activity, Sub_cat.class, "CAT_ID", "2");
    }

    @Test
    public void aCategoryListsOnlyItsWallpapers() throws Exception {
        Sub_cat activity = Robolectric.buildActivity(Sub_cat.class, new Intent().putExtra("CAT_ID", "1")).setup().get();
        GridView grid = filledGrid(activity, R.id.subcatgv);
        // Category 1 has two wallpapers in the stub data, and the second one is forest.png.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertStarted(activity, recommendActivity.class, "image", "forest.png", "IDDD", "1");
    }

    @Test
    public void aRelatedWallpaperReplacesTheOneShown() throws Exception {
        Intent intent = new Intent().putExtra("image", "sunset.png").putExtra("IDDD", "1");
        recommendActivity activity = Robolectric.buildActivity(recommendActivity.class, intent).setup().get();
        GridView grid = filledGrid(activity, R.id.recommendgv);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertStarted(activity, recommendActivity.class, "image", "forest.png", "IDDD", "1");
        // Opening a related wallpaper also finishes the current screen, so the new one replaces it
        // rather than stacking on it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoadingSpinnerClosesOnAnEmptyReplyAndWithoutTheServer() throws Exception {
        Intent intent = new Intent().putExtra("image", "sunset.png").putExtra("IDDD", "3");
        recommendActivity empty = Robolectric.buildActivity(recommendActivity.class, intent).setup().get();
        // Category 3 has no related wallpapers, so the reply is empty, the grid gets an adapter
        // with no rows, and the loading dialog must be closed.
        assertEquals(0, filledGrid(empty, R.id.recommendgv).getAdapter().getCount());
        assertFalse(empty.dialog1.isShowing());

        // With the server stopped the request fails; the finally block restarts it so later tests
        // in this class still reach it.
        StandInServer.stop();
        try {
            final recommendActivity failed = Robolectric.buildActivity(recommendActivity.class, intent).setup().get();
            // The failure toast shows that the failure callback has run before the dialog is
            // checked.
            idleUntil(() -> "On Failure.....".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(failed.dialog1.isShowing());
        } finally {
            StandInServer.start();
        }
    }
}
