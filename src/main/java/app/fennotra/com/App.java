/*
 * Sets up the process in onCreate: push notifications, networking, ads, app-open ads and
 * preferences. It also observes the whole process lifecycle to report the user's presence. onStart
 * and onStop flip isAppForeground and send "online" or "offline" through updateOnlineStatus.
 * heartbeatRunnable runs every 30 seconds on the handler and pings the keep-online endpoint while
 * a user id is stored and the app is in the foreground. A tapped notification opens MainActivity,
 * an external viewer or Start, depending on its extra data.
 */
package app.fennotra.com;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.fennotra.com.Constant.Constant;
import app.fennotra.com.ads.AppOpenManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class App extends Application implements DefaultLifecycleObserver {

    /**
     * Assigned in onCreate, so getAppContext returns null if called before that.
     */
    private static Context appContext;
    private static final String oneSignalAppId = Constant.ONESIGNALAPPID();
    private FirebaseAnalytics analytics;
    /**
     * Written by the process lifecycle callbacks and read by the heartbeat; false from process
     * start until the first onStart.
     */
    public static boolean isAppForeground = false;
    /**
     * Heartbeat period in milliseconds, also used as the delay before the first heartbeat.
     */
    int refreshIntervalMs = 30000;
    Handler handler = new Handler();

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * ProcessLifecycleOwner sends this when the first activity starts, not once per activity, so
     * "online" goes out once each time the app enters the foreground.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        isAppForeground = true;
        updateOnlineStatus("online");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * ProcessLifecycleOwner delivers this a short delay after the last activity stops, so a
     * rotation does not report offline. lastActive is stored only when Constant.trackLastActive is
     * set.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        isAppForeground = false;
        if (Constant.trackLastActive)
            Prefs.putLong("lastActive", System.currentTimeMillis());
        updateOnlineStatus("offline");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    // Reports the user as online at a fixed interval while the app is in the foreground
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // "null" is the stored default for "no user", so nothing is sent for a missing or
                // empty id or while in the background.
                String userId = Prefs.getString("user_id", "null");
                if (!userId.equals("null") && !userId.isEmpty() && isAppForeground) {
                    // The ping is sent only when Constant.siteUrl contains "chatroom"; otherwise
                    // the loop keeps running without network calls.
                    if (Constant.siteUrl.contains("chatroom")) {
                        AndroidNetworking.post(Constant.keeponline())
                                .addBodyParameter("user_id", userId)
                                .addBodyParameter("pk", Constant.pk())
                                .addBodyParameter("last_active", Constant.lastActive)
                                .addBodyParameter("timeStamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())))
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                    }

                                    @Override
                                    public void onError(ANError error) {
                                    }
                                });
                    }
                }


                // Reposts itself every cycle, also in the background when nothing is sent. If
                // anything above throws, the catch skips this repost and the heartbeat stops.
                handler.postDelayed(this, refreshIntervalMs);
            } catch (Exception ignored) {
            }

        }
    };

    /**
     * Posts t ("online" or "offline") with the user id, package key, last_active and the time in
     * whole seconds; for example, 12345678 ms becomes 12345. Nothing is sent without a stored user
     * id, and responses are only logged.
     */
    public void updateOnlineStatus(String t) {
        try {

            String userId = Prefs.getString("user_id", "null");
            if (!userId.equals("null") && !userId.isEmpty()) {
                AndroidNetworking.post(Constant.setuseronline())
                        .addBodyParameter("t", t)
                        .addBodyParameter("user_id", userId)
                        .addBodyParameter("pk", Constant.pk())
                        .addBodyParameter("last_active", Constant.lastActive)
                        .addBodyParameter("timeStamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())))
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("LifecycleOwner", "response " + t);
                            }

                            @Override
                            public void onError(ANError error) {
                            }
                        });
            }
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the notification handler can start activities through getAppContext.
        appContext = this;
        analytics = FirebaseAnalytics.getInstance(this);
        // Registers this observer so onStart() and onStop() fire when the whole process enters the foreground
        // or background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(oneSignalAppId);
        // Picks the target from the notification's additional data. activityToBeOpened opens
        // MainActivity with that value as mainurl; otherwise UrlToLunch is opened with
        // ACTION_VIEW; otherwise Start opens. NEW_TASK is needed because the start comes from the
        // application context.
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult notification) {
                notification.getNotification().getTitle();
                String pageUrl = "null";
                JSONObject data = notification.getNotification().getAdditionalData();
                Intent i;
                if (data != null) {
                    pageUrl = data.optString("activityToBeOpened", "null");
                    String launchUrl = data.optString("UrlToLunch", "null");
                    // "null" is the optString fallback, so a missing key counts as unset and falls
                    // through to the next case.
                    if (!pageUrl.equals("null")) {
                        i = new Intent(getAppContext(), MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("mainurl", pageUrl);
                    } else if (!launchUrl.equals("null")) {
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        getAppContext().startActivity(i);
                        return;
                    }
                    else {
                        i = new Intent(getAppContext(), Start.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    i = new Intent(getAppContext(), Start.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                getAppContext().startActivity(i);
            }
        });


        AndroidNetworking.initialize(getApplicationContext());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus result) {
            }
        });
        new AppOpenManager(this);

        // Prefs has to be built before any read or write. The heartbeat and lifecycle callbacks
        // that use it run only after onCreate returns, because they are posted or dispatched later
        // on the main thread.
        new Prefs.Builder().setContext(this).setMode(Context.MODE_PRIVATE).setPrefsName(getPackageName()).setUseDefaultSharedPreference(true).build();

        // The first heartbeat runs one interval, 30 seconds, after launch.
        handler.postDelayed(heartbeatRunnable, refreshIntervalMs);
    }
}
