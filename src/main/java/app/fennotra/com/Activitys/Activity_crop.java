/*
 * Lets the user crop an image given by URI and saves the crop as a PNG in the app's private files
 * directory. onCreate loads the image into the crop widget and picks the crop shape from the
 * CropShape extra. The save button runs onSaveClicked, which takes the cropped bitmap on an I/O
 * thread and hands it, on the main thread, to saveCroppedBitmap. That method writes the file on an
 * I/O thread through writeBitmap. When the write reports success, it returns RESULT_OK and
 * finishes.
 */
package app.fennotra.com.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.R;

import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import utils.Utils;

public class Activity_crop extends AppCompatActivity {

    /**
     * Set in onCreate and read from the I/O scheduler thread when onSaveClicked asks for the
     * cropped image.
     */
    CropImageView cropView;
    /**
     * Progress layout, made visible when saving starts and hidden again only after a successful
     * write, so it stays on screen after an error.
     */
    private LinearLayout statusLayout;
    private LinearLayout saveButton;


    /**
     * Writes the bitmap to the files directory as name plus ".PNG" and reports the outcome as "ok"
     * or "err" instead of throwing. For example, name "profile" gives profile.PNG, which replaces
     * any earlier file of that name.
     */
    private String writeBitmap(Bitmap bitmapImage, String name) {

        File directory = this.getFilesDir();

        File filename = new File(directory, name + ".PNG");
        OutputStream oStream = null;
        boolean worked;

        try {

            oStream = new FileOutputStream(filename);

            // PNG is lossless, so the quality value 95 has no effect on the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 95, oStream);
            worked = true;
            oStream.flush();
            oStream.close();

        } catch (Exception e) {
            Log.e("tag", "Error writing bitmap", e);
            worked = false;
        } finally {
            // Closes again in case an exception skipped the close in the try block; closing a
            // stream that is already closed does nothing, and errors here are swallowed.
            try {
                if (oStream != null) oStream.close();
            } catch (Exception ignored) {
            }
        }

        if (worked) {
            return "ok";
        } else {
            return "err";
        }
    }


    /**
     * Runs writeBitmap on the I/O scheduler and handles its single "ok" or "err" result on the
     * main thread, where views can be changed and the activity finished.
     */
    private void saveCroppedBitmap(final Bitmap bitmap, final String name) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String done = writeBitmap(bitmap, name);
                emitter.onNext(done);
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        // An "err" result only shows a toast and leaves the activity open.
                        if (result.equals("err")) {
                            Utils.toast(Activity_crop.this, Activity_crop.this.getString(R.string.err));
                            return;
                        }
                        try {
                            statusLayout.setVisibility(View.GONE);
                            final Intent in = new Intent();
                            // The extra carries the file name stem, not the bitmap; the image
                            // itself is profile.PNG in the files directory.
                            in.putExtra("BitmapImage", "profile");
                            setResult(Activity.RESULT_OK, in);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.toast(Activity_crop.this, Activity_crop.this.getString(R.string.err));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("cropy", "onComplete");
                    }
                });
    }

    /**
     * Save-button handler and first of two background stages: it computes the crop off the main
     * thread, then passes the bitmap to saveCroppedBitmap, which runs the file-writing stage.
     */
    private void onSaveClicked(View v) {
        statusLayout.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                // RxJava 2 does not accept null values, so a null crop result goes to onError and
                // shows the error toast.
                emitter.onNext(cropView.getCroppedImage());
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap result) {
                        try {
                            saveCroppedBitmap(result, "profile");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.toast(Activity_crop.this, Activity_crop.this.getString(R.string.err));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("cropy", "onComplete");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("اقتصاص الصورة");
        }

        statusLayout = findViewById(R.id.image_crop_status_layoutt);
        saveButton = findViewById(R.id.image_crop_save);
        cropView = findViewById(R.id.image_crop_widget);

        // The caller passes the source image here; setImageUriAsync decodes it without blocking
        // onCreate.
        Uri imageUri = getIntent().getParcelableExtra("imageUri");


        cropView.setImageUriAsync(imageUri);
        // The CropShape extra must be present, since equals is called on it directly. "profile"
        // gives an oval, "post" a rectangle, and any other value keeps the default shape but frees
        // the aspect ratio.
        String cropShape = getIntent().getStringExtra("CropShape");
        if (cropShape.equals("profile")) {
            cropView.setCropShape(CropImageView.CropShape.OVAL);
        } else if (cropShape.equals("post")) {
            cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        } else {
            cropView.setFixedAspectRatio(false);
        }

        saveButton.setOnClickListener(view -> onSaveClicked(view));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
