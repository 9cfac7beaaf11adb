// Replacement of Fast Android Networking, which no registry here serves: form POSTs and GETs over
// HttpURLConnection, sent off the UI thread, their listeners called on the main thread. post()
// and get() give the request itself, builder and request in one.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNetworking {

    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Set<AndroidNetworking> underWay = ConcurrentHashMap.newKeySet();
    private static Handler mainThread;

    private final String url;
    private final StringBuilder form;

    private AndroidNetworking(String url, boolean post) {
        this.url = url;
        this.form = post ? new StringBuilder() : null;
    }

    /** Init: listeners run on this context's main thread. */
    public static void initialize(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    public static AndroidNetworking post(String url) {
        return new AndroidNetworking(url, true);
    }

    public static AndroidNetworking get(String url) {
        return new AndroidNetworking(url, false);
    }

    /** Drops the requests under way: their listeners are not called. */
    public static void cancelAll() {
        underWay.clear();
    }

    /** A form field. */
    public AndroidNetworking addBodyParameter(String key, String value) {
        if (form.length() > 0) form.append('&');
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    /** Requests start at once whatever it is. */
    public AndroidNetworking setPriority(Priority priority) {
        return this;
    }

    public AndroidNetworking build() {
        return this;
    }

    /** Sends it; the answer comes as a String. */
    public void getAsString(StringRequestListener listener) {
        send(listener::onResponse, listener::onError);
    }

    /** Sends it; the answer comes as a JSONObject. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(body -> {
            try {
                listener.onResponse(new JSONObject(body));
            } catch (JSONException e) {
                listener.onError(new ANError(0, e));
            }
        }, listener::onError);
    }

    private void send(Consumer<String> answer, Consumer<ANError> failure) {
        underWay.add(this);
        pool.execute(() -> {
            String body = null;
            ANError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (form != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                if (status >= 400) error = new ANError(status, null);
                else body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
            } catch (IOException e) {
                error = new ANError(0, e);
            }
            String answered = body;
            ANError failed = error;
            mainThread.post(() -> {
                if (!underWay.remove(this)) return;
                if (failed != null) failure.accept(failed);
                else answer.accept(answered);
            });
        });
    }
}
