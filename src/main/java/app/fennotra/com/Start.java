/*
 * Splash screen that prepares the web session and routes the user onward. onCreate reads the app
 * version, runs checkCountry and schedules openMain after five seconds. checkCountry treats the
 * user_in_jo preference as a cache: "true" switches Constant.mainUrl and opens, "false" opens
 * directly, and any other value asks the country-code service and stores the answer first.
 * openMain writes device and install details as cookies for the app's web hosts. It then opens
 * privacy_agreement while not_agree is "true", and MainActivity otherwise.
 */
package app.fennotra.com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import app.fennotra.com.Activitys.privacy_agreement;
import app.fennotra.com.Constant.Constant;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

public class Start extends AppCompatActivity {

    /**
     * Stays 0 if the package lookup fails, and is then sent as app_version=0.
     */
    int appVersion = 0;
    Handler handler;

    private void clearCache() {
        try {
            // Aborts any outstanding AndroidNetworking request, including a country lookup still
            // in flight.
            AndroidNetworking.cancelAll();
        } catch (Exception ignored) {
        }

    }

    private void checkCountry() {
        if (Prefs.getString("user_in_jo", "null").equals("true")) {
            Constant.mainUrl = "https://inbox.example/messages.html";
        } else if (!Prefs.getString("user_in_jo", "null").equals("false")) {

            AndroidNetworking.get(Constant.contrycode()).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String country = response.getString("country_code");
                        if (country.equals("JO")) {
                            Prefs.putString("user_in_jo", "true");
                            Constant.mainUrl = "https://inbox.example/messages.html";
                        } else
                            Prefs.putString("user_in_jo", "false");
                        // openMain runs here only after a lookup that parses. On a parse or
                        // network error a toast is shown, and routing is left to the delayed call
                        // from onCreate.
                        openMain();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.toast(Start.this, getString(R.string.httperr));
                    }

                }

                @Override
                public void onError(ANError error) {
                    Utils.toast(Start.this, getString(R.string.httperr));
                }
            });
            // Returns so openMain waits for the lookup instead of running at once.
            return;

        }
        openMain();

    }

    private void openMain() {
        Intent intent;

        // When OneSignal has no device state, the token cookie carries the text null.
        OSDeviceState deviceState = OneSignal.getDeviceState();
        String token = "null";

        if (deviceState != null)
            token = deviceState.getUserId();

        String deviceName = Utils.deviceName();

        // Splitting on semicolons turns each name=value pair into its own cookie, for example
        // "lite=1".
        String cookieStr = "app_version=" + appVersion + ";" + "pk=" + Constant.pk() + ";" + "uuid=" + Utils.installId() + ";" + "token=" + token + ";" + "device_name=" + deviceName + ";lite=1";
        String[] cookies = cookieStr.split(";");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        for (String c : cookies)
            cookieManager.setCookie("https://www.primary.example", c);

        // This host gets the cookies only when Constant.mainUrl does not already contain it.
        if (!Constant.mainUrl.contains("chatroom.example"))
            for (String c : cookies)
                cookieManager.setCookie("https://chatroom.example", c);

        for (String c : cookies)
            cookieManager.setCookie("https://inbox.example", c);


        // not_agree is "true" from the moment the privacy screen opens until the user agrees, so
        // leaving without agreeing brings the policy back next launch.
        if (Prefs.getString("not_agree", "null").equals("true"))
            intent = new Intent(this, privacy_agreement.class);
        else intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Drops the pending delayed openMain so backing out of the splash does not open the next
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        checkCountry();

        try {
            NotificationManagerCompat.from(Start.this).cancelAll();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (!getPackageName().equals(Constant.pk())) {
            finish();
        }

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView logoImage=findViewById(R.id.image);
        Picasso.get().load(R.mipmap.ic_launcher).into(logoImage);


        handler = new Handler();

        // Fallback that clears pending requests and opens the next screen after five seconds. If
        // openMain has already finished this activity, onDestroy removes this callback first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearCache();
                openMain();
            }
        }, 5000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
