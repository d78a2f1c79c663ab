/*
 * Supplies rows to an Android list or grid from a list of AboutUsModal items, each row showing
 * only the item's title. The constructor keeps the activity and the caller's list and fetches a
 * layout inflater. getView inflates the aboutus layout only when no recycled view is given and
 * caches its text view in a ViewHolder tag, so later calls just rebind the title. Two private
 * helpers write and read string values in the activity's private "pref" preferences file.
 */
package com.renvenix.wallpaper.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AboutUsAdapter extends BaseAdapter {


    private Activity activity;
    private ArrayList<AboutUsModal> alOriginal;
    private ArrayList<AboutUsModal> alGrid;


    /**
     * Both list fields point at the caller's list itself, not a copy, so later changes to that
     * list show up in getCount and getView.
     */
    public AboutUsAdapter(Activity mainActivity, ArrayList<AboutUsModal> grid) {
        try {
            activity = mainActivity;
            alGrid = grid;
            alOriginal = grid;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {

        }
    }

    public int getCount() {
        return alGrid.size();
    }

    public Object getItem(int position) {
        return alGrid.get(position);
    }

    LayoutInflater inflater = null;

    /**
     * The row id is just the position, so an id names a slot rather than a particular item.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;

        // A null convertView means no row is being recycled, so a new one is inflated and its
        // holder stored as the tag; otherwise the stored holder is reused.
        if ( convertView == null) {
            vi = inflater.inflate(R.layout.aboutus, null);
            holder = new ViewHolder();
            holder.Titel=(TextView)vi.findViewById(R.id.textaboutus);
            vi.setTag(holder);

        }
        else
            holder=(ViewHolder)vi.getTag();
        // Runs for new and recycled rows alike, so a reused view never keeps the previous item's
        // title.
        holder.Titel.setText(alGrid.get(position).getTitle());

        return vi;
    }

    static class ViewHolder {
        TextView Titel;

        String input;
        TextView tn1, tn2;
    }




    private void SavePreferences(String key, String value) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(key, value);
        // commit writes synchronously and returns only after the value is stored.
        edt.commit();
    }

    private String getpreferences(String key)
    {
        SharedPreferences sharedPreferences=activity.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Returns an empty string when the key has never been saved.
        return sharedPreferences.getString(key,"");
    }
}
