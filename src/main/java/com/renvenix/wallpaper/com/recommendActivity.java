/*
 * Shows one wallpaper named by the "image" intent extra, lets the user save it to external storage
 * or set it as the device wallpaper, and fills a grid with related wallpapers fetched for the
 * "IDDD" category extra. onCreate wires the two buttons, loads the large image with Picasso and
 * then calls cat_id, which runs an asynchronous GET. Its handler parses the reply into
 * allrecommend and only then attaches recommendAdapter to the grid. Tapping a grid cell restarts
 * this same activity with the picked image and the same category, finishing the current one.
 */
package com.renvenix.wallpaper.com;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renvenix.wallpaper.com.tools.BasicImageDownloader;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class recommendActivity extends AppCompatActivity {

    ProgressDialog dialog,dialog1;
    ImageView ivcat;
    FloatingActionButton fabcat,fabsetcat;
    GridView gvcat;
    Context context;
    ImageView ivback;
    /**
     * Shared by the response handler, which appends one entry per parsed reply entry, and by the
     * grid's click listener, which reads it by position; positions match because the adapter is
     * handed this same list.
     */
    ArrayList<recommendItems>allrecommend=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        dialog =new ProgressDialog(this);
        ivcat=(ImageView)findViewById(R.id.ivcat);
        fabcat=(FloatingActionButton)findViewById(R.id.fabcat);
        fabsetcat=(FloatingActionButton)findViewById(R.id.fabsetcat);
        gvcat=(GridView)findViewById(R.id.recommendgv);

        fabcat.setOnClickListener(new View.OnClickListener() {
            // Downloads the full image from the same server path that Picasso shows, then saves it
            // as a JPEG; both the URL and the file name come from the "image" extra.
            public void onClick(View v) {
				/* Get Image Url using url */
                String url = "http://media.example/admin/image/wallpaper/"+getIntent().getStringExtra("image");
				/* Now call this to download image */
                BasicImageDownloader downloader = new BasicImageDownloader(new BasicImageDownloader.OnImageLoaderListener() {
                    @Override
                    public void onError(BasicImageDownloader.ImageError error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onProgressChange(int percent) {

                    }
                    @Override
                    public void onComplete(Bitmap result) {
				/* Save Bitmap */
                        final String path = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "image_test"
                                + File.separator + getIntent().getStringExtra("image") + "."
                                + Bitmap.CompressFormat.JPEG.name().toLowerCase();

                        // For an extra of "a" the file is <external storage>/image_test/a.jpeg,
                        // since JPEG.name() lowercased gives "jpeg".
                        final File imageFile = new File(path);
                        final File imageFolder = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "image_test");
                        // The extra goes straight into the path, so a value like "../x" would
                        // resolve outside image_test; in that case the bitmap is dropped without a
                        // message.
                        if (!isInsideFolder(imageFolder, imageFile)) {
                            return;
                        }

                        // Success shows a toast while failure only logs, so a failed save shows
                        // the user nothing.
                        BasicImageDownloader.writeToDisk(imageFile, result, new BasicImageDownloader.OnBitmapSaveListener() {
                            @Override
                            public void onBitmapSaved() {
                                Toast.makeText(recommendActivity.this, "Image Downloaded "  , Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void onBitmapSaveError(BasicImageDownloader.ImageError error) {
                                error.printStackTrace();
                            }
                        }, Bitmap.CompressFormat.JPEG, false);
                    }
                });
               downloader.download(url, true);
            }
        });
        fabsetcat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View v) {
               Toast.makeText(recommendActivity.this,"Please Wait.....",Toast.LENGTH_SHORT).show();

                // The wallpaper comes from what ivcat renders at the moment of the tap, through
                // its drawing cache, not from the server file, so it has the view's size and
                // content.
                ivcat.buildDrawingCache();
                Bitmap bm = ivcat.getDrawingCache();
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    myWallpaperManager.setBitmap(bm);
                    Toast.makeText(recommendActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(recommendActivity.this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Loads asynchronously into ivcat, and the set-wallpaper button reads whatever this has
        // put there.
        Picasso.with(this).load("http://media.example/admin/image/wallpaper/"+getIntent().getStringExtra("image")).into(ivcat);

        cat_id();
    }
    /**
     * Fetches wallpapers related to the category in the "IDDD" extra, sent as the cat_id query
     * parameter; results arrive through the handler's callbacks.
     */
    public void cat_id(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cat_id",getIntent().getStringExtra("IDDD"));
        client.get(this, "http://media.example/AndroidClass/get_relatedWallpaper.php?request_for=get_related", params, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                // dialog1 is created here rather than in onCreate, and both the success and the
                // failure callbacks dismiss it.
                dialog1 = new ProgressDialog(recommendActivity.this);
                dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog1.setTitle("Loading");
                dialog1.setMessage("Loading. Please wait...");
                dialog1.setIndeterminate(true);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // entries are keyed "1", "2", ... up to the object's size
                for (int i = 1; i <= response.length(); i++) {
                    try {
                        // Dismissed on every pass and in the catch, so the spinner closes on the
                        // first entry either way; an empty reply closes it after the loop.
                        dialog1.dismiss();
                        // A missing key or a non-object value throws JSONException, and the catch
                        // skips that entry while the loop goes on. For a reply keyed "1" and "3",
                        // the size is 2, so i stops at 2 and "3" is never read.
                        JSONObject jsonObject = response.getJSONObject("" + i);
                        recommendItems mrecommend = new recommendItems();
                        mrecommend.setImgrec(jsonObject.getString("image"));
                        allrecommend.add(mrecommend);
                    } catch (JSONException e) {
                        dialog1.dismiss();
                        e.printStackTrace();
                    }
                }
                dialog1.dismiss();
                // The adapter is created only after the whole reply is parsed; an empty reply
                // gives the grid an empty adapter.
                recommendAdapter adapter=new recommendAdapter(recommendActivity.this,allrecommend);
                gvcat.setAdapter(adapter);
                gvcat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // Opens a fresh copy of this screen for the tapped wallpaper, keeping the
                        // same category so its related grid is fetched again; finish() keeps
                        // copies from piling up on the back stack.
                        Intent i=new Intent(getApplicationContext(),recommendActivity.class);
                        i.putExtra("image",allrecommend.get(position).getimgrec());
                        i.putExtra("IDDD",getIntent().getStringExtra("IDDD"));
                        startActivity(i);
                        finish();
                    }
                });

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog1.dismiss();
                Toast.makeText(recommendActivity.this, "On Failure.....", Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The appended separator makes a file inside "image_test2" fail against the folder
     * "image_test"; canonical paths resolve "..", and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
