// Plain stand-in for the ad service's app-open ad: there is no ad server here. Every load gives
// an ad at once; showing it opens a plain dialog over the activity, and closing that dismisses it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError error);
    }

    private FullScreenContentCallback displayCallback;

    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        displayCallback = callback;
    }

    public void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(d -> displayCallback.onAdDismissedFullScreenContent()).create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        displayCallback.onAdShowedFullScreenContent();
    }
}
