// Replacement of the image cropper's CropImageView: shows an image from a Uri and crops it whole,
// or to its centred square with a fixed aspect ratio; the oval shape clears what lies outside.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, OVAL }

    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixedAspectRatio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image off the UI thread and shows it. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    bitmap = loaded;
                    setImageBitmap(loaded);
                });
            } catch (Exception e) {
                Log.e("CropImageView", "cannot load " + uri, e);
            }
        }).start();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** The pixels inside the crop window, or null before an image has loaded. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (fixedAspectRatio) width = height = Math.min(width, height);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height).copy(Bitmap.Config.ARGB_8888, true);
        if (cropShape == CropShape.OVAL) {
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) {
                    double dx = (x + 0.5) / width - 0.5, dy = (y + 0.5) / height - 0.5;
                    if (dx * dx + dy * dy > 0.25) cropped.setPixel(x, y, Color.TRANSPARENT);
                }
        }
        return cropped;
    }
}
