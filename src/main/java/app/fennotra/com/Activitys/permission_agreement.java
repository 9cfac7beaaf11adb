/*
 * Shows the permission agreement screen. Tapping agree starts Start and finishes this screen, so
 * back does not return here.
 */
package app.fennotra.com.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.R;
import app.fennotra.com.Start;

public class permission_agreement extends AppCompatActivity {


    private void onAgreeClicked(View v) {
        // Start runs the startup routing again, which goes on to MainActivity unless not_agree is
        // still "true".
        Intent intent = new Intent(this, Start.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_agreement);

        LinearLayout agree = findViewById(R.id.agree);
        agree.setOnClickListener(view -> onAgreeClicked(view));
    }
}
