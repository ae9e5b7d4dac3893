/*
 * Runs CropActivity under Robolectric with a picture Uri as intent data. Touches are sent to the
 * crop overlay to move the window. Tapping Next writes the crop to a hidden temp folder and starts
 * EraserActivity for a result. Each source pixel encodes its own position in red and green, so the
 * first and last pixels of the crop show which source region was copied. A second case feeds an
 * unreadable file and checks that a warning dialog stays up until OK closes the screen.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the storage permission up front so the activity can write its temp file without
        // asking.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A picture whose red tells x and green tells y. */
    private File photo(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        // The red channel is (x * 255) / w and the green channel is (y * 255) / h, evaluated left
        // to right in integers. For example, in a 400-wide picture, x = 200 gives red 127.
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(i % w * 255 / w, i / w * 255 / h, 128);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
        return file;
    }

    private CropActivity start(File file) {
        Intent intent = new Intent(app, CropActivity.class).setData(Uri.fromFile(file));
        // setup() drives the activity through create, start and resume. Idling the main looper
        // then runs any work the activity posted while loading the picture.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets the same down and event time and no meta state, and it is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void cropsDraggedWindow(String name, int w, int h, Bitmap.CompressFormat format, String savedName) throws Exception {
        CropActivity activity = start(photo(name, w, h, format));
        CropImageView cropView = activity.findViewById(R.id.cropImageView);
        // The test takes child 1 of the CropImageView as the overlay that receives the drags.
        View overlay = cropView.getChildAt(1);
        // drag the crop window's top-left corner inwards
        float x = Edge.LEFT.getCoordinate(), y = Edge.TOP.getCoordinate();
        // Ten moves of (5,4) walk the corner 50 px right and 40 px down step by step before the
        // finger lifts there.
        touch(overlay, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(overlay, MotionEvent.ACTION_MOVE, x + 5 * i, y + 4 * i);
        }
        touch(overlay, MotionEvent.ACTION_UP, x + 50, y + 40);
        // and its bottom-right corner out to the view's own bottom-right corner
        touch(overlay, MotionEvent.ACTION_DOWN, Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate());
        touch(overlay, MotionEvent.ACTION_MOVE, cropView.getWidth(), cropView.getHeight());
        touch(overlay, MotionEvent.ACTION_UP, cropView.getWidth(), cropView.getHeight());
        // The window comes back in the pixels of the activity's decoded originalBitmap. scale maps
        // those pixels to the file's pixels, and it is above 1 when the activity decoded a smaller
        // copy.
        RectF window = cropView.getActualCropRect();
        float scale = (float) w / activity.originalBitmap.getWidth();
        // Checks that the drag moved the left edge more than 10% of the displayed width plus 20 px
        // in from the left.
        assertTrue(window.left > 0.1f * activity.originalBitmap.getWidth() + 20);

        activity.findViewById(R.id.next).performClick();

        // Next must start the eraser with request code 111. The saved file's extension follows the
        // source format: croped_image.png for the PNG case and croped_image.jpg for the JPEG case.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);
        File saved = new File(started.intent.getData().getPath());
        assertEquals(savedName, saved.getName());
        assertTrue(saved.getParent().endsWith("DCIM/Background Changer/.temp"));
        Bitmap crop = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The crop is measured in source pixels, so it should match the window times scale. The 2
        // px tolerance allows for rounding.
        assertEquals(window.width() * scale, crop.getWidth(), 2);
        assertEquals(window.height() * scale, crop.getHeight(), 2);
        // the crop starts where the window starts on the source's pixels
        int corner = crop.getPixel(0, 0);
        // The first pixel's red should equal the window's left edge in source pixels times 255 /
        // w. For example, a left edge of 100 on a 400-wide source gives about 64. A tolerance of 6
        // absorbs JPEG loss.
        assertEquals(window.left * scale * 255 / w, Color.red(corner), 6);
        assertEquals(window.top * scale * 255 / h, Color.green(corner), 6);
        // and ends at the source's bottom-right corner
        int end = crop.getPixel(crop.getWidth() - 1, crop.getHeight() - 1);
        // The last pixel should be source pixel (w - 1, h - 1). For w = 400 that gives red 255 *
        // 399 / 400 = 254.
        assertEquals(255 * (w - 1) / w, Color.red(end), 6);
        assertEquals(255 * (h - 1) / h, Color.green(end), 6);
    }

    @Test
    public void nextCropsTheWindowFromTheFullSourceAndOpensTheEraser() throws Exception {
        // Runs once with a wide PNG and once with a tall JPEG, covering both orientations and both
        // output extensions.
        cropsDraggedWindow("wide.png", 400, 300, Bitmap.CompressFormat.PNG, "croped_image.png");
        cropsDraggedWindow("tall.jpg", 300, 400, Bitmap.CompressFormat.JPEG, "croped_image.jpg");
    }

    @Test
    public void unreadablePictureShowsTheWarningWhoseOkClosesTheScreen() throws Exception {
        File file = new File(app.getCacheDir(), "broken.png");
        FileOutputStream out = new FileOutputStream(file);
        // Plain text bytes, which no image decoder accepts.
        out.write("not a picture".getBytes());
        out.close();
        CropActivity activity = start(file);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.warning), shadowOf(dialog).getTitle().toString());
        // The warning stays up until OK is tapped.
        assertTrue(dialog.isShowing());
        // The screen must not already be closing while the warning is shown.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal and the finish that the OK click triggers.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // An unreadable picture must never lead on to the eraser screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
