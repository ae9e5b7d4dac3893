package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Runs on the UI thread for EraserActivity.postUiAction. toolMode is the mode of the tool the
 * user has just used (1 erase, 2 auto, 3 lasso, 4 restore). During the tutorial it moves on from
 * that tool to the next one in the order auto, erase, restore, lasso, zoom: the message goes, and
 * the next tool is enabled with its hint and its tool animated. A tool used again after its turn
 * changes nothing, as the next tool is enabled by then.
 */
class TutorialNextToolRunnable implements Runnable {
    final EraserActivity activity;
    final int toolMode;

    TutorialNextToolRunnable(EraserActivity activity, int toolMode) {
        this.activity = activity;
        this.toolMode = toolMode;
    }

    @Override
    public void run() {
        if (!activity.needTutorial) {
            return;
        }
        switch (toolMode) {
        case 2:
            showNextTool(activity.eraseButton, activity.eraseHintLayout, activity.eraseLayout);
            break;
        case 1:
            showNextTool(activity.restoreButton, activity.restoreHintLayout, activity.restoreLayout);
            break;
        case 4:
            showNextTool(activity.lassoButton, activity.lassoHintLayout, activity.lassoLayout);
            break;
        case 3:
            showNextTool(activity.zoomButton, activity.zoomHintLayout, activity.zoomLayout);
            break;
        default:
            break;
        }
    }

    private void showNextTool(ImageView button, RelativeLayout hintLayout, RelativeLayout toolLayout) {
        if (button.isEnabled()) {
            return;
        }
        activity.tutorialMessageLayout.setVisibility(View.GONE);
        activity.tutorialMessageLayout.clearAnimation();
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.startAnimation(activity.tutorialAnimation);
        button.setEnabled(true);
        toolLayout.startAnimation(activity.tutorialAnimation);
    }
}
