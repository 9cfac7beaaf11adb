/*
 * Plays a video preview from the Uri in the imageUri extra, using a VideoView with media controls.
 * When the save button is pressed, it returns that same Uri to the caller under video_uri with
 * RESULT_OK.
 */
package app.fennotra.com.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.R;

public class Activity_video_play extends AppCompatActivity {

    private LinearLayout saveButton;


    /**
     * The view argument is not used; the Uri goes back unchanged.
     */
    private void returnVideoUri(Uri uri, View v) {
        Intent intent = new Intent();
        intent.putExtra("video_uri", uri);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("معاينة مقطع الفيديو");
        }

        // Read from the extra named imageUri, the same key Activity_crop uses for its source
        // image.
        Uri videoUri = getIntent().getParcelableExtra("imageUri");

        VideoView vdo = findViewById(R.id.vdVw);
        MediaController mc = new MediaController(this);
        mc.show();
        vdo.setMediaController(mc);
        vdo.setVideoURI(videoUri);
        vdo.requestFocus();
        vdo.start();
        saveButton = findViewById(R.id.image_crop_save);
        saveButton.setOnClickListener(view -> returnVideoUri(videoUri, view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        // Returns true for every item, so the superclass handler is never called.
        return true;
    }
}
