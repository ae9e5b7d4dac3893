/*
 * Turns a double tap into editing of a text layer. It reads the style of the topmost child of the
 * canvas container, packs it into intent extras and starts TextActivity for a result under the
 * activity's text request code. The editingText flag is raised before launching, and down and
 * double-tap events report true.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TextGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AddBackgroundActivity activity;

    TextGestureListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        activity.editingText = true;
        // The last child must be an EditableView, or the cast throws; the last child is the one
        // drawn on top.
        EditableView editableView = (EditableView) activity.canvasContainer.getChildAt(activity.canvasContainer.getChildCount() - 1);
        TextStyle textInfo = editableView.getTextInfo();
        Intent intent = new Intent(activity, TextActivity.class);
        Bundle bundle = new Bundle();
        // Position is truncated to whole pixels when stored, so an x of 12.7 becomes 12.
        bundle.putInt("X", (int) textInfo.getX());
        bundle.putInt("Y", (int) textInfo.getY());
        bundle.putInt("wi", textInfo.getWidth());
        bundle.putInt("he", textInfo.getHeight());
        bundle.putString("text", textInfo.getText());
        bundle.putString("fontName", textInfo.getFontName());
        bundle.putInt("tColor", textInfo.getTextColor());
        bundle.putInt("tAlpha", textInfo.getTextAlpha());
        bundle.putInt("shadowColor", textInfo.getShadowColor());
        bundle.putInt("shadowProg", textInfo.getShadowProgress());
        bundle.putString("bgDrawable", textInfo.getBgDrawable());
        bundle.putInt("bgColor", textInfo.getBgColor());
        bundle.putInt("bgAlpha", textInfo.getBgAlpha());
        // Rotation is the only value kept as a float.
        bundle.putFloat("rotation", textInfo.getRotation());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, activity.textRequestCode);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true makes GestureDetector report the down event as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
    }
}
