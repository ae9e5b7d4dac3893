/*
 * Tests FeatherActivity under Robolectric. The activity gets its input through static fields the
 * eraser screen normally fills: the source Uri, the cut-out size, the background index and the
 * result bitmap. The tests cover the blur bar, which swaps the shared cutoutBitmap. They cover
 * saving through two dialogs, an option and then a size, which writes Photo_<digits> files into a
 * "Background Changer" folder and starts the next screen with request code 111. They also cover a
 * failed save and the result handling from the share screen. Each wait idles the main looper while
 * background work finishes.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {
    private FeatherActivity activity;

    /** Source photo: red subject on blue; the eraser's cut-out keeps the red rectangle at half size. */
    private void eraserResult(int w, int h) throws Exception {
        // Source: a blue photo with a red rectangle over its middle half. Cut-out: half size and
        // transparent, with red over its middle half. For 200x100, the cut-out is 100x50 with red
        // from (25,12) to (75,37). All the static inputs are set before the activity is built.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4, red);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EraserActivity.imageUri = Uri.fromFile(file);
        EraserActivity.bitmapWidth = w / 2;
        EraserActivity.bitmapHeight = h / 2;
        EraserActivity.bgIndex = 3;
        Bitmap cutout = Bitmap.createBitmap(w / 2, h / 2, Bitmap.Config.ARGB_8888);
        new Canvas(cutout).drawRect(w / 8, h / 8, w * 3 / 8, h * 3 / 8, red);
        EraserActivity.resultBitmap = cutout;
        NewShareActivity.shouldFinishParent = false;
        activity = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times every 20 ms, about 10 seconds, idling the main looper each time.
        // It fails if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void blur(int radius) throws InterruptedException {
        SeekBar bar = activity.findViewById(R.id.seekbar_blur);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly.
        // The blur runs behind a progress dialog, whose closing marks the end.
        bar.setProgress(radius);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Save, then an option (PNG, JPG, change background: the size dialog's ids), then a size. */
    private ShadowActivity.IntentForResult save(int option, int size) throws InterruptedException {
        // The option ids reuse the size dialog's ids: original_size means PNG, med_size means JPG
        // and social_size means change background. The second findViewById hits the size dialog,
        // which is then the latest dialog.
        activity.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(size).performClick();
        return next();
    }

    private ShadowActivity.IntentForResult next() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the started intent in place so the poll can repeat, and get then consumes
        // it.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    private static Bitmap saved(ShadowActivity.IntentForResult next, String ext, int w, int h) throws Exception {
        // Every save hands the written file's path in the "path" extra. The file name must match
        // Photo_ followed by digits and the expected extension.
        assertEquals(111, next.requestCode);
        File file = new File(next.intent.getStringExtra("path"));
        assertEquals("Background Changer", file.getParentFile().getName());
        assertTrue(file.getName(), file.getName().matches("Photo_\\d+\\." + ext));
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(w, bitmap.getWidth());
        assertEquals(h, bitmap.getHeight());
        return bitmap;
    }

    private static void assertNear(int expected, int actual) {
        // Each RGB channel may differ by up to 23 to allow for JPEG loss. Alpha is ignored, and
        // the actual colour in hex is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void blurAndSaveAsPngAndJpgAtOriginalAndMediumSizeThenShare() throws Exception {
        eraserResult(200, 100);
        // Before any blur, the preview shows the eraser's bitmap itself. bgIndex 3 selects the
        // bgoption3 background.
        assertSame(EraserActivity.resultBitmap, ((BitmapDrawable) activity.previewView.getDrawable()).getBitmap());
        assertEquals(R.drawable.bgoption3, shadowOf(activity.backgroundView.getDrawable()).getCreatedFromResId());

        blur(4);
        Bitmap blurred = FeatherActivity.cutoutBitmap;
        assertSame(blurred, ((BitmapDrawable) activity.previewView.getDrawable()).getBitmap());
        // A blur radius of 4 softens the cut-out's edge. (26,25), just inside the red's left edge
        // at x 25, loses opacity, while (50,25) stays mostly opaque. The eraser's own bitmap keeps
        // full alpha.
        assertEquals(255, Color.alpha(EraserActivity.resultBitmap.getPixel(26, 25)));
        assertTrue(Color.alpha(blurred.getPixel(26, 25)) < 255);
        assertTrue(Color.alpha(blurred.getPixel(50, 25)) > 200);
        // A radius of 0 puts the eraser's own bitmap back as the cut-out instead of a blurred
        // copy.
        blur(0);
        assertSame(EraserActivity.resultBitmap, FeatherActivity.cutoutBitmap);
        blur(4);

        // Each row is a size id with its expected width and height. Original is 200x100 and medium
        // is 120x60, which is 0.6 of the original here.
        for (int[] c : new int[][]{{R.id.original_size, 200, 100}, {R.id.med_size, 120, 60}}) {
            ShadowActivity.IntentForResult share = save(R.id.original_size, c[0]);
            assertEquals(NewShareActivity.class.getName(), share.intent.getComponent().getClassName());
            // PNG keeps transparency and exact colour: the corner is fully transparent and the
            // centre is pure red.
            Bitmap png = saved(share, "png", c[1], c[2]);
            assertEquals(0, Color.alpha(png.getPixel(3, 3)));
            assertEquals(Color.RED, png.getPixel(c[1] / 2, c[2] / 2));

            // JPG has no alpha, so the transparent corner comes out white and the red centre comes
            // out near red.
            Bitmap jpg = saved(save(R.id.med_size, c[0]), "jpg", c[1], c[2]);
            assertNear(Color.WHITE, jpg.getPixel(3, 3));
            assertNear(Color.RED, jpg.getPixel(c[1] / 2, c[2] / 2));
            // The foreground mark sits at the bottom right corner.
            assertNear(Color.parseColor("#3b584d"), jpg.getPixel(c[1] - 3, c[2] - 3));
        }
        // The blur stays on the cut-out after saving.
        assertEquals(Color.alpha(blurred.getPixel(26, 25)), Color.alpha(FeatherActivity.cutoutBitmap.getPixel(26, 25)));
    }

    @Test
    public void changeBackgroundSavesPngAtSocialSizeAndOpensBackgroundsFromTheSavedFile() throws Exception {
        eraserResult(200, 100);
        activity.findViewById(R.id.btn_save).performClick();
        // The first dialog's social_size button is the change-background option. The size dialog
        // that follows labels each size with its pixel dimensions.
        ShadowDialog.getLatestDialog().findViewById(R.id.social_size).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        assertEquals("Original size\n200 x 100", ((TextView) sizes.findViewById(R.id.original_size)).getText().toString());
        assertEquals("Medium size\n120 x 60", ((TextView) sizes.findViewById(R.id.med_size)).getText().toString());
        sizes.findViewById(R.id.social_size).performClick();
        // While the file is written, a progress dialog shows the preparing message.
        assertEquals(activity.getString(R.string.preparing), shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        ShadowActivity.IntentForResult next = next();
        assertEquals(AddBackgroundActivity.class.getName(), next.intent.getComponent().getClassName());
        assertFalse(next.intent.hasExtra("fromMain"));
        // The background screen's intent carries no "path", so the activity's filePath is added to
        // let saved() check the written PNG. It is 120x60, the same as medium here.
        next.intent.putExtra("path", activity.filePath);
        saved(next, "png", 120, 60);
    }

    @Test
    public void jpgMarkWiderThanThePhotoShrinksToItsWidth() throws Exception {
        // This saves a JPG at the original size of 40x40. Scaling the 48x16 mark to width 40 gives
        // height 16 * 40 / 48 ≈ 13, so it fills the bottom rows from about y 27.
        eraserResult(40, 40);
        Bitmap jpg = saved(save(R.id.med_size, R.id.original_size), "jpg", 40, 40);
        // 48x16 mark on a 40-wide photo becomes 40x13 at the bottom.
        assertNear(Color.parseColor("#3b584d"), jpg.getPixel(2, 36));
        // (2,24) lies above the mark and outside the red, so it is the white that replaces
        // transparency.
        assertNear(Color.WHITE, jpg.getPixel(2, 24));
    }

    @Test
    public void saveWithNoFolderToWriteToClosesTheProgressAndSaysSo() throws Exception {
        eraserResult(40, 40);
        // A plain file named "Background Changer" inside DCIM takes the folder's place, so the
        // folder cannot be created.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A file where the folder should be, so the folder can't be made.
        assertTrue(new File(dcim, "Background Changer").createNewFile());
        activity.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.med_size).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.original_size).performClick();
        // The progress dialog must close on failure. The error is reported by a toast, and no next
        // screen is started.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareScreenClosingFinishesThisScreenOnlyWhenAskedAndBackFinishes() throws Exception {
        eraserResult(200, 100);
        // Request code 111 with shouldFinishParent false leaves the screen open. 112 leaves it
        // open even with the flag set. 111 with the flag set finishes with RESULT_OK.
        activity.onActivityResult(111, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        NewShareActivity.shouldFinishParent = true;
        activity.onActivityResult(112, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(111, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh activity is built so the back button is checked on a screen that is not already
        // finishing.
        eraserResult(200, 100);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
