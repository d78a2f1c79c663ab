/*
 * Shows a grid of all wallpaper categories fetched from the server. onCreateView inflates the
 * layout, finds the grid and calls categoryWall, which sends an asynchronous GET. The handler
 * builds and shows a progress dialog in onStart. On success it parses the numbered JSON entries
 * into CategoryItem objects and binds them through Adapter_AllMatche, which handles each cell's
 * own taps; on failure it only dismisses the dialog.
 */
package com.renvenix.wallpaper.com;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondFragment extends Fragment {
    GridView gv;
    ProgressDialog dialog1;
    View view;
    ArrayList<CategoryItem> allist = new ArrayList<>();
    public SecondFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_second, container, false);
        gv= (GridView) view.findViewById(R.id.gridview1);
        categoryWall();
        return view;
    }
    public void categoryWall()
    {
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams param=new RequestParams();
        client.get(getActivity(),"http://content-server.example/AndroidClass/api_wallpaper.php?request_for=get_allCategory",param,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                // Built inside onStart, so each request gets a fresh dialog, and dialog1 is set
                // before onSuccess or onFailure reads it.
                dialog1=new ProgressDialog(getActivity());
                dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog1.setTitle("Loading");
                dialog1.setMessage("Loading. Please wait...");
                dialog1.setIndeterminate(true);
                // Only touches outside the dialog are ignored; the Back key can still cancel it.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog1.dismiss();
                // Clearing first keeps a repeat request from appending duplicates.
                allist.clear();

                // Keys run "1" to length inclusive: three entries keyed "1", "2" and "3" give i =
                // 1, 2, 3. A bad entry throws JSONException and is skipped alone.
                for(int i=1;i<=response.length();i++){
                    try {
                        JSONObject jsonObject=response.getJSONObject(""+i);
                        CategoryItem model=new CategoryItem();
                        model.setNm(jsonObject.getString("name"));
                        model.setImg(jsonObject.getString("image"));
                        model.setCategory_id(jsonObject.getString("category_id"));

                        allist.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter gets allist itself, and no grid item listener is set because the
                // adapter attaches a click handler to every cell.
                Adapter_AllMatche adapter=new Adapter_AllMatche(getActivity(),allist);
                gv.setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Both branches dismiss the dialog, so the result is the same whether or not the
                // server sent an error body.
                if (errorResponse!=null){
                    dialog1.dismiss();
                }else {
                    dialog1.dismiss();
                }
            }
        });

    }
}
