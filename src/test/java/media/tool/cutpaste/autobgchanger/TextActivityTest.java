/*
 * Robolectric tests of the text round trip between the composer and TextActivity. A raw-id control
 * on the composer starts the editor for result. Each test builds the editor from that very request
 * intent, edits it with real clicks and touches, and hands its result back through receiveResult,
 * so the composer's onActivityResult runs as on a device. The main test checks that the text lands
 * on the canvas with its font, colours and one-line size, that a double tap reopens the editor
 * with those values in extras and updates the same view, and that delete removes it. The cancel
 * test checks that no data comes back. startComposer is package-visible because StickerTest uses
 * it too.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Places the event at the view's centre in its own coordinates.
     */
    private static void touch(View view, int action, long down, long at) {
        MotionEvent event = MotionEvent.obtain(down, at, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on item i of a colour strip, as a finger gives it: the strip hit-tests screen positions. */
    private static void tapStrip(HorizontalListView strip, int i) {
        // The raw coordinates are the item's centre on screen, and setLocation rebases them onto
        // the strip, so getX and getRawX agree. For example, an item at screen (300, 100)
        // measuring 80×40 inside a strip at (0, 90) gives raw (340, 120) and local (340, 30).
        View item = strip.getChildAt(i);
        int[] at = new int[2];
        item.getLocationOnScreen(at);
        int[] origin = new int[2];
        strip.getLocationOnScreen(origin);
        float rawX = at[0] + item.getWidth() / 2f, rawY = at[1] + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so action * 50 stamps the down at now and the
            // up 50 ms later.
            MotionEvent event = MotionEvent.obtain(now, now + action * 50, action, rawX, rawY, 0);
            event.setLocation(rawX - origin[0], rawY - origin[1]);
            strip.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the clock 500 ms so that callbacks the strip posts with a delay run before the
        // caller checks the selection.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static TextActivity startEditor(Intent request) {
        TextActivity editor = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * fromMain=true matches the extra MainActivity sends; the 500 ms idle lets delayed startup
     * work finish before the test touches the canvas.
     */
    static AddBackgroundActivity startComposer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBackgroundActivity.class).putExtra("fromMain", true);
        AddBackgroundActivity composer = Robolectric.buildActivity(AddBackgroundActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return composer;
    }

    @Test
    public void textComesBackOntoTheCanvasAndEditsAgain() {
        AddBackgroundActivity composer = startComposer();
        RelativeLayout canvas = composer.canvasContainer;
        // The canvas may already hold children, so later counts are measured from this baseline.
        int before = canvas.getChildCount();
        composer.findViewById(2131230846).performClick();
        // The same intent builds the editor and later carries the request code back in
        // receiveResult.
        Intent request = shadowOf(composer).getNextStartedActivityForResult().intent;

        TextActivity editor = startEditor(request);
        ((EditText) editor.findViewById(R.id.text_preview)).setText("Hello");
        GridView fonts = (GridView) editor.findViewById(2131230947);
        // Picks grid position 3, which the re-edit extras at the end of the test expect to come
        // back as font4.ttf.
        fonts.performItemClick(fonts.getChildAt(3), 3, 3);
        HorizontalListView textStrip = (HorizontalListView) editor.findViewById(R.id.text_color_strip);
        tapStrip(textStrip, 3);
        tapStrip((HorizontalListView) editor.findViewById(R.id.text_bg_color_strip), 4);
        // The expected colours come from the array behind the strips; the test expects background
        // strip item 4 to give text_colors[4].
        int red = Color.parseColor(editor.getResources().getStringArray(R.array.text_colors)[3]);
        int blue = Color.parseColor(editor.getResources().getStringArray(R.array.text_colors)[4]);
        assertEquals(red, editor.currentColor);
        editor.findViewById(R.id.text_done).performClick();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Routes the editor's OK result to the composer's onActivityResult, which must add exactly
        // one EditableView as the last child.
        shadowOf(composer).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(before + 1, canvas.getChildCount());
        EditableView text = (EditableView) canvas.getChildAt(canvas.getChildCount() - 1);
        assertEquals("Hello", text.contentView.getText().toString());
        assertEquals(red, text.contentView.getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) text.contentView.getBackground()).getColor());
        assertNotEquals(Typeface.DEFAULT, text.contentView.getTypeface());
        // Running the pending layout gives the TextView a Layout; one line means the chosen size
        // keeps "Hello" unbroken.
        ShadowLooper.idleMainLooper();
        // Its size keeps the word whole.
        assertEquals(1, text.contentView.getLayout().getLineCount());

        // A double tap opens the editor again on the same values.
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs 150 ms apart, each held 50 ms, at the view's centre.
        touch(text, MotionEvent.ACTION_DOWN, t, t);
        touch(text, MotionEvent.ACTION_UP, t, t + 50);
        touch(text, MotionEvent.ACTION_DOWN, t + 150, t + 150);
        touch(text, MotionEvent.ACTION_UP, t + 150, t + 200);
        Intent again = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals("font4.ttf", again.getStringExtra("fontName"));
        assertEquals(red, again.getIntExtra("tColor", 0));
        assertEquals(blue, again.getIntExtra("bgColor", 0));
        TextActivity second = startEditor(again);
        assertEquals("Hello", ((EditText) second.findViewById(R.id.text_preview)).getText().toString());
        assertEquals(red, ((EditText) second.findViewById(R.id.text_preview)).getCurrentTextColor());
        second.findViewById(R.id.text_done).performClick();
        shadowOf(composer).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertEquals(before + 1, canvas.getChildCount());
        // A re-edit updates the existing view in place instead of adding a second one.
        assertSame(text, canvas.getChildAt(canvas.getChildCount() - 1));
        assertEquals("Hello", text.getTextInfo().getText());
        assertEquals(blue, text.getTextInfo().getBgColor());

        // Its delete control fades it out and takes it off the canvas.
        text.getChildAt(2).performClick();
        // Advances a full second so that the fade finishes and the view is removed before the
        // count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, canvas.getChildCount());
    }

    @Test
    public void cancelReturnsNoDataAndLeavesTheCanvas() {
        AddBackgroundActivity composer = startComposer();
        int before = composer.canvasContainer.getChildCount();
        composer.findViewById(2131230846).performClick();
        Intent request = shadowOf(composer).getNextStartedActivityForResult().intent;
        TextActivity editor = startEditor(request);
        ((EditText) editor.findViewById(R.id.text_preview)).setText("Nope");
        editor.findViewById(R.id.text_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
        // Mirrors what the editor returned, a cancel with null data, which must leave the child
        // count unchanged.
        shadowOf(composer).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(before, composer.canvasContainer.getChildCount());
    }
}
