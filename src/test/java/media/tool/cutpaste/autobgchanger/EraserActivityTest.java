/*
 * Runs EraserActivity under Robolectric on a lossless PNG and drives it through its buttons and
 * touches. The "needForTut" flag in the "MyPrefs" preferences decides whether the tutorial runs.
 * One case skips the tutorial and checks the auto-erase, undo/redo, background switch and Done
 * hand-off, whose result travels in the static resultBitmap. The other case walks the tutorial,
 * which unlocks each tool in turn and then stores its end. Work that finishes off the main thread
 * is awaited by polling while idling the main looper.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The eraser screen on a 60x60 photo: a red square (20..39) on a green background. */
@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {
    /**
     * The same colour paints the square and is compared exactly in the result, which works because
     * PNG keeps it unchanged.
     */
    private static final int RED = Color.rgb(200, 30, 30);
    private EraserActivity activity;
    private Uri photo;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 180, 40));
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) {
                bitmap.setPixel(x, y, RED);
            }
        }
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
        // Opens the same preferences file the activity reads, in private mode (0), so each test
        // can set or clear "needForTut" before the activity starts.
        prefs = app.getSharedPreferences("MyPrefs", 0);
    }

    private EraserActivity start() {
        // The photo is passed as the data of an ACTION_VIEW intent, and setup() runs create, start
        // and resume.
        activity = Robolectric.buildActivity(EraserActivity.class,
                new Intent(Intent.ACTION_VIEW, photo)).setup().get();
        return activity;
    }

    /**
     * Tries up to 500 times with 10 ms sleeps, about 5 seconds in all. Each round idles the main
     * looper so results posted from background threads reach the views. The assert fails the test
     * if the condition never came true.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void load() throws InterruptedException {
        // Advances the main looper's clock by one second to run delayed posts, then waits until
        // the activity has created its eraserView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.eraserView != null);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so the assert also proves the
        // button is wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    // A finger on the eraser view over the photo's pixels (x, y) pairs: the view shows the photo with
    // a 42 px margin, fitted into the drawing area, and acts 75 px above the finger (the offset).
    private void stroke(View view, int... xy) {
        // Converts photo pixels to view pixels. For example, with a margin of 42 px and a 480 px
        // wide, taller view, scale is 480 / 144 ≈ 3.33, so photo x = 5 becomes (42 + 5) * 3.33 ≈
        // 157.
        int margin = BitmapUtils.dpToPx(activity, 42);
        float scale = Math.min((float) activity.viewWidth / (60 + 2 * margin),
                (float) activity.viewHeight / (60 + 2 * margin));
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The 75 px added to y cancels the view's offset, so the point acted on lands on the
            // intended photo pixel. All events share one time stamp.
            send(view, time, action, (margin + xy[i]) * scale, (margin + xy[i + 1]) * scale + 75);
        }
        // The finger lifts at the stroke's last point.
        send(view, time, MotionEvent.ACTION_UP, (margin + xy[xy.length - 2]) * scale,
                (margin + xy[xy.length - 1]) * scale + 75);
    }

    private static void send(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void autoEraseUndoRedoThenDonePassesTheCutOut() throws Exception {
        // Marking the tutorial as seen leaves every tool usable from the start.
        prefs.edit().putBoolean("needForTut", false).commit();
        start();
        load();
        click(R.id.eraser_auto_button);
        // A tap at (5,5) hits the green background, which surrounds the red square.
        stroke(activity.eraserView, 5, 5);
        waitFor(() -> activity.undoButton.isEnabled());
        click(R.id.eraser_undo_button);
        // There is one step, so undo empties the undo side and enables redo. Redo then restores
        // the opposite state.
        waitFor(() -> activity.redoButton.isEnabled() && !activity.undoButton.isEnabled());
        click(R.id.eraser_redo_button);
        waitFor(() -> activity.undoButton.isEnabled() && !activity.redoButton.isEnabled());
        click(R.id.btn_bg);
        // The background button sets the static bgIndex, which later screens can read.
        assertEquals(2, EraserActivity.bgIndex);

        click(R.id.eraser_done_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
        // The cut-out keeps the photo's 60x60 size. The green background, which is connected
        // around the square, is transparent at (5,5) and (55,50), while the red square at (30,30)
        // is untouched.
        Bitmap result = EraserActivity.resultBitmap;
        assertEquals(60, result.getWidth());
        assertEquals(60, result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(5, 5)));
        assertEquals(0, Color.alpha(result.getPixel(55, 50)));
        assertEquals(RED, result.getPixel(30, 30));
    }

    @Test
    public void tutorialEnablesEachToolInTurnAndEndsForGood() throws Exception {
        // Clearing the preferences removes "needForTut", so the tutorial intro is shown on start.
        prefs.edit().clear().commit();
        start();
        assertEquals(View.VISIBLE, activity.tutorialIntroLayout.getVisibility());
        load();
        click(R.id.eraser_show_panel);
        // Gives delayed posts 500 ms so the intro hides before the tools are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.tutorialIntroLayout.getVisibility());
        // Only auto is enabled at first. Each tool used enables the next, in the order auto,
        // erase, restore, lasso, zoom.
        assertTrue(activity.autoButton.isEnabled());
        assertFalse(activity.eraseButton.isEnabled());
        assertFalse(activity.zoomButton.isEnabled());

        click(R.id.eraser_auto_button);
        stroke(activity.eraserView, 5, 5);
        // The auto fill finishes off the main thread, so the next button is awaited rather than
        // checked at once.
        waitFor(() -> activity.eraseButton.isEnabled());
        assertFalse(activity.restoreButton.isEnabled());
        click(R.id.eraser_erase_button);
        stroke(activity.eraserView, 25, 25, 30, 25);
        // Erase and restore strokes enable the next tool as soon as the stroke ends, so no wait is
        // needed.
        assertTrue(activity.restoreButton.isEnabled());
        assertFalse(activity.lassoButton.isEnabled());
        click(R.id.eraser_restore_button);
        stroke(activity.eraserView, 25, 25, 30, 25);
        assertTrue(activity.lassoButton.isEnabled());
        assertFalse(activity.zoomButton.isEnabled());
        click(R.id.eraser_lasso_button);
        // Three points make the lasso path. Finishing it unlocks zoom.
        stroke(activity.eraserView, 22, 22, 35, 22, 35, 35);
        assertTrue(activity.zoomButton.isEnabled());

        click(R.id.eraser_zoom_button);
        View mainLayout = activity.findViewById(R.id.main_layout);
        // The zoom step is driven by a 10 px drag on the main layout rather than on the eraser
        // view.
        send(mainLayout, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50);
        send(mainLayout, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 60, 50);
        // Dismissing the final tutorial dialog stores "needForTut" as false and finishes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tutObjectDismiss).performClick();
        assertFalse(prefs.getBoolean("needForTut", true));
        assertTrue(activity.isFinishing());

        // A second launch reads the stored flag, so the intro stays hidden and the tools start
        // enabled.
        start();
        assertEquals(View.GONE, activity.tutorialIntroLayout.getVisibility());
        assertTrue(activity.eraseButton.isEnabled());
    }
}
