/*
 * Adapts a list of CategoryItem into rows of the spinner layout, each showing only the item's
 * getNm() text. Rows are recycled through a ViewHolder tag. The list is kept by reference, and
 * alOriginal points to that same list rather than a copy.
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
import android.widget.TextView;

import java.util.ArrayList;

public class spinnerAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<CategoryItem> alGrid;
    private ArrayList<CategoryItem> alOriginal;

    LayoutInflater inflater = null;

    public spinnerAdapter(Activity a, ArrayList<CategoryItem> al) {
        try {
            this.activity = a;
            this.alGrid = al;
            // alOriginal and alGrid are the same list object, so a change made through either one
            // is seen by both.
            alOriginal = alGrid;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {

        }
    }

    public int getCount() {
        return alGrid.size();
    }

    public CategoryItem getItem(int pos) {

        return alGrid.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    static class ViewHolder {
        ImageView tl1, tl2;
        TextView tn1, tn2, date, Titel;
        String input;

    }

    public View getView(int pos, View v, ViewGroup vg) {
        final ViewHolder holder;
        // Only Titel is bound, so the holder's other fields stay null.
        if (v == null) {
            v = inflater.inflate(R.layout.spinner, null);
            holder = new ViewHolder();

            holder.Titel = (TextView) v.findViewById(R.id.spinnerid);


            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The text is set again on every bind, so a recycled row never keeps the previous item's
        // name.
        holder.Titel.setText(getItem(pos).getNm());


        return v;
    }

    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent from "pref".
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");

    }
}
