// Plain stand-in for the ad service's display callback.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {

    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError error);
}
