/*
 * Sends asynchronous HTTP requests through one shared AsyncHttpClient set up for ports 80 and 443.
 * Each method prefixes the given path with BASE_URL and passes the parameters and JSON handler to
 * that client.
 */
package com.renvenix.wallpaper.com;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

class Server {
    /**
     * Starts empty, so paths go out unchanged until someone sets it; it is read on every call, so
     * a change applies to later requests.
     */
    public static String BASE_URL = "";
    private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

    public static void get(Context context, String url,
                           RequestParams params, JsonHttpResponseHandler res) {
        client.get(getAbsoluteUrl(url), params, res);
    }

    public static void post(Context context, String url,
                            RequestParams params, JsonHttpResponseHandler res) {
        // These 60-second timeouts and logging are set on the shared client, so they stay in force
        // for every later get and postpublic call as well.
        client.setResponseTimeout(60 * 1000);
        client.setConnectTimeout(60 * 1000);
        client.setLoggingEnabled(true);
        client.post(getAbsoluteUrl(url), params, res);

    }

    public static void postpublic(Context context, String url,
                                  RequestParams params, JsonHttpResponseHandler res) {
        client.setLoggingEnabled(true);
        client.post(getAbsoluteUrl(url), params, res);

    }


    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }
}
