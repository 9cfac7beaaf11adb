/*
 * Shows the privacy policy in a WebView and records the choice in the not_agree preference, which
 * Start reads to decide whether to show this screen again. Opening the screen sets the flag to
 * "true". Only tapping agree clears it, by writing "null" and moving on to permission_agreement;
 * declining keeps the flag and shows a notice.
 */
package app.fennotra.com.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.Constant.Constant;
import app.fennotra.com.R;

import com.pixplicity.easyprefs.library.Prefs;

public class privacy_agreement extends AppCompatActivity {


    private void onNotAgreeClicked(View v) {
        Prefs.putString("not_agree", "true");
        Toast.makeText(this, "للمتابعة يجب الموافقة على سياسة الخصوصية وشروط الاستخدام", Toast.LENGTH_LONG).show();
    }

    private void onAgreeClicked(View v) {
        Prefs.putString("not_agree", "null");
        Intent intent = new Intent(this, permission_agreement.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);

        WebView webview = findViewById(R.id.webView);
        webview.loadUrl(Constant.privacy());

        Button agree = findViewById(R.id.agree);
        Button notAgree = findViewById(R.id.not_agree);

        // Written before any choice, so leaving the screen without agreeing still counts as not
        // agreed.
        Prefs.putString("not_agree", "true");

        notAgree.setOnClickListener(view -> onNotAgreeClicked(view));
        agree.setOnClickListener(view -> onAgreeClicked(view));
    }
}
