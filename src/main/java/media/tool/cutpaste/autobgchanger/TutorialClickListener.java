package media.tool.cutpaste.autobgchanger;

import android.view.View;

/**
 * Brings the eraser tutorial back: the next EraserActivity start reads "needForTut" as true.
 * Then a photo is picked, as the tutorial runs on it.
 */
class TutorialClickListener implements View.OnClickListener {
    final MainActivity activity;

    TutorialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.prefs.edit().putBoolean("needForTut", true).apply();
        new GalleryClickListener(activity).onClick(view);
    }
}
