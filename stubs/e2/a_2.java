// Replacement of the networking library: form POSTs and GETs over HttpURLConnection, sent off
// the UI thread, their listeners called on the main thread.
package e2;

import android.content.Context;
import android.os.Handler;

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

public class a_2 {

    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Set<a_2> underWay = ConcurrentHashMap.newKeySet();
    private static Handler mainThread;

    private final String url;
    private final StringBuilder form;

    private a_2(String url, boolean post) {
        this.url = url;
        this.form = post ? new StringBuilder() : null;
    }

    /** Init: listeners run on this context's main thread. */
    public static void d(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    /** A POST builder. */
    public static a_2 e(String url) {
        return new a_2(url, true);
    }

    /** A GET builder. */
    public static a_2 c(String url) {
        return new a_2(url, false);
    }

    /** Drops the requests under way: their listeners are not called. */
    public static void b() {
        underWay.clear();
    }

    /** A form field. */
    public a_2 s(String key, String value) {
        if (form.length() > 0) form.append('&');
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    /** Priority of a POST; requests start at once whatever it is. */
    public a_2 v(g2.e_2 priority) {
        return this;
    }

    /** Priority of a GET. */
    public a_2 q(g2.e_2 priority) {
        return this;
    }

    /** Builds the POST. */
    public a_2 u() {
        return this;
    }

    /** Builds the GET. */
    public a_2 p() {
        return this;
    }

    /** Sends it; the answer comes as a String. */
    public void r(k2.p_2 listener) {
        send(listener::b, listener::a);
    }

    /** Sends it; the answer comes as a JSONObject. */
    public void q(k2.g_2 listener) {
        send(body -> {
            try {
                listener.b(new JSONObject(body));
            } catch (JSONException e) {
                listener.a(new i2.a_2(0, e));
            }
        }, listener::a);
    }

    private void send(Consumer<String> answer, Consumer<i2.a_2> failure) {
        underWay.add(this);
        pool.execute(() -> {
            String body = null;
            i2.a_2 error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (form != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                if (status >= 400) error = new i2.a_2(status, null);
                else body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
            } catch (IOException e) {
                error = new i2.a_2(0, e);
            }
            String answered = body;
            i2.a_2 failed = error;
            mainThread.post(() -> {
                if (!underWay.remove(this)) return;
                if (failed != null) failure.accept(failed);
                else answer.accept(answered);
            });
        });
    }
}
