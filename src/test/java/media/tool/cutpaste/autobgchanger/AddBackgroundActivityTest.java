/*
 * Drives AddBackgroundActivity's composer under Robolectric: two cut-out PNGs are written to
 * DCIM/Background Changer before each test, then tests add a cut-out to the canvas, pick
 * backgrounds from the list, move the brightness, contrast and saturation bars, and save. Loading
 * and filtering run on worker threads, so await polls a condition while letting the main looper
 * run in 500 ms steps. Assertions read pixels of the shown bitmaps and of the saved JPEG, with
 * assertClose allowing for compression loss. Ic.b_2's paid flag is reset after each test so it
 * never carries into the next.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import media.tool.cutpaste.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class AddBackgroundActivityTest {
    private static final int CUTOUT = Color.rgb(48, 96, 160);
    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background Changer");
    private AddBackgroundActivity activity;

    @Before
    public void cutOuts() throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        folder.mkdirs();
        // Two identical cut-outs, dated 1,000,000 and 2,000,000 ms.
        for (int i = 0; i < 2; i++) {
            // A 60x60 square of colour in a clear 100x100 frame, as the eraser leaves a cut-out.
            Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.TRANSPARENT);
            for (int y = 20; y < 80; y++) for (int x = 20; x < 80; x++) b.setPixel(x, y, CUTOUT);
            File f = new File(folder, "cut" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(1000000L * (i + 1));
        }
    }

    @After
    public void unpaid() {
        // Tests that set the paid flag might fail before clearing it; resetting here keeps the
        // next test unpaid.
        Ic.b_2.setPaidForTest(false);
    }

    private void start() {
        // Starts with the "fromMain" extra set, then lets the looper run half a second so work
        // posted during setup finishes.
        Intent intent = new Intent(app, AddBackgroundActivity.class).putExtra("fromMain", true);
        activity = Robolectric.buildActivity(AddBackgroundActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Worker threads end by dismissing a progress dialog on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 tries: each sleeps 10 ms of real time so worker threads progress, then runs
        // the main looper so what they posted, such as dismissing the progress dialog, happens;
        // the final assertion fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private View item(int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling first makes the list bind the holder; findViewHolderForAdapterPosition gives
        // null for an unbound position.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private void pickBackground(int position) {
        item(R.id.composer_bg_list, position, R.id.sampleImage).performClick();
    }

    private int backgroundPixel() {
        return ((BitmapDrawable) activity.backgroundView.getDrawable()).getBitmap().getPixel(2, 2);
    }

    private static int colourOf(int resId) {
        // A background is compared by the top-left pixel of its drawable.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId).getPixel(0, 0);
    }

    private FilterImageView addCutOut() throws InterruptedException {
        item(R.id.composer_cutout_list, 0, R.id.composer_cutout_image).performClick();
        // Waits until the worker has put exactly one cut-out view on the canvas.
        await(() -> activity.canvasContainer.getChildCount() == 1);
        idle();
        FilterImageView view = (FilterImageView) activity.canvasContainer.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down and up at the same spot make a tap, which selects the cut-out and shows the
        // adjust panel.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        return view;
    }

    private Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void slide(int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        bar.setProgress(progress);
        // setProgress from code does not call onStopTrackingTouch, and the activity acts on
        // release, so the test calls it itself.
        activity.onStopTrackingTouch(bar);
    }

    @Test
    public void composesSavesAndShares() throws Exception {
        start();
        assertNotNull(activity.backgroundView.getDrawable());
        FilterImageView cutOut = addCutOut();
        assertEquals(View.VISIBLE, activity.adjustPanel.getVisibility());

        activity.findViewById(R.id.actionPhotoOptionsDone).performClick();
        idle();
        pickBackground(10);
        assertEquals(colourOf(R.drawable.b8), backgroundPixel());
        // Position 10 sets b8; position 11 is locked, so tapping it leaves b8 shown.
        pickBackground(11);
        assertEquals(colourOf(R.drawable.b8), backgroundPixel());

        Bitmap before = shown(cutOut);
        slide(R.id.composer_brightness, 50);
        // A filter pass installs a new bitmap, so comparing references detects that it finished.
        await(() -> shown(cutOut) != before);
        int lit = shown(cutOut).getPixel(50, 50);
        // Brightness 50 lifts red by over 100 and drives blue from 160 to the 255 ceiling.
        assertTrue(Color.red(lit) > Color.red(CUTOUT) + 100 && Color.blue(lit) == 255);

        activity.findViewById(R.id.btn_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The saved Uri is a plain path, so it maps straight to a file in the same folder.
        File saved = new File(AddBackgroundActivity.savedImageUri.toString());
        assertTrue(saved.getParentFile().equals(folder) && saved.getName().endsWith(".jpg"));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // Pixel (3,3) lies in the background; the centre lies in the brightened cut-out.
        assertClose(colourOf(R.drawable.b8), picture.getPixel(3, 3));
        assertClose(lit, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    private static void assertClose(int expected, int actual) {
        // Each channel must be within 11 of the expected value.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void backgroundsPastTenAreLockedUntilPaidOrUnlocked() throws Exception {
        start();
        activity.findViewById(R.id.actionPhotoOptionsDone).performClick();
        idle();
        // The lock overlay is hidden at position 10 and shown at 11.
        assertEquals(View.GONE, item(R.id.composer_bg_list, 10, R.id.sampleOverlay).getVisibility());
        assertEquals(View.VISIBLE, item(R.id.composer_bg_list, 11, R.id.sampleOverlay).getVisibility());
        // The three tools: colour picker, camera (9062), gallery (9072).
        pickBackground(0);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        pickBackground(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9062, camera.requestCode);
        // The camera left nothing readable: the background stays and a message says so.
        int shown = backgroundPixel();
        // Result with null data: the load_error toast appears and the background stays as it was.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, backgroundPixel());
        pickBackground(2);
        assertEquals(9072, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Ic.b_2.setPaidForTest(true);
        // Paid, position 11 is open and shows b9.
        pickBackground(11);
        assertEquals(colourOf(R.drawable.b9), backgroundPixel());
        Ic.b_2.setPaidForTest(false);

        // The unlock flag is written before a fresh start so the new activity reads it; b10 at
        // position 12 then loads with no lock shown.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("isUnlocked", true).commit();
        start();
        activity.findViewById(R.id.actionPhotoOptionsDone).performClick();
        idle();
        assertEquals(View.GONE, item(R.id.composer_bg_list, 12, R.id.sampleOverlay).getVisibility());
        pickBackground(10);
        pickBackground(12);
        assertEquals(colourOf(R.drawable.b10), backgroundPixel());
    }

    @Test
    public void adjustBarsSnapAndFiftyLeavesColoursAlone() throws Exception {
        start();
        FilterImageView cutOut = addCutOut();
        // Each row holds the bar, the progress set, and the progress expected after the activity
        // snaps it.
        int[][] moves = {{R.id.composer_brightness, 14, 13}, {R.id.composer_brightness, 15, 15},
                {R.id.composer_contrast, 24, 26}, {R.id.composer_saturation, 27, 26}, {R.id.composer_saturation, 28, 28}};
        for (int[] move : moves) {
            Bitmap before = shown(cutOut);
            slide(move[0], move[1]);
            assertEquals(move[2], ((SeekBar) activity.findViewById(move[0])).getProgress());
            await(() -> shown(cutOut) != before);
        }
        // The view keeps the last snapped value of each bar.
        assertEquals(15, cutOut.getBrSeekVal());
        assertEquals(26, cutOut.getCoSeekVal());
        assertEquals(28, cutOut.getSaSeekVal());

        // Brightness 25 (the view's default, offset to 50), contrast and saturation 50: unchanged.
        // Lifting the thumb off one bar applies all three bars' values.
        Bitmap before = shown(cutOut);
        ((SeekBar) activity.findViewById(R.id.composer_brightness)).setProgress(25);
        ((SeekBar) activity.findViewById(R.id.composer_contrast)).setProgress(50);
        slide(R.id.composer_saturation, 50);
        await(() -> shown(cutOut) != before);
        assertClose(CUTOUT, shown(cutOut).getPixel(50, 50));
        // The clear corner stays fully transparent after filtering.
        assertEquals(0, Color.alpha(shown(cutOut).getPixel(5, 5)));

        Bitmap grey = shown(cutOut);
        // Saturation 0 greys the cut-out: red and blue come within 3 of each other, and red moves
        // from its original 48.
        slide(R.id.composer_saturation, 0);
        await(() -> shown(cutOut) != grey);
        int pixel = shown(cutOut).getPixel(50, 50);
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 3);
        assertNotEquals(Color.red(CUTOUT), Color.red(pixel));
    }
}
