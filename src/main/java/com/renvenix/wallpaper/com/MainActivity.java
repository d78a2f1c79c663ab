/*
 * Sets up a two-page ViewPager whose pages are FirstFragment and SecondFragment, and links the
 * TabLayout to it so each tab shows its page title. The options menu comes from R.menu.main: the
 * hire item starts HireActivity, the ringtones item starts RingtoneActivity, and any other item
 * goes to the superclass.
 */
package com.renvenix.wallpaper.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start: a Wallpapers tab (FirstFragment) and a Categories tab (SecondFragment); the menu
 * opens the hire form and the ringtones screen.
 */
public class MainActivity extends AppCompatActivity {
    TabLayout tabs;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so a page rebuilt after a detach keeps its existing fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FirstFragment() : new SecondFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_wallpapers : R.string.tab_categories);
            }
        });
        // This must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's count and page titles.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_hire) {
            startActivity(new Intent(this, HireActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_ringtones) {
            startActivity(new Intent(this, RingtoneActivity.class));
            return true;
        }
        // The two branches above return true to mark the item handled, so only other items reach
        // the superclass.
        return super.onOptionsItemSelected(item);
    }
}
