/*
 * Shows a grid of featured wallpapers fetched from the server. onCreateView inflates the layout,
 * finds the grid, creates a progress dialog and starts featurewall, which sends an asynchronous
 * GET. The dialog is shown when the request starts and dismissed on success or failure. On success
 * the JSON reply is parsed into imageModel objects and bound through gridAdapter, and tapping a
 * cell opens recommendActivity with that wallpaper's image and category id.
 */
package com.renvenix.wallpaper.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstFragment extends Fragment {
    GridView gv;
    ProgressDialog dialog;
    View view;
    /**
     * Shared by the response handler, which fills it, and the click listener, which maps a grid
     * position back to its wallpaper.
     */
    ArrayList<imageModel> allist = new ArrayList<>();
    public FirstFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_first, container, false);
        gv= (GridView) view.findViewById(R.id.gridview);
        // Must exist before featurewall runs, because the handler's onStart shows this dialog.
        dialog=new ProgressDialog(getActivity());
        featurewall();
        return view;
    }

    public void featurewall()
    {
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams param=new RequestParams();
        client.get(getActivity(),"http://content-server.example/AndroidClass/getwallpaer.php?request_for=get_wallpaper",param,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                dialog.setMessage("please wait....");
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog.dismiss();
                // Clearing first stops a repeat load from appending duplicates behind the earlier
                // results.
                allist.clear();

                // The reply is an object keyed "1", "2", … rather than an array, so i runs from 1
                // to length inclusive; for keys "1" to "3" that gives 3 entries. A missing key or
                // field throws JSONException and skips only that entry.
                for(int i=1;i<=response.length();i++){
                    try {
                        JSONObject jsonObject=response.getJSONObject(""+i);
                        imageModel model=new imageModel();
                        model.setImg(jsonObject.getString("image"));
                        model.setName(jsonObject.getString("name"));
                        model.setId(jsonObject.getString("id"));
                        model.setCat_id(jsonObject.getString("cat_id"));

                        allist.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter and the click listener are attached only after parsing finishes, so
                // taps do nothing until data has arrived.
                gridAdapter adapter=new gridAdapter(getActivity(),allist);
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i=new Intent(getActivity(), recommendActivity.class);
                        i.putExtra("image", allist.get(position).getImg());
                        // The category id travels under "IDDD", which is the extra name
                        // recommendActivity has to read.
                        i.putExtra("IDDD",allist.get(position).getCat_id());
                        startActivity(i);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.dismiss();
            }
        });
    }

}
