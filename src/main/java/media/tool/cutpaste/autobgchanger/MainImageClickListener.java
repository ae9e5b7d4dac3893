/*
 * Starts AddBackgroundActivity for a result under request code 123, marking the launch with the
 * boolean extra fromMain set to true.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Intent;
import android.view.View;

/**
 * The home screen's main picture opens the background composer.
 */
class MainImageClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddBackgroundActivity.class);
        intent.putExtra("fromMain", true);
        activity.startActivityForResult(intent, 123);
    }
}
