/*
 * Drives EraserView directly inside a plain activity, sending touch events and reading the result
 * from getFinalBitmap. In these tests, mode 1 erases, 2 fills similar connected colour, 3 erases
 * by lasso, 4 restores, and 0 changes nothing. Listener callbacks record the undo and redo state
 * and each completed action's mode. A drag waits for any fill progress dialog to close.
 * refreshImage steps back through the history and rebuildImage steps forward.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Drives EraserView with touches on a 40x40 picture: white left half, light grey right half
 * (20 off white per channel), a blue ring (14..25) around a white centre (17..22).
 */
@RunWith(RobolectricTestRunner.class)
public class EraserViewTest {
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * 0xEB is 235, which is 20 below white on each channel. This sits between the thresholds of 10
     * and 30 used below.
     */
    private static final int GREY = 0xFFEBEBEB;
    private static final int BLUE = 0xFF2040C0;
    private EraserView view;
    /**
     * One entry per completed action, holding the mode passed to onActionCompleted. The count
     * shows whether a touch created a history step.
     */
    private final List<Integer> actions = new ArrayList<>();
    private boolean canUndo;
    private boolean canRedo;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // The ring covers x and y 14..25 inclusive, with a white centre at 17..22. The
                // centre is walled off by blue, so it is not connected to the outer white.
                boolean ring = x >= 14 && x <= 25 && y >= 14 && y <= 25;
                boolean centre = x >= 17 && x <= 22 && y >= 17 && y <= 22;
                bitmap.setPixel(x, y, centre ? WHITE : ring ? BLUE : x < 20 ? WHITE : GREY);
            }
        }
        view = new EraserView(activity);
        view.setImageBitmap(bitmap);
        bitmap.recycle();
        view.setUndoRedoListener(new EraserView.UndoRedoListener() {
            @Override
            public void enableUndo(boolean enabled) {
                canUndo = enabled;
            }

            @Override
            public void enableRedo(boolean enabled) {
                canRedo = enabled;
            }
        });
        view.setActionListener(new EraserView.ActionListener() {
            @Override
            public void onActionCompleted(int mode) {
                actions.add(mode);
            }
        });
        // Sets a radius of 3 px for strokes. Touch must be enabled for drags to be handled at all.
        view.setRadius(3);
        view.setTouchEnabled(true);
    }

    // A finger going down at the first point, through the others, and up at the last.
    private boolean drag(int mode, float... xy) {
        view.setMODE(mode);
        long time = SystemClock.uptimeMillis();
        // The result is ANDed over every event, so the method returns false if any event was not
        // consumed.
        boolean handled = true;
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            handled &= send(time, action, xy[i], xy[i + 1]);
        }
        handled &= send(time, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        // An auto fill shows a progress dialog while it runs, so each drag waits for it before
        // pixels are read.
        waitForFill();
        return handled;
    }

    private boolean send(long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private void waitForFill() {
        // Polls for up to 5 seconds. It stops when there is no dialog or it is hidden, and it
        // yields so the fill's thread can run.
        long end = System.currentTimeMillis() + 5000;
        while (view.progressDialog != null && view.progressDialog.isShowing()
                && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(view.progressDialog == null || !view.progressDialog.isShowing());
    }

    private int pixel(int x, int y) {
        // Reads a fresh final bitmap on each call, so it reflects the latest edit or history step.
        return view.getFinalBitmap().getPixel(x, y);
    }

    private boolean erased(int x, int y) {
        return Color.alpha(pixel(x, y)) == 0;
    }

    @Test
    public void autoClearsConnectedColoursWithinThresholdAndThresholdBarReappliesIt() {
        // With a threshold of 10, tapping white at (3,3) clears the whole connected white left
        // half, including (10,36). Grey is 20 off and stays, blue stays, and the enclosed white
        // centre stays.
        view.setThreshold(10);
        drag(2, 3, 3);
        assertTrue(erased(3, 3));
        assertTrue(erased(10, 36));
        assertEquals(GREY, pixel(30, 5));
        assertEquals(BLUE, pixel(15, 15));
        assertEquals(WHITE, pixel(19, 19));
        assertEquals(2, (int) actions.get(0));

        // Grey is within 30, the white centre is not connected, blue is far off.
        view.setThreshold(30);
        // Re-applies the last fill with the new threshold of 30, which now includes grey.
        view.applyThreshold();
        waitForFill();
        assertTrue(erased(30, 5));
        assertTrue(erased(3, 3));
        assertEquals(BLUE, pixel(15, 15));
        assertEquals(WHITE, pixel(19, 19));
        // The re-applied fill replaced the first one: a single undo restores everything.
        view.refreshImage();
        // After one step back, both grey and the left white are back and no undo remains.
        assertEquals(GREY, pixel(30, 5));
        assertEquals(WHITE, pixel(3, 3));
        assertFalse(canUndo);

        // Tapping an erased pixel changes nothing.
        view.rebuildImage();
        // Tapping an already transparent pixel records no action, so the count stays at the single
        // auto action. The threshold re-apply added none either.
        drag(2, 3, 3);
        assertEquals(1, actions.size());
    }

    @Test
    public void eraseAtOffsetAboveFingerRestoreBringsBackOriginalZoomDrawsNothing() {
        // With an offset of 10, the drag along y = 35 erases along y = 25. (34,26) lies within the
        // radius of 3, while (5,30) is 5 px away and (15,21) is 4 px above, so both are kept.
        view.setOffset(10);
        assertTrue(drag(1, 5, 35, 20, 35, 35, 35));
        assertTrue(erased(5, 25));
        assertTrue(erased(20, 25));
        assertTrue(erased(34, 26));
        assertEquals(WHITE, pixel(5, 35));
        assertEquals(WHITE, pixel(5, 30));
        assertEquals(BLUE, pixel(15, 21));

        // Restoring along x 2..12 at y 25 brings back (5,25) and (10,27), which are within 3 px.
        // (20,25) is beyond x 12 + 3 and stays erased.
        drag(4, 2, 35, 12, 35);
        assertEquals(WHITE, pixel(5, 25));
        assertEquals(WHITE, pixel(10, 27));
        assertTrue(erased(20, 25));
        assertEquals(2, actions.size());
        assertEquals(4, (int) actions.get(1));

        // With touch disabled, the view handles none of the events, and the pixels and action
        // count stay as they were.
        view.setMODE(0);
        view.setTouchEnabled(false);
        assertFalse(drag(0, 30, 10, 30, 30));
        assertEquals(GREY, pixel(30, 20));
        assertEquals(2, actions.size());
    }

    @Test
    public void lassoErasesInsideOrOutsideTheClosedPath() {
        // The path closes into the square (4,4)-(12,12). Inside mode erases (8,8) and keeps (2,2)
        // outside.
        drag(3, 4, 4, 12, 4, 12, 12, 4, 12);
        assertTrue(erased(8, 8));
        assertEquals(WHITE, pixel(2, 2));
        assertEquals(GREY, pixel(30, 30));
        // Steps back so the outside-mode lasso starts from the untouched picture.
        view.refreshImage();

        // Outside mode reverses the result: the square's interior is kept and every pixel beyond
        // the path is erased, up to the far corner (39,39).
        view.setInsideMode(false);
        drag(3, 4, 4, 12, 4, 12, 12, 4, 12);
        assertEquals(WHITE, pixel(8, 8));
        assertTrue(erased(2, 2));
        assertTrue(erased(30, 30));
        assertTrue(erased(39, 39));
        assertEquals(3, (int) actions.get(1));
    }

    @Test
    public void undoAndRedoStepThroughEditsAndEnableTheButtons() {
        // Two erase strokes make two history steps: one along the top row y = 5 and one along the
        // bottom row y = 35.
        drag(1, 5, 5, 35, 5);
        drag(1, 5, 35, 35, 35);
        assertTrue(canUndo);
        assertFalse(canRedo);

        // The first step back brings back only the bottom stroke. Mid-history, both undo and redo
        // are enabled.
        view.refreshImage();
        assertTrue(erased(20, 5));
        assertEquals(WHITE, pixel(5, 35));
        assertTrue(canUndo);
        assertTrue(canRedo);
        // The second step back restores the top row too and leaves nothing to undo.
        view.refreshImage();
        assertEquals(GREY, pixel(30, 5));
        assertFalse(canUndo);

        // Stepping forward reapplies only the first stroke, so the bottom row is still grey and
        // one redo remains.
        view.rebuildImage();
        assertTrue(erased(30, 5));
        assertEquals(GREY, pixel(30, 35));
        assertTrue(canRedo);

        // A new edit drops the steps that could have been redone.
        drag(1, 5, 20, 6, 20);
        // The new stroke truncates the redo side. Stepping forward afterwards has nothing to
        // apply, so the bottom row stays grey.
        assertFalse(canRedo);
        view.rebuildImage();
        assertEquals(GREY, pixel(30, 35));
        assertTrue(erased(5, 20));
    }
}
