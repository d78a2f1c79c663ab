/*
 * Feeds a GridView from a list of recommendItems, showing each item's image in a recycled
 * singlegrid cell after Picasso downloads it from the wallpaper server. The list is kept by
 * reference, not copied, so the count and the items follow whatever the caller's list holds.
 */
package com.renvenix.wallpaper.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class recommendAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<recommendItems> alGrid;
    LayoutInflater inflater = null;

    /**
     * Any exception here is caught and ignored, which can leave inflater null.
     */
    public recommendAdapter(Activity a, ArrayList<recommendItems> al) {
        try {
            this.activity = a;
            this.alGrid = al;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {

        }
    }

    public int getCount() {
        return alGrid.size();
    }

    public recommendItems getItem(int pos) {

        return alGrid.get(pos);
    }

    /**
     * Positions serve as ids, so an item's id changes if the list is reordered.
     */
    public long getItemId(int pos) {
        return pos;
    }

    static class ViewHolder {
        ImageView tl1;

    }

    public View getView(int pos, View v, ViewGroup vg) {
        final ViewHolder holder;
        // A null convertView gets a new cell whose ImageView is stored in a ViewHolder tag; a
        // recycled cell reuses that holder and skips findViewById.
        if (v == null) {
            v = inflater.inflate(R.layout.singlegrid, null);
            holder = new ViewHolder();

            holder.tl1 = (ImageView) v.findViewById(R.id.imageone);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // fit() sizes the download to the ImageView, and the splash drawable shows both while
        // loading and on error.
        Picasso.with(activity).load("http://media.example/admin/image/wallpaper/" + getItem(pos).getimgrec()).placeholder(R.drawable.splash).error(R.drawable.splash).fit().into(holder.tl1);


        return v;
    }

    /**
     * commit() writes to the "pref" file synchronously.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");

    }
}
