/*
 * Checks that both tabs of MainActivity fill their grids with one cell per data row, prints each
 * tab's contents to the test output, and checks that the two menu items start their screens.
 */
package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {
    @Test
    public void bothTabsFillFromTheServerAndTheMenuOpensHireAndRingtones() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView wallpapers = filledGrid(activity, R.id.gridview);
        GridView categories = filledGrid(activity, R.id.gridview1);

        assertEquals(rows("wallpapers.tsv"), wallpapers.getAdapter().getCount());
        assertEquals(rows("categories.tsv"), categories.getAdapter().getCount());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // The printing only shows what the tabs hold; nothing in it is asserted.
        System.out.println("Tab " + tabs.getTabAt(0).getText() + ":");
        for (int i = 0; i < wallpapers.getAdapter().getCount(); i++) {
            System.out.println("  " + ((imageModel) wallpapers.getAdapter().getItem(i)).getImg());
        }
        System.out.println("Tab " + tabs.getTabAt(1).getText() + ":");
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            TextView name = (TextView) categories.getAdapter().getView(i, null, categories).findViewById(R.id.Name);
            System.out.println("  " + name.getText());
        }

        // getNextStartedActivity removes the intent it returns, so the second assertStarted sees
        // the ringtones screen rather than the hire screen again.
        shadowOf(activity).clickMenuItem(R.id.action_hire);
        assertStarted(activity, HireActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_ringtones);
        assertStarted(activity, RingtoneActivity.class);
    }
}
