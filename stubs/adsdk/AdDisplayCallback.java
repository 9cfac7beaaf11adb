// Plain stand-in for the ad service's display callback.
package adsdk;

public interface AdDisplayCallback {

    void onShown();

    void onDismissed();

    void onShowFailed(AdDisplayError error);
}
