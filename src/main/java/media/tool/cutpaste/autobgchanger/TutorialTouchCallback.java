/*
 * On a touch-up in the eraser tutorial, swaps the tutorial message for its overlay, hides the
 * bottom panel and opens a non-cancelable, untitled dialog whose button hands off to
 * TutorialDismissListener. Touch-down callbacks do nothing.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class TutorialTouchCallback implements MultiTouchListener.TouchCallback {
    final EraserActivity activity;

    TutorialTouchCallback(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchCallback(View view) {
    }

    @Override
    public void onTouchUpCallback(View view) {
        activity.tutorialOverlay.setVisibility(View.VISIBLE);
        activity.bottomPanel.setVisibility(View.GONE);
        activity.tutorialMessageLayout.setVisibility(View.GONE);
        // Stops any running animation on the message layout now that it is hidden.
        activity.tutorialMessageLayout.clearAnimation();
        // Uses the device-default dialog theme from API 14 on, and the older Theme_Dialog below
        // it.
        Dialog dialog = new Dialog(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog);
        // The feature must be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131427416);
        // With back presses ignored, the dismiss button is the only way out, and it also finishes
        // the activity.
        dialog.setCancelable(false);
        ((Button) dialog.findViewById(R.id.tutObjectDismiss)).setOnClickListener(new TutorialDismissListener(this, dialog));
        // The animation style is set before show, so it applies when the window appears.
        dialog.getWindow().getAttributes().windowAnimations = 2131689671;
        dialog.show();
    }
}
