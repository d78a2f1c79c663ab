/*
 * Feeds a category grid from a list of CategoryItem objects. Each cell shows the category name and
 * a picture that Picasso loads from the server's category image folder, joined with the item's
 * image file name; the splash drawable shows while loading and on failure. Tapping a cell opens
 * Sub_cat with the category id under "CAT_ID". Cells are recycled through a ViewHolder kept in the
 * view's tag, and two private helpers read and write the private "pref" preferences file.
 */
package com.renvenix.wallpaper.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_AllMatche extends BaseAdapter {


    private Activity activity;
    private ArrayList<CategoryItem> alOriginal;
    private ArrayList<CategoryItem> alGrid;


    public Adapter_AllMatche(Activity mainActivity, ArrayList<CategoryItem> grid) {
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

    /**
     * Returns CategoryItem instead of Object (a covariant return), so getView can call getNm and
     * getImg without casts.
     */
    public CategoryItem getItem(int position) {
        return alGrid.get(position);
    }

    LayoutInflater inflater = null;

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;

        // Inflation and the view lookups happen only for a fresh cell; a recycled one gets its
        // holder back from the tag.
        if ( convertView == null) {
            vi = inflater.inflate(R.layout.singlecategory, null);
            holder = new ViewHolder();
            holder.tl1= (ImageView) vi.findViewById(R.id.bg);
            holder.Titel = (TextView) vi.findViewById(R.id.Name);


            vi.setTag(holder);

        }
        else
            holder=(ViewHolder)vi.getTag();


            // Rebinding on every call keeps a recycled cell from showing the name of the item it
            // held before.
            holder.Titel.setText(getItem(position).getNm());

        // The click listener is replaced on every call, so a recycled cell opens the category for
        // the position it shows now, not the one it was first built for.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(activity, Sub_cat.class);
                i.putExtra("CAT_ID",alGrid.get(position).getCategory_id());
                activity.startActivity(i);
            }
        });

        // Loading into the holder's image view lets Picasso cancel any earlier request aimed at
        // the same recycled view, so an old picture does not land on a new cell; fit() scales the
        // image to the view's measured size.
        Picasso.with(activity)
                .load("http://content-server.example/admin/image/category/"+getItem(position).getImg())
                .placeholder(R.drawable.splash)
                .error(R.drawable.splash) // error image will be displayed if image fails to load
                .fit()
               .into(holder.tl1);
        return vi;
    }

    static class ViewHolder {
        TextView Titel,date;

        ImageView tl1,tl2;

        String input;
        TextView tn1, tn2;
    }




    private void SavePreferences(String key, String value) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(key, value);
        edt.commit();
    }

    private String getpreferences(String key)
    {
        SharedPreferences sharedPreferences=activity.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Returns an empty string when the key is absent.
        return sharedPreferences.getString(key,"");
    }
}
