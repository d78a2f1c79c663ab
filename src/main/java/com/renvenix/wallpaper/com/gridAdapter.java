/*
 * Adapts a list of imageModel to grid cells: each new cell inflates R.layout.singlegrid, and
 * Picasso loads the wallpaper's image into it.
 */
package com.renvenix.wallpaper.com;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid adapter over the featured wallpapers; each row shows the wallpaper's image.
 */
public class gridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<imageModel> alGrid;
    /**
     * The constructor takes this once from the activity, and it is reused for every new cell.
     */
    LayoutInflater inflater = null;

    public gridAdapter(Activity a, ArrayList<imageModel> al) {
        this.activity = a;
        this.alGrid = al;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return alGrid.size();
    }

    public imageModel getItem(int pos) {
        return alGrid.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View v, ViewGroup vg) {
        // A recycled cell is reused as it is, and only its image is reloaded below.
        if (v == null) {
            v = inflater.inflate(R.layout.singlegrid, null);
        }
        ImageView image = (ImageView) v.findViewById(R.id.imageone);
        // The address is the wallpaper base path plus the item's file name. The splash drawable
        // shows while loading and on error, and fit() scales the image to the ImageView's size.
        Picasso.with(activity).load("http://media.example/admin/image/wallpaper/" + getItem(pos).getImg()).placeholder(R.drawable.splash).error(R.drawable.splash).fit().into(image);
        return v;
    }
}
