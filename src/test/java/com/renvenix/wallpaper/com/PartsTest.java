/*
 * Robolectric tests that use AboutUsAdapter, spinnerAdapter, AndroidMultiPartEntity, Server and
 * RingtoneActivity directly, with a plain Activity as context where one is needed. The adapters
 * must put each item's text in its row, and the entity must report rising byte counts that end at
 * the size written. Server's get and post must hand the server's JSON to the handler.
 */
package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The classes that no screen calls yet, each as a caller inside the app would use it. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest extends StandInTest {
    /**
     * A plain Activity is enough for the adapters, which need only a context to inflate rows.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aboutUsShowsEachItemsTitleInARowFromAboutus() {
        ArrayList<AboutUsModal> items = new ArrayList<>();
        for (String title : new String[] {"Wallpapers", "Ringtones"}) {
            AboutUsModal item = new AboutUsModal();
            item.setTitle(title);
            items.add(item);
        }
        AboutUsAdapter adapter = new AboutUsAdapter(activity, items);
        assertEquals(2, adapter.getCount());
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing the previous row back in checks that a reused view is refilled with the new
            // title.
            row = adapter.getView(i, row, null);
            assertEquals(items.get(i).getTitle(), ((TextView) row.findViewById(R.id.textaboutus)).getText().toString());
        }
    }

    @Test
    public void spinnerRowsShowTheCategoryNames() {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        for (String name : new String[] {"Nature", "Sky"}) {
            CategoryItem category = new CategoryItem();
            category.setNm(name);
            categories.add(category);
        }
        spinnerAdapter adapter = new spinnerAdapter(activity, categories);
        for (int i = 0; i < categories.size(); i++) {
            TextView row = (TextView) adapter.getView(i, null, null).findViewById(R.id.spinnerid);
            assertEquals(categories.get(i).getNm(), row.getText().toString());
        }
    }

    @Test
    public void multiPartEntityReportsRisingCountsUpToTheBytesWritten() throws Exception {
        final List<Long> counts = new ArrayList<>();
        // Each progress report is appended to counts.
        AndroidMultiPartEntity entity = new AndroidMultiPartEntity(counts::add);
        entity.addPart("name", new StringBody("Asha Rao"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);
        assertTrue(out.size() > 0);
        // Counts must rise strictly, and the last must equal the bytes written; a single report
        // passes the loop trivially.
        for (int i = 1; i < counts.size(); i++) {
            assertTrue(counts.get(i) > counts.get(i - 1));
        }
        assertEquals(out.size(), (long) counts.get(counts.size() - 1));
    }

    /**
     * Keeps the JSON object of a successful reply; null means no reply has arrived yet.
     */
    static class Reply extends JsonHttpResponseHandler {
        JSONObject json;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            json = response;
        }
    }

    @Test
    public void serverGetAndPostHandTheReplyToTheHandler() throws Exception {
        final Reply get = new Reply();
        Server.get(activity, "http://content-server.example/AndroidClass/api_wallpaper.php?request_for=get_allCategory", new RequestParams(), get);
        RequestParams params = new RequestParams();
        params.put("request_for", "get_related");
        params.put("cat_id", "2");
        final Reply post = new Reply();
        // Here request_for travels in the posted parameters rather than in the query string.
        Server.post(activity, "http://media.example/AndroidClass/get_relatedWallpaper.php", params, post);
        idleUntil(() -> get.json != null && post.json != null);

        assertEquals(rows("categories.tsv"), get.json.length());
        // Category 2 has one related wallpaper, keyed "1", whose image is sea.png.
        assertEquals(1, post.json.length());
        assertEquals("sea.png", post.json.getJSONObject("1").getString("image"));
    }

    @Test
    public void ringtonesBackImageClosesTheScreen() {
        RingtoneActivity ringtones = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        // The back image must finish the screen.
        ringtones.findViewById(R.id.backring).performClick();
        assertTrue(ringtones.isFinishing());
    }
}
