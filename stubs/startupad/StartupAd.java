// Plain stand-in for the ad service's app-open ad: there is no ad server here. Every load gives
// an ad at once; showing it opens a plain dialog over the activity, and closing that dismisses it.
package startupad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adsdk.AdDisplayCallback;
import adsdk.AdLoadRequest;

public class StartupAd {

    public interface LoadCallback {
        void onLoaded(StartupAd ad);

        void onLoadFailed(adsdk.AdLoadError error);
    }

    private AdDisplayCallback displayCallback;

    public static void load(Context context, String unitId, AdLoadRequest request, int orientation, LoadCallback callback) {
        callback.onLoaded(new StartupAd());
    }

    public void setDisplayCallback(AdDisplayCallback callback) {
        displayCallback = callback;
    }

    public void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(d -> displayCallback.onDismissed()).create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        displayCallback.onShown();
    }
}
