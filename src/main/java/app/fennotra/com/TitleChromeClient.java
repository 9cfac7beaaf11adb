/*
 * Chrome client for the main activity's WebView that copies the page title into the activity title
 * whenever a new title is received.
 */
package app.fennotra.com;

import android.content.Context;
import android.webkit.WebView;

class TitleChromeClient extends MainActivity.ChromeClient {
    final MainActivity activity;

    TitleChromeClient(MainActivity mainActivity, Context context) {
        mainActivity.super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        this.activity.setTitle(this.activity.webView.getTitle());
        this.activity.webView.getTitle();
    }
}
