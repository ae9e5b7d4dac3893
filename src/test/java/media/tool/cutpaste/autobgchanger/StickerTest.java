/*
 * Robolectric test of one sticker's life on the composer canvas. The composer is started through
 * TextActivityTest.startComposer, a raw-id control opens a RecyclerView of stickers, and a click
 * on its second item adds a StickerView as the canvas's last child. The test checks that the
 * sticker is a 140 dp square centred within 1 px, that a drag dispatched to the canvas moves it by
 * the finger's offset, and that its delete control, child 2, removes it.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import media.tool.cutpaste.demo.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * One event per call with meta state 0. Calls that share a down time form one gesture, and
     * recycle returns each event to the pool after dispatch.
     */
    private static void touch(View view, int action, float x, float y, long down, long at) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void stickerLandsCentredMovesWithADragAndGoesWithDelete() {
        AddBackgroundActivity composer = TextActivityTest.startComposer();
        composer.findViewById(2131230844).performClick();
        // Lets the list lay out its children; before that, getChildAt(1) can be null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) composer.findViewById(2131231179);
        list.getChildAt(1).performClick();

        RelativeLayout canvas = composer.canvasContainer;
        StickerView sticker = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        // Lets the canvas lay out the new sticker so that its width, height and position are set.
        ShadowLooper.idleMainLooper();
        int size = BitmapUtils.dpToPx(composer, 140);
        assertEquals(size, sticker.getWidth());
        assertEquals(size, sticker.getHeight());
        assertEquals(canvas.getWidth() / 2f, sticker.getX() + size / 2f, 1f);
        assertEquals(canvas.getHeight() / 2f, sticker.getY() + size / 2f, 1f);

        // A drag moves it by as much as the finger moved, in the canvas.
        float x = sticker.getX(), y = sticker.getY();
        // The gesture starts at the sticker's centre in canvas coordinates, because the events go
        // to the canvas, which must hit-test them onto the sticker.
        float px = x + size / 2f, py = y + size / 2f;
        long t = SystemClock.uptimeMillis();
        touch(canvas, MotionEvent.ACTION_DOWN, px, py, t, t);
        touch(canvas, MotionEvent.ACTION_MOVE, px + 40, py + 25, t, t + 50);
        touch(canvas, MotionEvent.ACTION_UP, px + 40, py + 25, t, t + 100);
        // With a move of (+40, +25), a sticker at (470, 890) should end at (510, 915), within 0.5
        // px.
        assertEquals(x + 40, sticker.getX(), 0.5f);
        assertEquals(y + 25, sticker.getY(), 0.5f);

        // Touched, it shows its delete control, which takes it off the canvas.
        View delete = sticker.getChildAt(2);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(-1, canvas.indexOfChild(sticker));
    }
}
