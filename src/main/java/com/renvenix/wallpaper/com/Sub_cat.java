/*
 * Reads the CAT_ID extra and requests that category's wallpapers over HTTP with AsyncHttpClient.
 * On a successful JSON reply it turns each numbered entry into a recommendItems and shows them in
 * the grid through recommendAdapter. A tap starts recommendActivity, passing the tapped item's
 * image and category id as the image and IDDD extras. The grid gets no adapter or click listener
 * until a reply succeeds.
 */
package com.renvenix.wallpaper.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the wallpapers of the category named by the "CAT_ID" extra; picking one opens it in
 * recommendActivity.
 */
public class Sub_cat extends AppCompatActivity {
    GridView gv;
    /**
     * Only the success callback fills this list, and grid positions index it directly.
     */
    ArrayList<recommendItems> allist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);
        gv = (GridView) findViewById(R.id.subcatgv);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cat_id", getIntent().getStringExtra("CAT_ID"));
        client.get(this, "http://media.example/AndroidClass/get_relatedWallpaper.php?request_for=get_related", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The reply is an object keyed "1", "2" and so on, so i runs from 1 up to its key
                // count; keys "1" and "2" give a length of 2 and both are read. A missing key or
                // field throws JSONException, which is logged, and that entry is skipped.
                for (int i = 1; i <= response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("" + i);
                        recommendItems item = new recommendItems();
                        item.setImgrec(jsonObject.getString("image"));
                        item.setIdcat(jsonObject.getString("cat_id"));
                        allist.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // On a failed request neither line runs, so the grid has no adapter and shows
                // nothing.
                gv.setAdapter(new recommendAdapter(Sub_cat.this, allist));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i = new Intent(Sub_cat.this, recommendActivity.class);
                        // The adapter was given this same list, so position picks the tapped item.
                        i.putExtra("image", allist.get(position).getimgrec());
                        i.putExtra("IDDD", allist.get(position).getIdcat());
                        startActivity(i);
                    }
                });
            }
        });
    }
}
