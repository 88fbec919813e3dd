/*
 * Sends form posts to the game server and builds its URLs from the host in the loaded base info.
 * post returns at once: a new thread encodes and sends the form and reads the whole answer. A
 * Handler on the main looper then hands that answer, or null on any failure, to the listener.
 * Callers such as loginAuth therefore get their result later on the main thread, never inside
 * post.
 */
package com.lannoria.service;

import android.os.Handler;
import android.os.Looper;

import com.lannoria.platform.ZGBaseConfigHelper;
import com.zengamelib.log.ZGLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * The one way to the game server: its URLs and a form post.
 */
public class RequestUtils {

    public interface ResponseListener {
        /**
         * response is null when the request failed.
         */
        void onResponse(String response);
    }

    public static String getHostUrl(String path) {
        // Plain concatenation: host "h/" and path "v3/user/guest/login" give
        // "h/v3/user/guest/login", so the host needs its trailing slash.
        return ZGBaseConfigHelper.getInstance().getBaseInfo().getHost() + path;
    }

    /**
     * Posts the params, null values left out, as a form off the main thread. A listener gets the
     * server's answer on the main thread.
     */
    public static void post(final String url, final Map<String, Object> params, final ResponseListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (entry.getValue() != null) {
                            // Each pair after the first gets a leading &; {a=1, b=null, c="x y"}
                            // gives a=1&c=x+y, in the map's iteration order.
                            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    // A status of 400 or above makes getInputStream throw, and an empty body makes
                    // Scanner.next throw; both end with a null response.
                    try (InputStream in = connection.getInputStream()) {
                        response = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    }
                } catch (Exception e) {
                    ZGLog.e("REQUEST", "post " + url + " failed: " + e);
                }
                final String answer = response;
                // With no listener, as in ReportConstant's reports, the answer is dropped.
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(answer);
                        }
                    });
                }
            }
        }).start();
    }
}
