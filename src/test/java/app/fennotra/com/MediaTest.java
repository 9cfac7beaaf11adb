/*
 * Tests the crop and video screens, both opened with an "imageUri" extra and answering through
 * setResult. Crops start from a generated 20x10 PNG, run the main looper until the crop view has
 * an image, and then tap save. A good save finishes the screen and leaves profile.PNG in the app's
 * files directory. A failed load or write shows the err toast and keeps the screen open.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import app.fennotra.com.Activitys.Activity_crop;
import app.fennotra.com.Activitys.Activity_video_play;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private static Activity_crop crop(Uri image, String shape) {
        // "CropShape" picks the crop: "profile" gives an oval and "post" a rectangle, as the tests
        // below check.
        Intent intent = new Intent().putExtra("imageUri", image).putExtra("CropShape", shape);
        return Robolectric.buildActivity(Activity_crop.class, intent).setup().get();
    }

    /** Crops a 20x10 picture, red on the left and blue on the right, and taps save. */
    private static Activity_crop cropAndTapSave(String shape) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Columns 0 to 9 are red and 10 to 19 blue, so a pixel's colour shows which side of the
        // picture it came from.
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 10; y++) picture.setPixel(x, y, x < 10 ? Color.RED : Color.BLUE);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity_crop crop = crop(Uri.fromFile(file), shape);
        CropImageView view = crop.findViewById(R.id.image_crop_widget);
        // The image loads asynchronously, so the looper is run until a cropped bitmap is
        // available.
        assertTrue(SiteServer.until(() -> view.getCroppedImage() != null));

        crop.findViewById(R.id.image_crop_save).performClick();
        // The status layout appears as soon as save is tapped, before the write has finished.
        assertEquals(View.VISIBLE, crop.findViewById(R.id.image_crop_status_layoutt).getVisibility());
        return crop;
    }

    private static Bitmap cropAndSave(String shape) throws Exception {
        Activity_crop crop = cropAndTapSave(shape);
        // Finishing happens only after the write, so the main looper is run until then.
        assertTrue(SiteServer.until(crop::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The extra carries the saved file's name, not the bitmap itself.
        assertEquals("profile", shadowOf(crop).getResultIntent().getStringExtra("BitmapImage"));
        Bitmap saved = BitmapFactory.decodeFile(new File(crop.getFilesDir(), "profile.PNG").getPath());
        // The full 20x10 size shows the default crop covers the whole picture. Pixels (3,5) and
        // (16,5) keep red and blue on their own sides.
        assertEquals(20, saved.getWidth());
        assertEquals(10, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(3, 5)) > 200 && Color.blue(saved.getPixel(16, 5)) > 200);
        return saved;
    }

    @Test
    public void profileCropIsOval() throws Exception {
        // Corner (0,0) lies outside the oval, so its red channel falls below 60 instead of staying
        // near 255.
        assertTrue(Color.red(cropAndSave("profile").getPixel(0, 0)) < 60);
    }

    @Test
    public void postCropIsRectangle() throws Exception {
        // A rectangular crop keeps the red corner pixel.
        assertTrue(Color.red(cropAndSave("post").getPixel(0, 0)) > 200);
    }

    @Test
    public void failedWriteShowsErrorAndStays() throws Exception {
        // A directory in place of profile.PNG makes the file write fail.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "profile.PNG").mkdirs());
        Activity_crop crop = cropAndTapSave("post");
        assertTrue(SiteServer.until(() -> ShadowToast.shownToastCount() == 1));
        assertEquals(crop.getString(R.string.err), ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void saveBeforeImageLoadsShowsErrorAndHomeCloses() throws Exception {
        // The file does not exist, so no image ever loads and save has nothing to crop.
        Activity_crop crop = crop(Uri.fromFile(new File("/missing.png")), "free");
        ActionBar bar = crop.getActionBar();
        assertEquals("اقتصاص الصورة", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        crop.findViewById(R.id.image_crop_save).performClick();
        assertTrue(SiteServer.until(() -> ShadowToast.shownToastCount() == 1));
        assertEquals(crop.getString(R.string.err), ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());

        // The home button still finishes the screen after the failed save.
        shadowOf(crop).clickMenuItem(android.R.id.home);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void videoPlaysAndSaveReturnsItsUri() {
        Uri video = Uri.parse("file:///sdcard/clip.mp4");
        Intent intent = new Intent().putExtra("imageUri", video);
        Activity_video_play play = Robolectric.buildActivity(Activity_video_play.class, intent).setup().get();
        VideoView view = play.findViewById(R.id.vdVw);
        // The VideoView receives the passed address and starts playing at once.
        assertEquals(video.toString(), shadowOf(view).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        play.findViewById(R.id.image_crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        // Save returns the same address under "video_uri".
        assertEquals(video, shadowOf(play).getResultIntent().getParcelableExtra("video_uri"));
        assertTrue(play.isFinishing());

        Activity_video_play other = Robolectric.buildActivity(Activity_video_play.class, intent).setup().get();
        // A second instance checks that home alone also finishes the screen.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
